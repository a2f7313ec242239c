package com.example.module.common.http.callback;

import com.example.module.common.http.HttpInfo;

import java.io.IOException;

/**
 * Answer of an asynchronous request, called on the main thread: onSuccess for a 2xx answer,
 * onFailure for any other answer or a failed connection.
 */
public interface Callback {

    void onSuccess(HttpInfo info) throws IOException, Exception;

    void onFailure(HttpInfo info) throws IOException;
}
