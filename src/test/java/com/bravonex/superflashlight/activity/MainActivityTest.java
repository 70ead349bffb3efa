/*
 * Robolectric tests of the main screen's torch controls. A click makes the activity start
 * FlashLightService. deliverStartedServices hands those intents to the service, which drives
 * FlashManager on its own thread, and the torch state is read back through TestDevice's camera
 * callback. Because of that thread, each check that the torch came on goes through waitFor.
 * tearDown stops any light still running, so the next test starts dark.
 */
package com.bravonex.superflashlight.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.TestDevice;
import com.bravonex.superflashlight.flashlight.FlashManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.bravonex.superflashlight.TestDevice.deliverStartedServices;
import static com.bravonex.superflashlight.TestDevice.torchOn;
import static com.bravonex.superflashlight.TestDevice.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestDevice.stopLight();
    }

    private static int image(MainActivity activity) {
        // The on/off state shows only in the button image, so the image is identified by the
        // drawable resource it was created from.
        return shadowOf(activity.imgEnable.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void enableButtonTurnsTheTorchOnThenOff() throws Exception {
        // Notifications are on and both automatic settings are off, so nothing lights until the
        // button is pressed.
        TestDevice.prepare(true, false, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.imgEnable).performClick();
        deliverStartedServices();
        waitFor(() -> torchOn());
        assertEquals(R.drawable.light_turn_off_second, image(activity));

        activity.findViewById(R.id.imgEnable).performClick();
        deliverStartedServices();
        // No wait is used here: the torch must already be off once the service has handled the
        // second intent.
        assertFalse(torchOn());
        assertFalse(FlashManager.isRunning);
        assertEquals(R.drawable.light_turn_off, image(activity));
    }

    @Test
    public void sosSwitchesTheSteadyLightToBlinkingUntilPressedAgain() throws Exception {
        TestDevice.prepare(true, false, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.imgEnable).performClick();
        deliverStartedServices();
        waitFor(() -> torchOn());

        activity.findViewById(R.id.imgSOS).performClick();
        deliverStartedServices();
        // The steady light counted one switch-on, so two more show that the SOS pattern is
        // blinking; repeat is then expected to read 1.
        waitFor(() -> TestDevice.torchOnCount.get() >= 3);
        assertEquals(1, FlashManager.repeat);

        activity.findViewById(R.id.imgSOS).performClick();
        deliverStartedServices();
        waitFor(() -> !FlashManager.getInstance(activity).isRunning());
        // After FlashManager stops running, a short sleep lets the last switch-off reach the
        // callback before the torch is checked.
        Thread.sleep(100);
        assertFalse(torchOn());
        assertEquals(R.drawable.light_turn_off, image(activity));
    }

    @Test
    public void openingTheAppLightsTheTorchAndLeavingItTurnsItOff() throws Exception {
        // Both automatic settings are on, so opening the screen must light the torch and
        // destroying it must turn the torch off.
        TestDevice.prepare(true, true, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        deliverStartedServices();
        waitFor(() -> torchOn());

        // The activity is paused, stopped and destroyed, and whatever it started on the way is
        // delivered before the torch is checked.
        controller.pause().stop().destroy();
        deliverStartedServices();
        assertFalse(torchOn());
    }

    @Test
    public void firstPressAsksForTheCameraAndTheGrantLightsTheTorch() throws Exception {
        TestDevice.prepare(true, false, false);
        // The camera permission is denied before setup, so the first press asks for it instead of
        // lighting the torch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.imgEnable).performClick();
        deliverStartedServices();
        assertFalse(torchOn());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The request code must be 10, the same code the result handler is fed below.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow grants the permission first; the result is then passed by hand, as the system
        // would pass it after its dialog.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        deliverStartedServices();
        waitFor(() -> torchOn());
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainOnResume() {
        TestDevice.prepare(true, true, false);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Object asked = shadowOf(activity).getLastRequestedPermission();

        // After a denial, pausing and resuming must not raise a new request, so the last request
        // must be the very same object.
        controller.pause().resume();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertFalse(torchOn());
    }

    @Test
    public void bannerIsHiddenWhenNoAdLoads() {
        TestDevice.prepare(true, false, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the banner's pending load callbacks; when no ad has loaded, the banner view
        // must be GONE.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adsView).getVisibility());
    }
}
