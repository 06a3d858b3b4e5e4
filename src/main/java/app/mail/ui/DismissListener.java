/*
 * Click listener that dismisses the stored bottom sheet dialog on any click of the view it is
 * attached to.
 */
package app.mail.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
