/*
 * Supplies the SMTP login for an SslMailTask session, reading the task's from and password fields
 * each time JavaMail asks.
 */
package app.mail.ui;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class SslAuthenticator extends Authenticator {

    public final SslMailTask task;

    public SslAuthenticator(SslMailTask task) {
        this.task = task;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(task.from, task.password);
    }

}
