package app.mail.ui;

/**
 * Passed to the mail session built in doInBackground; keeps the task that created it.
 */
public class SslAuthenticator extends f.b.b_2 {

    public final SslMailTask task;

    public SslAuthenticator(SslMailTask task) {
        this.task = task;
    }

}
