/*
 * Keeps one shared MediaPlayer in a static field and plays files from a folder on external
 * storage, stopping and releasing any current player before loading the next. The field is null
 * whenever no track is loaded, because both the stop path and a failed start reset it. The class
 * also posts the ongoing playback notification and formats times as mm:ss.
 */
package com.taltaria.skilletknight;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;

import java.util.Locale;

public class PlayerService {

    /**
     * Shared by every caller and read directly by the tests; a non-null value is a loaded player,
     * playing or paused.
     */
    public static MediaPlayer mediaPlayer;
    private static final String CHANNEL_ID = "player";

    public static boolean startPlayer(Context context, String url) {
        //only one track plays at a time
        stopPlayer(context);
        mediaPlayer = new MediaPlayer();
        try {
            // The url is appended straight to the storage path plus AppConstant.sdcardPath, so it
            // must be a bare file name in that folder, such as m2.mp3.
            mediaPlayer.setDataSource(Environment.getExternalStorageDirectory().getPath() + AppConstant.sdcardPath + url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            return true;
        } catch (Exception ex) {
            //file missing or not playable
            mediaPlayer.release();
            mediaPlayer = null;
            return false;
        }
    }

    public static void stopPlayer(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void playerNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 and later need a channel before posting; creating it again under the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        //tapping the notification opens the player
        Intent intent = new Intent(context, PlayerActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later reject a pending intent with no mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.ic_play_arrow)
                .setContentTitle(AppConstant.play_title)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // Posting under the fixed AppConstant.not_id replaces any earlier player notification
        // instead of stacking a new one.
        notificationManager.notify(AppConstant.not_id, builder.build());
    }

    public static String getTimeString(long millis) {
        long seconds = millis / 1000;
        // Integer division drops the leftover milliseconds, and minutes are not capped: 65000 ms
        // gives 65 seconds, shown as 01:05, while 3600000 ms shows 60:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
