package app.mail.ui;

/**
 * Callback de tela cheia do anúncio interstitial.
 */
public class AdDismissCallback extends e.c.b.a.a.j {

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
    public void b() {
        owner.activity.interstitialAd = null;
    }
}
