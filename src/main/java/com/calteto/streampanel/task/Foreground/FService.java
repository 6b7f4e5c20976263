/*
 * Runs a started-only service that promotes itself to the foreground with a persistent
 * notification. Each start builds a grouped summary notification with no sound, whose tap opens
 * MainActivity, then passes it to startForeground. The system does not recreate the service after
 * killing it, and binding is refused, so its lifetime runs only from a start call to its stop.
 */
package com.calteto.streampanel.task.Foreground;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.calteto.streampanel.MainActivity;
import com.calteto.streampanel.R;

// ****************************************************************************************************************
//
// Foreground service showing a persistent notification
//
// ****************************************************************************************************************

public class FService extends Service {

    // Log
    private static final String LOG_TAG = FService.class.getSimpleName();

    // Notification group key
    public static final String SP_GROUP_NOTIFY = "sp_group_notifications";

    // onCreate Event
    @Override
    public void onCreate() {
        super.onCreate();

    }

    // onStartCommand Event
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Define Variables
        String inputArtist = intent.getStringExtra("inputArtist");
        String inputTitle = intent.getStringExtra("inputTitle");

        // Start the App if pressed the notification
        final Intent notificationIntent = new Intent(FService.this, MainActivity.class);
        // Tapping the notification fires this PendingIntent, which launches MainActivity with
        // request code 0.
        final PendingIntent notificationPendingIntent = PendingIntent.getActivity(FService.this, 0, notificationIntent, 0);

        // Create notification display for foreground
        Notification notification = new NotificationCompat.Builder(this, "41083")
                .setGroup(SP_GROUP_NOTIFY)
                .setGroupSummary(true)
                .setContentIntent(notificationPendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Background Service")
                .setContentText("Background Service for " + getString(R.string.app_name))
                .setSound(null, 0)
                .build();

        // Show notification display for foreground
        startForeground(1, notification);

        // START_NOT_STICKY means that if the process is killed, the system will not restart the
        // service until another explicit start arrives.
        return START_NOT_STICKY;
    }

    // onDestroy Event
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    // onBind Event
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes bindService calls fail, so clients can only start the service.
        return null;
    }
}
