/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.normerio.cityinformations;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.normerio.cityinformations.permission.JPUSH_MESSAGE";
  }
}
