/*
 * Shows a popup for choosing a booking quantity. The minus and plus buttons change a count that
 * starts at 1 and cannot go below 1. The confirm button passes the count to CallBackNumber and
 * then dismisses the popup.
 */
package com.normerio.cityinformations.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.R;

/**
 * 预订弹窗：用减、加选择数量（至少 1 件），点"确定"把数量交给 CallBackNumber 并关闭。
 */
public class BookPopupWindow extends PopupWindow {

    public interface CallBackNumber {
        void executeResult(int number);
    }

    /**
     * Holds the current quantity, which the three click listeners share. The shown code sets no
     * upper limit, so plus keeps adding.
     */
    private int number = 1;

    public BookPopupWindow(Activity activity, final CallBackNumber callBackNumber) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_book, null);
        final TextView tvNumber = (TextView) view.findViewById(R.id.tv_book_number);
        tvNumber.setText(String.valueOf(number));
        view.findViewById(R.id.btn_book_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreases only from 2 or more, so pressing minus at a count of 1 leaves it at 1.
                if (number > 1) {
                    number--;
                    tvNumber.setText(String.valueOf(number));
                }
            }
        });
        view.findViewById(R.id.btn_book_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number++;
                tvNumber.setText(String.valueOf(number));
            }
        });
        view.findViewById(R.id.btn_book_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the callback before dismiss, with the count that is shown at that moment.
                callBackNumber.executeResult(number);
                dismiss();
            }
        });
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // Sets a ColorDrawable background together with focusable and outside-touchable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
