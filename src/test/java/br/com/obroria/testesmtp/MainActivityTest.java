/*
 * Drives MainActivity under Robolectric the way a user would. The tests tap bottom-bar items by
 * position and advance the paused main looper so delayed actions run. They then read toasts,
 * dialogs, started intents and the "apprater" preferences. Item 1 opens the info screen, 2 sends,
 * 3 clears and 4 is the item the bar returns to. Each start() builds a new activity, but the
 * preferences carry over between start() calls within one test, which is how the rate prompt's
 * launch counting is exercised.
 */
package br.com.obroria.testesmtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.mail.ui.AdLoadCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/** The main screen driven through its bottom bar, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One day in milliseconds (86,400,000), used to move the first launch two days into the past.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // setup() runs create, start, resume and visible, so the rate prompt's launch logic runs
        // on each call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Items are numbered from 1; item 3 is child 2. In the bar used here, each child is an icon
     * whose click selects it.
     */
    private void tap(int item) {
        activity.bottomNavigation.getChildAt(item - 1).performClick();
    }

    /**
     * Each tap is followed by a second of looper time, so its delayed action runs before the next
     * tap; see the last test for why taps closer together merge.
     */
    private void tapSend(int times) {
        for (int i = 0; i < times; i++) {
            tap(2);
            wait(1000);
        }
    }

    private boolean chosen(int item) {
        return activity.bottomNavigation.getChildAt(item - 1).isSelected();
    }

    /**
     * Nothing posted with a delay runs until a test advances the main looper's clock like this.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SharedPreferences rater() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    @Test
    public void clearEmptiesTheFieldsHidesTheKeyboardAndReturnsToItem4() {
        start();
        EditText[] fields = {activity.smtpField, activity.portField, activity.senderField,
                activity.passwordField, activity.recipientField};
        for (EditText field : fields) {
            field.setText("x");
        }
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // A focused field with the soft keyboard shown gives the clear action a keyboard to hide.
        shadowOf(activity).setCurrentFocus(activity.senderField);
        keyboard.showSoftInput(activity.senderField, 0);

        tap(3);
        assertTrue(chosen(3));
        // Clearing happens only after a delay, and one second is enough.
        wait(1000);

        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
        }
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(activity.getString(R.string.info_AreaLimpa), ShadowToast.getTextOfLatestToast());
        // The toast's view has the style's background colour, so a plain unstyled toast fails
        // here.
        assertEquals(0xFF424242, ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor());
        // Once the action has run, the bar moves back to item 4 by itself.
        assertTrue(chosen(4));
    }

    @Test
    public void infoOpensInfoActivityAndComingBackShowsItem4() {
        start();
        tap(1);
        wait(1000);

        // Robolectric records the intent but does not launch it, so the test builds InfoActivity
        // from that intent itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        ViewGroup content = info.findViewById(android.R.id.content);
        // The info layout's root view is a TextView with some text.
        assertTrue(((TextView) content.getChildAt(0)).getText().length() > 0);
        // Item 1 stays chosen while the info screen is in front.
        assertTrue(chosen(1));

        // Coming back (pause, then resume) is what selects item 4 again.
        controller.pause().resume();
        assertTrue(chosen(4));
    }

    @Test
    public void offlineNoticeShowsAndOkClosesIt() {
        start();
        // A null active network is how the activity sees the device as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(2);
        wait(1000);

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_OK).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void ratePromptWaitsForTheSecondLaunchAndTwoDaysAndStopsOnceDeclined() {
        // Two launches bring launch_count to 2, but the first launch time is now, under two days
        // ago, so no prompt yet.
        start();
        start();
        assertEquals(2, rater().getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        long firstLaunch = rater().getLong("date_firstlaunch", 0);
        // Moving the first launch two days back meets the time rule, so the third launch shows the
        // sheet.
        rater().edit().putLong("date_firstlaunch", firstLaunch - 2 * DAY).commit();
        start();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Touching outside the sheet must not close it.
        assertFalse(shadowOf(sheet).isCancelableOnTouchOutside());
        // "Remind later" closes the sheet without setting dontshowagain, so the next launch
        // prompts again.
        sheet.findViewById(R.id.lembrardepois).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(rater().getBoolean("dontshowagain", false));

        start();
        sheet = ShadowDialog.getLatestDialog();
        // Declining sets dontshowagain.
        sheet.findViewById(R.id.naoavaliar).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));

        start();
        // Launches are still counted (4), but no new dialog appears: the latest dialog is still
        // the declined sheet.
        assertEquals(4, rater().getLong("launch_count", 0));
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        // Count 1 and a first launch two days back mean the single start() below already meets
        // both rules.
        rater().edit().putLong("launch_count", 1)
                .putLong("date_firstlaunch", ShadowSystem.currentTimeMillis() - 2 * DAY).commit();
        start();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.avaliar).performClick();
        // Robolectric by default starts any intent, so the store link with the market scheme goes
        // through.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertFalse(sheet.isShowing());
        assertTrue(rater().getBoolean("dontshowagain", false));

        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the market link fails and the activity falls back to the
        // web page; only the web intent has a browser registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.mailprobe"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        sheet.findViewById(R.id.avaliar).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void interstitialShowsOnTheSecondAndFifthSendTap() {
        start();
        // The stub's load returns a blank ad at once, so an ad is ready straight after start-up.
        InterstitialAd ad = activity.interstitialAd;
        assertNotNull(ad);
        tapSend(1);
        assertSame(ad, activity.interstitialAd);
        // The second send tap shows the ad, and the field is cleared; the stub closes the ad as
        // soon as it is shown.
        tapSend(1);
        assertNull(activity.interstitialAd);

        // Handing the ad back through the app's load callback refills the field; two more sends
        // keep it and the third, the fifth overall, shows it.
        AdLoadCallback loader = new AdLoadCallback(activity);
        loader.onAdLoaded(ad);
        tapSend(2);
        assertSame(ad, activity.interstitialAd);
        tapSend(1);
        assertNull(activity.interstitialAd);

        loader.onAdLoaded(ad);
        // A failed load also leaves the field empty.
        loader.onAdFailedToLoad(new LoadAdError());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void youtubeImageOpensTheVideo() {
        start();
        activity.youImage.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/VIDEO_ID", video.getDataString());
    }

    /**
     * Taps at 0 ms and 700 ms: the action runs 1000 ms after the later tap, at 1700 ms. At 1699 ms
     * nothing has run, and the first tap's action never runs at all.
     */
    @Test
    public void twoTaps700MsApartActOnceASecondAfterTheLatest() {
        start();
        tap(3);
        wait(700);
        tap(3);
        wait(999);
        assertEquals(0, ShadowToast.shownToastCount());
        wait(1);
        assertEquals(1, ShadowToast.shownToastCount());
        wait(2000);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
