/*
 * Plays one YouTube video in an embedded player view. The video id, title and category id arrive
 * as intent extras; the title is shown as text, and the id is loaded once the player reports it is
 * ready. The player view observes this activity's lifecycle and is released in onDestroy.
 * Picture-in-picture changes switch the player between full screen without controls and normal
 * display with controls.
 */
package com.valbevo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppSDK;

public class RelatedScreenActivity extends AppCompatActivity {

    /**
     * Read once from the intent in onCreate. video_id is used later, inside the player's ready
     * callback.
     */
    String video_id, video_title, category_id;
    YouTubePlayerView youtube_players;
    TextView tel_names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_screen);
        StartAppSDK.setTestAdsEnabled(false);

        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        tel_names = findViewById(R.id.tel_names);
        youtube_players = findViewById(R.id.youtube_players);

        // Registering the player view as a lifecycle observer lets it follow this activity's
        // lifecycle events by itself.
        getLifecycle().addObserver(youtube_players);

        tel_names.setText("" + video_title);

        // Of the listener's overrides, only onReady acts; the others just forward to the base
        // listener.
        youtube_players.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
                super.onApiChange(youTubePlayer);
            }

            @Override
            public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
                super.onError(youTubePlayer, error);
            }

            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // A video can be loaded only after the player is ready, so loading waits for this
                // callback. An empty id leaves the player idle, and the start time of 0 plays from
                // the beginning.
                if(! video_id.isEmpty()){
                    youTubePlayer.loadVideo(video_id, 0);
                }
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float v) {
                super.onVideoDuration(youTubePlayer, v);
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String s) {
                super.onVideoId(youTubePlayer, s);
            }
        });
    }

    private void addFullScreenListenerToPlayer() {
        youtube_players.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Log.d("ItemClicked Video: ", " - - Entry Here ");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ViewGroup.LayoutParams params = youtube_players.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                Log.d("ItemClicked Video: ", " - - Exit Here");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                ViewGroup.LayoutParams params = youtube_players.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
            Configuration newConfig) {
        // The base class handles the mode change first; only then is the player adjusted.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // A picture-in-picture window is small, so the player fills it and hides its controls.
        // Leaving that mode restores the normal size and shows the controls again.
        if (isInPictureInPictureMode) {
            Log.d("ItemClicked Video: ", " - - Entry Here");
            youtube_players.enterFullScreen();
            youtube_players.getPlayerUiController().showUi(false);
        } else {
            Log.d("ItemClicked Video: ", " - - Exit Here");
            youtube_players.exitFullScreen();
            youtube_players.getPlayerUiController().showUi(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed.
        youtube_players.release();
    }
}
