/*
 * Robolectric tests of the full-screen lights and the compass, each reached the way a user would
 * reach it. A main-screen button is clicked, the started intent is checked for the right class,
 * and that intent is used to build the screen. Each animated light must show one colour at the
 * start and a different one after the clock is moved by hand. Each light screen must also keep the
 * window on at full brightness.
 */
package com.bravonex.superflashlight.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravonex.superflashlight.R;
import com.bravonex.superflashlight.compass.CompassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the main screen's buttons open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(int button, Class<T> screen) {
        // Frames come only as the test moves the clock, so an animation is seen part way.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The test fails early if the button opens a different screen than the one expected.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the screen from the captured intent gives it what the main screen put into that
        // intent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void assertKeptOnAtFullBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 1.0f is the maximum window brightness, and a delta of 0 demands an exact match.
        assertEquals(1.0f, params.screenBrightness, 0f);
    }

    /** The light's colour now, and again after the animation has run for the given time. */
    private static void assertColourChanges(Activity activity, int light, int firstColour, long millis) {
        View view = activity.findViewById(light);
        // Moving the clock 1 ms runs the first frame, so the colour read is the animation's start
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(firstColour, ((ColorDrawable) view.getBackground()).getColor());
        // The clock moves in 10 ms steps so that frames are produced along the way. For example,
        // 250 ms gives 25 steps, half of the warning light's 500 ms sweep, where its colour lies
        // between amber and black.
        for (int frame = 0; frame < millis / 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotEquals(firstColour, ((ColorDrawable) view.getBackground()).getColor());
        assertKeptOnAtFullBrightness(activity);
    }

    @Test
    public void policeLightAlternatesRedAndBlue() {
        assertColourChanges(open(R.id.imgPolice, PoliActivity.class), R.id.policeLight, Color.RED, 60);
    }

    @Test
    public void discoLightCyclesItsColours() {
        assertColourChanges(open(R.id.imgDisco, DiscoActivity.class), R.id.discoLight, Color.BLUE, 1000);
    }

    @Test
    public void warningLightFlashesAmber() {
        assertColourChanges(open(R.id.imgWarning, WarningActivity.class), R.id.warningLight, 0xFFFFBF00, 250);
    }

    @Test
    public void screenLightIsWhiteAtFullBrightness() {
        ScreenActivity activity = open(R.id.imgScreen, ScreenActivity.class);
        // The layout's root view is the first child of the content frame, and its background must
        // be plain white.
        View light = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) light.getBackground()).getColor());
        assertKeptOnAtFullBrightness(activity);
    }

    @Test
    public void compassTurnsItsDialToTheHeading() {
        SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Both sensors are added before the screen opens, because the activity looks them up and
        // registers its listener on resume.
        CompassActivity activity = open(R.id.imgCompass, CompassActivity.class);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Lying flat, the top of the phone towards north, then towards east.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        // With gravity along +z and the field's horizontal part along +y, the rotation matrix puts
        // north at the top of the phone, so the azimuth is 0 and (0 + 360) % 360 gives 0.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{0f, 30f, -40f}).build());
        assertEquals("0°", ((TextView) activity.findViewById(R.id.tvDegree)).getText().toString());
        // The dial is rotated by -degree, so it stays at 0 when the phone points north.
        assertEquals(0f, activity.findViewById(R.id.imgDial).getRotation(), 0f);

        // With the field's horizontal part along -x, north lies to the phone's left, so the top
        // faces east and the azimuth is 90; (90 + 360) % 360 gives 90, and the dial turns by -90
        // to keep its north mark on north.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{-30f, 0f, -40f}).build());
        assertEquals("90°", ((TextView) activity.findViewById(R.id.tvDegree)).getText().toString());
        assertEquals(-90f, activity.findViewById(R.id.imgDial).getRotation(), 0f);
    }
}
