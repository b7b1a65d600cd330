/*
 * Rejects any keystroke that would leave the amount field in a non-numeric form.
 */
package com.normerio.cityinformations.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤器：只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头
 */
public class CashierInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Builds the text as it would be after the edit, so inserts, pastes and deletes are all
        // checked on the full result.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null accepts the edit, so clearing the field is allowed.
            return null;
        }
        // "12.3" plus "45" gives "12.345", which fails; ".5" fails because a digit must come
        // first.
        if (!result.matches("\\d+(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
