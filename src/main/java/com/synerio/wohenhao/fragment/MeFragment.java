/*
 * Profile tab that shows the signed-in user's avatar, name and signature above a menu list whose
 * rows 0 to 4 open drafts, own topics, invite sharing, feedback and settings. onResume reads the
 * stored account into the user field. When there is one, it fetches the profile through
 * MainActivity's API service and fills the header from the response; with no account it shows
 * logged-out labels and the default avatar. The header tap and the first two rows use that field
 * to choose between their screen and the login screen.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.FeedBackActivity;
import com.synerio.wohenhao.activity.me.MyDraftActivity;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.activity.user.UserInfoActivity;
import com.synerio.wohenhao.adapter.MeAdapter;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.txt_username)
    TextView mTxtUsername;
    @BindView(R.id.txt_resume)
    TextView mTxtResume;
    @BindView(R.id.lv_me)
    ListView mLvMe;
    private UserResult user;
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        setupTitleAndList();
        initListeners();
        initData();
    }

    private void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is read again on every resume, so coming back from the login screen updates both
        // the header and the check in startActivityIfLoggedIn.
        user = AccountUtil.getUser(getActivity());
        // The host must be MainActivity, whose API service makes the request. The uid is stored as
        // a string and parsed to an int for the call.
        if (user != null) {
            ((MainActivity) getActivity()).getApiService().getProfile(Integer.parseInt(user.getUid())).enqueue(new Callback<BaseBean<UserResult>>() {
                @Override
                public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                    BaseBean<UserResult> body = response.body();
                    // A missing body, or one not marked successful, is passed to onFailure with an
                    // HttpException built from the response, so every failure ends in the same
                    // toast.
                    if (body == null || !body.isSuccess()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // This local user shadows the field. The fetched profile only fills the views
                    // and does not replace the account that the login checks use.
                    UserResult user = body.getResult();
                    ImageLoader.loadAvatar(MeFragment.this.getActivity(), user.getAvatar(), mImgUserAvatar);
                    mTxtUsername.setText(user.getUsername());
                    String signature = user.getSignature();
                    // A null or empty signature shows a placeholder label instead of a blank line.
                    mTxtResume.setText(TextUtils.isEmpty(signature) ? "个人简介" : signature);
                }

                @Override
                public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                    ToastUtil.show(getActivity(), "获取个人信息失败");
                }
            });
        } else {
            // With no stored account, fixed logged-out labels and the default avatar replace any
            // profile shown earlier.
            mTxtUsername.setText("未登录");
            mTxtResume.setText("点击登录");
            ImageLoader.loadDefaultAvatar(getActivity(), mImgUserAvatar);
        }
    }

    private void setupTitleAndList() {
        mTxtTitle.setText(getString(R.string.tab_me));
        mTxtTitleRight.setVisibility(View.GONE);
        mLvMe.setAdapter(new MeAdapter(getActivity()));
    }

    private void initListeners() {
        mRlLogin.setOnClickListener(this);
        mLvMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows 0 and 1 need an account and otherwise open the login screen. Row 2 opens
                // the share panel, rows 3 and 4 open with no login check, and any other position
                // does nothing.
                switch (i) {
                    case 0:
                        startActivityIfLoggedIn(MyDraftActivity.class);
                        break;
                    case 1:
                        startActivityIfLoggedIn(MyTopicActivity.class);
                        break;
                    case 2:
                        shareInvite();
                        break;
                    case 3:
                        startActivity(new Intent(MeFragment.this.getActivity(), FeedBackActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(MeFragment.this.getActivity(), SettingActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void shareInvite() {
        // Builds a web share card with the invite title, the app icon as thumbnail and a
        // description that includes the app name. It then opens the share panel limited to WeChat
        // and QQ, with shareListener attached.
        UMImage thumb = new UMImage(getActivity(), R.mipmap.ic_haha);
        UMWeb web = new UMWeb("https://www.share-site.example/");
        web.setTitle(getString(R.string.invite_friend));
        web.setThumb(thumb);
        web.setDescription("我们有自己的App啦,快来加入温暖的" + getString(R.string.app_name) + "大家庭,就差你了!");
        new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ).setCallback(shareListener).open();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // Only the header row is handled here; it opens the profile screen for a signed-in user
        // and the login screen otherwise.
        switch (view.getId()) {
            case R.id.rl_login:
                startActivityIfLoggedIn(UserInfoActivity.class);
                break;
        }
    }

    public void startActivityIfLoggedIn(Class<?> to) {
        // This checks the user field from the last onResume, not the stored account, so a login
        // made since then is seen only after the next resume.
        if (user != null) {
            startActivity(new Intent(getContext(), to));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }
}
