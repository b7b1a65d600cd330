package com.normerio.cityinformations;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
