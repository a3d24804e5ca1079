// Stand-in for the YouTube player library at its 10.x API (not served; it needs YouTube to play).
// It plays nothing: it shows the id it was asked to load, and a bar in place of the controls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends LinearLayout implements LifecycleObserver, YouTubePlayer {

    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final TextView video;
    private final TextView controls;
    private boolean released;
    private int height;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        video = new TextView(context);
        video.setTextColor(Color.WHITE);
        video.setPadding(16, 96, 16, 96);
        video.setText("no video");
        controls = new TextView(context);
        controls.setBackgroundColor(Color.DKGRAY);
        controls.setTextColor(Color.WHITE);
        controls.setText("controls");
        addView(video);
        addView(controls);
    }

    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    /** Ready once on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            if (!released) {
                listener.onReady(this);
            }
        }
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        if (released) {
            return;
        }
        video.setText("video: " + videoId + " from " + startSeconds + " s");
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onVideoId(this, videoId);
        }
    }

    /** Fills its parent, and tells the listeners. */
    public void enterFullScreen() {
        height = getLayoutParams().height;
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        requestLayout();
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        getLayoutParams().height = height;
        requestLayout();
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public YouTubePlayerView getPlayerUiController() {
        return this;
    }

    public void showUi(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void release() {
        released = true;
        listeners.clear();
        fullScreenListeners.clear();
    }
}
