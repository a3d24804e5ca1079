package com.valbevo.pojo.videolists;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The videos of one category that the server answers: {"data":[...]}.
 */
public class VideoListsResponse {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
