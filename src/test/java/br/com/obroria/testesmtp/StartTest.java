/*
 * Starts the app the way a launcher would. It looks up the package's launch intent from the
 * manifest and builds whatever activity that intent names. After two seconds of delayed work, it
 * checks that the main views are visible, that a banner request was made and that item 4 of the
 * four is chosen. It then saves a screenshot. NATIVE graphics mode makes drawing produce real
 * pixels, and the qualifiers fix a 360 by 720 dp screen, so the picture has a stable size.
 */
package br.com.obroria.testesmtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: opens the manifest's launcher activity and writes a picture
 * of its screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartTest {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.com.obroria.testesmtp");
        // The class name comes from the manifest, so if the launcher is not MainActivity, the cast
        // below fails.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets two seconds of posted start-up work run before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        for (int id : new int[] {R.id.imageLogo, R.id.cardAnim1, R.id.cardAnim2, R.id.youAnim,
                R.id.mSMTP, R.id.mPORTA, R.id.mRemetente, R.id.mSENHA, R.id.mDestinatario,
                R.id.checkbox}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The stub banner keeps the last request given to loadAd, so this shows an ad load was
        // started.
        assertNotNull(activity.adView.lastRequest);
        assertEquals(4, activity.bottomNavigation.getChildCount());
        // Child 3 is item 4.
        assertTrue(activity.bottomNavigation.getChildAt(3).isSelected());

        View screen = activity.getWindow().getDecorView();
        // The decor view has been laid out by now, so its size is the 360 by 720 dp screen in
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so the directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
