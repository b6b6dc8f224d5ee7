/*
 * Responds to each broadcast it receives by posting a high-priority notification that opens
 * FV_ListingActivity when tapped and then dismisses itself. The notification uses the channel
 * whose id FV_ListingActivity.CHANNEL_ID holds, and it shows the app icon as its big picture.
 */
package com.tortara.live.videocall.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortara.live.videocall.FV_ListingActivity;
import com.tortara.live.videocall.R;

public class NotificationReceiver extends BroadcastReceiver {
    private NotificationManagerCompat notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = NotificationManagerCompat.from(context);
        Intent listingIntent = new Intent(context, FV_ListingActivity.class);
        // This flag is needed because the activity is started from a PendingIntent outside any
        // existing task.
        listingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, listingIntent, 0);

        Intent buttonIntent = new Intent(context, NotificationReceiver.class);
        PendingIntent btnClick = PendingIntent.getBroadcast(context, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The bitmap is decoded on every broadcast and used below as the expanded big-picture
        // image.
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, FV_ListingActivity.CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("Its time to prank your friends with fake Video call.")
                .setContentText("try girls fake video call")
                .setPriority(NotificationCompat.PRIORITY_HIGH);


        // A fixed id of 1 means each new broadcast replaces the previous notification rather than
        // adding another. setOnlyAlertOnce keeps sound and vibration from repeating while that
        // notification is still shown.
        notificationManager.notify(1, mBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture))
                .build());
    }
}
