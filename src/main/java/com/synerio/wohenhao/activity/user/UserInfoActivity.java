/*
 * Loads the signed-in user's profile, shows it in an editable list, and lets each row open a
 * picker or a child screen. Each result is written into the adapter's infoMap for display and,
 * when it differs from the loaded value, into editedResult. The sex, identity and text screens
 * share one request code and are told apart in onActivityResult by their result code. The avatar
 * flow runs album or camera, then crop, then upload, then a profile call. infoMap and adapter
 * exist only after the profile reply, so rows that use them can be clicked only once it arrives.
 */
package com.synerio.wohenhao.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.me.IdentityActivity;
import com.synerio.wohenhao.activity.me.SexActivity;
import com.synerio.wohenhao.activity.me.UserEditTextActivity;
import com.synerio.wohenhao.adapter.EditInfoAdapter;
import com.synerio.wohenhao.callback.ListCallback;
import com.synerio.wohenhao.util.AccountUtil;
import com.synerio.wohenhao.util.AssetUtils;
import com.synerio.wohenhao.util.ChannelUtil;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.LocalBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Edits the signed-in user's profile. infoMap holds the values the list displays. editedResult
 * collects only the fields that differ from the loaded userResult, and confirmExit warns before
 * leaving only when it holds one.
 */
