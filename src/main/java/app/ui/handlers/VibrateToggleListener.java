/*
 * Toggles vibration using the given label's text as the current state. It saves the opposite value
 * under vibrate, recolours the label, and then has the activity apply the setting.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class VibrateToggleListener implements View.OnClickListener {
    public final StartActivity activity;
    public final TextView textView;

    public VibrateToggleListener(StartActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String currentText = textView.getText().toString();
        if (currentText.equals("Open")) {
            textView.setBackgroundResource(R.drawable.btn_red);
            textView.setText("Closed");
            activity.prefs.editor.putString("vibrate", "Closed");
            activity.prefs.editor.commit();
        } else if (currentText.equals("Closed")) {
            textView.setBackgroundResource(R.drawable.btn_green);
            textView.setText("Open");
            // Only the switch to Open cancels the vibrator before saving; the switch to Closed
            // does not.
            activity.vibrator.cancel();
            activity.prefs.editor.putString("vibrate", "Open");
            activity.prefs.editor.commit();
        }
        // Runs on every click, even when the label matched neither state and nothing was saved.
        activity.applyVibrateSetting();
    }
}
