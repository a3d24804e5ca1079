package com.valbevo.callback;

/**
 * Row taps of a video list, passed on by the adapter with the row position.
 */
public interface RecyclerViewCallBack {

    void OnItemClick(int position);
}