public class UserInfoActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    /**
     * Request code for the sex, identity and text-edit screens started from here.
     */
    private static final int requestCode = 200;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.avatar_next)
    ImageView mAvatarNext;
    @BindView(R.id.edit_avatar)
    ImageView mEditAvatar;
    @BindView(R.id.edit_nikeName)
    TextView mEditNikeName;
    @BindView(R.id.lv_userInfo)
    ListView mLvUserInfo;
    @BindView(R.id.activity_user_info)
    LinearLayout mActivityUserInfo;
    private Intent intent;
    private EditInfoAdapter adapter;
    private UserResult userResult;
    /**
     * Exit confirmation, built on first need in confirmExit and reused afterward.
     */
    private AlertView alertDialog;
    /**
     * Starts empty; a field is set only when the user picks a value different from the loaded one,
     * which is what confirmExit tests.
     */
    private UserResult editedResult;
    /**
     * Same map object the adapter draws from, so putting a key and then calling
     * notifyDataSetChanged refreshes that row. Keys used here: sex, Birthyear, Local, Signature,
     * Identity, Desease, Description.
     */
    private HashMap<String, String> infoMap;

    @Override
    public void initView() {
        mTxtTitle.setText(getString(R.string.userInfo));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText("返回");
        mTxtTitleRight.setText("保存");
        // Profile id of the signed-in account, parsed to int for the request.
        String userId = AccountUtil.getUserId(this);
        editedResult = new UserResult();
        getServiceApi().getProfile(Integer.parseInt(userId)).enqueue(new Callback<BaseBean<UserResult>>() {
            @Override
            public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                BaseBean<UserResult> body = response.body();
                // A missing body is routed into onFailure, so it too shows the error and closes
                // the screen.
                if (body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A reply that is not successful is ignored, leaving the list without an adapter.
                if (body.isSuccess()) {
                    userResult = body.getResult();

                    ImageLoader.load(UserInfoActivity.this, userResult.getAvatar(), mEditAvatar);
                    mEditNikeName.setText(userResult.getUsername());

                    if (adapter == null) {
                        adapter = new EditInfoAdapter(UserInfoActivity.this, userResult);
                    }
                    mLvUserInfo.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Taken from the adapter after it is built from userResult, so later edits go
                    // into the values the list shows.
                    infoMap = adapter.getInfoMap();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                // Nothing can be edited without the profile.
                ToastUtil.show(UserInfoActivity.this, "获取个人信息失败");
                finish();
            }
        });
        mLvUserInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow the adapter's order. The titles passed to startEditText
                // come back in the result and select the field to update.
                switch (position) {
                    case 0:
                        startSex();
                        break;
                    case 1:
                        showDatePicker();
                        break;
                    case 2:
                        showAddressPicker();
                        break;
                    case 3:
                        startEditText("个性签名", infoMap.get("Signature"));
                        break;
                    case 4:
                        ToastUtil.show(UserInfoActivity.this, "该版本暂不支持身份修改");
                        break;
                    case 5:
                        startEditText("疾病", infoMap.get("Desease"));
                        break;
                    case 6:
                        startEditText("病情介绍", infoMap.get("Description"));
                        break;
                }
            }
        });
    }

    /**
     * The title is sent along and returned by UserEditTextActivity; onActivityResult matches it
     * against the same strings to pick the key, so a title changed here must change there too.
     */
    private void startEditText(String title, String content) {
        intent = new Intent(this, UserEditTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, requestCode);
    }

    private void startIdentity() {
        intent = new Intent(this, IdentityActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void startSex() {
        intent = new Intent(this, SexActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void showAddressPicker() {
        ArrayList<AddressPicker.Province> data = new ArrayList<AddressPicker.Province>();
        String json = AssetUtils.readAsset(this, "city.json");
        // city.json is read from assets and parsed into the province, city and area tree the
        // picker lists.
        data.addAll(JSON.parseArray(json, AddressPicker.Province.class));
        AddressPicker picker = new AddressPicker(this, data);
        // Initial selection shown before the user scrolls.
        picker.setSelectedItem("北京市", "北京市", "丰台区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String area) {
                // The location is stored as the JSON text of a LocalBean. It is compared
                // case-insensitively with userResult's local text, and only a different value is
                // recorded in editedResult.
                String localJson = buildLocalJson(province, city, area);
                infoMap.put("Local", localJson);
                adapter.notifyDataSetChanged();
                if (!localJson.equalsIgnoreCase(userResult.getLocal())) {
                    editedResult.setLocal(localJson);
                }
            }
        });
        picker.show();
    }

    private void showDatePicker() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setRange(1900, 2020);
        picker.setSelectedItem(1980, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked parts with dashes; for example year 1985, month 03 and day 07
                // give 1985-03-07. That text is compared with the loaded birth year and recorded
                // only if different. Once recorded, it stays in editedResult even if the original
                // date is picked again.
                String time = year + "-" + month + "-" + day;
                infoMap.put("Birthyear", time);
                adapter.notifyDataSetChanged();
                if (!time.equalsIgnoreCase(userResult.getBirthyear())) {
                    editedResult.setBirthyear(time);
                }
            }
        });
        picker.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block checks both the shared request code and the child screen's own result code,
        // so only the matching branch runs.
        if (requestCode == UserInfoActivity.requestCode && resultCode == SexActivity.RESULT_CODE_SEX) {
            if (data != null) {
                String sex = data.getStringExtra("sex");
                infoMap.put("sex", sex);
                adapter.notifyDataSetChanged();
                // Loaded status 1 displays as 女 and anything else as 男. When the returned label
                // differs, status is recorded as 1 for 女 and 2 otherwise; for example loaded
                // status 2 and a pick of 女 records 1.
                if (!sex.equalsIgnoreCase("1".equalsIgnoreCase(userResult.getStatus())?"女":"男")) {
                    editedResult.setStatus("女".equalsIgnoreCase(sex) ? "1" : "2");
                }
            }
        }
        if (requestCode == UserInfoActivity.requestCode && resultCode == IdentityActivity.RESULT_CODE_IDENTITY) {
            if (data != null) {
                String identity = data.getStringExtra("identity");
                // Identity only updates the display and leaves editedResult untouched, so this
                // change alone does not make confirmExit ask.
                infoMap.put("Identity", identity);
                adapter.notifyDataSetChanged();
            }
        }
        if (requestCode == UserInfoActivity.requestCode && resultCode == UserEditTextActivity.RESULT_CODE_EDIT) {
            if (data != null) {
                String title = data.getStringExtra("title");
                String content = data.getStringExtra("content");
                // Any title other than the first two falls through to the description field.
                if ("个性签名".equalsIgnoreCase(title)) {
                    infoMap.put("Signature", content);
                    if (!content.equalsIgnoreCase(userResult.getSignature())) {
                        editedResult.setSignature(content);
                    }
                } else if ("疾病".equalsIgnoreCase(title)) {
                    infoMap.put("Desease", content);
                    if (!content.equalsIgnoreCase(userResult.getDesease())) {
                        editedResult.setDesease(content);
                    }
                } else {
                    infoMap.put("Description", content);
                    if (!content.equalsIgnoreCase(userResult.getDescription())) {
                        editedResult.setDescription(content);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        // The album, camera and crop branches check only the request code, not resultCode.
        if (requestCode == ChannelUtil.REQUEST_ALBUM) {
            if (data != null) {
                // The picked image's Uri goes straight to cropping.
                ChannelUtil.cropPhoto(data.getData(), this);//裁剪图片
            }
        } else if (requestCode == ChannelUtil.REQUEST_CAMERA) {
            if (ChannelUtil.hasSdCard()) {
                // The file named ChannelUtil.photoFileName at the external storage root is passed
                // to cropping.
                File tempFile = new File(Environment.getExternalStorageDirectory(),
                        ChannelUtil.photoFileName);
                if (tempFile != null) {
                    ChannelUtil.cropPhoto(Uri.fromFile(tempFile), this);//裁剪图片
                }
            } else {
                ToastUtil.showLongToast(this, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == ChannelUtil.REQUEST_CROP) {
            try {
                // The crop result is read from small.jpg at the external storage root. It is
                // decoded to a Bitmap for immediate display, and its path is used for the upload.
                // Any exception on the way, such as a missing file, shows the failure toast
                // instead.
                Uri imageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                InputStream in = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                String photoPath = ChannelUtil.getPathFromUri(this, imageUri);

                ImageLoader.load(this, bitmap, mEditAvatar);
                uploadAvatar(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this, "头像修改失败!");
            }
        }
    }

    /**
     * Uploads the single cropped file. onResult treats the first returned entry as the avatar URL,
     * saves it through updateAvatar, then deletes the local file.
     */
    private void uploadAvatar(String photoPath) {
        Logger.d(photoPath);
        List<String> list = new ArrayList<>();
        list.add(photoPath);
        UpLoadingImagesUtils loading = new UpLoadingImagesUtils(getApplicationContext(), list, new ListCallback() {
            @Override
            public void onResult(List<String> result) {
                String url = result.get(0);
                updateAvatar(url);
                ChannelUtil.deleteFile(new File(photoPath));
            }

            @Override
            public void onStart() {

            }
        });
        loading.pushImage(0);
    }

    private void updateAvatar(String url) {
        // Saves the uploaded image URL as the account's avatar using the stored token; only a
        // successful reply shows a toast.
        getServiceApi().updateAvatar(AccountUtil.getToken(this), url).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null && body.isSuccess()) {
                    ToastUtil.show(UserInfoActivity.this, "头像修改成功!");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.edit_avatar)
    public void setEditAvatar() {
        // Action sheet: position 0 takes a photo and position 1 opens the album; both come back
        // through onActivityResult via ChannelUtil's request codes.
        AlertView actionSheet = new AlertView("上传头像", null,
                "取消", null, new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        //拍照
                        RxPermissions rxPermissions = new RxPermissions(UserInfoActivity.this);
                        // The camera opens only after the CAMERA permission is granted.
                        // RxPermissions emits a Boolean, and a refusal shows a toast asking the
                        // user to enable it.
                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1() {

                            @Override
                            public void call(Object o) {
                                handlePermission((Boolean) o);
                            }

                            public void handlePermission(Boolean granted) {
                                if (granted) {
                                    ChannelUtil.openCamera(UserInfoActivity.this);
                                } else {
                                    ToastUtil.show(UserInfoActivity.this, "开启相机权限");
                                }
                            }
                        });

                        break;
                    case 1:
                        //从相册中选择
                        ChannelUtil.openAlbum(UserInfoActivity.this);
                        break;
                }
            }
        });
        actionSheet.show();
    }

    @OnClick(R.id.txt_title_left)
    public void cancel() {
        confirmExit();
    }

    /**
     * 退出编辑提示
     */
    private void confirmExit() {
        // Asks before leaving only when editedResult holds an edit, a field that differs from
        // userResult. The dialog is built once and reused. Its buttons go to onItemClick below.
        if (!"{}".equals(JSON.toJSONString(editedResult))) {
            if (alertDialog == null) {
                alertDialog = new AlertView("个人信息",
                        "是否放弃修改信息？", "取消",
                        new String[]{"确定"}, null,
                        this, AlertView.Style.Alert, this)
                        .setCancelable(true)
                        .setOnDismissListener(this);
            }
            alertDialog.show();
        } else {
            this.finish();
        }
    }

    @OnClick(R.id.txt_title_right)
    public void saveUserInfo() {
        // Sends every value in infoMap, edited or not, rather than editedResult. Sex is sent as 1
        // when the label is 女 and as 2 otherwise, including when the key is absent.
        String sex = infoMap.get("sex");
        String birthYear = infoMap.get("Birthyear");
        String local = infoMap.get("Local");
        String signature = infoMap.get("Signature");
        String identity = infoMap.get("Identity");
        String desease = infoMap.get("Desease");
        String description = infoMap.get("Description");

        getServiceApi().updateProfile(AccountUtil.getToken(this)
                , birthYear, "女".equalsIgnoreCase(sex) ? 1 : 2,
                local, signature, desease, description)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        BaseBean body = response.body();
                        if (body == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Only a successful save closes the screen. A null body becomes the
                        // failure toast, and a reply that is not successful leaves the screen open
                        // with no message.
                        if (body.isSuccess()) {
                            ToastUtil.show(UserInfoActivity.this, "信息保存成功!");
                            UserInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        ToastUtil.show(UserInfoActivity.this, "信息保存失败!");
                    }
                });

    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Buttons of the exit dialog land here. Only position 0 finishes, dropping unsaved values;
        // any other position keeps the screen open.
        if (position == 0) {
            this.finish();
        }
    }

    @NonNull
    private String buildLocalJson(String province, String city, String area) {
        // Builds the location text stored in infoMap and editedResult.
        LocalBean localBean = new LocalBean();
        localBean.setProvince(province);
        localBean.setCity(city);
        localBean.setArea(area);
        return JSON.toJSONString(localBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through confirmExit. super.onKeyDown is not called, so Activity's own back
        // handling is not started from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

}
