package com.normerio.cityinformations.zxing.android;

/**
 * How the user initiated this barcode scan.
 */
public enum IntentSource {
  /**
   * NONE stands for a scan started by none of the other sources.
   */
  NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
