/*
 * Runs the app's start-up once from a plain command line under Robolectric and prints what the
 * first real screen shows. main hands the nested Program class to JUnitCore and turns its result
 * into an exit status. run() first brings up the Harness and then builds the manifest's launcher
 * activity. It pumps the main looper until that activity starts another, builds the started
 * activity and waits for its requests. Last, it walks the view tree of that activity and then that
 * of the latest showing dialog.
 */
package com.normerio.cityinformations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normerio.cityinformations.testutil.Harness;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the program: the manifest's launcher activity under Robolectric, against the backend
 * stand-in (testutil.Harness), lets the splash hand over (with no member stored, as at a first start,
 * to the login screen) and prints the visible text of that screen, one line each, then that of a
 * dialog it opened. See the README.
 */
public final class Start {

    public static void main(String[] args) {
        // Going through JUnitCore lets @RunWith put Program under the Robolectric runner, which
        // supplies the application, package manager and looper shadows that run() relies on.
        Result result = JUnitCore.runClasses(Program.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 0 only when the test passed, and 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Program {

        @Test
        public void run() throws Exception {
            // Must come first: the app's requests rely on the proxy and location properties this
            // sets.
            Harness.start();
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            // The splash flips its pictures on a timer thread, then hands over after its delay.
            Intent next = null;
            long deadline = System.nanoTime() + 20_000_000_000L;
            while (next == null && System.nanoTime() < deadline) {
                Thread.sleep(50);
                // Each round sleeps 50 ms of real time for the timer thread and advances the
                // looper clock by 100 ms. Within the 20 s deadline at most 400 rounds run, so up
                // to about 40 s of looper time passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // This consumes the recorded intent. Robolectric only records started activities
                // and never builds them, hence the explicit build below.
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError("the splash did not hand over");
            }
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            Harness.idle();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== 对话框");
                print(dialog.getWindow().getDecorView());
            }
        }

        /**
         * Prints depth-first, parents before children. A view that is not VISIBLE hides its whole
         * subtree, empty texts are skipped, and buttons and edit fields print because they are
         * TextViews.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
