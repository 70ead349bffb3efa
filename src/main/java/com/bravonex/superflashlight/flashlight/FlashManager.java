/*
 * Drives the camera flash as a flashlight, either lit steadily or blinking, with the work done in
 * run() on whatever thread executes this Runnable. Callers get one shared instance from
 * getInstance; the overload with a repeat argument also reads the flash choice into typeFlash (0
 * both cameras, 1 front, 2 back) from preferences and sets flagDevice from the device model name.
 * On API 23 and lower, run() opens the old Camera objects with off-screen previews, and the on/off
 * methods switch their flash mode through Camera.Parameters; newer versions use CameraManager
 * torch mode instead, with no camera opened. isFlashOn records the current state, and most on/off
 * paths check it first. stop() sets mFinished, which ends the blink loop from another thread, then
 * turns the light off and releases the cameras.
 */
package com.bravonex.superflashlight.flashlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.bravonex.superflashlight.ultis.MotorolaFlash;
import com.bravonex.superflashlight.ultis.SharePreferenceUtils;

import java.io.IOException;
import java.util.List;

import static android.content.ContentValues.TAG;

public class FlashManager implements Runnable {

    /**
     * With repeat 0 the light is switched on once and run returns, leaving it lit until stop();
     * with repeat 1 it blinks until mFinished is set. Any other repeat value only sets isRunning.
     * Every exception is swallowed, so a failure just leaves the light as it was.
     */
    @Override
    public void run() {
        try {
            isRunning = true;
            if (repeat == 0) {

                // The flagDevice path uses the helper alone and never sets isFlashOn, so later
                // turnOffFlash calls do nothing and stop() switches the light off through the same
                // helper.
                if (flagDevice) {
                    new MotorolaFlash().enable(true);
                } else {
                    // Camera objects are opened only on API 23 and lower, because the newer path
                    // drives the torch through CameraManager and needs no open camera.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (typeFlash == 0) {
                            getCamera1();
                            getCamera2();
                        }
                        if (typeFlash == 1) {
                            getCamera1();
                        }
                        if (typeFlash == 2) {
                            getCamera2();
                        }
                    }
                    turnOnFlash();
                }
            } else if (repeat == 1) {
                // Cleared before the loop so that stop(), called from another thread, can end it;
                // the field is volatile so that write is seen here.
                mFinished = false;

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    if (typeFlash == 0) {
                        getCamera1();
                        getCamera2();
                    }
                    if (typeFlash == 1) {
                        getCamera1();
                    }
                    if (typeFlash == 2) {
                        getCamera2();
                    }
                }

