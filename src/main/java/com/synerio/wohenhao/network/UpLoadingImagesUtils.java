/*
 * Chains uploads through the Retrofit callback. Each successful answer adds the stored name to
 * names and calls pushImage with the next index. Only one request is in flight at a time, which
 * keeps names in path order. Callbacks arrive on the main thread through AppClient's executor, so
 * the callback's methods run there too.
 */
package com.synerio.wohenhao.network;

import android.content.Context;

import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.callback.ListCallback;
import com.synerio.wohenhao.model.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads local image files one after another. pushImage(0) starts the run and reports onStart;
 * once the last file is stored, onResult gets the stored names in the order of the paths. A
 * failed upload stops the run.
 */
public class UpLoadingImagesUtils {

    private Context context;
    private List<String> paths;
    private ListCallback callback;
    /**
     * The same list is handed to onResult, not a copy. Starting a new run clears the list the
     * caller received.
     */
    private List<String> names = new ArrayList<>();

    public UpLoadingImagesUtils(Context context, List<String> paths, ListCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    public void pushImage(final int index) {
        // Only index 0 clears the names and reports onStart. Calling with another index appends to
        // whatever an earlier run left.
        if (index == 0) {
            names.clear();
            callback.onStart();
        }
        // This ends the run. With an empty path list, pushImage(0) calls onStart and then onResult
        // with an empty list at once. With two paths, indexes 0 and 1 upload and index 2 reports.
        if (index >= paths.size()) {
            callback.onResult(names);
            return;
        }
        File file = new File(paths.get(index));
        // The part is named "file", carries the file's own name and is typed image/jpeg whatever
        // the file holds. The file is read only when the request is sent.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        ((WhenhaoApplication) context.getApplicationContext()).getApi().uploadImage(part)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                        BaseBean<String> body = response.body();
                        // body is null for a non-2xx answer. In that case, or when error is not 0,
                        // neither the next upload nor onResult happens.
                        if (body != null && body.isSuccess()) {
                            names.add(body.getResult());
                            pushImage(index + 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                    }
                });
    }
}
