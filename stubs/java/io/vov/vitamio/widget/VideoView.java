// Stand-in for the Vitamio video player library (io.vov.vitamio.widget.VideoView), a renderer:
// it plays nothing. It keeps the video path and the playing state it is given, reports the
// video prepared (with no length) on the main looper after a path is set, starts when asked once
// prepared, and answers seeks at once.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Extends a plain View rather than the SurfaceView that Vitamio's VideoView extends, since nothing
 * is drawn.
 */
public class VideoView extends View {

    private final MediaPlayer player;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private String videoPath;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new MediaPlayer(context);
    }

    public void setVideoURI(Uri uri) {
        setVideoPath(uri == null ? null : uri.toString());
    }

    public void setVideoPath(final String path) {
        videoPath = path;
        prepared = false;
        playing = false;
        if (path == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Setting another path before this runs makes the posted prepare do nothing.
                // Setting the same path twice lets both posts through, so onPrepared is called
                // twice.
                if (!path.equals(videoPath)) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(player);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
    }

    /** The path or URI of the video last given, as a string; null before one is given. */
    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        if (prepared) {
            playing = true;
            startWhenPrepared = false;
        } else {
            // Before prepare, start only records the request, and the posted prepare then starts
            // playback. A pause in between clears the request, but setVideoPath keeps it, so the
            // next path starts once prepared.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        playing = false;
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    /** There is no length to move in: the position stays 0 and the seek completes at once. */
    public void seekTo(long msec) {
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(player);
        }
    }

    /** Nothing is drawn, so there is no picture to lay out. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    // Nothing is decoded, so there is no end, info, error or buffering to report to these.

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
