/*
 * Shows the videos of one category chosen on the previous screen. The category id and name arrive
 * as intent extras: the name goes into a custom action-bar title, and the id is posted to the
 * video-list endpoint. When the asynchronous response arrives, its list is stored in videoList and
 * bound to the RecyclerView through an adapter that calls back into this activity. A tap on a row
 * opens the preview screen with that row's video id and title plus the category id, so videoList
 * must be filled by the response before any tap can be handled.
 */
package com.valbevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevo.adapter.AdapterVideoList;
import com.valbevo.api.APIClient;
import com.valbevo.api.APIInterface;
import com.valbevo.callback.RecyclerViewCallBack;
import com.valbevo.pojo.videolists.DataItem;
import com.valbevo.pojo.videolists.VideoListsResponse;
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

public class ListVideoScreenActivity extends AppCompatActivity implements RecyclerViewCallBack {

    /**
     * Both start as empty strings, but onCreate overwrites them with the intent extras, which are
     * null when the caller left an extra out.
     */
    String str_cat_id = "", str_cat_name = "";
    RecyclerView recycler_list_tel;
    TextView tel_subcategory_name;
    /**
     * Null until the first response with a body. The adapter and the click handler read this same
     * list, so adapter positions index straight into it.
     */
    List<DataItem> videoList;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_screen);

        StartAppSDK.setTestAdsEnabled(false);

        getSupportActionBar();
        // Inflated with no parent because the action bar takes it as its custom view below.
        // Setting DISPLAY_SHOW_CUSTOM as the only display option replaces the default title with
        // this view.
        View viewActionBar = getLayoutInflater().inflate(R.layout.subcategory_name_layout, null);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );
        getSupportActionBar().setCustomView(viewActionBar, params);

        // A missing extra yields null, and the "" + prefixes used later turn it into the text
        // "null" instead of failing.
        str_cat_id = getIntent().getStringExtra("category_id");
        str_cat_name = getIntent().getStringExtra("category_name");

        ((TextView) viewActionBar.findViewById(R.id.tel_subcategory_name)).setText("" + str_cat_name);

        recycler_list_tel = findViewById(R.id.recycler_list_tel);

        // The SDK is initialised before auto interstitials are switched on and configured; the
        // preference asks for two activities between automatic ads.
        StartAppSDK.init(this,
                getApplication().getString(R.string.startAppId),
                false);

        StartAppAd.enableAutoInterstitial();

        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setActivitiesBetweenAds(2)
        );

        // Called last, so recycler_list_tel is already looked up when the response callback binds
        // to it.
        getVideoList();
    }

    public void StartAppAd(int position) {
        startActivity(new Intent(ListVideoScreenActivity.this, PreviewScreenActivity.class));
        StartAppAd.showAd(ListVideoScreenActivity.this);
        Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(ListVideoScreenActivity.this, PreviewScreenActivity.class);
        intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", "" + str_cat_id);
        startActivity(intent);
    }

    public void getVideoList() {

        // A service is created from the client on each call, and the category id is sent as a
        // one-entry field map.
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("category_id", "" + str_cat_id);

        Call<VideoListsResponse> call = apii.getVideoLists("/111/blouse_telugu_videos_api.php", map);
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which is why
        // onResponse can touch the views directly.
        call.enqueue(new Callback<VideoListsResponse>() {
            @Override
            public void onResponse(Call<VideoListsResponse> call, Response<VideoListsResponse> response) {

                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                videoList = new ArrayList<>();
                // The empty list made on the previous line is discarded at once; videoList now
                // refers to the response's list.
                videoList = response.body().getData();

                // This activity is passed both as the context and as the RecyclerViewCallBack, so
                // row taps come back to OnItemClick. "list" is a mode string handed to the adapter
                // unchanged.
                AdapterVideoList adapterVideoList = new AdapterVideoList(ListVideoScreenActivity.this,
                        videoList,
                        str_cat_id,
                        "list",
                        ListVideoScreenActivity.this);

                Context context = getApplicationContext();
                RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
                recycler_list_tel.setLayoutManager(manager);
                // Declares that the RecyclerView's size does not depend on adapter content, so
                // item changes need no relayout of the list itself.
                recycler_list_tel.setHasFixedSize(true);
                recycler_list_tel.setAdapter(adapterVideoList);
            }

            @Override
            public void onFailure(Call<VideoListsResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        Log.d("ItemClicked List: ", " - - " + position);
        // The adapter was built from this same list, so the position is in range. Example: a tap
        // on the third row passes position 2, and videoList.get(2)'s YouTube id and title, plus
        // this screen's category id, go to PreviewScreenActivity.
        Intent intent = new Intent(ListVideoScreenActivity.this, PreviewScreenActivity.class);
        intent.putExtra("video_id", "" + videoList.get(position).getYoutubeVideoId());
        intent.putExtra("video_title", "" + videoList.get(position).getVideoTitle());
        intent.putExtra("category_id", "" + str_cat_id);
        startActivity(intent);
    }
}
