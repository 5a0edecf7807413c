package com.synerio.wohenhao;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.fragment.MeFragment;
import com.synerio.wohenhao.fragment.MessageFragment;
import com.synerio.wohenhao.fragment.TopicFragment;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.network.ServiceApi;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.AppPreferences;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: three tabs, 话题, 消息 and 我. On every resume it stores the server's unread
 * counts under "messageCountReply" / "messageCountNotice" for MessageFragment and badges the
 * message tab with their sum.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.btn_message)
    public BGABadgeRadioButton mBtnMessage;

    private TopicFragment topicFragment;
    private MessageFragment messageFragment;
    private MeFragment meFragment;

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        topicFragment = new TopicFragment();
        messageFragment = new MessageFragment();
        meFragment = new MeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, topicFragment)
                .add(R.id.main_content, messageFragment)
                .add(R.id.main_content, meFragment)
                .hide(messageFragment)
                .hide(meFragment)
                .commit();
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_topic:
                        showTab(topicFragment);
                        break;
                    case R.id.btn_message:
                        showTab(messageFragment);
                        break;
                    case R.id.btn_me:
                        showTab(meFragment);
                        break;
                }
            }
        });
    }

    private void showTab(Fragment tab) {
        getSupportFragmentManager().beginTransaction()
                .hide(topicFragment)
                .hide(messageFragment)
                .hide(meFragment)
                .show(tab)
                .commit();
    }

    public ServiceApi getApiService() {
        return getServiceApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    /*************************************************************
     * 未读消息数
     *************************************************************/
    private void loadUnreadCount() {
        final AppPreferences preferences = AppPreferences.getInstance(this);
        if (!AccountUtil.isLoggedIn(this)) {
            preferences.remove("messageCountReply");
            preferences.remove("messageCountNotice");
            mBtnMessage.hiddenBadge();
            return;
        }
        getApiService().getUnreadCount(AccountUtil.getToken(this)).enqueue(new Callback<BaseBean<Map<String, Integer>>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, Integer>>> call, Response<BaseBean<Map<String, Integer>>> response) {
                BaseBean<Map<String, Integer>> body = response.body();
                if (body == null || !body.isSuccess()) {
                    return;
                }
                int reply = body.getResult().get("reply");
                int notice = body.getResult().get("notice");
                preferences.putString("messageCountReply", String.valueOf(reply));
                preferences.putString("messageCountNotice", String.valueOf(notice));
                if (reply + notice > 0) {
                    mBtnMessage.showTextBadge(String.valueOf(reply + notice));
                } else {
                    mBtnMessage.hiddenBadge();
                }
                if (messageFragment.isAdded()) {
                    messageFragment.refreshBadges();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, Integer>>> call, Throwable t) {
            }
        });
    }
}
