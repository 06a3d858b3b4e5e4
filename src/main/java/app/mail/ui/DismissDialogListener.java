/*
 * Click listener that closes a given AlertDialog; it keeps only the dialog, and any click on the
 * attached view dismisses it.
 */
package app.mail.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.obroria.testesmtp.MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(MainActivity mainActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