                // Each cycle lasts time_on + time_off ms: with the 500/500 defaults that is one
                // blink per second. stop() is noticed only at the loop test, so up to one full
                // cycle can pass first.
                while (!mFinished) {
                    turnOnFlash();
                    SystemClock.sleep(time_on);
                    turnOffFlash();
                    SystemClock.sleep(time_off);
                }
                // Once the loop exits, the light is switched off and the cameras released here as
                // well, and mFinished stays true so isRunning() reports false.
                turnOffFlash();
                turnOffCamera();
                mFinished = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * A failing stopPreview is ignored so release is still tried, and each field is nulled only
     * after its release succeeds.
     */
    public void turnOffCamera() {


        if (camera1 != null) {
            try {
                camera1.stopPreview();
            } catch (RuntimeException rex) {

            }
            try {
                camera1.release();
                camera1 = null;
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
        if (camera2 != null) {


            try {
                camera2.stopPreview();
            } catch (RuntimeException rex) {

            }
            try {
                camera2.release();
                camera2 = null;
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }


    }

    public volatile boolean done;

    /**
     * Chooses the old Camera path or the torch path by SDK level; exceptions are swallowed so a
     * failed switch does not end the blink loop.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOnFlash() {

        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

                turnOnBelow23();
            } else {

                turnOnAbove23();
            }
        } catch (Exception ex) {

        }
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOffFlash() {

        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

                turnOffBelow23();
            } else {

                turnOffAbove23();
            }
        } catch (Exception ex) {

        }
    }

    // opens the front-facing camera and starts a preview on a dummy texture
    private void getCamera1() {
        try {
            // Any camera still held from an earlier run is released first, so each run opens a
            // fresh one.
            if (camera1 != null) {
                try {
                    camera1.release();
                    camera1 = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (camera1 != null) {
                return;
            }
            // If no front camera opens, this returns null and getParameters throws; the outer
            // catch leaves camera1 null, so the on/off paths that need it skip their work.
            camera1 = openFrontFacingCameraGingerbread();
            params1 = camera1.getParameters();
            try {
                // The flash modes set later are applied together with startPreview, so a preview
                // runs on an off-screen texture with no view attached.
                camera1.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException ex) {

            }
            camera1.startPreview();
        } catch (Exception ex) {

        }
    }

    // opens the default (back) camera and starts a preview on a dummy texture
    private void getCamera2() {
        try {
            if (camera2 != null) {
                try {
                    camera2.release();
                    camera2 = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (camera2 != null) {
                return;
            }
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // getParameters then throws, and the catch leaves camera2 null.
            camera2 = Camera.open();
            params2 = camera2.getParameters();
            try {
                camera2.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException ex) {

            }
            camera2.startPreview();
        } catch (Exception ex) {

        }
    }

    public void setListener(OnFlashFinishListener mListener) {
        this.mListener = mListener;
    }

    private OnFlashFinishListener mListener;


    public int getTime_on() {
        return time_on;
    }

    /**
     * Milliseconds the blink loop sleeps with the light on; time_off is its counterpart for the
     * dark part of each cycle.
     */
    public void setTime_on(int time_on) {
        this.time_on = time_on;
    }

    public int getTime_off() {
        return time_off;
    }

    public void setTime_off(int time_off) {
        this.time_off = time_off;
    }

    public int getRepeat() {
        return repeat;
    }

    /**
     * Writes the static field, so the value is shared by every reference to the class: 0 gives a
     * steady light, 1 makes it blink.
     */
    public void setRepeat(int repeat) {
        FlashManager.repeat = repeat;
    }

    private int time_on;
    private int time_off;
    public static int repeat;

    public boolean isNormalMode() {
        return isNormalMode;
    }

    public void setNormalMode(boolean isNormalMode) {
        this.isNormalMode = isNormalMode;
    }

    private boolean isNormalMode;

    /**
     * The count goes back to 0 in stop().
     */
    public void increaseCoundNormalMode() {
        countNormalMode++;
    }

    public int getCountNormalMode() {
        return countNormalMode;
    }

    private int countNormalMode;


    /**
     * Lazily created by either getInstance overload and then shared by all callers.
     */
    public static FlashManager instance;
    private static Context mContext;
    private Camera camera1;


    private Camera.Parameters params1;
    private Camera.Parameters params2;
    private Camera camera2;
    /**
     * 0 lights both cameras, 1 only the front and 2 only the back; refreshed only by the
     * two-argument getInstance.
     */
    static private int typeFlash;
    /**
     * Set true when run starts and false in stop(); it is separate from isRunning(), which reads
     * mFinished.
     */
    static public boolean isRunning;


    /**
     * Guards the on/off methods so they act only on a change of state, for example so the blink
     * loop's off step after stop() does nothing.
     */
    private boolean isFlashOn;

    /**
     * Written by stop() on the calling thread and read by the blink loop in run(), hence volatile.
     */
    private volatile boolean mFinished;
    static private boolean flagDevice = false;

    /**
     * repeat, typeFlash and flagDevice are refreshed on every call, even when the instance already
     * exists, so this overload must be used before run() starts. mContext is replaced too and
     * later supplies the CameraManager.
     */
    public static FlashManager getInstance(Context context, int repeat) {
        mContext = context;
        if (instance == null) {
            instance = new FlashManager();
        }
        instance.setRepeat(repeat);
        FlashManager.typeFlash = SharePreferenceUtils.getInstance(mContext).getFlash();
        flagDevice = Build.MODEL.contains("motorola");
        return instance;
    }

    /**
     * Only stores the context; repeat, typeFlash and flagDevice keep their previous values.
     */
    public static FlashManager getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new FlashManager();
        }
        return instance;
    }

    /**
     * The later assignments win, so a new instance starts with 500 ms on, 500 ms off and repeat 0,
     * not blinking.
     */
    private FlashManager() {
        try {

            flagDevice = Build.MODEL.contains("motorola");

            isFlashOn = false;
            mFinished = true;
            done = true;
            time_on = 200;
            time_off = 200;
            repeat = 0;
            time_on = 500;
            time_off = 500;
            repeat = 0;
        } catch (Exception ex) {

        }
    }

    /**
     * The arguments replace the 200 ms defaults, so the timings come entirely from the caller.
     */
    private FlashManager(int time_on, int time_off, int repeat) {
        try {

            flagDevice = Build.MODEL.contains("motorola");

            isFlashOn = false;
            mFinished = true;
            done = true;
            this.time_on = 200;
            this.time_off = 200;
            FlashManager.repeat = 0;
            this.time_on = time_on;
            this.time_off = time_off;
            FlashManager.repeat = repeat;
        } catch (Exception ex) {

        }
    }

    /**
     * mFinished is set first so the blink loop exits after its current sleeps. The flash (or the
     * helper's LED) is then switched off before the cameras are released.
     */
    public void stop() {
        mFinished = true;
        // Resets the counter raised by increaseCoundNormalMode.
        countNormalMode = 0;
        isRunning = false;
        try {
            if (flagDevice) {
                new MotorolaFlash().enable(false);
            }
        } catch (Exception ex) {

        }
        turnOffFlash();
        turnOffCamera();
    }

    /**
     * True only while the blink loop runs; steady mode never clears mFinished, so this reports
     * false while a steady light is on.
     */
    public boolean isRunning() {
        return !mFinished;
    }

    /**
     * In mode 0 nothing is done unless both cameras and both parameter sets exist, the same
     * condition the on path needs before it lights anything.
     */
    public void turnOffBelow23() {
        if (typeFlash == 0) {
            if (isFlashOn && camera1 != null && camera2 != null & params1 != null & params2 != null) {
                try {

                    // off front
                    params1.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera1.setParameters(params1);
                    // The preview is restarted after setParameters, as on the on path, so the new
                    // flash mode takes effect.
                    camera1.startPreview();
                    // off back
                    params2.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera2.setParameters(params2);
                    camera2.startPreview();
                    isFlashOn = false;

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


            }
        } else if (typeFlash == 1) {
            if (isFlashOn && camera1 != null && params1 != null) {
                try {
                    params1.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera1.setParameters(params1);
                    camera1.startPreview();
                    isFlashOn = false;

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (typeFlash == 2) {
            if (isFlashOn && camera2 != null && params2 != null) {
                try {
                    params2.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera2.setParameters(params2);
                    camera2.startPreview();
                    isFlashOn = false;

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * configFlashParameters throws IllegalStateException for a camera without a usable mode; the
     * catch leaves isFlashOn false. In mode 0, a front camera without flash throws before the back
     * camera is set, so neither lights.
     */
    public void turnOnBelow23() {
        if (typeFlash == 0) {
            if (!isFlashOn && (camera1 != null & camera2 != null) &
                    (params1 != null & params2 != null)) {
                try {

                    // on front
                    configFlashParameters(params1);
                    camera1.setParameters(params1);
                    camera1.startPreview();
                    // on back
                    configFlashParameters(params2);
                    camera2.setParameters(params2);
                    camera2.startPreview();
                    isFlashOn = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

            }
        } else if (typeFlash == 1) {
            if (!isFlashOn && camera1 != null && params1 != null) {
                try {
                    configFlashParameters(params1);
                    camera1.setParameters(params1);
                    camera1.startPreview();
                    isFlashOn = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (typeFlash == 2) {
            if (camera2 != null && params2 != null) {
                try {
                    configFlashParameters(params2);
                    camera2.setParameters(params2);
                    camera2.startPreview();
                    isFlashOn = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The torch helpers catch only some exceptions. An empty id list or a camera without a flash
     * unit makes them throw, which skips the isFlashOn assignment and ends in turnOnFlash's catch.
     */
    public void turnOnAbove23() {


        if (typeFlash == 0) {
            if (!isFlashOn) {
                // Back first, then front: turnOnFront23 swallows its own errors, so a device with
                // one camera still gets the back torch and isFlashOn set.
                turnOnBack23();
                turnOnFront23();

                isFlashOn = true;
            }
        } else if (typeFlash == 1) {
            if (!isFlashOn) {
                turnOnFront23();
                isFlashOn = true;
            }
        } else if (typeFlash == 2) {
            if (!isFlashOn) {
                turnOnBack23();
                isFlashOn = true;
            }
        }


    }

    public void turnOffAbove23() {

        if (typeFlash == 0) {
            if (isFlashOn) {
                turnOffBack23();
                turnOffFront23();
                isFlashOn = false;
            }
        } else if (typeFlash == 1) {
            if (isFlashOn) {
                turnOffFront23();
                isFlashOn = false;
            }
        } else if (typeFlash == 2) {
            if (isFlashOn) {
                turnOffBack23();
                isFlashOn = false;
            }
        }


    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOnBack23() {
        try {
            CameraManager camManager = (CameraManager) mContext.getSystemService(
                    Context.CAMERA_SERVICE);
            // Index 0 is taken as the back camera. An empty list throws
            // ArrayIndexOutOfBoundsException, which this catch does not handle, so it propagates
            // to the caller.
            String cameraId = camManager.getCameraIdList()[0];
            camManager.setTorchMode(cameraId, true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOffBack23() {
        try {
            CameraManager camManager = (CameraManager) mContext.getSystemService(
                    Context.CAMERA_SERVICE);
            String cameraId = camManager.getCameraIdList()[0];
            camManager.setTorchMode(cameraId, false);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    // minsdk 23
    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOnFront23() {
        try {
            CameraManager camManager = (CameraManager) mContext.getSystemService(
                    Context.CAMERA_SERVICE);
            // Index 1 is taken as the front camera and index 0 as the back. With fewer than two
            // ids, or a front camera without a flash unit, the call throws and is caught here, so
            // in mode 0 the back torch still counts as on and can be switched off.
            String cameraId = camManager.getCameraIdList()[1];
            camManager.setTorchMode(cameraId, true);
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public void turnOffFront23() {
        try {
            CameraManager camManager = (CameraManager) mContext.getSystemService(
                    Context.CAMERA_SERVICE);
            String cameraId = camManager.getCameraIdList()[1];
            camManager.setTorchMode(cameraId, false);
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first front-facing camera that opens, or null when none opens. In that case
     * getCamera1 catches the resulting exception with camera1 left null, so the front branches
     * below skip their work.
     */
    private Camera openFrontFacingCameraGingerbread() {
        // Cameras are tried in index order until one front-facing camera opens; a camera that
        // fails to open is logged and the search goes on.
        Camera cam = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount && cam == null; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(camIdx);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Camera failed to open: "
                            + e.getLocalizedMessage());
                }
            }
        }

        return cam;
    }

    /**
     * Torch mode is preferred and FLASH_MODE_ON is the fallback. A null list means the camera
     * reports no flash modes, and both failures throw IllegalStateException, a RuntimeException
     * that the on path catches.
     */
    private void configFlashParameters(Camera.Parameters params) {
        Log.v("FlashlightService",
                "configFlashParameters");
        List<String> modes = params.getSupportedFlashModes();
        if (modes == null) {
            throw new IllegalStateException();
        }
        if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else if (modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Callback type stored by setListener.
     */
    public interface OnFlashFinishListener {
        void onFlashFinish();
    }

}
