package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.database.DraftManager;
import com.synerio.wohenhao.model.MyDraftBean;
import com.synerio.wohenhao.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的草稿: the signed-in user's saved drafts, newest first; a tap reopens one in
 * PushTopicActivity under the extra "MyDraftBean".
 */
public class MyDraftActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.lv_draft)
    ListView mLvDraft;
    @BindView(R.id.text_empty_draft)
    TextView mTextEmptyDraft;

    private List<MyDraftBean> drafts;

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_my_draft;
    }

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.my_draft));
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText("返回");
        mLvDraft.setEmptyView(mTextEmptyDraft);
        mLvDraft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyDraftActivity.this, PushTopicActivity.class);
                intent.putExtra("MyDraftBean", drafts.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Reloaded on every resume, so a draft posted meanwhile is gone from the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        drafts = DraftManager.getInstance().getDrafts(AccountUtil.getUserId(this));
        List<String> titles = new ArrayList<>();
        for (MyDraftBean draft : drafts) {
            titles.add(TextUtils.isEmpty(draft.getSubject()) ? "(无标题)" : draft.getSubject());
        }
        mLvDraft.setAdapter(new ArrayAdapter<>(this, R.layout.item_subject, R.id.item_text_subject, titles));
    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        finish();
    }
}
