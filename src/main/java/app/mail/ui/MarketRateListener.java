/*
 * Click listener that saves the dontshowagain flag, opens the app's store listing and closes the
 * bottom sheet. It first tries a market: link and falls back to the web store page when no
 * activity can handle that link.
 */
package app.mail.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MarketRateListener implements View.OnClickListener {

    public final Context context;
    public final BottomSheetDialog dialog;
    public final SharedPreferences.Editor editor;

    public MarketRateListener(SharedPreferences.Editor editor, Context context, BottomSheetDialog dialog) {
        this.editor = editor;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {

            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }

            // When nothing handles market: links, this throws ActivityNotFoundException and
            // control moves to the catch branch.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.mailprobe")));

        } catch (ActivityNotFoundException exception) {

            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }

            // If this fallback also finds no handler, the exception propagates and the dismiss
            // below does not run.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.mailprobe")));

        }

        dialog.dismiss();
    }
}
