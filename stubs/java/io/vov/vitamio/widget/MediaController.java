// Stand-in for the Vitamio video player library (io.vov.vitamio.widget.MediaController, the
// variant with download/collect and pause callbacks): it draws no controls, so it takes the
// callbacks and never has a reason to call them.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

    public MediaController(Context context, VideoView videoView) {
        super(context);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setmPlayControl(PlayControl playControl) {
    }

    public void setOnPauseListener(onPauseListener pauseListener) {
    }

    public interface PlayControl {
        void downLoad();

        void collect();
    }

    public interface onPauseListener {
        void onPause();

        void onPlay();
    }
}
