/*
 * Plays one YouTube video named by the launching intent, shows its title, and lists the videos of
 * the same category fetched from a server. onCreate reads the "video_id", "video_title" and
 * "category_id" extras into fields, ties the player view to the activity lifecycle, registers
 * player and full-screen listeners, and then calls getVideoList. The Retrofit callback in
 * getVideoList fills videoList and builds an AdapterVideo that reports row taps back through
 * OnItemClick, which opens RelatedScreenActivity for the tapped row. videoList stays null until a
 * response with a body arrives, and the player is released in onDestroy.
 */
package com.valbevo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevo.adapter.AdapterVideo;
import com.valbevo.api.APIClient;
import com.valbevo.api.APIInterface;
import com.valbevo.callback.RecyclerViewCallBack;
import com.valbevo.pojo.videolists.DataItem;
import com.valbevo.pojo.videolists.VideoListsResponse;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements RecyclerViewCallBack so AdapterVideo can hand a tapped row's position back here.
 */
public class VideoScreenActivity extends AppCompatActivity implements RecyclerViewCallBack {
    TextView tel_names;
    String video_id, category_id, video_title;
    YouTubePlayerView youtube_players;

    List<DataItem> videoList;
    RecyclerView recycler_list_tel;
    AdapterVideo adapter;
    /**
     * Created during construction with the activity as its context, before onCreate has run.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_screen);

        // Turns test ads off, so the ad SDK serves live ads.
        StartAppSDK.setTestAdsEnabled(false);

        Intent intent = getIntent();
        // The extras are read once here; the player listener and getVideoList read these fields
        // later.
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        tel_names = findViewById(R.id.tel_names);
        youtube_players = findViewById(R.id.youtube_players);
        recycler_list_tel = findViewById(R.id.recycler_list_tel);

        // As a lifecycle observer, the player view receives the activity's lifecycle events.
        getLifecycle().addObserver(youtube_players);
        // Concatenating with an empty string makes a missing title display as the text "null"
        // instead of passing null.
        tel_names.setText(""+video_title);


        // Only onReady adds behaviour; the other overrides just call the base listener.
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
                // The video starts at 0 seconds once the player is ready; an empty id leaves the
                // player without a video.
                if (!video_id.isEmpty()) {
                    youTubePlayer.loadVideo(video_id, 0);
                }
                Log.d("ItemClicked Ready: ", " - - Here ");
            }

            @Override
            public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
                super.onVideoDuration(youTubePlayer, duration);
            }

            @Override
            public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
                super.onVideoId(youTubePlayer, videoId);
            }

        });

        youtube_players.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Log.d("ItemClicked Video: ", " - - Entry Here ");
                // Full screen is shown by locking landscape; exit unlocks it again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // The player fills its parent height.
                youtube_players.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                // UNSPECIFIED hands orientation back to the system after the landscape lock.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // The player's height in the layout.
                youtube_players.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });

        // The request runs asynchronously, so the list stays empty until the callback sets the
        // adapter.
        getVideoList();
    }

    /**
     * Shows the interstitial when one has loaded; otherwise it shows a toast and opens
     * RelatedScreenActivity with the same three extras as OnItemClick, so position must index
     * videoList.
     */
    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(VideoScreenActivity.this, "Ad did not load", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, RelatedScreenActivity.class);
            intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
            intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
            intent.putExtra("category_id", ""+videoList.get(position).getCategoryId());
            startActivity(intent);
        }
    }

    /**
     * Builds the service from APIClient, sends category_id as a string map to the fixed endpoint
     * path, and handles the result in the enqueued callback; a missing category id is sent as
     * "null".
     */
    public void getVideoList() {
        APIInterface apii = APIClient.getClient(getApplicationContext())
                .create(APIInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "" + category_id);
        Call<VideoListsResponse> call = apii.getVideoLists("/111/blouse_telugu_videos_api.php", map);
        call.enqueue(new Callback<VideoListsResponse>() {
            @Override
            public void onResponse(Call<VideoListsResponse> call, Response<VideoListsResponse> response) {
                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                videoList = new ArrayList<>();
                // The adapter and OnItemClick index this same list, so a row position maps to the
                // same DataItem in both.
                videoList = response.body().getData();
                // "video" is passed as the adapter's mode, and this activity as its click
                // listener.
                adapter = new AdapterVideo(VideoScreenActivity.this, videoList, category_id, "video", VideoScreenActivity.this);
                Context context = getApplicationContext();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                recycler_list_tel.setLayoutManager(mLayoutManager);
                // Tells RecyclerView that changes to the items do not change its own size.
                recycler_list_tel.setHasFixedSize(true);
                recycler_list_tel.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<VideoListsResponse> call, Throwable t) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the activity is destroyed.
        youtube_players.release();
    }

    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked Video: ", " - - " + position);

        Intent intent = new Intent(this, RelatedScreenActivity.class);
        intent.putExtra("video_id", ""+videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", ""+videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", ""+videoList.get(position).getCategoryId());
        startActivity(intent);
    }

    private void addFullScreenListenerToPlayer() {
    }
}
