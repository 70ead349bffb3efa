/*
 * Drives the FlashManager singleton under Robolectric and checks which light it switches, the
 * hardware-service LED flag or the camera torch, on at run() and off at stop().
 */
package com.bravonex.superflashlight.flashlight;

import android.app.Application;
import android.os.IHardwareService;

import com.bravonex.superflashlight.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlashManagerTest {

    @Test
    public void steadyLightOnAMotorolaGoesToItsLedNotTheCameraTorch() {
        // Set before the manager is obtained and run, so the model is already in place whenever it
        // is read.
        ShadowBuild.setModel("motorola moto g");
        Application app = TestDevice.prepare(true, false, false);
        FlashManager flashManager = FlashManager.getInstance(app, 0);
        flashManager.run();
        assertTrue(IHardwareService.Stub.flashlight);
        // A zero count shows the camera torch never came on; the light came only from the LED
        // flag.
        assertEquals(0, TestDevice.torchOnCount.get());

        flashManager.stop();
        assertFalse(IHardwareService.Stub.flashlight);
    }

    @Test
    public void bothCamerasModeTurnsTheBackTorchOffOnAPhoneWithoutAFrontCamera() throws Exception {
        Application app = TestDevice.prepare(true, false, false);
        FlashManager flashManager = FlashManager.getInstance(app, 0);
        Field typeFlash = FlashManager.class.getDeclaredField("typeFlash");
        typeFlash.setAccessible(true);
        // typeFlash is static, so setInt takes a null receiver; the mode is set before run() reads
        // it.
        typeFlash.setInt(null, 0);
        flashManager.run();
        assertTrue(TestDevice.torchOn());

        flashManager.stop();
        assertFalse(TestDevice.torchOn());
    }
}
