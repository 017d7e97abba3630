/*
 * launch() is the one entry point the other tests use, so every test runs the same activity, media
 * setup and focus that start() draws. The returned controller still drives the lifecycle, so
 * callers can destroy the activity later.
 */
package com.selteria.zikrallah.tasbeeh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app as the device would: Robolectric is the host. It launches the activity that the
 * manifest names for the launcher, gives its window focus and saves a picture of the window to
 * target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The host's part: media sources the players can open, then the launcher's activity. */
    public static ActivityController<StartActivity> launch() throws Exception {
        // Gives every data source an empty media description, so the shadow players accept
        // whatever the activity loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Null when no launcher activity is declared, which then fails at getComponent below.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException when the launcher is not a StartActivity.
        Class<? extends StartActivity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(StartActivity.class);
        ActivityController<StartActivity> app =
                (ActivityController<StartActivity>) Robolectric.buildActivity(launcher, intent);
        // setup runs create, start, postCreate, resume and visible; focus then arrives as it does
        // once a window appears.
        return app.setup().windowFocusChanged(true);
    }

    @Test
    public void start() throws Exception {
        View window = launch().get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the 360 by 640 dp screen
        // at two pixels per dp.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and opening fails if target is missing;
        // PNG is lossless, so 100 only fills the quality argument.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
