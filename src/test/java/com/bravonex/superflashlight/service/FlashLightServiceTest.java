/*
 * Starts FlashLightService under Robolectric, inflates the RemoteViews of its last foreground
 * notification into a real view tree and clicks its buttons, checking the texts, the activity each
 * button starts, and that the flash button toggles the torch and its icon.
 */
package com.bravonex.superflashlight.service;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.SettingActivity;
import com.bravonex.superflashlight.TestDevice;
import com.bravonex.superflashlight.activity.ScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravonex.superflashlight.TestDevice.torchOn;
import static com.bravonex.superflashlight.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlashLightServiceTest {

    @After
    public void tearDown() {
        // Switches the light off after each test so torch state set here does not carry into the
        // next one.
        TestDevice.stopLight();
    }

    private static View notificationView(Application app, FlashLightService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // RemoteViews hold no views; apply inflates them against a parent so findViewById and
        // performClick work.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void notificationShowsTheAppAndItsFlashButtonTogglesTheTorch() throws Exception {
        Application app = TestDevice.prepare(true, false, false);
        FlashLightService service = Robolectric.buildService(FlashLightService.class).create().get();
        View view = notificationView(app, service);
        assertEquals(app.getString(R.string.app_name), ((TextView) view.findViewById(R.id.notification_layout_tv_first)).getText().toString());
        assertEquals("Touch to open", ((TextView) view.findViewById(R.id.notification_layout_tv_second)).getText().toString());

        view.findViewById(R.id.imgScreen).performClick();
        // getNextStartedActivity takes the oldest queued start, so each check matches the click
        // just before it.
        assertEquals(ScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.imgSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.imgFlash).performClick();
        // Runs the work the click posted to the main looper; the torch is then awaited rather than
        // asserted at once.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> torchOn());

        // Each redraw cancels the previous button's intent: the shown notification is pressed.
        notificationView(app, service).findViewById(R.id.imgFlash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torchOn());
        ImageView flash = notificationView(app, service).findViewById(R.id.imgFlash);
        // The notification is inflated again to read the redrawn icon, whose source resource shows
        // the off state.
        assertEquals(R.drawable.ic_noti_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
