package com.bravonex.superflashlight;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.bravonex.superflashlight.flashlight.FlashManager;
import com.bravonex.superflashlight.service.FlashLightService;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone with a back camera "0" and the CAMERA grant, the light off and the settings given. */
public class TestDevice {
    private static volatile boolean torch;
    /** How often the torch went on since prepare(). */
    public static final AtomicInteger torchOnCount = new AtomicInteger();

    public static Application prepare(boolean notification, boolean turnOn, boolean turnOff) {
        Application app = RuntimeEnvironment.getApplication();
        FlashManager.instance = null;
        FlashManager.isRunning = false;
        torch = false;
        torchOnCount.set(0);
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // FlashManager switches the torch on its own thread; the callback sees every switch there.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch = enabled;
                if (enabled) {
                    torchOnCount.incrementAndGet();
                }
            }
        }, null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(app);
        prefs.setNotification(notification);
        prefs.setSound(true);
        prefs.setTurnOn(turnOn);
        prefs.setTurnOff(turnOff);
        return app;
    }

    public static boolean torchOn() {
        return torch;
    }

    /** Hands every intent the app started to FlashLightService, as the system would. */
    public static void deliverStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(FlashLightService.class, intent).create().startCommand(0, 1);
        }
    }

    /** FlashManager runs on its own thread: waits up to 5 s for what it should reach. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void stopLight() {
        if (FlashManager.instance != null) {
            FlashManager.instance.stop();
        }
    }
}
