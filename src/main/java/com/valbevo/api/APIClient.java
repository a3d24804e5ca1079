package com.valbevo.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valbevo.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the server named by the string resource base_url, with its callbacks on
 * the main thread.
 */
public class APIClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
