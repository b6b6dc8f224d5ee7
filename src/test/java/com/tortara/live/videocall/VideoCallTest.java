/*
 * Exercises the video-call half of the app: picking a profile card, the camera request and its
 * reminder alarm, and the rate dialog. It also covers a scheduled call that broadcasts, rings
 * through FV_SoundService and opens FV_CameraActivity and then FV_VideoActivity. Screens hand data
 * to each other through PreferenceManager, held here as session, so tests seed or read the image,
 * video, name and counters there. Robolectric only records the activities and services the app
 * starts, so each test builds the next one from the recorded intent. A nested shadow makes
 * Camera.open throw, to show that the call screen works without a camera.
 */
package com.tortara.live.videocall;

import static com.tortara.live.videocall.Screens.app;
import static com.tortara.live.videocall.Screens.click;
import static com.tortara.live.videocall.Screens.closeHouseAd;
import static com.tortara.live.videocall.Screens.follow;
import static com.tortara.live.videocall.Screens.idle;
import static com.tortara.live.videocall.Screens.open;
import static com.tortara.live.videocall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tortara.live.videocall.utils.NotificationReceiver;
import com.tortara.live.videocall.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * These are the same preferences the app reads; Robolectric clears them between tests, so each
     * test starts from defaults.
     */
    private final PreferenceManager session = new PreferenceManager(app());

    @Test
    public void cardStoresItsProfileAndOpensItThroughTheInterstitial() {
        // Granting the camera first stops the listing from asking for it, so the permission
        // request does not get in the way of the card click.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FV_ListingActivity listing = open(FV_ListingActivity.class);
        // Card twelve stores image vid12 but video vid2, so each card's video is not simply its
        // own number.
        click(listing, R.id.crd_twelve);
        // No start until the interstitial closes, yet the card's image and video are already
        // stored by then.
        assertNull(shadowOf(listing).getNextStartedActivity());
        closeHouseAd();
        assertEquals("vid12", session.getImage());
        assertEquals("vid2", session.getVideo());
        FV_MainActivity main = follow(listing, FV_MainActivity.class);
        assertEquals("Girl Friend", ((TextView) main.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("98-000-598-2", ((TextView) main.findViewById(R.id.profile_number)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.profile_image)).getDrawable());

        // Back from the profile starts the listing again explicitly.
        main.onBackPressed();
        started(main, FV_ListingActivity.class);
    }

    @Test
    public void grantedCameraSchedulesTheReminderWhichPostsTheNotification() throws Exception {
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        FV_ListingActivity listing = open(FV_ListingActivity.class);
        // Without a grant, opening the listing asks for the camera with request code 1, and no
        // alarm exists yet.
        ShadowActivity.PermissionsRequest request = shadowOf(listing).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        // Feeding a grant back is what schedules the reminder, so no alarm can be checked before
        // this call.
        listing.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger is 21:00, today if that is still ahead or tomorrow otherwise; for example,
        // at 22:30 it is the next day's 21:00, 22.5 hours away, which is within INTERVAL_DAY.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(!at.before(now) && at.getTimeInMillis() - now.getTimeInMillis() <= AlarmManager.INTERVAL_DAY);
        // The alarm repeats every 12 hours.
        assertEquals(AlarmManager.INTERVAL_HOUR * 12, alarm.getIntervalMs());

        // Firing the PendingIntent delivers the alarm broadcast; the resulting notification has id
        // 1, and its tap opens FV_ListingActivity.
        alarm.operation.send();
        idle();
        Notification reminder = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(FV_ListingActivity.class.getName(), tap.getComponent().getClassName());

        // Already granted: no question, the reminder at once.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The first alarm is cancelled so the later non-null check can only pass if this second
        // open scheduled a new one.
        alarms.cancel(alarm.operation);
        FV_ListingActivity again = open(FV_ListingActivity.class);
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void deniedCameraShowsTheDialogWhoseOkClosesTheApp() {
        FV_ListingActivity listing = open(FV_ListingActivity.class);
        // A denial shows an AlertDialog, and its positive button finishes the listing.
        listing.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(listing.isFinishing());
    }

    @Test
    public void rateDialogShowsFromTheThirdStartAndRatesInTheStore() {
        // A stored count of 2 shows no rate_us fragment, while 3 does, so the dialog appears from
        // the third start on.
        session.setShowCount(2);
        FV_ListingActivity listing = open(FV_ListingActivity.class);
        assertNull(listing.getSupportFragmentManager().findFragmentByTag("rate_us"));

        session.setShowCount(3);
        listing = open(FV_ListingActivity.class);
        DialogFragment rate = (DialogFragment) listing.getSupportFragmentManager().findFragmentByTag("rate_us");
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button dismisses it but leaves getShowRatePopup true, so the dialog comes
        // back on the next open.
        idle();
        assertNull(rate.getDialog());
        assertTrue(session.getShowRatePopup());

        listing = open(FV_ListingActivity.class);
        rate = (DialogFragment) listing.getSupportFragmentManager().findFragmentByTag("rate_us");
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the store page and clears the flag, so later opens show no
        // dialog.
        idle();
        assertEquals("market://details?id=com.tortara.live.videocall", shadowOf(listing).getNextStartedActivity().getDataString());
        assertFalse(session.getShowRatePopup());
        assertNull(open(FV_ListingActivity.class).getSupportFragmentManager().findFragmentByTag("rate_us"));
    }

    @Test
    public void scheduledCallRingsShowsTheCallerAndAnswerPlaysTheVideo() throws Exception {
        // The shadow MediaPlayer needs media info for a data source before it can prepare it; here
        // the default ringtone gets a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        session.setImage("vid13");
        session.setVideo("vid3");
        session.setName("Love");
        FV_MainActivity main = open(FV_MainActivity.class);
        // Call now sends a broadcast limited to this package, with MyData 0, and leaves the
        // session card counter at 0.
        click(main, R.id.call_now);
        Intent broadcast = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals("com.girlfriend.dating.fakevideocall", broadcast.getAction());
        assertEquals(app().getPackageName(), broadcast.getPackage());
        assertEquals(0, broadcast.getIntExtra("MyData", -1));
        assertEquals(0, session.getcard());

        // FV_BroadcastReceivers starts the service from its Timer's thread once the delay is over.
        for (int i = 0; i < 500 && shadowOf(app()).peekNextStartedService() == null; i++) {
            // This polls up to 500 times at 10 ms of real time, because the service is started
            // from a timer thread that looper idling cannot drive.
            Thread.sleep(10);
        }
        Intent ring = shadowOf(app()).getNextStartedService();
        assertEquals(FV_SoundService.class.getName(), ring.getComponent().getClassName());
        // The service is created and started by hand from the recorded intent; its private player
        // field is read by reflection to see that the ringtone plays on a loop.
        ServiceController<FV_SoundService> sound = Robolectric.buildService(FV_SoundService.class, ring).create().startCommand(0, 1);
        Field player = FV_SoundService.class.getDeclaredField("player");
        player.setAccessible(true);
        MediaPlayer ringtone = (MediaPlayer) player.get(sound.get());
        assertTrue(ringtone.isPlaying() && ringtone.isLooping());

        Intent call = shadowOf(app()).getNextStartedActivity();
        // IsBroadcasted marks the call screen as opened by the scheduled call rather than by hand.
        assertTrue(call.getBooleanExtra("IsBroadcasted", false));
        ActivityController<FV_CameraActivity> cameraController = Robolectric.buildActivity(FV_CameraActivity.class, call).setup();
        FV_CameraActivity camera = cameraController.get();
        assertEquals("Love", ((TextView) camera.findViewById(R.id.txt_name)).getText().toString());
        assertNotNull(((ImageView) camera.findViewById(R.id.image_details)).getDrawable());

        click(camera, R.id.btnCam);
        // Answering asks for FV_SoundService to stop, but Robolectric only records that, so the
        // test destroys the service itself before checking that the ringtone has stopped.
        assertEquals(FV_SoundService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        sound.destroy();
        assertFalse(ringtone.isPlaying());
        FV_VideoActivity video = follow(camera, FV_VideoActivity.class);
        VideoView view = video.findViewById(R.id.videoView);
        // The video view plays the raw resource named by the stored video, vid3, through an
        // android.resource URI.
        assertEquals("android.resource://" + app().getPackageName() + "/" + R.raw.vid3, shadowOf(view).getVideoURIString());
        click(video, R.id.btnEnd);
        assertTrue(video.isFinishing());

        // Pausing and resuming the call screen after the video makes it start FV_MainActivity.
        cameraController.pause().resume();
        started(camera, FV_MainActivity.class);
    }

    @Test
    public void endingTheCallReturnsToTheListingAndItsBackGoesHome() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        session.setImage("vid1");
        FV_CameraActivity camera = open(FV_CameraActivity.class);
        // Ending the call stops the ringtone service, finishes the screen and starts the listing
        // with FromVideo set; back from there passes an interstitial to SecondActivity.
        click(camera, R.id.btnEndCall);
        assertEquals(FV_SoundService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(camera.isFinishing());
        FV_ListingActivity listing = follow(camera, FV_ListingActivity.class);
        assertTrue(listing.getIntent().getBooleanExtra("FromVideo", false));

        listing.onBackPressed();
        closeHouseAd();
        started(listing, SecondActivity.class);
    }

    /** A camera that the system refuses to open, as when the camera permission is denied. */
    @Implements(Camera.class)
    public static class RefusedCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // Throwing from Camera.open makes every attempt to open the camera fail, as a refused
            // camera would.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = RefusedCamera.class)
    public void callScreenWithoutACameraStillShowsTheCallerAndAnswers() {
        session.setImage("vid2");
        session.setName("Girl Friend");
        FV_CameraActivity camera = open(FV_CameraActivity.class);
        assertEquals("Girl Friend", ((TextView) camera.findViewById(R.id.txt_name)).getText().toString());
        click(camera, R.id.btnCam);
        started(camera, FV_VideoActivity.class);
    }
}
