/*
 * Shows a preview of one video together with the other videos of its category. The video id, title
 * and category id come from intent extras: the title is shown as text, and the id builds a YouTube
 * thumbnail address that is loaded into the preview image. Tapping the image passes the same three
 * values on to VideoScreenActivity, while getVideoList fetches the category's videos and binds
 * them through AdapterVideo to the RecyclerView. A tap on a listed video comes back through
 * OnItemClick and opens RelatedScreenActivity with that item's own id, title and category.
 */
package com.valbevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevo.adapter.AdapterVideo;
import com.valbevo.api.APIClient;
import com.valbevo.api.APIInterface;
import com.valbevo.callback.RecyclerViewCallBack;
import com.valbevo.pojo.videolists.DataItem;
import com.valbevo.pojo.videolists.VideoListsResponse;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewScreenActivity extends AppCompatActivity implements RecyclerViewCallBack {

    ImageView preview_tel;
    RecyclerView recycler_list_tel;
    TextView tel_names;
    /**
     * All three are read from the intent and are null when an extra is missing; each later use
     * joins them into a string, so a null becomes the text "null".
     */
    String video_id, video_title, category_id;
    /**
     * Filled only by the list response; OnItemClick indexes it with the adapter's positions.
     */
    List<DataItem> videoList;
    AdapterVideo adapter;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screen);
        StartAppSDK.setTestAdsEnabled(false);

        Intent intent = getIntent();
        video_id = intent.getStringExtra("video_id");
        video_title = intent.getStringExtra("video_title");
        category_id = intent.getStringExtra("category_id");

        preview_tel = findViewById(R.id.preview_tel);
        tel_names = findViewById(R.id.tel_names);
        recycler_list_tel = findViewById(R.id.recycler_list_tel);

        tel_names.setText("" + video_title);

        // The SDK is initialised first, then auto interstitials are switched on with two
        // activities between automatic ads.
        StartAppSDK.init(this,
                getApplication().getString(R.string.startAppId),
                false);

        StartAppAd.enableAutoInterstitial();

        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(2)
        );

        // The thumbnail address is built from the video id. Picasso shows the launcher icon if
        // that image cannot be fetched.
        String cover_url = "https://img.youtube.com/vi/" + video_id + "/0.jpg";
        Log.d("YouTube Video items : ", " - - " + cover_url);
        Picasso.get().load(cover_url)
                .error(getResources().getDrawable(R.mipmap.ic_launcher))
                .into(preview_tel);

        // The click forwards the values this screen received, not any list item, so the next
        // screen gets the same video that is previewed here.
        preview_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(PreviewScreenActivity.this, VideoScreenActivity.class);
                intent1.putExtra("video_id", "" + video_id);
                intent1.putExtra("video_title", "" + video_title);
                intent1.putExtra("category_id", "" + category_id);
                startActivity(intent1);
            }
        });

        // Runs after the preview is set up; the request uses the category id from the intent.
        getVideoList();
    }

    private void startAppAd(int position) {
        startActivity(new Intent(PreviewScreenActivity.this, RelatedScreenActivity.class));
        StartAppAd.showAd(PreviewScreenActivity.this);
        Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(PreviewScreenActivity.this, RelatedScreenActivity.class);
        intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", "" + videoList.get(position).getCategoryId());
        startActivity(intent);
    }

    public void getVideoList() {

        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> map = new HashMap<>();
        // Same endpoint and parameter as the category's video-list screen, so this list is the
        // video list for the same category.
        map.put("category_id", "" + category_id);

        Call<VideoListsResponse> call = apii.getVideoLists("/111/blouse_telugu_videos_api.php", map);
        call.enqueue(new Callback<VideoListsResponse>() {
            @Override
            public void onResponse(Call<VideoListsResponse> call, Response<VideoListsResponse> response) {

                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // Replaced immediately by the response data.
                videoList = new ArrayList<>();
                videoList = response.body().getData();

                // The adapter is kept in a field, and this activity also serves as its click
                // callback; "video" is a mode string passed to the adapter unchanged.
                adapter = new AdapterVideo(PreviewScreenActivity.this,
                        videoList,
                        category_id,
                        "video",
                        PreviewScreenActivity.this);
                Context context = getApplicationContext();
                RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
                recycler_list_tel.setLayoutManager(manager);
                // The RecyclerView's own size does not depend on its items, so it skips relayout
                // when they change.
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
    }

    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked Video: ", " - - " + position);
        // Unlike the preview tap, the category id here comes from the tapped item, not from this
        // screen's extras. Example: a tap at position 0 opens RelatedScreenActivity with
        // videoList.get(0)'s YouTube id, title and category id.
        Intent intent = new Intent(PreviewScreenActivity.this, RelatedScreenActivity.class);
        intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", "" + videoList.get(position).getCategoryId());
        startActivity(intent);
    }
}
