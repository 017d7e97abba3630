/*
 * Opens the target dialog. It inflates dialog_target and builds a cancelable AlertDialog with a
 * transparent window background. The okay text goes to TargetSaveListener, which stores the typed
 * target, and the exit image goes to ExitDialogListener, which only dismisses. Both get the same
 * dialog instance, so either can close it.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

public class TargetDialogListener implements View.OnClickListener {

    public final StartActivity activity;

    public TargetDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // Passing the content view as parent with attachToRoot false lets the layout's own params
        // resolve without adding the view to that parent.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_target, viewGroup, false);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(dialogView);
        final EditText userInput = dialogView.findViewById(R.id.editTextTarget);
        TextView okayText = dialogView.findViewById(R.id.okayTxt);
        ImageView exitButton = dialogView.findViewById(R.id.exitBtn);
        // Created before the listeners are wired because both need this exact instance.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okayText.setOnClickListener(new TargetSaveListener(activity, userInput, alertDialog));
        exitButton.setOnClickListener(new ExitDialogListener(activity, alertDialog));
        alertDialog.show();
    }
}
