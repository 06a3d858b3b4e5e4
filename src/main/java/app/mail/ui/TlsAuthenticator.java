package app.mail.ui;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Passed to the mail session built in doInBackground; keeps the task that created it.
 */
public class TlsAuthenticator extends Authenticator {

    public final TlsMailTask task;

    public TlsAuthenticator(TlsMailTask task) {
        this.task = task;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(task.from, task.password);
    }

}
