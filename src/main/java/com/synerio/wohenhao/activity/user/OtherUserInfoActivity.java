/*
 * Shows another user's public profile. initView reads the user id passed in the launching intent
 * and requests that profile. On a successful reply it puts the username in both the nickname label
 * and the title, loads the avatar, and hands the profile to an OtherInfoAdapter for the detail
 * list. The view fields are assigned by OtherUserInfoActivity_ViewBinding.
 */
package com.synerio.wohenhao.activity.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.OtherInfoAdapter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherUserInfoActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.other_avatar)
    ImageView mOtherAvatar;
    @BindView(R.id.other_nikeName)
    TextView mOtherNikeName;
    @BindView(R.id.lv_userInfo_other)
    ListView mLvUserInfoOther;
    /**
     * Created only on the first successful reply; later replies reuse it without passing it the
     * newer profile.
     */
    private OtherInfoAdapter adapter;
    private UserResult userResult;
    private Intent intent;

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_other_user_info;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // The id arrives as a string extra and is parsed to int for the request; Integer.parseInt
        // throws NumberFormatException if the extra is missing or not a number.
        String fk_uid = intent.getStringExtra("fk_uid");
        getServiceApi().getProfile(Integer.parseInt(fk_uid)).enqueue(new Callback<BaseBean<UserResult>>() {
            @Override
            public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                BaseBean<UserResult> body = response.body();
                // A null body or a reply that reports failure leaves the screen unfilled.
                if (body != null && body.isSuccess()) {
                    userResult = body.getResult();

                    String nickName = userResult.getUsername();
                    ImageLoader.load(OtherUserInfoActivity.this, userResult.getAvatar(), mOtherAvatar);
                    mOtherNikeName.setText(nickName);
                    mTxtTitle.setText(nickName);

                    if (adapter == null) {
                        adapter = new OtherInfoAdapter(OtherUserInfoActivity.this, userResult);
                    }
                    mLvUserInfoOther.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {

            }
        });
    }
}
