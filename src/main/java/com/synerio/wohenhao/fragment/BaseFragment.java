/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout, binds its ButterKnife
 * fields to that view and then calls initView, so subclasses can use bound views there. The hidden
 * flag is saved with the instance state and applied again after recreation, and the binding is
 * released in onDestroy.
 */
package com.synerio.wohenhao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private static final String KEY_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private View rootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only after recreation. A transaction hides or shows this fragment to match the
        // flag that onSaveInstanceState stored, so a fragment that was hidden when its state was
        // saved comes back hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(KEY_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY stands for a class with no bindings, so there is nothing to release.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    /**
     * Layout resource id of this fragment
     */
    public abstract int getLayoutId();

    /**
     * Initialize page content
     */
    public abstract void initView();

}
