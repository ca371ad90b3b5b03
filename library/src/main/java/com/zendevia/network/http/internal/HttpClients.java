/*
 * Holds one shared OkHttp client built on first access; calling createHttpClient directly yields a
 * separate client with its own pool and dispatcher.
 */
package com.zendevia.network.http.internal;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class HttpClients {
    /**
     * Kotlin lazy synchronizes by default, so concurrent first reads still build one client.
     */
    public static final Lazy<OkHttpClient> client = LazyKt.lazy(HttpClients::createHttpClient);

    public static final OkHttpClient createHttpClient() {
        Dispatcher dispatcher = new Dispatcher();
        // Calls beyond 64 total or 15 per host wait queued in the dispatcher.
        dispatcher.setMaxRequests(64);
        dispatcher.setMaxRequestsPerHost(15);
        return new OkHttpClient.Builder().connectionPool(new ConnectionPool(10, 5L, TimeUnit.MINUTES)).dispatcher(dispatcher).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }
}
