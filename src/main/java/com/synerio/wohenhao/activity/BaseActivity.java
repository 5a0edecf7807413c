/*
 * Provides an abstract base for screens whose layout the subclass picks. onCreate sets that
 * layout, binds annotated views with ButterKnife, sets up the status bar, creates the ServiceApi
 * from AppClient's Retrofit instance, and finally calls initView. Subclasses use getServiceApi for
 * network calls once onCreate has run, and onDestroy releases the ButterKnife bindings. The
 * AlertView dismiss and item-click callbacks get empty bodies, so subclasses override only the
 * ones they need.
 */
package com.synerio.wohenhao.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.util.StatusBarHelper;
import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.network.ServiceApi;

import retrofit2.Retrofit;

public abstract class BaseActivity extends FragmentActivity implements OnDismissListener, OnItemClickListener {

    private Unbinder unbinder;
    private ServiceApi serviceApi;

    /**
     * Shared paging defaults: the first page is 1 and a page holds 20 items. They are not final,
     * so a change here is seen by every reader.
     */
    public static int DEFAULT_PAGE = 1;
    public static int DEFAULT_PAGE_SIZE = 20;

    private Retrofit loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass receives the shared base layout id and returns the layout to show; it may
        // ignore the argument. Binding must come after setContentView, or ButterKnife would find
        // no views.
        setContentView(getLayoutId(R.layout.activity_base));
        unbinder = ButterKnife.bind(this);

        StatusBarHelper.init(this);
        // Created before initView so subclasses can start requests from there.
        serviceApi = AppClient.retrofit().create(ServiceApi.class);
        initView();
    }

    /*************************************************************
     * 显示视图
     *************************************************************/
    public void showViews(TextView txt1, TextView txt2) {
        // Only GONE views are made visible; INVISIBLE ones stay as they are, and null arguments
        // are skipped.
        if (txt1 != null && txt1.getVisibility() == View.GONE) {
            txt1.setVisibility(View.VISIBLE);
        }
        if (txt2 != null && txt2.getVisibility() == View.GONE) {
            txt2.setVisibility(View.VISIBLE);
        }
    }

    /*************************************************************
     * 获取 ServiceApi
     *************************************************************/
    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    /*************************************************************
     * 销毁视图
     *************************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbind when ButterKnife handed back its EMPTY placeholder Unbinder.
        if (unbinder != Unbinder.EMPTY)
            unbinder.unbind();
    }

    /*************************************************************
     * 初始化页面
     *************************************************************/
    public abstract int getLayoutId(int baseLayoutId);

    public abstract void initView();

    /*************************************************************
     * Listener
     *************************************************************/
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

}
