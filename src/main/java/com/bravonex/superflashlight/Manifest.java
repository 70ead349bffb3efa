/*
 * Exposes permission names as string constants, one app-scoped and the platform flashlight
 * permission.
 */
package com.bravonex.superflashlight;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.bravonex.superflashlight.permission.C2D_MESSAGE";

    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
