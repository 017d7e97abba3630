/*
 * On click, sets the activity's count back to zero, shows it, and plays the reset sound. It then
 * saves zero under countValue, closes the dialog, and shows a long toast.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class ResetCountListener implements View.OnClickListener {
    public final StartActivity activity;
    public final AlertDialog dialog;

    public ResetCountListener(StartActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.count = 0;
        activity.countText.setText(String.valueOf(activity.count));
        StartActivity.resetSound.start();
        // Saved as a string because getSettings reads every key back with getString.
        activity.prefs.editor.putString("countValue", String.valueOf(activity.count));
        activity.prefs.editor.commit();
        dialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.app_s2), Toast.LENGTH_LONG).show();
    }
}
