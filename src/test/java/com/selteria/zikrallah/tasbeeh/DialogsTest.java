/*
 * Drives the reset and settings dialogs as a user would: a screen button opens a dialog, shown()
 * picks up the newest one, and views inside it are clicked by id. Checks read the screen, saved
 * preferences, player volumes, toasts and the intents the settings items start. Toggles take
 * effect while their dialog stays open.
 */
package com.selteria.zikrallah.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTest {

    /**
     * Returns the newest dialog, which is the settings dialog the click just opened.
     */
    static Dialog openSettings(StartActivity app) {
        app.settingsButton.performClick();
        return shown();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    static TextView text(Dialog dialog, int id) {
        // findViewById is generic, so the return type fixes the cast; a view that is not a
        // TextView fails here.
        return dialog.findViewById(id);
    }

    static void assertVolume(float volume) {
        // Sound applies to all three players on both channels, so each must match.
        for (MediaPlayer player : new MediaPlayer[] {StartActivity.countSound, StartActivity.resetSound, StartActivity.clickSound}) {
            assertEquals(volume, shadowOf(player).getLeftVolume(), 0f);
            assertEquals(volume, shadowOf(player).getRightVolume(), 0f);
        }
    }

    /** The intent that clicking the view in the settings dialog starts. */
    static Intent started(int id) throws Exception {
        StartActivity app = launch();
        click(openSettings(app), id);
        // Reads the next activity the app started, which removes it from the shadow's queue.
        return shadowOf(app).getNextStartedActivity();
    }

    static void saveTarget(StartActivity app, String target) {
        // The target item opens a second dialog on top, which shown() now returns instead of
        // settings.
        click(openSettings(app), R.id.targetSettingsTxt);
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.editTextTarget)).setText(target);
        click(dialog, R.id.okayTxt);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetYesZeroesTheCount() throws Exception {
        StartActivity app = launch();
        tap(app.countButton, 3);
        app.resetButton.performClick();
        Dialog dialog = shown();
        click(dialog, R.id.yesTxt);
        // Idle the main looper so work posted by the Yes click runs before the count, preference
        // and toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.count);
        assertEquals("0", app.countText.getText().toString());
        assertEquals("0", saved().getString("countValue", null));
        assertTrue(StartActivity.resetSound.isPlaying());
        assertEquals(app.getString(R.string.app_s2), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetNoAndCloseKeepTheCount() throws Exception {
        StartActivity app = launch();
        tap(app.countButton, 3);
        // No and the close button must each leave count 3 as it was; the loop reopens the dialog
        // for each.
        for (int button : new int[] {R.id.noTxt, R.id.exitBtn}) {
            app.resetButton.performClick();
            Dialog dialog = shown();
            click(dialog, button);
            assertFalse(dialog.isShowing());
            assertEquals("3", app.countText.getText().toString());
            assertEquals("3", saved().getString("countValue", null));
        }
    }

    @Test
    public void settingsShowSavedStatesInTheirColoursAndClose() throws Exception {
        // Saved Closed shows a red background and Open a green one, with the state as the label.
        Dialog dialog = openSettings(launch("soundStatus", "Closed", "vibrate", "Open", "speak", "Closed"));
        assertEquals("Closed", text(dialog, R.id.voiceTxt).getText().toString());
        assertShows(R.drawable.btn_red, text(dialog, R.id.voiceTxt).getBackground());
        assertEquals("Open", text(dialog, R.id.vibrationTxt).getText().toString());
        assertShows(R.drawable.btn_green, text(dialog, R.id.vibrationTxt).getBackground());
        assertShows(R.drawable.btn_red, text(dialog, R.id.ttsTxt).getBackground());
        click(dialog, R.id.exitBtn);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void soundToggleMutesAndUnmutesAllPlayers() throws Exception {
        StartActivity app = launch();
        Dialog dialog = openSettings(app);
        // No sound state is saved at launch, so the first tap turns sound off, saves Closed and
        // sets every volume to 0.
        click(dialog, R.id.voiceTxt);
        assertEquals("Closed", saved().getString("soundStatus", null));
        assertVolume(0f);
        dialog.dismiss();
        // Reopening shows the saved state, and a second tap restores Open and volume 1.
        dialog = openSettings(app);
        assertEquals("Closed", text(dialog, R.id.voiceTxt).getText().toString());
        click(dialog, R.id.voiceTxt);
        assertEquals("Open", text(dialog, R.id.voiceTxt).getText().toString());
        assertEquals("Open", saved().getString("soundStatus", null));
        assertVolume(1f);
    }

    @Test
    public void vibrationToggleGovernsTheVibrationAtTheTarget() throws Exception {
        // Vibration starts off; with target 1 the first count meets the target, so switching
        // vibration on yields one 800 ms vibration.
        StartActivity app = launch("targetValue", "1");
        Dialog dialog = openSettings(app);
        click(dialog, R.id.vibrationTxt);
        assertEquals("Open", text(dialog, R.id.vibrationTxt).getText().toString());
        assertEquals("Open", saved().getString("vibrate", null));
        tap(app.countButton, 1);
        assertEquals(800, shadowOf(app.vibrator).getMilliseconds());
        click(dialog, R.id.vibrationTxt);
        assertEquals("Closed", saved().getString("vibrate", null));
    }

    @Test
    public void speechToggleGovernsSpeakingTheCount() throws Exception {
        StartActivity app = launch();
        Dialog dialog = openSettings(app);
        click(dialog, R.id.ttsTxt);
        assertEquals("Open", text(dialog, R.id.ttsTxt).getText().toString());
        assertEquals("Open", saved().getString("speak", null));
        tap(app.countButton, 1);
        assertEquals("1", shadowOf(app.tts).getLastSpokenText());
        click(dialog, R.id.ttsTxt);
        assertEquals("Closed", saved().getString("speak", null));
        // Clearing the last spoken text first makes null prove the next tap was silent.
        shadowOf(app.tts).clearLastSpokenText();
        tap(app.countButton, 1);
        assertNull(shadowOf(app.tts).getLastSpokenText());
    }

    @Test
    public void savingATargetShowsItAndKeepsTheCount() throws Exception {
        StartActivity app = launch();
        // Count 3 with new target 5: the count is kept, and two more taps meet the target, giving
        // the second colour.
        tap(app.countButton, 3);
        saveTarget(app, "5");
        assertEquals("5", app.targetText.getText().toString());
        assertEquals("5", saved().getString("targetValue", null));
        assertEquals(3, app.count);
        assertEquals("3", app.countText.getText().toString());
        tap(app.countButton, 2);
        assertColour(R.color.colorTarget2, app);
    }

    @Test
    public void closingTheTargetDialogSavesNothing() throws Exception {
        StartActivity app = launch();
        click(openSettings(app), R.id.targetSettingsTxt);
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.editTextTarget)).setText("9");
        click(dialog, R.id.exitBtn);
        assertFalse(dialog.isShowing());
        // No targetValue key exists afterward, so closing discarded the typed 9.
        assertNull(saved().getString("targetValue", null));
    }

    @Test
    public void aNewTargetReplacesTheOldOne() throws Exception {
        StartActivity app = launch("targetValue", "2");
        // Replacing target 2 with 4: count 2 no longer meets a target and keeps the first colour;
        // count 4 meets the new one.
        saveTarget(app, "4");
        tap(app.countButton, 2);
        assertColour(R.color.colorTarget1, app);
        tap(app.countButton, 2);
        assertColour(R.color.colorTarget2, app);
    }

    @Test
    public void anEmptyTargetChangesNoColour() throws Exception {
        StartActivity app = launch("targetValue", "1");
        // An empty text is saved as an empty string; count 2 then passes old target 1 yet the
        // colour stays first, so the old target no longer applies.
        saveTarget(app, "");
        assertEquals("", saved().getString("targetValue", null));
        tap(app.countButton, 2);
        assertColour(R.color.colorTarget1, app);
    }

    /**
     * Expected result of formatting the store_page resource with this package name; share and
     * support must both use it.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.selteria.zikrallah.tasbeeh";

    @Test
    public void shareOffersTheAppsTextInAChooser() throws Exception {
        Intent chooser = started(R.id.shareTxt);
        // The started intent is the chooser, and the send intent it offers sits in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the app name, a newline, then the store page.
        assertEquals("Tasbeeh\n" + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ourAppsOpensThePublishersList() throws Exception {
        Intent intent = started(R.id.ourApplicationsTxt);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent's data must be the store search built from the publisher string.
        assertEquals("https://play.google.com/store/search?q=pub:Selteria", intent.getDataString());
    }

    @Test
    public void supportOpensTheAppsStorePage() throws Exception {
        Intent intent = started(R.id.supportTxt);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
    }
}
