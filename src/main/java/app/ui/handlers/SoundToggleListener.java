/*
 * Toggles sound using the voice button's own label as the current state. "Open" mutes both static
 * sounds, turns the button red, and saves Closed; "Closed" does the reverse. The check key is
 * written on every click, and the activity's volume step runs last.
 */
package app.ui.handlers;

import android.view.View;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class SoundToggleListener implements View.OnClickListener {

    public final StartActivity activity;

    public SoundToggleListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String current = activity.voiceText.getText().toString();
        // The label is the only state read here, so a label other than exactly Open or Closed
        // skips both branches and leaves soundStatus unchanged.
        if (current.equals("Open")) {
            activity.voiceText.setBackgroundResource(R.drawable.btn_red);
            activity.voiceText.setText("Closed");
            
            // Mute sounds
            StartActivity.countSound.setVolume(0f, 0f);
            StartActivity.resetSound.setVolume(0f, 0f);
            
            // Persist
            activity.prefs.editor.putString("soundStatus", "Closed");
            activity.prefs.editor.commit();
        } else if (current.equals("Closed")) {
            activity.voiceText.setBackgroundResource(R.drawable.btn_green);
            activity.voiceText.setText("Open");

            // Unmute sounds
            StartActivity.countSound.setVolume(1f, 1f);
            StartActivity.resetSound.setVolume(1f, 1f);

            // Persist
            activity.prefs.editor.putString("soundStatus", "Open");
            activity.prefs.editor.commit();
        }

        // Written on every click, whichever branch ran, even when neither did.
        activity.prefs.editor.putString("check", "CHECK VALUE");
        activity.prefs.editor.commit();
        // Called after the volumes are set and soundStatus is committed.
        activity.applySoundVolume();
    }
}
