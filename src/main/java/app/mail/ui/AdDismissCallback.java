package app.mail.ui;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback de tela cheia do anúncio interstitial.
 */
public class AdDismissCallback extends FullScreenContentCallback {

    /**
     * Reaches the activity through the load callback, so this clears the same field AdLoadCallback
     * sets.
     */
    public final AdLoadCallback owner;

    public AdDismissCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    // Remove a referência ao interstitial na Activity.
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
