/*
 * A click handler bound to one StartActivity, which supplies both the publisher string and the
 * context that starts the intent; the clicked view is ignored.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selteria.zikrallah.tasbeeh.R;
import com.selteria.zikrallah.tasbeeh.StartActivity;

/**
 * Opens the store's list of the publisher's apps.
 */
public class OurAppsClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public OurAppsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Appends that resource to a fixed search prefix, so only the string resource decides the
        // query.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pub:" + activity.getString(R.string.publisher))));
    }
}
