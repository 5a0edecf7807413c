package com.synerio.wohenhao.application;

import android.app.Activity;
import android.app.Application;

import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.network.ServiceApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the open account-flow activities (so that a finished flow can close
 * them all) and the ServiceApi.
 */
public class WhenhaoApplication extends Application {

    private static WhenhaoApplication instance;

    public List<Activity> mActivityList = new ArrayList<>();

    private ServiceApi api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static WhenhaoApplication getInstance() {
        return instance;
    }

    public ServiceApi getApi() {
        if (api == null) {
            api = AppClient.retrofit().create(ServiceApi.class);
        }
        return api;
    }
}
