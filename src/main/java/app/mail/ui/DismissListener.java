package app.mail.ui;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public final e.c.b.b.g.d_2 dialog;

    public DismissListener(e.c.b.b.g.d_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without recording any preference, unlike the other two dialog listeners.
     */
    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
