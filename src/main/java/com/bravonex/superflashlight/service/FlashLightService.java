/*
 * Runs as a foreground service that keeps an ongoing notification with a custom layout whose flash
 * button toggles the light through a broadcast. The receiver for that broadcast is registered in
 * onCreate before the first notification is posted, and it is unregistered in onDestroy after the
 * light is stopped. Each start command reads a "modeflash" extra and either starts a FlashManager
 * runnable on a new thread or stops it. After every state change, showNotification rebuilds the
 * notification so the flash icon follows FlashManager.isRunning.
 */
package com.bravonex.superflashlight.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.SettingActivity;
import com.bravonex.superflashlight.activity.MainActivity;
import com.bravonex.superflashlight.activity.ScreenActivity;
import com.bravonex.superflashlight.flashlight.FlashManager;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

public class FlashLightService extends Service {
    /**
     * The same id is passed to every startForeground call, so each rebuild replaces the one
     * notification instead of adding another.
     */
    private final int NOTIFICATION_ID = 212;
    /**
     * The receiver filter and the notification's broadcast intent both use this action, so the two
     * must stay equal or the button stops working.
     */
    private final String NZ_SWITCH_FLASH = "com.bravonex.supperflashlight.switch";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(NZ_SWITCH_FLASH);
        // The receiver is registered before showNotification so that the flash button has a
        // listener as soon as the notification appears.
        registerReceiver(NotificationFlashButtonHandler, filter);
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what a START_STICKY service gets when the system restarts it, so in
        // that case only the notification is reposted.
        if (intent == null || intent.getExtras() == null) {
        } else {
            // The default is 0, so an intent that has extras but no "modeflash" starts the light
            // in mode 0.
            int mode = intent.getIntExtra("modeflash", 0);
            // Modes 1 and 0 run the runnable on a fresh thread, and any other value, for example
            // 2, stops the light through the instance fetched with argument 3.
            if (mode == 1)
                new Thread(FlashManager.getInstance(this, 1)).start();
            else if (mode == 0) {
                new Thread(FlashManager.getInstance(this, 0)).start();
            } else FlashManager.getInstance(this, 3).stop();
        }
        // The notification is rebuilt on every start command, including the restart case with no
        // extras.
        showNotification();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The light is stopped before the receiver is unregistered, so a late button broadcast
        // cannot restart it during teardown.
        FlashManager.getInstance(this, 3).stop();
        unregisterReceiver(NotificationFlashButtonHandler);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Each tap toggles the light: it stops when FlashManager.isRunning is true and otherwise
     * starts in mode 0 on a new thread, then the icon is refreshed and, if enabled, a sound plays.
     */
    public BroadcastReceiver NotificationFlashButtonHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (FlashManager.isRunning) {
                FlashManager.getInstance(context, 0).stop();
            } else new Thread(FlashManager.getInstance(context, 0)).start();
            showNotification();
            if (SharePreferenceUtils.getInstance(context).getSound()) {
                final MediaPlayer mp = MediaPlayer.create(context, R.raw.sound_flash);
                // Each tap creates a new MediaPlayer, so releasing it on completion frees the
                // player once the sound has finished.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        }
    };

    public void showNotification() {
        try {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // All three activity PendingIntents use request code 0, but they target different
            // components, so they do not overwrite one another.
            PendingIntent pendingIndent = PendingIntent.getActivity(this,
                    0, notificationIntent, 0);
            Intent switchIntent = new Intent(NZ_SWITCH_FLASH);
            // FLAG_CANCEL_CURRENT replaces any earlier broadcast PendingIntent for this action on
            // each rebuild.
            PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this,
                    0, switchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Intent switchScreen = new Intent(this, ScreenActivity.class);
            switchScreen.putExtra("action", "togglePause");
            PendingIntent pendingScreen = PendingIntent.getActivity(this, 0, switchScreen, 0);
            Intent switchSetting = new Intent(this, SettingActivity.class);
            switchSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingSetting = PendingIntent.getActivity(this, 0, switchSetting, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setPriority(Notification.PRIORITY_MIN);
            // The launcher icon is decoded and scaled to 52 by 52 pixels without filtering.
            builder.setLargeIcon(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), 52, 52, false));
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name) + " is running").setTicker("Notification keeps app always run properly");

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.custom_notification);
            views.setOnClickPendingIntent(R.id.imgFlash, pendingSwitchIntent);
            views.setOnClickPendingIntent(R.id.imgScreen, pendingScreen);
            views.setOnClickPendingIntent(R.id.imgSetting, pendingSetting);
            views.setOnClickPendingIntent(R.id.notification_layout_main_container, pendingIndent);
            views.setTextViewText(R.id.notification_layout_tv_first, getResources().getString(R.string.app_name));
            views.setTextViewText(R.id.notification_layout_tv_second, "Touch to open");
            // From API 26 on, a notification must name a channel, so the channel is created, or
            // re-registered under the same id, before the builder is pointed at it.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                createChanelID();
                builder.setChannelId("my_channel_screenrecorder");
            }
            // The icon reflects the running flag at the moment of the rebuild, which is why each
            // caller invokes showNotification after changing the light.
            if (FlashManager.isRunning)
                views.setImageViewResource(R.id.imgFlash, R.drawable.ic_noti_flash_on);
            else views.setImageViewResource(R.id.imgFlash, R.drawable.ic_noti_flash_off);

            builder.setCustomContentView(views);
            // Calling startForeground again with the same id updates the notification that is
            // already shown.
            startForeground(NOTIFICATION_ID, builder.build());
        } catch (Exception e) {
        }
    }
    @SuppressLint("WrongConstant")
    @TargetApi(26)
    private void createChanelID(){
        try {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.app_name);// The user-visible name of the channel.
            String description = getString(R.string.app_name);// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("my_channel_screenrecorder", name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }catch (Exception e){

        }

    }
}
