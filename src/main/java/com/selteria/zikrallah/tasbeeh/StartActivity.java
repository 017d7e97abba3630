/*
 * Runs a tap-counter screen: each tap on the count button raises a counter, shows and saves it,
 * plays a sound, can speak it aloud and, when a target is set, recolors the target label and may
 * vibrate when the count reaches it. Settings are stored as strings through Preferences and read
 * back as the settings map; several methods rebuild prefs and settings before reading, so those
 * shared fields hold whichever map was fetched last. onCreate restores count, target, night mode,
 * background theme and volume, then wires the buttons; the settings and reset dialogs pass their
 * actions to listener classes that receive this activity. The speech engine and three players are
 * created in onCreate and released in onDestroy, and the window is kept fullscreen by hiding the
 * system bars again.
 */
package com.selteria.zikrallah.tasbeeh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.CounterDismissListener;
import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.DismissListener;
import app.ui.handlers.OurAppsClickListener;
import app.ui.handlers.ResetCountListener;
import app.ui.handlers.ShareClickListener;
import app.ui.handlers.SoundToggleListener;
import app.ui.handlers.SpeakToggleListener;
import app.ui.handlers.SupportClickListener;
import app.ui.handlers.TargetDialogListener;
import app.ui.handlers.VibrateToggleListener;
import app.ui.model.ThemeHolder;
import app.ui.model.ZikrEntry;
import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own text-to-speech init listener, so the engine built in onCreate reports back to
 * onInit here.
 */
public class StartActivity extends Activity implements TextToSpeech.OnInitListener {

