/*
 * A click handler bound to one StartActivity: each click builds a plain-text send intent and wraps
 * it in a chooser, so the user picks the receiving app.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

/**
 * Offers the app's name and the link to its store page to whichever app the user picks.
 */
public class ShareClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ShareClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store_page resource is formatted with the package name, so the link follows the
        // package the app is built as.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n"
                + activity.getString(R.string.store_page, activity.getPackageName()));
        // createChooser shows the picker on every share, with the app name as its title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
