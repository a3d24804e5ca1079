package com.valbevo.pojo.subcategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The category list that the server answers: {"data":[...]}.
 */
public class SubCategoryResponse {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
