/*
 * Entry screen that loads the categories from the API and shows each one as an image row in a
 * ListView. getCategoryData enqueues the request; when the response has a body, its list is stored
 * in categoryList and handed to the inner CustomAdapter, which draws one image per category. The
 * click listener reads the same categoryList to pass the tapped category's id and name to
 * ListVideoScreenActivity. Rows exist only after the adapter is set, so categoryList is always
 * filled by the time a tap arrives.
 */
package com.valbevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valbevo.api.APIClient;
import com.valbevo.api.APIInterface;
import com.valbevo.pojo.subcategory.DataItem;
import com.valbevo.pojo.subcategory.SubCategoryResponse;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    ListView lists_category;
    /**
     * Set only in the response callback. This field and the adapter's own categoryList refer to
     * the same list.
     */
    List<DataItem> categoryList;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StartAppSDK.setTestAdsEnabled(false);

        // Turns off the ad SDK's splash screen for this launch screen.
        StartAppAd.disableSplash();

        lists_category = findViewById(R.id.lists_category);

        // The listener is attached after the request is sent. Because the callback runs later on
        // the main thread, nothing can be tapped before the adapter and categoryList are in place.
        getCategoryData();

        lists_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d("VideoCategory : ", " - - " + categoryList.get(position).getCatId());

                Intent intent = new Intent(MainActivity.this, ListVideoScreenActivity.class);
                // The "" + prefix turns whatever getCatId returns into a String, which
                // ListVideoScreenActivity reads back with getStringExtra.
                intent.putExtra("category_id", "" + categoryList.get(position).getCatId());
                intent.putExtra("category_name", "" + categoryList.get(position).getCatName());
                startActivity(intent);
            }
        });
    }

    public void getCategoryData() {

        // Unlike the video-list request, this one takes no parameters.
        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

        Call<SubCategoryResponse> call = apii.getCategory();
        call.enqueue(new Callback<SubCategoryResponse>() {
            @Override
            public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {

                // error responses carry no body
                if (response.body() == null) {
                    return;
                }
                categoryList = new ArrayList<>();
                categoryList = response.body().getData();
                // MainActivity.this is passed rather than the application context, so the
                // adapter's inflater and resources come from the activity.
                CustomAdapter customAdapter = new CustomAdapter(MainActivity.this, categoryList);
                lists_category.setAdapter(customAdapter);


            }

            @Override
            public void onFailure(Call<SubCategoryResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Each row shows only the category image. Category names are used only as click extras, never
     * drawn here.
     */
    public class CustomAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;
        List<DataItem> categoryList;

        public CustomAdapter(Context context, List<DataItem> list) {
            this.context = context;
            this.categoryList = list;
            // The inflater is fetched once here and reused for every newly inflated row.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count equals the list size, so the ListView asks getView for positions 0
            // through size-1.
            return categoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: an existing convertView is reused, and only a null one is
            // inflated. Because of this, both branches below must set the image instead of relying
            // on a fresh view.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.subcategory_row_item, parent, false);
            }

            ImageView subcategory_image = convertView.findViewById(R.id.subcategory_image);
            // The third test repeats the second. A null image URL falls back to the launcher icon.
            if(categoryList.get(position).getCatImage() != null && ! categoryList.get(position).getCatImage().isEmpty() && ! categoryList.get(position).getCatImage().equals("")){
                // The error drawable makes a failed download show the launcher icon too, so both
                // branches end on the same fallback image.
                Picasso.get().load(categoryList.get(position).getCatImage())
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(subcategory_image);
            } else {
                // Loading the resource through Picasso, instead of setting it directly, also
                // replaces any request Picasso still holds for this recycled ImageView.
                Picasso.get().load(R.mipmap.ic_launcher)
                        .error(context.getResources().getDrawable(R.mipmap.ic_launcher))
                        .into(subcategory_image);
            }

            return  convertView;
        }
    }

    private void startAppAd(int position) {
        if (startAppAd.isReady()) {
            startAppAd.showAd();
        } else {
            Toast.makeText(MainActivity.this, "Ad did not load", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MainActivity.this, ListVideoScreenActivity.class);
            intent.putExtra("category_id", "" + categoryList.get(position).getCatId());
            intent.putExtra("category_name", "" + categoryList.get(position).getCatName());
            startActivity(intent);
        }
    }
}
