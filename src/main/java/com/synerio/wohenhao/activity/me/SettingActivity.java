/*
 * Settings screen whose rows each map to one action: opening the user agreement, rating the app in
 * a store, checking for updates and logging out. Logout goes through a confirmation action sheet.
 * Its item taps come back to onItemClick, which clears the account through AccountUtil and closes
 * the screen. Ten taps on the title show the channel value read from the app's metadata.
 */
package com.synerio.wohenhao.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.tencent.bugly.beta.Beta;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ChannelUtil;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.widget.togglebutton.ToggleButton;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.switchBtn_newMsg_tip)
    ToggleButton mSwitchBtnNewMsgTip;
    @BindView(R.id.btn_push)
    RelativeLayout mBtnPush;
    @BindView(R.id.switchBtn_newMsg_tip1)
    ToggleButton mSwitchBtnNewMsgTip1;
    @BindView(R.id.btn_isG)
    RelativeLayout mBtnIsG;
    @BindView(R.id.btn_userProtocol)
    RelativeLayout mBtnUserProtocol;
    @BindView(R.id.btn_clean_cache)
    LinearLayout mBtnCleanCache;
    @BindView(R.id.btn_give)
    LinearLayout mBtnGive;
    @BindView(R.id.btn_version)
    LinearLayout mBtnVersion;
    @BindView(R.id.btn_unLogin)
    LinearLayout mBtnUnLogin;
    @BindView(R.id.activity_setting)
    LinearLayout mActivitySetting;
    /**
     * Title tap counter for caiDan; it starts at 0 and is never reset while the activity lives.
     */
    public int clickCount;

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.setting));
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.btn_unLogin)
    public void setBtnUnLogin() {
        logout();
    }

    @OnClick(R.id.btn_userProtocol)
    public void loadAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    @OnClick(R.id.btn_clean_cache)
    public void setBtnCleanCache() {
        ToastUtil.show(this,"清理完毕");
    }

    @OnClick(R.id.btn_give)
    public void setBtnGive() {
        // The market scheme asks an installed store app to open this package's own listing, and
        // NEW_TASK starts that app in a separate task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the market URI, startActivity throws
        // ActivityNotFoundException and only a toast is shown.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, "未找到应用市场");
        }
    }

    private void logout() {
        final String[] stringItems = {"退出登录"};
        // The single custom item sits at position 0, which onItemClick treats as logout; the
        // activity is also passed as the listener, so taps reach onItemClick.
        final AlertView actionSheetDialog = new AlertView("退出当前账号,将不能发表帖子,是否退出登录?", null, "取消", null, stringItems, this, AlertView.Style.ActionSheet, this);
        actionSheetDialog.show();
    }

    @Override
    public void onDismiss(Object data) {

    }

    @Override
    public void onItemClick(Object data, int position) {
        // Only position 0, the logout item, acts. Any other position leaves the screen as it is.
        switch (position) {
            case 0:
                AccountUtil.logout(this);
                finish();
                break;
        }
    }

    @OnClick(R.id.txt_title)
    public void caiDan() {
        clickCount += 1;
        // The check is for exactly 10, so only the tenth tap shows the channel. Taps 1 to 9 just
        // count, and the eleventh and later taps do nothing because the counter keeps rising past
        // 10.
        if (clickCount == 10) {
            ToastUtil.show(this, ChannelUtil.getMetaData(this, "UMENG_CHANNEL"));
        }
    }

    @OnClick(R.id.btn_version)
    public void updateVersion() {
        // Asks the Bugly Beta SDK to look for a newer version; any prompt shown comes from the
        // SDK.
        Beta.checkUpgrade();
    }



}
