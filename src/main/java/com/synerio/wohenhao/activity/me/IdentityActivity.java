package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

/**
 * 身份: the tapped identity goes back as the extra "identity" with result code 501.
 */
public class IdentityActivity extends BaseActivity {

    public final static int RESULT_CODE_IDENTITY = 501;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.lv_identity)
    ListView mLvIdentity;

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_identity;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.identity));
        final String[] identities = getResources().getStringArray(R.array.identities);
        mLvIdentity.setAdapter(new ArrayAdapter<>(this, R.layout.item_subject, R.id.item_text_subject, identities));
        mLvIdentity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("identity", identities[position]);
                setResult(RESULT_CODE_IDENTITY, intent);
                finish();
            }
        });
    }
}
