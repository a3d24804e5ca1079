package com.valbevo.pojo.subcategory;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the server's list.
 */
public class DataItem {

    @SerializedName("cat_id")
    private String catId;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("cat_image")
    private String catImage;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatImage() {
        return catImage;
    }
}
