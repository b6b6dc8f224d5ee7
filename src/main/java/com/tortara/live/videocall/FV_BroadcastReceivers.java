/*
 * Handles the FV_MainActivity.ACTION_CALL broadcast by starting FV_SoundService after a delay. The
 * delay in milliseconds and a card value are read from the intent extras. A java.util.Timer runs
 * the task once on its own thread and passes card on to the service.
 */
package com.tortara.live.videocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Broadcast receiver class to call the timer
 */
public class FV_BroadcastReceivers extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.i("Receiver", "Broadcast received:out------------- " + action);
        if (action.equals(FV_MainActivity.ACTION_CALL)) {
            // getInt returns 0 for a missing key, so an absent delay starts the service almost at
            // once. Both values are autoboxed from int, so they are never null.
            Integer delay = intent.getExtras().getInt("MyData");
            Integer card = intent.getExtras().getInt("card");

            Log.i("Receiver", "Broadcast received timer in: " + action + " delay--- " + delay);
            if (delay != null) {
                // A new Timer is made per broadcast. Its thread keeps running after onReceive
                // returns, which happens before the task fires.
                Timer myTimer = new Timer();
                myTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.i("Receiver", "Broadcast received in: " + action);
                        Intent i = new Intent(context, FV_SoundService.class);
                        i.putExtra("card", card);
                        context.startService(i);
                    }
                }, delay);
            }
        }
    }
}
