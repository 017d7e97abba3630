/*
 * Each test seeds preferences, launches, taps the screen's buttons, then checks the views, the
 * saved strings and the Robolectric shadows of the players, vibrator and speech engine. Counting
 * goes on from the saved count, or from 0 when none is saved, and every setting is stored as a
 * string.
 */
package com.selteria.zikrallah.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class CounterScreenTest extends AppTest {

    /**
     * Every flag the screen is expected to hold on its decor view: hidden bars, fullscreen layout
     * and sticky immersion.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Test
    public void launchRestoresWhatWasSaved() throws Exception {
        // Count 7 is below target 33, so the target keeps the first colour; theme 3 picks body_3,
        // and Closed sound leaves the count and click players at volume 0.
        StartActivity app = launch("countValue", "7", "targetValue", "33", "themePosition", "3",
                "nightMode", "nightmode", "soundStatus", "Closed");
        assertEquals(7, app.count);
        assertEquals("7", app.countText.getText().toString());
        assertEquals("33", app.targetText.getText().toString());
        assertEquals(View.VISIBLE, app.targetText.getVisibility());
        assertColour(R.color.colorTarget1, app);
        assertShows(R.drawable.body_3, app.bodyImage.getDrawable());
        assertEquals(View.VISIBLE, app.nightModeBg.getVisibility());
        assertEquals(0f, shadowOf(StartActivity.countSound).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(StartActivity.clickSound).getLeftVolume(), 0f);
    }

    @Test
    public void immersiveOnLaunchOnFocusAndWhenTheBarsReturn() throws Exception {
        StartActivity app = launch();
        assertEquals(IMMERSIVE, app.decorView.getSystemUiVisibility());
        // Clearing the flags and dispatching the change mimics the bars returning; the screen must
        // put the flags back at once.
        app.decorView.setSystemUiVisibility(0);
        app.decorView.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, app.decorView.getSystemUiVisibility());
        // Cleared again, then regaining window focus must also restore them.
        app.decorView.setSystemUiVisibility(0);
        app.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, app.decorView.getSystemUiVisibility());
    }

    @Test
    public void tapCountsSavesAndSounds() throws Exception {
        StartActivity app = launch();
        tap(app.countButton, 2);
        assertEquals("2", app.countText.getText().toString());
        assertEquals("2", saved().getString("countValue", null));
        assertTrue(StartActivity.countSound.isPlaying());
        // A fresh launch reads the saved count, so the count survives restarting the screen.
        assertEquals("2", launch().countText.getText().toString());
    }

    @Test
    public void targetColoursAtAndPastTheTargetWithVibrationWhenOpen() throws Exception {
        // With target 2: count 1 is below it (first colour, no vibration), count 2 meets it
        // (second colour, one 800 ms vibration), count 3 passes it (third colour).
        StartActivity app = launch("targetValue", "2", "vibrate", "Open");
        tap(app.countButton, 1);
        assertColour(R.color.colorTarget1, app);
        assertFalse(shadowOf(app.vibrator).isVibrating());
        tap(app.countButton, 1);
        assertColour(R.color.colorTarget2, app);
        assertEquals(800, shadowOf(app.vibrator).getMilliseconds());
        tap(app.countButton, 1);
        assertColour(R.color.colorTarget3, app);
    }

    @Test
    public void noVibrationAtTheTargetUnlessOpen() throws Exception {
        // Both Closed and the literal string null mean off; countValue is set to 0 on each launch
        // because preferences persist across launches within one test.
        for (String vibrate : new String[] {"Closed", "null"}) {
            StartActivity app = launch("countValue", "0", "targetValue", "1", "vibrate", vibrate);
            tap(app.countButton, 1);
            assertColour(R.color.colorTarget2, app);
            assertFalse(shadowOf(app.vibrator).isVibrating());
        }
    }

    @Test
    public void countSpokenOnlyWhenSpeechIsOpen() throws Exception {
        StartActivity app = launch("speak", "Open");
        tap(app.countButton, 3);
        // Only the last spoken text is kept, so three taps leave 3.
        assertEquals("3", shadowOf(app.tts).getLastSpokenText());
        for (String speak : new String[] {"Closed", "null"}) {
            app = launch("speak", speak);
            tap(app.countButton, 1);
            // Null shows that the tap under Closed or null spoke nothing.
            assertNull(shadowOf(app.tts).getLastSpokenText());
        }
    }

    @Test
    public void themeButtonShowsAndSavesTheNextBackground() throws Exception {
        StartActivity app = launch();
        tap(app.themeButton, 1);
        // From the default position 0, one tap moves to 1 and saves the string 1.
        assertShows(R.drawable.body_1, app.bodyImage.getDrawable());
        assertEquals("1", saved().getString("themePosition", null));
        assertTrue(StartActivity.clickSound.isPlaying());
    }

    @Test
    public void themesWrapToTheFirst() throws Exception {
        StartActivity app = launch();
        // Backgrounds run body_0 to body_24, 25 in all, so 24 taps from 0 reach the last and the
        // next wraps to 0.
        tap(app.themeButton, 24);
        assertShows(R.drawable.body_24, app.bodyImage.getDrawable());
        tap(app.themeButton, 1);
        assertShows(R.drawable.body_0, app.bodyImage.getDrawable());
        assertEquals("0", saved().getString("themePosition", null));
        // with a saved position, the button goes on from it to the last theme, then the first
        app = launch("themePosition", "23");
        tap(app.themeButton, 1);
        assertShows(R.drawable.body_24, app.bodyImage.getDrawable());
        assertEquals("24", saved().getString("themePosition", null));
        tap(app.themeButton, 1);
        assertShows(R.drawable.body_0, app.bodyImage.getDrawable());
        assertEquals("0", saved().getString("themePosition", null));
        // A saved position past the last theme, 25, still opens on the last background.
        assertShows(R.drawable.body_24, launch("themePosition", "25").bodyImage.getDrawable());
    }

    @Test
    public void nightModeTogglesFromEachSavedState() throws Exception {
        // Each row is the saved state before a tap and the one expected after; a null state
        // removes the key and must behave as light mode.
        String[][] cases = {{null, "nightmode"}, {"lightmode", "nightmode"}, {"nightmode", "lightmode"}};
        for (String[] c : cases) {
            StartActivity app = launch("nightMode", c[0]);
            int before = "nightmode".equals(c[0]) ? View.VISIBLE : View.GONE;
            assertEquals(before, app.nightModeImage.getVisibility());
            tap(app.ledButton, 1);
            int after = "nightmode".equals(c[1]) ? View.VISIBLE : View.GONE;
            assertEquals(after, app.nightModeImage.getVisibility());
            // The toggle must move both night views together and save the new state.
            assertEquals(after, app.nightModeBg.getVisibility());
            assertEquals(c[1], saved().getString("nightMode", null));
        }
    }

    @Test
    public void speechEngineReportsOnlyFailuresAndItAndThePlayersAreReleased() throws Exception {
        ActivityController<StartActivity> controller = StartApp.launch();
        StartActivity app = controller.get();
        // onInit is called directly to play each engine result; ERROR must raise a toast.
        app.onInit(TextToSpeech.ERROR);
        // Idling the main looper runs anything onInit posted before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", ShadowToast.getTextOfLatestToast());
        // SUCCESS without an available language raises a second toast.
        app.onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This language not supprted", ShadowToast.getTextOfLatestToast());
        // Once US English is available, SUCCESS adds no toast, so the count stays at 2.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        app.onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        // Destroying the activity must stop and shut down the engine and release all three
        // players, which the shadow reports as END.
        controller.destroy();
        assertTrue(shadowOf(app.tts).isStopped());
        assertTrue(shadowOf(app.tts).isShutdown());
        for (MediaPlayer player : new MediaPlayer[] {StartActivity.countSound, StartActivity.resetSound, StartActivity.clickSound}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
