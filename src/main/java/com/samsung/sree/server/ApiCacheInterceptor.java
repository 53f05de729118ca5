package com.samsung.sree.server;

import android.content.Context;
import android.content.SharedPreferences;

import app.core4.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * Adds If-None-Match from a tag stored in the "apicache" preferences. This class only reads those
 * tags.
 */
public final class ApiCacheInterceptor implements Interceptor {
    public final SharedPreferences prefs = AppUtils.context.getSharedPreferences("apicache", Context.MODE_PRIVATE);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation;
        String url;
        // The URL must have at least three path segments, or get(2) throws. For evneBexPage,
        // the key is the pageId of the first Retrofit argument. Without an Invocation tag, the key
        // is null.
        if (request.url().pathSegments().get(2).equals("evneBexPage")) {
            url = (invocation = request.tag(Invocation.class)) != null
                    ? ((EvneBexPageRequestBody) invocation.arguments().get(0)).pageId : null;
        } else {
            url = request.url().encodedPath();
        }
        String etag = prefs.getString(url, null);
        // With no stored tag, the request goes out unchanged.
        if (etag != null) {
            request = request.newBuilder()
                    .addHeader("If-None-Match", etag)
                    .build();
        }
        return chain.proceed(request);
    }
}
