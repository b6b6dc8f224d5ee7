/*
 * Launches whatever activity the manifest resolves as the launcher and lets three seconds of
 * main-looper time pass. It then checks that the splash has finished, has recorded one start in
 * PreferenceManager and has started FV_StartActivity, printing the visible texts of both screens.
 */
package com.tortara.live.videocall;

import static com.tortara.live.videocall.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.tortara.live.videocall.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start, as the README runs it: the launcher the manifest declares, then the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherCountsTheStartAndReachesStartScreen() throws Exception {
        assertTrue(app() instanceof FV_App);
        // The lifecycle initializer is installed before the launch, so anything observing the
        // process lifecycle sees this start as it would on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName() + " " + Screens.texts(splash.getWindow().getDecorView()));

        // The splash moves on only after looper time passes; the three seconds must cover its
        // delay, or isFinishing stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // A fresh Robolectric app starts with empty preferences, so a count of one means this
        // launch incremented it exactly once.
        assertEquals(1, new PreferenceManager(app()).getShowRate_Count());
        FV_StartActivity start = Screens.follow(splash, FV_StartActivity.class);
        System.out.println("Screen: FV_StartActivity " + Screens.texts(start.getWindow().getDecorView()));
    }
}
