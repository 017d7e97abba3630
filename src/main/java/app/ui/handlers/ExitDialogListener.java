/*
 * Used as the exit button handler of the target dialog: a click only dismisses the dialog; the
 * activity is unused.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.selteria.zikrallah.tasbeeh.StartActivity;

public class ExitDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ExitDialogListener(StartActivity activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
