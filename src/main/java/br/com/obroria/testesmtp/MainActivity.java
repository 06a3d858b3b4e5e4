/*
 * Main screen that loads a banner and an interstitial ad, may offer a rating prompt and animates
 * its header and cards. Bottom-navigation taps become delayed actions: a tap on item 1, 2 or 3
 * stores its id in pendingAction and posts actionRunnable after actionDelay. When it runs,
 * actionRunnable opens InfoActivity, validates the SMTP form and starts an SSL or TLS mail task,
 * or clears the form. Taps on items 2 and 3 also post resetNavRunnable, which moves the highlight
 * back to item 4, as onResume does.
 */
package br.com.obroria.testesmtp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.mail.ui.AdLoadCallback;
import app.mail.ui.DismissDialogListener;
import app.mail.ui.DismissListener;
import app.mail.ui.DontShowAgainListener;
import app.mail.ui.MarketRateListener;
import app.mail.ui.SslMailTask;
import app.mail.ui.TlsMailTask;
import app.toast.StyledToast;
import app.util.TextHelper;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

public class MainActivity extends AppCompatActivity {
    /**
     * Counts send actions that reached actionRunnable. The interstitial is tried only when the
     * count hits 2 or 5, so later sends show none.
     */
    public int clickCount=0;
    public EditText smtpField, portField, senderField, passwordField, recipientField;
    public CheckBox checkbox;
    public ImageView logoImage, youImage;
    public CardView cardAnim1, cardAnim2;
    public Animation animation;
    public MeowBottomNavigation bottomNavigation;
    /**
     * Id of the last tapped navigation item (1 info, 2 send, 3 clear), 0 before any tap. It is
     * never reset after the action runs; each tap overwrites it.
     */
    public int pendingAction = 0;
    /**
     * Milliseconds before resetNavRunnable runs, also used in its tolerance check against
     * lastPressTime.
     */
    public long delay = 1000; // Ajuste o valor conforme necessário (1 segundo)
    /**
     * Time of the latest send or clear tap, read by resetNavRunnable.
     */
    public long lastPressTime = 0;
    public Handler touchHandler = new Handler();
    public AdView adView;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseAdView baseAdView = new AdView(this);
        baseAdView.setAdSize(AdSize.BANNER);
        baseAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


        // Obtenha o AdView da interface e carregue um anúncio nele.
        adView = findViewById(R.id.adView);
        // The banner loads into the AdView from the layout, using a request built with nothing
        // added to the builder.
        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        AdRequest bannerRequest = new AdRequest(bannerRequestBuilder);
        adView.loadAd(bannerRequest);

        //InterstitialAd intersticial
        AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
        // The interstitial request is kept in a field, and the load callback is given the activity
        // itself, so the result of the load is handled there.
        adRequest = new AdRequest(interstitialRequestBuilder);
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID",adRequest, new AdLoadCallback(this));



        //////////////////////
        //Avalie o nosso app//
        //////////////////////

