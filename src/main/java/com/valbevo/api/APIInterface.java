package com.valbevo.api;

import com.valbevo.pojo.subcategory.SubCategoryResponse;
import com.valbevo.pojo.videolists.VideoListsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's calls: the category list, and the videos of the category given in the fields.
 */
public interface APIInterface {

    @GET("/111/blouse_telugu_category_api.php")
    Call<SubCategoryResponse> getCategory();

    @FormUrlEncoded
    @POST
    Call<VideoListsResponse> getVideoLists(@Url String url, @FieldMap Map<String, String> fields);
}
