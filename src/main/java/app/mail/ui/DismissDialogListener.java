package app.mail.ui;

import android.view.View;

import br.com.obroria.testesmtp.MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final c.b.c.g_2 dialog;

    public DismissDialogListener(MainActivity mainActivity, c.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the given dialog on any click of the view it is attached to.
     */
    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
