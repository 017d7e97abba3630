/*
 * A click handler bound to one StartActivity that formats the store_page resource with the app's
 * package name and opens the result with a view intent, the same link ShareClickListener sends.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

/**
 * Opens the app's own store page, where it can be rated.
 */
public class SupportClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public SupportClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.store_page, activity.getPackageName()))));
    }
}
