package app.mail.ui;

import br.com.obroria.testesmtp.MainActivity;

import e.c.b.a.a.k;

/**
 * Captura o evento de sucesso e de falha no carregamento do ad interstitial.
 */
public class AdLoadCallback extends e.c.b.a.a.w.b_2 {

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
    public void b(Object ad) {
        // The field is set first so the registration below targets the newly loaded ad; a
        // different type throws ClassCastException.
        activity.interstitialAd = (e.c.b.a.a.w.a) ad;
        activity.interstitialAd.b(new AdDismissCallback(this));

    }

    /**
     * Caso falhe o carregamento do anúncio, remove referência ao interstitial ad.
     *
     * @param loadAdError ad failed to load.
     */
    @Override
    public void a(k loadAdError) {
        // Clearing here keeps an ad from an earlier load from remaining after a failure.
        activity.interstitialAd = null;

    }
}
