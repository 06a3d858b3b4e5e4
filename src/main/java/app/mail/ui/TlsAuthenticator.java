package app.mail.ui;

/**
 * Passed to the mail session built in doInBackground; keeps the task that created it.
 */
public class TlsAuthenticator extends f.b.b_2 {

    public final TlsMailTask task;

    public TlsAuthenticator(TlsMailTask task) {
        this.task = task;
    }

}
