package android.os;

/** The hidden LED service of Motorola phones, which this SDK no longer has: it keeps the last switch. */
public interface IHardwareService {
    void setFlashlightEnabled(boolean on);

    class Stub {
        public static volatile boolean flashlight;

        public static IHardwareService asInterface(IBinder binder) {
            return on -> flashlight = on;
        }
    }
}
