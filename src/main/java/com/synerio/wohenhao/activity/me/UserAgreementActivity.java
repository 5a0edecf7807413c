/*
 * Shows the user agreement screen under a titled bar whose left text works as a back button.
 */
package com.synerio.wohenhao.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

/**
 * 用户协议: the agreement text of the app's resources.
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.user_agreement));
        // The left title text starts hidden in the layout's use here, so it is revealed and
        // labelled 返回; its tap goes to back.
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText("返回");
    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        // Closes without setting a result, so the opener sees the default cancelled result.
        finish();
    }
}
