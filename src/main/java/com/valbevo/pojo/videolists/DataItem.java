package com.valbevo.pojo.videolists;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a category's list.
 */
public class DataItem {

    @SerializedName("youtube_video_id")
    private String youtubeVideoId;

    @SerializedName("video_title")
    private String videoTitle;

    @SerializedName("category_id")
    private String categoryId;

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
