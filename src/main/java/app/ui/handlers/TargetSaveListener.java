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
        // Count comes from the settings map held by the activity, not the live counter; a
        // non-numeric stored value makes parseInt throw.
        if (activity.settings.get("countValue") != null && !activity.settings.get("countValue").isEmpty()
                && !activity.settings.get("countValue").equals("null")) {
            activity.countText.setText(String.valueOf(activity.settings.get("countValue")));
            activity.count = Integer.parseInt(activity.settings.get("countValue"));
        } else {
            activity.count = 0;
        }
        // Overwrites the text set just above with the parsed count, also covering the unset case,
        // which shows 0.
        activity.countText.setText(String.valueOf(activity.count));
        activity.targetText.setVisibility(View.VISIBLE);
        activity.targetText.setTextColor(activity.getResources().getColor(R.color.colorTarget1));
        activity.targetText.setText(activity.targetValue);
        activity.prefs.editor.putString("targetValue", activity.targetValue);
        activity.prefs.editor.commit();
        dialog.dismiss();
    }
}
