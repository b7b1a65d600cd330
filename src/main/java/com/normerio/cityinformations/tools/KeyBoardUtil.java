/*
 * Hides the soft keyboard for the window that holds the given EditText.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtil {

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token selects which window's keyboard to hide; flag 0 requests no special
        // hide behavior.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