    /**
     * Fetched in onCreate before applyVibrateSetting runs, which calls cancel on it.
     */
    public Vibrator vibrator;
    /**
     * Static, so each new instance of this activity replaces the players left by the one before,
     * which released them in its onDestroy.
     */
    public static MediaPlayer countSound, resetSound, clickSound;
    /**
     * Holds the background images in theme order; the index into it is themePosition.
     */
    public List<ZikrEntry> themes;
    /**
     * Mirrors the stored countValue: restored at launch and written back as a string on every tap.
     */
    public int count = 0;
    public TextToSpeech tts;
    /**
     * Set from settings on a tap when a target is stored, and kept at its last value if the
     * setting later reads as absent.
     */
    public String targetValue;
    /**
     * Replaced with a new Preferences object in several places; its editor is used to write the
     * stored values.
     */
    public Preferences prefs;
    /**
     * Points at the map from the latest getSettings call, so a read reflects whichever method
     * refreshed it last.
     */
    public HashMap<String, String> settings;
    public ImageView countButton, ledButton, resetButton, themeButton, settingsButton, nightModeImage, nightModeBg, bodyImage;
    public TextView countText, voiceText, targetText;
    public View decorView;
    /**
     * Starts at 0, so before any saved position exists the first tap on the theme button shows
     * index 1.
     */
    public int themePosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        decorView = getWindow().getDecorView();
        // When the system bars come back (visibility 0, for example after a swipe), they are
        // hidden again, so the screen returns to fullscreen.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Note that system bars will only be "visible" if none of the
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                if (visibility == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        });


        // The engine starts asynchronously and calls onInit when it is ready.
        tts = new TextToSpeech(this, this);
        prefs = new Preferences(this);
        settings = prefs.getSettings();

        // Each player is stored in a static field and released in onDestroy.
        countSound = MediaPlayer.create(this, R.raw.count);
        resetSound = MediaPlayer.create(this, R.raw.reset);
        clickSound = MediaPlayer.create(this, R.raw.click);

        countButton = findViewById(R.id.countBtn);
        ledButton = findViewById(R.id.ledBtn);
        resetButton = findViewById(R.id.resetBtn);
        themeButton = findViewById(R.id.themeBtn);
        settingsButton = findViewById(R.id.settingsBtn);

        nightModeImage = findViewById(R.id.nightModeImage);
        nightModeBg = findViewById(R.id.nightModeBg);
        bodyImage = findViewById(R.id.bodyImageView);

        countText = findViewById(R.id.countTxt);
        targetText = findViewById(R.id.targetTxt);

        Intent i = getIntent();
        i.getStringExtra("data");
        i.getIntExtra("position",0);



        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //themes
        themes = new ArrayList<>();
        // 25 entries, indices 0 to 24. The theme button wraps past 24 and the restore below maps a
        // stored 25 to 24, so both depend on this size.
        themes.add(new ZikrEntry("1", R.drawable.body_0));
        themes.add(new ZikrEntry("1", R.drawable.body_1));
        themes.add(new ZikrEntry("1", R.drawable.body_2));
        themes.add(new ZikrEntry("1", R.drawable.body_3));
        themes.add(new ZikrEntry("1", R.drawable.body_4));
        themes.add(new ZikrEntry("1", R.drawable.body_5));
        themes.add(new ZikrEntry("1", R.drawable.body_6));
        themes.add(new ZikrEntry("1", R.drawable.body_7));
        themes.add(new ZikrEntry("1", R.drawable.body_8));
        themes.add(new ZikrEntry("1", R.drawable.body_9));
        themes.add(new ZikrEntry("1", R.drawable.body_10));
        themes.add(new ZikrEntry("1", R.drawable.body_11));
        themes.add(new ZikrEntry("1", R.drawable.body_12));
        themes.add(new ZikrEntry("1", R.drawable.body_13));
        themes.add(new ZikrEntry("1", R.drawable.body_14));
        themes.add(new ZikrEntry("1", R.drawable.body_15));
        themes.add(new ZikrEntry("1", R.drawable.body_16));
        themes.add(new ZikrEntry("1", R.drawable.body_17));
        themes.add(new ZikrEntry("1", R.drawable.body_18));
        themes.add(new ZikrEntry("1", R.drawable.body_19));
        themes.add(new ZikrEntry("1", R.drawable.body_20));
        themes.add(new ZikrEntry("1", R.drawable.body_21));
        themes.add(new ZikrEntry("1", R.drawable.body_22));
        themes.add(new ZikrEntry("1", R.drawable.body_23));
        themes.add(new ZikrEntry("1", R.drawable.body_24));


        // The theme button and the restore step below read the list through this holder rather
        // than through the field, so this assignment has to come before them.
        ThemeHolder.instance.themes = themes;

        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Both branches advance by one and wrap to 0; the first runs when a position
                    // has already been stored, the second on first use, for example 24 becomes 25
                    // and then 0.
                    if (settings.get("themePosition")!= null && !settings.get("themePosition").isEmpty() && !settings.get("themePosition").equals("null")){
                        clickSound.start();

                        themePosition += 1;
                        // Index 24 is the last theme, so one step past it wraps to 0.
                        if (themePosition == 25){
                            themePosition = 0;
                        }
                        // The position is saved once, after this branch.
                        bodyImage.setImageResource(ThemeHolder.instance.themes.get(themePosition).imageResource);
                    }else {
                        
                        // On first use themePosition is 0, so the first tap moves to 1 and saves
                        // "1".
                        themePosition += 1;
                        // wrap around once past the last theme
                        if (themePosition >= ThemeHolder.instance.themes.size()){
                            themePosition = 0;
                        }
                        clickSound.start();
                        prefs.setThemePosition(String.valueOf(themePosition));
                        bodyImage.setImageResource(ThemeHolder.instance.themes.get(themePosition).imageResource);

                    }

                // Saves the new index as a string, which the restore step below parses at the next
                // launch.
                prefs.setThemePosition(String.valueOf(themePosition));
            }
        });

        // Restores the saved background at launch, and the position the theme button goes on
        // from. The stored value must parse as an int or parseInt throws.
        if (settings.get("themePosition")!= null && !settings.get("themePosition").isEmpty() && !settings.get("themePosition").equals("null")){

            // A stored 25 shows index 24 and resumes from 24; any other value is used as the index
            // directly, so it must lie between 0 and 24. For example, a stored "7" shows body_7,
            // and the next tap moves to 8.
            if (Integer.parseInt(settings.get("themePosition")) == 25){
                bodyImage.setImageResource(ThemeHolder.instance.themes.get(Integer.parseInt(settings.get("themePosition"))-1).imageResource);
                themePosition = 24;
            }else {
                bodyImage.setImageResource(ThemeHolder.instance.themes.get(Integer.parseInt(settings.get("themePosition"))).imageResource);
                themePosition = Integer.parseInt(settings.get("themePosition"));
            }

        }


        // Has to run after the players are created, because it sets the volume on all three.
        applySoundVolume();

        prefs = new Preferences(this);
        settings = prefs.getSettings();
        // "nightmode" shows the dark overlay and "lightmode" hides it; when the value is absent,
        // the overlays keep the visibility set in the layout.
        if (settings.get("nightMode")!= null && !settings.get("nightMode").isEmpty() && !settings.get("nightMode").equals("null")){
            if (settings.get("nightMode").equals("nightmode")){
                nightModeImage.setVisibility(View.VISIBLE);
                nightModeBg.setVisibility(View.VISIBLE);
            }else if (settings.get("nightMode").equals("lightmode")){
                nightModeImage.setVisibility(View.GONE);
                nightModeBg.setVisibility(View.GONE);
            }
        }



        applyVibrateSetting();

        //get count value count text//
        if (settings.get("countValue")!= null && !settings.get("countValue").isEmpty() && !settings.get("countValue").equals("null")){
            countText.setText(String.valueOf(settings.get("countValue")));
            count = Integer.parseInt(settings.get("countValue"));
        }

        //get target number text//
        if (settings.get("targetValue") != null && !settings.get("targetValue").isEmpty() && !settings.get("targetValue").equals("null")){
            // At launch the label always gets colorTarget1, even if the stored count already
            // passes the target; the tap handler changes the color later.
            targetText.setText(String.valueOf(settings.get("targetValue")));
            targetText.setVisibility(View.VISIBLE);
            targetText.setTextColor(getResources().getColor(R.color.colorTarget1));
        }




        ledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads night mode afresh on each press, flips it and saves the new value; an
                // absent value counts as light, so the first press turns night mode on.
                prefs = new Preferences(StartActivity.this);
                settings = prefs.getSettings();
                if (settings.get("nightMode")!= null && !settings.get("nightMode").isEmpty() && !settings.get("nightMode").equals("null")){
                   if (settings.get("nightMode").equals("nightmode")){
                       nightModeImage.setVisibility(View.GONE);
                       nightModeBg.setVisibility(View.GONE);
                      prefs.editor.putString("nightMode","lightmode");
                      prefs.editor.commit();
                   }else if (settings.get("nightMode").equals("lightmode")){
                       nightModeImage.setVisibility(View.VISIBLE);
                       nightModeBg.setVisibility(View.VISIBLE);
                       prefs.editor.putString("nightMode","nightmode");
                       prefs.editor.commit();
                   }
                }else {
                    prefs.editor.putString("nightMode","nightmode");
                    prefs.editor.commit();
                    nightModeImage.setVisibility(View.VISIBLE);
                    nightModeBg.setVisibility(View.VISIBLE);
                }

            }
        });

        //handling tap to count
        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap commits the new count at once, so it survives the activity being
                // destroyed.
                count++;
                countText.setText(String.valueOf(count));//set the counting
                //storing the counting value count
                prefs.editor.putString("countValue",String.valueOf(count));
                prefs.editor.commit();
                countSound.start();


                //target text settings//
                if (settings.get("targetValue")!= null && !settings.get("targetValue").isEmpty() && !settings.get("targetValue").equals("null")){
                    targetValue = settings.get("targetValue");
                }

                //speak value
                if (settings.get("speak")!= null && !settings.get("speak").isEmpty() && !settings.get("speak").equals("null")){
                    if (settings.get("speak").equals("Open")){
                        // QUEUE_FLUSH drops any number still being spoken, so fast taps speak only
                        // the newest count; "Closed" or any other value stays silent.
                        tts.speak(String.valueOf(count),TextToSpeech.QUEUE_FLUSH,null);
                    }else {
                        if (settings.get("speak").equals("Closed")){

                        }
                    }

                }

                //target value
                if (targetValue!= null && !targetValue.isEmpty() && !targetValue.equals("null")){
                    if (targetValue.length() > 0){
                        // With a target of "33", a count of 33 gives colorTarget2 and, if vibrate
                        // is "Open", an 800 ms vibration; 34 and above give colorTarget3; below 33
                        // the color does not change. The target must parse as an int.
                        if (Integer.parseInt(targetValue) == count){


                            if (settings.get("vibrate")!= null && !settings.get("vibrate").isEmpty() && !settings.get("vibrate").equals("null")){
                                if (settings.get("vibrate").equals("Open")){
                                    vibrator.vibrate(800);

                                }else if (settings.get("vibrate").equals("Closed")){
                                    vibrator.cancel();

                                }
                            }

                            targetText.setTextColor(getResources().getColor(R.color.colorTarget2));

                        }else if (count > Integer.parseInt(targetValue)){
                            targetText.setTextColor(getResources().getColor(R.color.colorTarget3));

                        }
                    }

                }

            }
        });


        //handling setting dialog//

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content root is passed to inflate only to supply layout parameters;
                // attachToRoot is false, so the dialog holds the view.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                View dialogView = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_settings,viewGroup,false);
                builder.setCancelable(true);
                builder.setView(dialogView);
                TextView vibrationText = dialogView.findViewById(R.id.vibrationTxt);
                TextView shareText = dialogView.findViewById(R.id.shareTxt);
                TextView ourappicationText = dialogView.findViewById(R.id.ourApplicationsTxt);
                TextView suportText = dialogView.findViewById(R.id.supportTxt);
                // Unlike the other labels, the sound label is kept in a field; the vibration and
                // speech labels are handed to their listeners instead.
                voiceText = dialogView.findViewById(R.id.voiceTxt);
                TextView ttsText = dialogView.findViewById(R.id.ttsTxt);
                TextView targetSettingsText = dialogView.findViewById(R.id.targetSettingsTxt);
                ImageView exitButton = dialogView.findViewById(R.id.exitBtn);

                final AlertDialog alertDialog = builder.create();
                // The transparent window background lets the dialog layout's own shape show
                // without the default frame.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Each setting label turns green for "Open" and red for "Closed" and shows that
                // word; any other value leaves the layout's default.
                if (settings.get("soundStatus")!= null && !settings.get("soundStatus").isEmpty() && !settings.get("soundStatus").equals("null")){
                    if (settings.get("soundStatus").equals("Open")){
                        voiceText.setBackgroundResource(R.drawable.btn_green);
                        voiceText.setText(String.valueOf(settings.get("soundStatus")));
                    }else if (settings.get("soundStatus").equals("Closed")){
                        voiceText.setBackgroundResource(R.drawable.btn_red);
                        voiceText.setText(String.valueOf(settings.get("soundStatus")));
                    }
                }

                if (settings.get("vibrate")!= null && !settings.get("vibrate").isEmpty() && !settings.get("vibrate").equals("null")){
                    if (settings.get("vibrate").equals("Open")){
                        vibrationText.setBackgroundResource(R.drawable.btn_green);
                        vibrationText.setText(String.valueOf(settings.get("vibrate")));
                    }else if (settings.get("vibrate").equals("Closed")){
                        vibrationText.setBackgroundResource(R.drawable.btn_red);
                        vibrationText.setText(String.valueOf(settings.get("vibrate")));
                    }
                }

                if (settings.get("speak")!= null && !settings.get("speak").isEmpty() && !settings.get("speak").equals("null")){
                    if (settings.get("speak").equals("Open")){
                        ttsText.setBackgroundResource(R.drawable.btn_green);
                        ttsText.setText(String.valueOf(settings.get("speak")));
                    }else if (settings.get("speak").equals("Closed")){
                        ttsText.setBackgroundResource(R.drawable.btn_red);
                        ttsText.setText(String.valueOf(settings.get("speak")));
                    }
                }

                exitButton.setOnClickListener(new DialogDismissListener(StartActivity.this,alertDialog));
                voiceText.setOnClickListener(new SoundToggleListener(StartActivity.this));
                vibrationText.setOnClickListener(new VibrateToggleListener(StartActivity.this,vibrationText));
                ttsText.setOnClickListener(new SpeakToggleListener(StartActivity.this,ttsText));
                ourappicationText.setOnClickListener(new OurAppsClickListener(StartActivity.this));
                suportText.setOnClickListener(new SupportClickListener(StartActivity.this));
                shareText.setOnClickListener(new ShareClickListener(StartActivity.this));
                targetSettingsText.setOnClickListener(new TargetDialogListener(StartActivity.this));


                alertDialog.show();
            }
        });


        //handling reseting click//
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the reset confirmation dialog the same way as the settings dialog; the
                // yes, no and exit actions are handled by the listener classes given the dialog.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                View dialogView = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_reset,viewGroup,false);
                builder.setCancelable(true);
                builder.setView(dialogView);
                TextView yesText = dialogView.findViewById(R.id.yesTxt);
                TextView noText = dialogView.findViewById(R.id.noTxt);
                ImageView exitButton = dialogView.findViewById(R.id.exitBtn);

                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                yesText.setOnClickListener(new ResetCountListener(StartActivity.this,alertDialog));
                noText.setOnClickListener(new CounterDismissListener(StartActivity.this,alertDialog));
                exitButton.setOnClickListener(new DismissListener(StartActivity.this,alertDialog));
                alertDialog.show();
            }
        });
    }



    /**
     * Reloads settings and sets all three players to full volume (1) for "Open" or silent (0) for
     * "Closed", so sounds still play but can't be heard; any other value leaves the volume
     * unchanged.
     */
    public final void applySoundVolume() {
        prefs = new Preferences(this);
        settings = prefs.getSettings();

        if (settings.get("soundStatus")!= null && !settings.get("soundStatus").isEmpty() && !settings.get("soundStatus").equals("null")){
            if (settings.get("soundStatus").equals("Open")){
                countSound.setVolume(1,1);
                resetSound.setVolume(1,1);
                clickSound.setVolume(1,1);

            }else if (settings.get("soundStatus").equals("Closed")){
                countSound.setVolume(0,0);
                resetSound.setVolume(0,0);
                clickSound.setVolume(0,0);
            }
        }
    }

    /**
     * Reloads settings; "Open" stops any vibration in progress and "Closed" does nothing. Relies
     * on vibrator being set first.
     */
    public void applyVibrateSetting(){

        prefs = new Preferences(this);
        settings = prefs.getSettings();

        if (settings.get("vibrate")!= null && !settings.get("vibrate").isEmpty() && !settings.get("vibrate").equals("null")){
           if (settings.get("vibrate").equals("Open")){
               vibrator.cancel();

           }else if (settings.get("vibrate").equals("Closed")){

           }
        }

    }


    @Override
    public void onDestroy() {
        // Stopping and shutting down releases the speech engine bound at creation; the players
        // created there are released too.
        if (tts!= null){
            tts.stop();
            tts.shutdown();
        }
        // These release the players in the static fields; a later onCreate fills them with new
        // ones.
        countSound.release();
        resetSound.release();
        clickSound.release();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        // If initialization fails, a short "no" toast appears; a missing or unsupported language
        // shows its own message; on full success nothing is shown.
        String msg = "no";
        if (status == TextToSpeech.SUCCESS){
            // Numbers are spoken in US English.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                msg = "This language not supprted";
            }else {
                return;
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the immersive flags whenever the window gets focus back, for example after a
        // dialog closes, since losing focus can bring the bars back.
        if (hasFocus){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


}
