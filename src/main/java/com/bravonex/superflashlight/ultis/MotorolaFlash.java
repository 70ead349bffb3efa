package com.bravonex.superflashlight.ultis;

import android.os.IBinder;

/**
 * Switches the LED of Motorola devices through their "hardware" system service instead of the
 * camera torch. ServiceManager and IHardwareService are hidden, so both are reached by
 * reflection; any failure is thrown to the caller.
 */
public class MotorolaFlash {

    public void enable(boolean on) throws Exception {
        Object binder = Class.forName("android.os.ServiceManager")
                .getMethod("getService", String.class).invoke(null, "hardware");
        Object hardware = Class.forName("android.os.IHardwareService$Stub")
                .getMethod("asInterface", IBinder.class).invoke(null, binder);
        Class.forName("android.os.IHardwareService")
                .getMethod("setFlashlightEnabled", boolean.class).invoke(hardware, on);
    }
}