        SharedPreferences mPrefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // The whole rating block is skipped once dontshowagain is true, so launches stop being
        // counted from then on.
        boolean dontshowagain = mPrefs.getBoolean("dontshowagain",false);
        if(!dontshowagain){
            SharedPreferences.Editor editor = mPrefs.edit();
            // número de inicializações
            long launch_count = mPrefs.getLong("launch_count", 0) + 1;
            // The stored count plus one: a first run reads the default 0 and stores 1.
            editor.putLong("launch_count", launch_count);
            // Data da primeira inicialização
            Long date_firstLaunch = mPrefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first-launch date yet, so the current time is recorded; later
            // launches keep that first value.
            if(date_firstLaunch == 0){
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // The prompt needs two or more counted launches and two days since the first launch;
            // 2*24*60*60*1000 is 172,800,000 ms, which fits in an int. Example: first launch at T
            // and a second at T plus one day show nothing; a third launch at T plus two days shows
            // the sheet.
            if(launch_count >= 2){
                if(System.currentTimeMillis() >= date_firstLaunch + (2*24*60*60*1000)){
                    LinearLayout linearLayout = new LinearLayout(this);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialogTheme);
                    View bottomSheetView = LayoutInflater.from(this)
                            .inflate(R.layout.layout_bottom_sheetfeedback, linearLayout.findViewById(R.id.bottomSheetFeedback));
                    //Opções de escolha do usuario
                    bottomSheetView.findViewById(R.id.naoavaliar).setOnClickListener(new DontShowAgainListener(editor,bottomSheetDialog));
                    // Each button gets its own listener. The don't-ask and rate listeners also
                    // receive the same editor that this block commits.
                    bottomSheetView.findViewById(R.id.lembrardepois).setOnClickListener(new DismissListener(bottomSheetDialog));
                    bottomSheetView.findViewById(R.id.avaliar).setOnClickListener(new MarketRateListener(editor,MainActivity.this, bottomSheetDialog));
                    bottomSheetDialog.setContentView(bottomSheetView);
                    // Touching outside does not close the sheet, so the user answers through its
                    // buttons.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            }
            // Commit writes launch_count and any new first-launch date synchronously. It runs
            // right after show, which does not wait for the user.
            editor.commit();
        }

        /////////
        //Logo //
        /////////
        logoImage = findViewById(R.id.imageLogo);
        // animation is a scratch field: each load replaces it before it is attached to the next
        // view, so cardAnim1 and youImage get separate instances of the same resource.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.logo_animation);
        logoImage.setAnimation(animation);


        ///////////
        //CardView//
        /////////
        cardAnim1= findViewById(R.id.cardAnim1);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card1_animation);
        cardAnim1.setAnimation(animation);

        youImage = findViewById(R.id.youAnim);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card1_animation);
        youImage.setAnimation(animation);

        cardAnim2= findViewById(R.id.cardAnim2);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card2_animation);
        cardAnim2.setAnimation(animation);

        /////////////
        //EditTexts//
        /////////////
        smtpField = findViewById(R.id.mSMTP);
        portField = findViewById(R.id.mPORTA);
        senderField = findViewById(R.id.mRemetente);
        passwordField = findViewById(R.id.mSENHA);
        recipientField = findViewById(R.id.mDestinatario);
        checkbox = findViewById(R.id.checkbox);


        /////////////////////////////////////// Bottom Navigation////////////////////////////////////////////
// Bottom Navigation
        bottomNavigation = findViewById(R.id.bottomNavigation);

// Adição dos itens na barra de navegação
        bottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.info));
        bottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.ic_enviar));
        bottomNavigation.add(new MeowBottomNavigation.Model(3, R.drawable.limpa));
        bottomNavigation.add(new MeowBottomNavigation.Model(4, R.drawable.ic_eye));

// Definindo o ícone padrão
        bottomNavigation.show(4, true);

