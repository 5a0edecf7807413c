package com.synerio.wohenhao.callback;

import java.util.List;

/**
 * Progress of a run of uploads: onStart when it begins, onResult with the stored names.
 */
public interface ListCallback {

    void onResult(List<String> list);

    void onStart();
}
