package app.mail.ui;

import android.content.SharedPreferences;
import android.view.View;

public class DontShowAgainListener implements View.OnClickListener {

    public final e.c.b.b.g.d_2 dialog;
    public final SharedPreferences.Editor editor;

    public DontShowAgainListener(SharedPreferences.Editor editor, e.c.b.b.g.d_2 dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // A null editor only skips saving the flag; the dialog is dismissed either way.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // commit() writes synchronously, so the flag is stored before the dialog closes.
            editor.commit();
        }

        dialog.dismiss();

    }
}
