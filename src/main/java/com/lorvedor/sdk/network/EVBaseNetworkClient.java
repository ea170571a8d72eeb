package com.lorvedor.sdk.network;

import android.content.Context;

import app.network.host.config.provider.ReleaseVirtualHostProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: Retrofit services on the app gateway that the host provider names. The
 * setting {@value #BACKEND_URL_SETTING} (a system property), where set, is the gateway's address
 * instead.
 */
public final class EVBaseNetworkClient {
    public static final String BACKEND_URL_SETTING = "backend.url";

    public static Context context;
    public static Context appContext;
    private static final EVBaseNetworkClient INSTANCE = new EVBaseNetworkClient();
    private static ReleaseVirtualHostProvider hostProvider;
    private static Retrofit retrofit;

    private EVBaseNetworkClient() {
    }

    public static void init(Context appContext, ReleaseVirtualHostProvider hosts) {
        context = appContext.getApplicationContext();
        EVBaseNetworkClient.appContext = context;
        hostProvider = hosts;
        reset();
    }

    public static EVBaseNetworkClient getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context appContext() {
        return context;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BACKEND_URL_SETTING);
        if (url == null || url.isEmpty()) {
            url = "https://" + hostProvider.getReleaseVirtualHostAppGw() + "/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }

    /** Drops the client, so the next service is built anew (after a logout or a host change). */
    public static synchronized void reset() {
        retrofit = null;
    }
}
