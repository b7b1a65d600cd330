// Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface): no push server
// here; alias and tag calls answer success (0) through the callback on the main looper, and
// stopPush/resumePush keep the stopped flag.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    private static volatile boolean pushStopped;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always 0, whatever alias and tags hold, unlike the real SDK, which checks them
                // and can report error codes.
                callback.gotResult(0, alias, tags);
            }
        });
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
