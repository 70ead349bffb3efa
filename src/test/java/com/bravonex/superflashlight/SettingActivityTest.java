/*
 * Robolectric test of the settings screen. Each row's button flips one stored preference and
 * redraws that row's label and switch. The notification row also stops or starts
 * FlashLightService. TestDevice.prepare resets the preferences before the activity reads them, so
 * the starting values below are known.
 */
package com.bravonex.superflashlight;

import android.app.Application;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.bravonex.superflashlight.service.FlashLightService;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * A row's label must show R.string.enabled or R.string.disabled, and its switch must be
     * checked to match; both have to agree with the expected value.
     */
    private static void assertRow(SettingActivity activity, int label, int toggle, boolean enabled) {
        assertEquals(activity.getString(enabled ? R.string.enabled : R.string.disabled),
                ((TextView) activity.findViewById(label)).getText().toString());
        assertEquals(enabled, ((SwitchCompat) activity.findViewById(toggle)).isChecked());
    }

    @Test
    public void tappingARowFlipsItsValueLabelAndSwitch() {
        // Notification is on, turn-on is on and turn-off is off; prepare also sets sound on, so
        // one click on the sound row turns it off.
        Application app = TestDevice.prepare(true, true, false);
        SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(app);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertRow(activity, R.id.tvTurnOn, R.id.swTurnOn, true);
        assertRow(activity, R.id.tvTurnOff, R.id.swTurnOff, false);

        activity.findViewById(R.id.btnTurnOn).performClick();
        activity.findViewById(R.id.btnTurnOff).performClick();
        activity.findViewById(R.id.btnSound).performClick();
        assertFalse(prefs.getTurnOn());
        assertTrue(prefs.getTurnOff());
        assertFalse(prefs.getSound());
        assertRow(activity, R.id.tvTurnOn, R.id.swTurnOn, false);
        assertRow(activity, R.id.tvTurnOff, R.id.swTurnOff, true);
        assertRow(activity, R.id.tvSound, R.id.swSound, false);

        // Turning notifications off must queue a stop of FlashLightService, which is read from the
        // shadow's stopped-service queue.
        activity.findViewById(R.id.btnNotification).performClick();
        assertFalse(prefs.getNotification());
        assertRow(activity, R.id.tvNotification, R.id.swNotification, false);
        assertEquals(FlashLightService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        activity.findViewById(R.id.btnNotification).performClick();
        assertTrue(prefs.getNotification());
        assertRow(activity, R.id.tvNotification, R.id.swNotification, true);
        // Turning notifications back on must queue a start of the same service.
        assertEquals(FlashLightService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
