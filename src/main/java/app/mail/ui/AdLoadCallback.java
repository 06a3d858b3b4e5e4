package app.mail.ui;

import br.com.obroria.testesmtp.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Captura o evento de sucesso e de falha no carregamento do ad interstitial.
 */
public class AdLoadCallback extends InterstitialAdLoadCallback {

   public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Caso sucesso no carregamento do anúncio, registra um AdDismissCallback.
     *
     * @param ad o interstitial ad
     */
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The field is set first so the registration below targets the newly loaded ad.
        activity.interstitialAd = ad;
        activity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));

    }

    /**
     * Caso falhe o carregamento do anúncio, remove referência ao interstitial ad.
     *
     * @param loadAdError ad failed to load.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing here keeps an ad from an earlier load from remaining after a failure.
        activity.interstitialAd = null;

    }
}
