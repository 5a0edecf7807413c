/*
 * Shows the categories from the first page of getSubjectList as a text list and returns the one
 * that is tapped to the caller. The result carries the chosen SubjectBean under the extra
 * "subject" with result code SUBJECT_RESULT_CODE. List positions line up with indexes into the
 * stored response data.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.lv_subject)
    ListView mLvSubject;
    /**
     * Holds the last response; the tap handler indexes into its data with the list position.
     */
    private PageBean<SubjectBean> pageBean;
    /**
     * Custom result code that PushTopicActivity checks in place of RESULT_OK.
     */
    public static final int SUBJECT_RESULT_CODE = 500;

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.app_name));
        // Only page 1 is requested, with DEFAULT_PAGE_SIZE items.
        getServiceApi().getSubjectList(1, DEFAULT_PAGE_SIZE)
                .enqueue(new Callback<PageBean<SubjectBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<SubjectBean>> call, Response<PageBean<SubjectBean>> response) {
                        // An empty body is sent to onFailure so it shows the same toast as a
                        // network error.
                        pageBean = response.body();
                        if (pageBean == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        //error为0代表请求成功
                        if (pageBean.getError() == 0) {
                            // Names are added in response order, so row i shows
                            // pageBean.getData().get(i).
                            List<String> list = new ArrayList<>();
                            for (SubjectBean subjectBean :
                                    pageBean.getData()) {
                                list.add(subjectBean.getCatname());
                            }
                            ArrayAdapter adapter = new ArrayAdapter<>(SubjectActivity.this, R.layout.item_subject, R.id.item_text_subject, list);
                            mLvSubject.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // On a network failure the list stays empty.
                    @Override
                    public void onFailure(Call<PageBean<SubjectBean>> call, Throwable t) {
                        ToastUtil.show(SubjectActivity.this, "获取分类失败");
                    }
                });
        // The listener is set straight away, but rows exist only after a successful response.
        mLvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent(SubjectActivity.this, PushTopicActivity.class);
                // The whole SubjectBean is put in the intent, and PushTopicActivity reads it back
                // with getSerializableExtra.
                data.putExtra("subject", pageBean.getData().get(position));
                setResult(SUBJECT_RESULT_CODE, data);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_subject;
    }
}
