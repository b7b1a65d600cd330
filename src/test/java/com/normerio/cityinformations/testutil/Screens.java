/*
 * Static helpers over findViewById for the steps of a test. launch, click and confirm end with
 * Harness.idle, while type and text do not touch the looper.
 */
package com.normerio.cityinformations.testutil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.normerio.cityinformations.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Driving a screen in a test: launch it, type, click, read; each action runs until its answers are handled. */
public final class Screens {

    private Screens() {
    }

    /**
     * setup() runs the activity through create, start and resume before its first requests are
     * awaited.
     */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Harness.idle();
        return activity;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm() {
        // Needs a dialog to have been shown that holds a btn_alert_pos view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        Harness.idle();
    }
}
