/*
 * Click listener that records a dontshowagain flag in shared preferences and then closes the
 * bottom sheet.
 */
package app.mail.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DontShowAgainListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final SharedPreferences.Editor editor;

    public DontShowAgainListener(SharedPreferences.Editor editor, BottomSheetDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // With a null editor nothing is saved, but the dialog is still dismissed; commit writes
        // the flag synchronously.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }

        dialog.dismiss();

    }
}
