package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class TargetSaveListener implements View.OnClickListener {
    public final StartActivity activity;
    public final EditText editText;
    public final AlertDialog dialog;

    public TargetSaveListener(StartActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The target is stored as raw text with no number check; an empty field saves an empty
        // target.
        activity.targetValue = editText.getText().toString();
        // The live count stays as it is; only its text is shown again.
        activity.countText.setText(String.valueOf(activity.count));
        activity.targetText.setVisibility(View.VISIBLE);
        activity.targetText.setTextColor(activity.getResources().getColor(R.color.colorTarget1));
        activity.targetText.setText(activity.targetValue);
        activity.prefs.editor.putString("targetValue", activity.targetValue);
        activity.prefs.editor.commit();
        // Taps read the target from this map, so it is reloaded to hold the one just saved.
        activity.settings = activity.prefs.getSettings();
        dialog.dismiss();
    }
}
