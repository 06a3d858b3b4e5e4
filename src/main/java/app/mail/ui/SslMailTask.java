/*
 * Sends one fixed test email over SMTP with SSL as an AsyncTask. onPreExecute shows a progress
 * dialog on the UI thread, doInBackground builds a session from the constructor's fields and sends
 * the message, and onPostExecute closes the dialog and shows a success or error toast depending on
 * whether a result came back. SslAuthenticator reads from and password from this task while
 * sending.
 */
package app.mail.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.obroria.testesmtp.R;

import app.toast.StyledToast;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import java.util.Properties;

public class SslMailTask extends AsyncTask {

    /**
     * Set only by the constructor; arguments passed to execute are not read.
     */
    public String host, sslPort, port, from, password, to;
    public Context context;
    public ProgressDialog progressDialog;
    public Session session;
    public String result;

    public SslMailTask(Context context, String host, String sslPort, String port,
                       String from, String password, String to) {

        this.context = context;
        this.host = host;
        this.sslPort = sslPort;
        this.port = port;
        this.from = from;
        this.password = password;
        this.to = to;

    }

    @Override
    public void onPreExecute() {

        super.onPreExecute();

        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // Called after show() so this layout replaces the content the dialog installs when it is
        // first created.
        progressDialog.setContentView(R.layout.my_dialog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    @Override
    public Object doInBackground(Object[] objects) {

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        // These two keys make JavaMail open the connection through an SSL socket factory on
        // sslPort, separate from mail.smtp.port.
        props.put("mail.smtp.socketFactory.port", sslPort);
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        // Auth true makes the session ask the authenticator for credentials when connecting.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", port);

        SslAuthenticator authenticator = new SslAuthenticator(this);
        session = Session.getInstance(props, authenticator);

        // If MessagingException is thrown, result stays null and onPostExecute reports failure.
        try {

            MimeMessage message = new MimeMessage(session);
            // An unparsable from or to address throws AddressException, a MessagingException, so
            // it ends in the catch below.
            String myAddress = new InternetAddress(from).toString();
            message.setHeader("From", myAddress);

            message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));

            message.setSubject("Teste");
            message.setText("Mensagem enviada com sucesso! 'APP - Teste SMTP'");

            // Transport.send opens the connection, logs in, sends and closes in one call; network
            // and login failures surface here.
            Transport.send(message);
            // Assigned only after Transport.send(message) returns without throwing, so a non-null result
            // marks success.
            result = "teste" + message + " " + host;


        } catch (MessagingException e) {
            e.printStackTrace();

        }

        return result;
    }

    @Override
    public void onPostExecute(Object o) {

        super.onPostExecute(o);

        // Dismissed before either toast is shown.
        progressDialog.dismiss();

        StyledToast toast;

        if (o != null) {
            String message = (String) context.getText(R.string.info_mensagemenviadacomsucesso);

            toast = new StyledToast(context, message, Toast.LENGTH_LONG, R.style.sucess);
            toast.show();

        } else if (o == null) {
            String message = (String) context.getText(R.string.info_mensagemnaoenviada);

            toast = new StyledToast(context, message, Toast.LENGTH_LONG, R.style.erro);
            toast.show();
        }

    }

}
