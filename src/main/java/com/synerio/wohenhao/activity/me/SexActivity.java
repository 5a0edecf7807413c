/*
 * Shows a titled screen with two buttons; tapping either sends the choice back to the opening
 * activity and closes this one.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

/**
 * 性别: the choice goes back as the extra "sex" (男 or 女) with result code 500.
 */
public class SexActivity extends BaseActivity {

    public final static int RESULT_CODE_SEX = 500;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @Override
    public int getLayoutId(int baseLayoutId) {
        // The base layout id passed in is ignored; this screen always uses its own layout.
        return R.layout.activity_sex;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.sex));
    }

    @OnClick({R.id.btn_male, R.id.btn_female})
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("sex", view.getId() == R.id.btn_female ? "女" : "男");
        // The result has to be set before finish, or the caller receives no data.
        setResult(RESULT_CODE_SEX, intent);
        finish();
    }
}
