/*
 * Shows the signed-in user's profile (avatar, nickname, real name, phone, birthday, address) and
 * lets the user edit it. getUserInfo fetches the profile and redraws the views. It runs on every
 * resume, when a child screen returns with code 100, when the real-name dialog closes, and after
 * each successful profile update, so the screen always shows the server's copy. Birthday and
 * avatar edits both go through updateUserInfo. The avatar path runs from the permission dispatcher
 * to needPermissions (gallery and local preview), then uploadImage, which stores avatarUrl, then
 * updateUserInfo.
 */
package com.ixnenor.hapjia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityMyDataBinding;
import com.ixnenor.hapjia.dialogs.RealNameDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.UpdateImgResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.utils.DateUtil;
import com.ixnenor.hapjia.utils.GlideNeedEngine;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.ixnenor.hapjia.viewmodel.MyDataViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.PermissionRequest;

public class MyDataActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMyDataBinding binding;
    /**
     * Built on the first birthday tap and reused afterwards, so later taps reopen the same picker
     * and listener.
     */
    TimePickerView pvTime;
    /**
     * Set only when the server returns a non-empty real name and never cleared here; while it is
     * empty, tapping the name row opens the verification dialog.
     */
    String realName;
    /**
     * Full URL from the last successful upload; once set, every later updateUserInfo call resends
     * it, including calls made only for a birthday change.
     */
    String avatarUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_data);
        binding.title.setText(getString(R.string.personal_data));
        new MyDataViewModel(binding);
        init();
    }

    private void init() {
        binding.rlNick.setOnClickListener(this);
        binding.rlBirth.setOnClickListener(this);
        binding.rlAvatar.setOnClickListener(this);
        binding.rlCommunity.setOnClickListener(this);
        binding.rlName.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also covers returns from screens that don't report back, such
        // as the system settings page.
        getUserInfo();
    }


    public void getUserInfo() {
        // Only the success callback is overridden here; on any other outcome the views keep their
        // previous contents.
        HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoResponse> result) {
                UserInfoResponse user = result.data;
                // The screen may have been left before the answer came; Glide refuses a destroyed one.
                if (user != null && !isDestroyed()) {
                    Glide.with(MyDataActivity.this).load(user.getAvatarUrl())
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.ivAvatar);
                    binding.tvNickname.setText(user.getNickName());
                    // An empty real name leaves the row's previous text and arrow untouched; a
                    // non-empty one hides the arrow to match onClick, which ignores taps on this
                    // row once realName is set.
                    if (!TextUtils.isEmpty(user.getRealName())) {
                        binding.tvRealname.setText(user.getRealName());
                        realName = user.getRealName();
                        binding.ivRealNameArrow.setVisibility(View.GONE);
                    }
                    binding.tvPhoneNum.setText(user.getPhoneNumber());
                    binding.tvBirth.setText(user.getBirthday());
                    // The address appears only when a room is present, joined with dashes:
                    // building name "A", building "3", unit "2", room "1501" gives "A-3-2-1501".
                    if (!TextUtils.isEmpty(user.getRoom())) {
                        binding.tvCommunity.setText(user.getBuildingName() + "-"
                                + user.getBuilding() + "-" + user.getUnit() + "-" + user.getRoom());
                    }
                }

            }
        });
    }


    /**
     * Sends the birthday text currently shown, which may simply be the value the server returned
     * earlier, plus avatarUrl when one exists; on success it reloads the profile.
     */
    public void updateUserInfo() {
        Map<String, String> param = new HashMap<>();
        // Read from the TextView, so callers must write the new birthday there first, as the
        // picker listener does.
        param.put("birthday", binding.tvBirth.getText().toString());
        if (!TextUtils.isEmpty(avatarUrl)) {
            param.put("avatarUrl", avatarUrl);
        }
        HttpManager.getInstance().SERVICE.updateUserInfo(param).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                getUserInfo();
            }
        });
    }

    /**
     * Uploads the chosen image as the multipart part "file", typed image/jpeg, in the "AVATAR"
     * category, then chains to updateUserInfo with the returned URL.
     */
    public void uploadImage(String path) {
        File headImgFile = new File(path);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), headImgFile);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", headImgFile.getName(), requestFile);
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.uploadImage(body, "AVATAR").enqueue(new RequestCallback<HttpResult<UpdateImgResponse>>() {
            @Override
            public void onSuccess(HttpResult<UpdateImgResponse> result) {
                UpdateImgResponse response = result.data;
                // With no data in the reply, avatarUrl keeps its old value and no profile update
                // is sent.
                if (response != null) {
                    avatarUrl = response.getFullUrl();
                    updateUserInfo();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // One intent is shared by all branches; only the nickname and community branches fill it
        // in and launch it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_nick:
                intent.setClass(this, NickOrNameActivity.class);
                intent.putExtra("title", "昵称");
                intent.putExtra("content", binding.tvNickname.getText().toString());
                // Request code 100 is shared with the community screen; onActivityResult reloads
                // the profile for either one.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_birth:
                if (pvTime == null) {
                    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The formatted date becomes the birthday value that updateUserInfo
                            // sends.
                            binding.tvBirth.setText(DateUtil.getDateStr(date));
                            updateUserInfo();
                        }
                    }).build();
                }
                pvTime.show();
                break;
            case R.id.rl_avatar:
                // Goes through the dispatcher so the gallery opens only once the camera and
                // storage permissions are held.
                MyDataActivityPermissionsDispatcher.needPermissionsWithPermissionCheck(MyDataActivity.this);
                break;
            case R.id.rl_community:
                intent.setClass(this, MyHouseActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_name:
                // Once a real name is known, the tap does nothing; dismissing the dialog reloads
                // the profile whether or not anything was submitted.
                if (TextUtils.isEmpty(realName)) {
                    RealNameDialog dialog = new RealNameDialog(this);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getUserInfo();
                        }
                    });
                    dialog.show();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled child screen also triggers a reload.
        if (requestCode == 100) {
            getUserInfo();
        }
    }

    /**
     * Called by the dispatcher once both permissions are granted; opens a single-image gallery
     * with compression enabled (minimum compress size 200).
     */
    void needPermissions() {
        PictureSelector.create(MyDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideNeedEngine.createGlideEngine())
                .isCompress(true)
                .minimumCompressSize(200)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            if (media != null) {
                                String path;
                                // Prefers the compressed file when compression produced a path,
                                // otherwise falls back to the original file.
                                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                                    path = media.getCompressPath();
                                } else {
                                    path = media.getPath();
                                }
                                // Shows the local file at once so the avatar changes before the
                                // upload finishes; the reload after updateUserInfo then replaces
                                // it with the server image.
                                Glide.with(MyDataActivity.this).load(new File(path))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(binding.ivAvatar);
                                uploadImage(path);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Skips any explanation and immediately requests the permissions again.
     */
    void onShowRationale(final PermissionRequest request) {
        request.proceed();
    }


    /**
     * Reached when a request is denied and the system will no longer ask; opens this app's system
     * details page under request code 1011.
     */
    void onNeverAskAgain() {
        ToastUtil.showMsg("请打开相机和存储权限");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1011);
    }

    /**
     * 权限拒绝
     */
    public void onPermissionDenied() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Without this forwarding the grant result never reaches the dispatcher, and the gallery
        // would not open after the user grants access.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 代理onRequestPermissionsResult方法到MyDataActivityPermissionsDispatcher中实现
        MyDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
