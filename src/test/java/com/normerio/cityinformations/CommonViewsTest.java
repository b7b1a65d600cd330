/*
 * Exercises the app's shared widgets on a plain Robolectric activity: the paged CustomListView,
 * the reply popup, two dialog builders and the ToggleButton. Every listener appends to the calls
 * list, so each test asserts the exact order and count of callbacks. JUnit makes a new instance
 * per test, so that list starts empty each time.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyListAroundOrderAlertDialog;
import com.normerio.cityinformations.view.SelectPicPopupWindow;
import com.normerio.cityinformations.view.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the paged lists, comment popups, dialogs and switches of many screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {

    private Activity activity;
    /**
     * Records each callback as a short tag, in the order the callbacks fire.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a two-row list whose refresh and load-more callbacks add "refresh" and "more" to
     * calls. Load more stays off until setPullLoadEnable(true).
     */
    private CustomListView pagedList() {
        CustomListView list = new CustomListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b")));
        list.setCustomListViewListener(new CustomListView.CustomListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        return list;
    }

    @Test
    public void loadMoreCallsBackOncePerPageAndOnlyWhenEnabled() {
        CustomListView list = pagedList();
        // The footer content view is the one the list listens on for a tap to load more.
        View footer = list.findViewById(R.id.ll_custom_list_footer_content);

        // Load more starts disabled, so a tap does nothing.
        footer.performClick();
        assertEquals("disabled: no call", List.of(), calls);

        list.setPullLoadEnable(true);
        footer.performClick();
        // The first tap puts the list into its loading state. The second arrives while that page
        // loads and is dropped.
        footer.performClick();
        assertEquals("a second tap while the page loads is ignored", List.of("more"), calls);

        // stopLoadMore ends the loading state, so the next tap calls back again. The footer hint
        // then shows its loading text.
        list.stopLoadMore();
        footer.performClick();
        assertEquals(List.of("more", "more"), calls);
        assertEquals(activity.getString(R.string.custom_list_footer_hint_loading),
                ((TextView) list.findViewById(R.id.tv_custom_list_footer_hint)).getText().toString());
    }

    @Test
    public void pullingTheHeaderDownRefreshesUntilStopRefresh() {
        CustomListView list = pagedList();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and is dragged to y 400. That 300-pixel pull is enough for
        // ACTION_UP to start a refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
        assertEquals(List.of("refresh"), calls);

        // startRefresh while the refresh from the pull still runs does not call back a second
        // time.
        list.startRefresh();
        assertEquals("no second refresh while one runs", List.of("refresh"), calls);
        // stopRefresh collapses the header content to height 0.
        list.stopRefresh();
        assertEquals(0, list.findViewById(R.id.ll_custom_list_header_content).getLayoutParams().height);
    }

    @Test
    public void replyPopupHandsBackTheTrimmedTextOnSend() {
        // A one-element array lets the listener reach the popup it is passed to, before the
        // constructor has returned.
        final SelectPicPopupWindow[] popup = new SelectPicPopupWindow[1];
        popup[0] = new SelectPicPopupWindow(activity, "小王", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add(popup[0].etMessageReply());
            }
        });
        // The hint is built from the name given to the constructor. etMessageReply returns the
        // typed text with its surrounding spaces trimmed.
        View content = popup[0].getContentView();
        assertEquals("回复 小王：",
                ((EditText) content.findViewById(R.id.et_popup_reply_content)).getHint().toString());
        ((EditText) content.findViewById(R.id.et_popup_reply_content)).setText("  好的，明天见 ");
        content.findViewById(R.id.btn_popup_reply_send).performClick();
        assertEquals(List.of("好的，明天见"), calls);
    }

    @Test
    public void dialogButtonsRunTheirActionAndClose() {
        new MyAlertDialog(activity).builder().setMsg("是否确认？")
                .setPositiveButton("确定", v -> calls.add("ok"))
                .setNegativeButton("取消", v -> calls.add("cancel")).show();
        // ShadowDialog.getLatestDialog returns the dialog shown last, so each lookup must follow
        // its show call.
        Dialog alert = ShadowDialog.getLatestDialog();
        // The positive button runs its listener and then dismisses the dialog.
        alert.findViewById(R.id.btn_alert_pos).performClick();
        assertEquals(List.of("ok"), calls);
        assertFalse(alert.isShowing());

        new MyListAroundOrderAlertDialog(activity).builder().setCancelable(true)
                .setTvOne("默认排序", v -> calls.add("1")).setTvTwo("活动未开始", v -> calls.add("2"))
                .setTvThree("活动进行中", v -> calls.add("3")).setTvFour("活动已结束", v -> calls.add("4"))
                .show();
        Dialog list = ShadowDialog.getLatestDialog();
        TextView four = (TextView) list.findViewById(R.id.tv_list_alert_four);
        assertEquals("活动已结束", four.getText().toString());
        // Each of the four rows runs its own listener. The fourth adds "4" and closes the list
        // dialog, after the earlier "ok".
        four.performClick();
        assertEquals(List.of("ok", "4"), calls);
        assertFalse(list.isShowing());
    }

    @Test
    public void toggleReportsTheNewStateOnEachTap() {
        ToggleButton toggle = new ToggleButton(activity);
        // Starting from on, the first tap reports false and the second true, so the listener
        // always gets the new state.
        toggle.setToggleOn(true);
        toggle.setOnToggleChanged(on -> calls.add(String.valueOf(on)));
        toggle.performClick();
        toggle.performClick();
        assertEquals(List.of("false", "true"), calls);
    }
}
