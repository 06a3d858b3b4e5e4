/*
 * Runs the send action from start to finish against a local SubEthaSMTP server that requires AUTH.
 * Once per class, keytool makes a throwaway RSA keystore. An SSLContext built from it both serves
 * and trusts that certificate and becomes the JVM default, so the app's mail client accepts the
 * server. Each test starts a server on a free loopback port, fills the five fields and taps send.
 * It then checks what the server delivered and which toast appeared. AsyncTasks run inline, so the
 * send has finished by the time the tap's looper time is over.
 */
package br.com.obroria.testesmtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.auth.LoginFailedException;
import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.server.SMTPServer;

/**
 * The send tap against an SMTP server on this machine that asks for AUTH, over
 * implicit TLS or STARTTLS with a throwaway certificate that only this test trusts. The JDK's
 * own TLS serves both ends: Robolectric's Conscrypt provider breaks its EC parameters.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SendMailTest {

    private static final String SENDER = "remetente@example.com";
    private static final String RECIPIENT = "destino@example.com";
    /**
     * Spaces at both ends: the STARTTLS test types this password unchanged and the server accepts
     * only this exact string, so the app must not trim the password.
     */
    private static final String PASSWORD = " s3nha ";

    private static SSLContext tls;

    /**
     * The server delivers on its own connection threads while the test thread reads, hence a
     * thread-safe list.
     */
    private final List<String> delivered = new CopyOnWriteArrayList<>();
    private SMTPServer server;
    private MainActivity activity;

    @BeforeClass
    public static void trustAThrowawayCertificate() throws Exception {
        File store = File.createTempFile("smtp", ".p12");
        // createTempFile leaves an empty file, which is deleted so keytool writes a new keystore
        // instead of trying to read the empty file as one.
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keyalg", "RSA", "-alias", "smtp", "-dname", "CN=localhost",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "secret").inheritIO().start();
        // A nonzero exit means no keystore was written.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust comes from the same keystore, so the self-signed server certificate is the one
        // trusted issuer.
        trust.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // As the default context it becomes the source of the default SSL socket factory, which
        // the mail client uses for both implicit TLS and STARTTLS.
        SSLContext.setDefault(tls);
    }

    @Before
    public void runTasksInline() {
        // AsyncTask work runs on the calling thread, so the mail is sent during the tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // The server is null in tests that never start one, such as the empty-field test.
        if (server != null) {
            server.stop();
        }
    }

    private int startServer(boolean implicitTls) {
        // Port 0 lets the system pick a free port; getPortAllocated reports which one.
        SMTPServer.Builder builder = SMTPServer.port(0).bindAddress(InetAddress.getLoopbackAddress())
                .requireAuth()
                .authenticationHandlerFactory(new EasyAuthenticationHandlerFactory((user, password, context) -> {
                    // Only the exact sender and password log in; "errada" throws
                    // LoginFailedException and the client gets an authentication failure.
                    if (!user.equals(SENDER) || !password.equals(PASSWORD)) {
                        throw new LoginFailedException();
                    }
                }))
                .simpleMessageListener(new SimpleMessageListener() {
                    @Override
                    public boolean accept(String from, String recipient) {
                        return true;
                    }

                    @Override
                    public void deliver(String from, String recipient, InputStream data) {
                        try {
                            // The raw data is parsed only to read the subject, which should be
                            // "Teste".
                            MimeMessage mail = new MimeMessage(Session.getInstance(new Properties()), data);
                            delivered.add(from + " > " + recipient + ": " + mail.getSubject());
                        } catch (Exception e) {
                            // Parsing errors are checked exceptions that deliver cannot declare,
                            // so they are rethrown unchecked.
                            throw new IllegalStateException(e);
                        }
                    }
                });
        if (implicitTls) {
            // Implicit TLS: the listening socket speaks TLS from the first byte, matching the SSL
            // checkbox.
            builder.serverSocketFactory(tls);
        } else {
            // A plain socket on which STARTTLS must succeed before AUTH or mail is accepted.
            builder.enableTLS().requireTLS().startTlsSocketFactory(tls);
        }
        server = builder.build();
        server.start();
        return server.getPortAllocated();
    }

    private EditText[] fields() {
        return new EditText[] {activity.smtpField, activity.portField, activity.senderField,
                activity.passwordField, activity.recipientField};
    }

    /**
     * fieldTexts must hold five entries in field order: server, port, sender, password, recipient.
     * Child 1 is the send item, and one second of looper time lets its delayed action run.
     */
    private void tapSend(boolean ssl, String... fieldTexts) {
        activity.checkbox.setChecked(ssl);
        EditText[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(fieldTexts[i]);
        }
        activity.bottomNavigation.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertToast(int text, int background) {
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog shown during sending must have been dismissed again.
        assertTrue(shadowOf(progress).hasBeenDismissed());
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
        // Success and failure toasts use different background colours, and both colours are
        // checked.
        assertEquals(background, ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor());
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void sslSendsOverImplicitTlsWithAuth() {
        int port = startServer(true);
        start();
        tapSend(true, "127.0.0.1", "" + port, SENDER, PASSWORD, RECIPIENT);

        assertEquals(List.of(SENDER + " > " + RECIPIENT + ": Teste"), delivered);
        assertToast(R.string.info_mensagemenviadacomsucesso, 0xFF2E7D32);
    }

    @Test
    public void tlsSendsTrimmedFieldsOverStartTls() {
        int port = startServer(false);
        start();
        // Spaces around host, port, sender and recipient still lead to delivery, so those fields
        // are trimmed.
        tapSend(false, " 127.0.0.1 ", port + " ", " " + SENDER + " ", PASSWORD, " " + RECIPIENT + " ");

        assertEquals(List.of(SENDER + " > " + RECIPIENT + ": Teste"), delivered);
        assertToast(R.string.info_mensagemenviadacomsucesso, 0xFF2E7D32);
    }

    @Test
    public void aRefusedPasswordShowsTheFailureToast() {
        int port = startServer(false);
        start();
        tapSend(false, "127.0.0.1", "" + port, SENDER, "errada", RECIPIENT);

        // The refused login delivers nothing.
        assertEquals(List.of(), delivered);
        assertToast(R.string.info_mensagemnaoenviada, 0xFFC62828);
    }

    @Test
    public void theFirstEmptyFieldGetsItsErrorAndNothingIsSent() {
        // The errors are listed in field order, matching fields().
        int[] errors = {R.string.info_SMTPEstaVazio, R.string.info_PortaEstaVazia,
                R.string.info_RemetenteEstaVazio, R.string.info_SenhaEstaVazia,
                R.string.info_DestinararioEstaVazio};
        String[] texts = {"127.0.0.1", "25", SENDER, PASSWORD, RECIPIENT};
        start();
        for (boolean ssl : new boolean[] {true, false}) {
            for (int empty = 0; empty < texts.length; empty++) {
                String[] typed = texts.clone();
                // Everything from index empty onwards is blanked. With empty = 2, the sender,
                // password and recipient are empty, and only the sender, the first empty field, is
                // checked for its error.
                for (int i = empty; i < typed.length; i++) {
                    typed[i] = "";
                }
                tapSend(ssl, typed);
                EditText field = fields()[empty];
                assertEquals(activity.getString(errors[empty]), "" + field.getError());
                // The error is cleared so the next round cannot pass on a leftover error.
                field.setError(null);
            }
        }
        // No progress dialog and no toast: an empty field stops the send before any connection, so
        // port 25 is never tried.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
