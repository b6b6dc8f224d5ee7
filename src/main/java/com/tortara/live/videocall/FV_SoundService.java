package com.tortara.live.videocall;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.IBinder;

/**
 * Rings with the device's ringtone and opens the incoming-call screen. The call screen stops this
 * service on answer and on end, which stops the ring.
 */
public class FV_SoundService extends Service {

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            // create gives null when the device has no playable ringtone; the call still shows.
            player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
        Intent call = new Intent(this, FV_CameraActivity.class);
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        call.putExtra("IsBroadcasted", true);
        startActivity(call);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
