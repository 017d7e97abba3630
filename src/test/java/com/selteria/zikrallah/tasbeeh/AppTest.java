/*
 * launch() writes settings into the preferences file the app reads and then starts it through
 * StartApp, so each test chooses the state the screen opens in. Within one test, later launches
 * see every value saved earlier.
 */
package com.selteria.zikrallah.tasbeeh;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of the counter screen share: saved settings, the launch, a look at the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Opened by name in private mode, so tests read back exactly what the app writes.
     */
    public static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ROKKERPre", Context.MODE_PRIVATE);
    }

    /** Saves key, value pairs as the app does, then launches it. */
    public static StartActivity launch(String... keysAndValues) throws Exception {
        // Arguments must come in key, value pairs; an odd count reads past the array end. A null
        // value removes its key.
        SharedPreferences.Editor editor = saved().edit();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            editor.putString(keysAndValues[n], keysAndValues[n + 1]);
        }
        // commit writes synchronously, so the values are in place before the activity reads them.
        editor.commit();
        return StartApp.launch().get();
    }

    public static void tap(View view, int times) {
        for (int n = 0; n < times; n++) {
            view.performClick();
        }
    }

    /** The dialog on top after a click, read by its views' ids. */
    public static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    public static void assertShows(int drawable, Drawable shown) {
        // Drawables loaded from one resource share a constant state, so this compares which
        // resource is shown, not the instance.
        assertEquals(RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState(),
                shown.getConstantState());
    }

    public static void assertColour(int colour, StartActivity app) {
        assertEquals(app.getColor(colour), app.targetText.getCurrentTextColor());
    }
}
