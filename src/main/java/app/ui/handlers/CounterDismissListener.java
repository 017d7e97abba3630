/*
 * Click listener that only dismisses the AlertDialog given to its constructor; the activity
 * argument is accepted but never stored.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.selteria.zikrallah.tasbeeh.StartActivity;

public class CounterDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CounterDismissListener(StartActivity activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
