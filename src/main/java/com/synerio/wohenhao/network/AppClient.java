package com.synerio.wohenhao.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.application.WhenhaoApplication;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * The one Retrofit of the app. Its base URL is the setting R.string.server_url; answers are read
 * by fastjson and handed to the callbacks on the main thread.
 */
public class AppClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WhenhaoApplication.getInstance().getString(R.string.server_url))
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