// Configuração da ação do listener
        bottomNavigation.setOnShowListener(new Function1() {
            @Override
            public Object invoke(Object o) {
                MeowBottomNavigation.Model model;
                model = (MeowBottomNavigation.Model) o;

                // Item 4 falls to default and returns before anything is posted, so tapping it
                // does nothing.
                switch (model.getId()) {
                    case 1:
                        pendingAction = 1;
                        break;
                    case 2:
                        pendingAction = 2;
                        // Send and clear also schedule the highlight reset. Info does not, so its
                        // highlight stays until onResume.
                        lastPressTime = System.currentTimeMillis();
                        touchHandler.postDelayed(resetNavRunnable, delay);
                        break;
                    case 3:
                        pendingAction = 3;
                        lastPressTime = System.currentTimeMillis();
                        touchHandler.postDelayed(resetNavRunnable, delay);
                        break;
                    default:
                        return null;
                }

                // Each tap on items 1 to 3 restamps lastActionTime and posts another
                // actionRunnable, so quick taps queue several runs that the tolerance check in run
                // filters.
                lastActionTime = System.currentTimeMillis();
                actionHandler.postDelayed(actionRunnable, actionDelay);

                return null;
            }
        });



        /////////////////////////////Fim Bottom Navigation////////////////////////////////////////////////

    }
    /////////////////////
    //VERIFICA CONEXÃO //
    /////////////////////
    public final boolean checkConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when there is no active network, and that counts as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // Conectado ao Wi-Fi
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Conectado à rede móvel (dados)
            }
        } else {
            // AlertDialog com as mensagens de erro conforme o caso
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.info_dialog, null);

            alertDialog.setView(convertView);
            AlertDialog alert = alertDialog.create();
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Botão ok para fechar o alerta
            Button btn_ok = convertView.findViewById(R.id.btn_OK);
            // The OK button closes the offline dialog through DismissDialogListener, which gets
            // the activity and the dialog.
            btn_ok.setOnClickListener(new DismissDialogListener(MainActivity.this, alert));
            alert.show();
        }
        return isConnected;
    }


    /**
     * Posts actionRunnable. The no-argument constructor binds it to the Looper of the thread that
     * creates the activity.
     */
    public Handler actionHandler = new Handler();
    public long lastActionTime = 0;
    /**
     * Milliseconds between a tap and its action; together with the 500 ms tolerance below it sets
     * how close taps must be to cancel one another.
     */
    public long actionDelay = 1000; // Ajuste o delay conforme necessário (1 segundo)

    public Runnable actionRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Runs only if no newer tap came within 500 ms before it. Example: a tap at 0 runs at
            // 1000; a tap at 700 moves lastActionTime, so 1000 > 1200 fails and only the run at
            // 1700 acts. With the second tap at 300, the run at 1000 acts, and removeCallbacks
            // then drops the queued one.
            if (currentTime > lastActionTime + actionDelay - 500) { // Ajuste o valor de tolerância conforme necessário
                if (pendingAction == 1) {
                    startActivity(new Intent(MainActivity.this, InfoActivity.class));
                } else if (pendingAction == 2) {
                    clickCount++;
                    // A null interstitialAd skips the ad but still counts the press.
                    if (clickCount == 2 || clickCount == 5) {
                        // Verificar se o anúncio intersticial foi carregado antes de exibi-lo
                        if (interstitialAd != null) {
                            interstitialAd.show(MainActivity.this);
                        }
                    }
                    // checkConnection shows a dialog when offline. The validation below still
                    // runs, but nothing is sent.
                    final boolean connected = checkConnection();

                    // Oculta o teclado
                    hideKeyboard();

                    // Atribuição das variáveis
                    final String SMTP = smtpField.getText().toString();
                    final String PORT = portField.getText().toString();
                    final String SENDER = senderField.getText().toString();
                    final String PASSWORD = passwordField.getText().toString();
                    final String RECIPIENT = recipientField.getText().toString();

                    // A checked box sends the raw field text to the SSL task. An unchecked box
                    // sends trimmed text to the TLS task, except the password.
                    if (checkbox.isChecked()) {
                        // Verificação e envio via SSL
                        if (!SMTP.isEmpty()) {
                            // Fields are checked in a fixed order, and only the first empty one
                            // gets an error, so several empty fields show their errors one press
                            // at a time. isEmpty lets text of only spaces through.
                            if (PORT.isEmpty()) {
                                portField.setError(getText(R.string.info_PortaEstaVazia));
                            }
                            // Remetente está vazio
                            else if (SENDER.isEmpty()) {
                                senderField.setError(getText(R.string.info_RemetenteEstaVazio));
                            }
                            // Senha está vazia
                            else if (PASSWORD.isEmpty()) {
                                passwordField.setError(getText(R.string.info_SenhaEstaVazia));
                            }
                            // Recipiente está vazio
                            else if (RECIPIENT.isEmpty()) {
                                recipientField.setError(getText(R.string.info_DestinararioEstaVazio));
                            }
                            // Botão Enviar
                            else {
                                // Atribuição das variáveis
                                String smtpField1 = smtpField.getText().toString();
                                // The port text is read twice and passed in two argument positions
                                // of the task.
                                String portField1 = portField.getText().toString();
                                String portField2 = portField.getText().toString();
                                String senderField1 = senderField.getText().toString();
                                String passwordField1 = passwordField.getText().toString();
                                String recipientField1 = recipientField.getText().toString();
                                // Enviando dados para o SslMailTask...
                                if (connected) new SslMailTask(MainActivity.this, smtpField1, portField1, portField2, senderField1, passwordField1, recipientField1).execute();
                            }
                        }
                        // SMTP está vazio
                        else {
                            smtpField.setError(getText(R.string.info_SMTPEstaVazio));
                        }
                    } else {
                        // Verificação e envio via TLS
                        // SMTP está vazio
                        if (!SMTP.isEmpty()) {
                            // Porta está vazio
                            if (PORT.isEmpty()) {
                                portField.setError(getText(R.string.info_PortaEstaVazia));
                            }
                            // Remetente está vazio
                            else if (SENDER.isEmpty()) {
                                senderField.setError(getText(R.string.info_RemetenteEstaVazio));
                            }
                            // Senha está vazia
                            else if (PASSWORD.isEmpty()) {
                                passwordField.setError(getText(R.string.info_SenhaEstaVazia));
                            }
                            // Recipiente está vazio
                            else if (RECIPIENT.isEmpty()) {
                                recipientField.setError(getText(R.string.info_DestinararioEstaVazio));
                            }
                            // Botão Enviar
                            else {
                                // Atribuição das variáveis
                                String trimmedSmtpField = TextHelper.trimmedText(smtpField);
                                String trimmedPortField = TextHelper.trimmedText(portField);
                                String portFieldCopy = TextHelper.trimmedText(portField);
                                String trimmedSenderField = TextHelper.trimmedText(senderField);
                                // The password is read as typed, without TextHelper.trimmedText,
                                // so any spaces around it are kept.
                                String typedPassword = passwordField.getText().toString();
                                String trimmedRecipientField = TextHelper.trimmedText(recipientField);

                                // Enviando dados para o TlsMailTask...
                                if (connected) new TlsMailTask(MainActivity.this, trimmedSmtpField, trimmedPortField, portFieldCopy, trimmedSenderField, typedPassword, trimmedRecipientField).execute();
                            }
                        }
                        // SMTP está vazio
                        else {
                            smtpField.setError(getText(R.string.info_SMTPEstaVazio));
                        }
                    }
                } else if (pendingAction == 3) {
                    // Ação do botão limpar
                    smtpField.setText("");
                    // Clearing empties the five text fields only; the SSL checkbox keeps its
                    // state.
                    portField.setText("");
                    senderField.setText("");
                    passwordField.setText("");
                    recipientField.setText("");

                    // Fechar o teclado
                    hideKeyboard();

                    //aViso de área limpa
                    Context context = getApplicationContext();
                    CharSequence text = getText(R.string.info_AreaLimpa);
                    // getText returns a CharSequence, so the cast to String holds only while that
                    // resource is plain, unstyled text.
                    new StyledToast(context, (String) text, Toast.LENGTH_SHORT, R.style.padrao).show();
                }
                // Limpar a ação pendente
                actionHandler.removeCallbacks(actionRunnable);
            }
        }
    };
        @Override
        public void onResume () {
        super.onResume();
        // Coming back to the screen, for example from InfoActivity, highlights item 4 again, the
        // item whose taps do nothing.
        bottomNavigation.show(4, true);
    }

    public final void hideKeyboard(){
        // Verificar se algum campo de texto está focado
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token, so the keyboard is left as it is.
        if (view != null) {
            // Ocultar o teclado
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public Runnable resetNavRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Same tolerance as actionRunnable: a reset posted by an older tap is skipped when a
            // newer send or clear tap came less than 500 ms before it runs, and the newer reset
            // acts instead.
            if (currentTime > lastPressTime + delay - 500) { // Ajuste o valor de tolerância conforme necessário
                bottomNavigation.show(4, true);
                touchHandler.removeCallbacks(resetNavRunnable);
            }
        }
    };

    //////LINK VIDEO/////

    public void youtube(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // startActivity throws ActivityNotFoundException when no installed app handles this
        // ACTION_VIEW link.
        intent.setData(Uri.parse("https://youtu.be/VIDEO_ID"));
        startActivity(intent);
    }
}
