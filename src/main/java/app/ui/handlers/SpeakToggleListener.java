/*
 * Flips the speak setting between Open and Closed based on the given label, recolours the label,
 * and commits the new value. It then replaces the activity's Preferences and reloads its settings
 * map, so code that reads settings sees the saved speak value.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import app.prefs.Preferences;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class SpeakToggleListener implements View.OnClickListener {

    public final StartActivity activity;
    public final TextView textView;

    public SpeakToggleListener(StartActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        String currentText = textView.getText().toString();
        // Only an exact Open or Closed label changes anything; any other text leaves speak as
        // stored, but the reload below still runs.
        if (currentText.equals("Open")) {
            textView.setBackgroundResource(R.drawable.btn_red);
            textView.setText("Closed");
            activity.prefs.editor.putString("speak", "Closed");
            activity.prefs.editor.commit();
        } else if (currentText.equals("Closed")) {
            textView.setBackgroundResource(R.drawable.btn_green);
            textView.setText("Open");
            activity.prefs.editor.putString("speak", "Open");
            activity.prefs.editor.commit();
        }

        // The new instance replaces the activity's prefs, so later writes elsewhere go through its
        // fresh editor.
        activity.prefs = new Preferences(activity);
        activity.settings = activity.prefs.getSettings();

        if (activity.settings.get("speak") != null && !activity.settings.get("speak").isEmpty()
                && !activity.settings.get("speak").equals("null")) {
            if (!activity.settings.get("speak").equals("Open")) {
                if (activity.settings.get("speak").equals("Closed")) {
                    // nothing is done for the closed state here
                }
            }
        }
    }
}
