/*
 * Binds a list of DataItem to rows inflated from custom_item_lists, each showing a title and a
 * thumbnail that Picasso loads from a YouTube image address built from the video id, with the
 * launcher icon as fallback. Unlike AdapterVideo, a tap is handled here: when the mode string
 * given to the constructor is "list", it opens PreviewScreenActivity with the item's video id and
 * title and the adapter's category id. Any other mode makes taps do nothing. The
 * RecyclerViewCallBack is stored but the click path does not call it.
 */
package com.valbevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevo.PreviewScreenActivity;
import com.valbevo.R;
import com.valbevo.callback.RecyclerViewCallBack;
import com.valbevo.pojo.videolists.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoList extends RecyclerView.Adapter<AdapterVideoList.SingleItemRowHolder> {

    List<DataItem> itemsList;
    Context mContext;
    String strIsVideoList;
    String str_cat_id;
    private RecyclerViewCallBack listner;

    /**
     * strId is the category id forwarded on taps; strVideo is the mode checked in the click
     * listener.
     */
    public AdapterVideoList(Context context, List<DataItem> itemsList, String strId, String strVideo, RecyclerViewCallBack listener) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.str_cat_id = strId; //catlist
        this.strIsVideoList = strVideo; //list or video
        this.listner = listener;
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_item_lists, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder mainHolder, int i) {

        // Captures the position at bind time so the click listener reads the item bound here.
        final int position = i;

        mainHolder.tel_names.setText(itemsList.get(i).getVideoTitle());
        // A non-empty id selects the YouTube thumbnail; an empty one shows the launcher icon.
        if (!itemsList.get(i).getYoutubeVideoId().isEmpty() && !itemsList.get(i).getYoutubeVideoId().equals("")) {
            String vId = itemsList.get(i).getYoutubeVideoId();

            // The id goes between the fixed prefix and "/0.jpg", so id "abc" ends in
            // "/vi/abc/0.jpg".
            String videoURL = "https://img.youtube.com/vi/" + vId + "/0.jpg";
            Log.d("YouTube Video items : ", " - - " + videoURL);
            // If the download fails, Picasso shows the error drawable instead.
            Picasso.get().load(videoURL)
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher))
                    .into(mainHolder.video_img_thumb);

        } else {
            Picasso.get().load(R.mipmap.ic_launcher)
                    .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher))
                    .into(mainHolder.video_img_thumb);
        }

        mainHolder.layout_item_video_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact value "list" opens a preview; for example "video" leaves the tap
                // without effect.
                if (strIsVideoList.equals("list")) {
                    Intent intent = new Intent(mContext, PreviewScreenActivity.class);
                    intent.putExtra("video_id", ""+itemsList.get(position).getYoutubeVideoId());
                    intent.putExtra("video_title", ""+itemsList.get(position).getVideoTitle());
                    // The category id comes from the adapter, not from the item, so every row
                    // forwards the same category.
                    intent.putExtra("category_id", ""+str_cat_id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the list must be non-null when RecyclerView
        // queries it.
        return itemsList.size();
    }

    /**
     * Caches the row's clickable container, title and thumbnail views, looked up by id once per
     * holder.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tel_names;
        ImageView video_img_thumb;
        RelativeLayout layout_item_video_view;

        public SingleItemRowHolder(View view) {
            super(view);

            this.layout_item_video_view = view.findViewById(R.id.layout_item_video_view);
            this.tel_names = view.findViewById(R.id.tel_names);
            this.video_img_thumb = view.findViewById(R.id.video_img_thumb);
        }
    }
}
