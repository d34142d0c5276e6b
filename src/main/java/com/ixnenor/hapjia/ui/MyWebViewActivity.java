/*
 * Hosts an H5 page in a WebView and answers its native requests: picking and uploading an image,
 * location, login results, and WeChat Pay results that arrive over EventBus. onCreate builds the
 * final URL from the url extra. It adds the status bar height and theme, and adds the saved userId
 * and sessionId only for the H5 host. It then passes binding, URL and title to WebViewViewModel.
 * requestCameraPermission and requestLocationPermission store a type and start the generated
 * dispatcher. The granted callbacks act on that type, and their results go back through the
 * webviewModel.return* methods.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityMyWebViewBinding;
import com.ixnenor.hapjia.dialogs.PermissionDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.UpdateImgResponse;
import com.ixnenor.hapjia.utils.AndroidBug5497Workaround;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.GlideNeedEngine;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.viewmodel.LoginViewModel;
import com.ixnenor.hapjia.viewmodel.WebViewViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Response;

public class MyWebViewActivity extends BaseActivity {


    /**
     * Any relative url extra is appended to this base. Its host is also the only one that receives
     * login parameters, so changing the base changes both.
     */
    private static final String H5_PAGE_BASE = "https://app.example/h5/#/pages/";

    ActivityMyWebViewBinding binding;
    /**
     * Action code set by the request*Permission methods and read by the granted callbacks. "1"
     * opens the image picker, "2" asks for location service, and any other value does nothing.
     */
    String type;
    private WebViewViewModel webviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_web_view);
        BarUtils.setNavBarVisibility(this, false);
        String url = getIntent().getStringExtra("url");
        // Any url extra that does not start with "http" is treated as a page path under
        // H5_PAGE_BASE. This is a plain prefix test, so "https" URLs also pass as they are.
        if(!url.startsWith("http")) {
            url = H5_PAGE_BASE + url;
        }

        // Picks the separator that keeps the query valid. "mine/mine" becomes H5_PAGE_BASE +
        // "mine/mine?statusBarHeight=<height>&versionStatus=<themeStyle>", while "a?x=1" gets
        // "&statusBarHeight=..." instead. themeStyle is inherited from BaseActivity.
        if (url.contains("?")) {
            url += "&statusBarHeight=" + DensityUtil.getStatusBarHeight(this);
            url += "&versionStatus=" + themeStyle;
        } else {
            url += "?statusBarHeight=" + DensityUtil.getStatusBarHeight(this);
            url += "&versionStatus=" + themeStyle;
        }

        String loginInfo = SPFUtil.getStringValue("loginInfo");
        // By this point the URL always contains "?", so credentials are joined with "&". They are
        // added only when a login record is saved and the URL's host matches H5_PAGE_BASE, so
        // pages on other hosts get no sessionId in their URL.
        if(!TextUtils.isEmpty(loginInfo) && isH5PageHost(url)){
            LoginResponse loginResponse = new Gson().fromJson(loginInfo, LoginResponse.class);
            url += "&userId=" + loginResponse.getUserId() + "&sessionId=" + loginResponse.getSessionId();
        }
        String title = getIntent().getStringExtra("title");
        boolean showTopBar = getIntent().getBooleanExtra("showTopBar",true);
        // The top bar is hidden when the caller passes showTopBar=false or when the page URL
        // itself carries needTitle=0. Otherwise it is shown.
        if(!showTopBar || url.contains("needTitle=0"))
            binding.topBar.rlInclude.setVisibility(View.GONE);
        // The view model is created only after the URL is final, so it receives every appended
        // parameter.
        webviewModel = new WebViewViewModel(binding, url,title);
        binding.topBar.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This registration pairs with the unregister in onDestroy. Without it, onMessageEvent
        // receives no pay results.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        // 日志中隐藏sessionId
        Log.i("asdf","web_url:"+url.replaceAll("sessionId=[^&#]*", "sessionId=***"));
    }

    /**
     * Host comparison ignores case. A URL that is null or has no parseable host yields false, so no credentials
     * are appended, and the bridge hands such a page no login data.
     */
    public static boolean isH5PageHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        String h5Host = Uri.parse(H5_PAGE_BASE).getHost();
        return host != null && host.equalsIgnoreCase(h5Host);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested on every resume. That includes returning from the settings screen
        // opened by the never-ask-again dialogs.
        webviewModel.getLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. Only "wxpay_result" is handled;
        // every other event type falls through with no effect.
        switch (event.getType()) {
            case "wxpay_result":
                webviewModel.returnWXPayResult(event.getWxPayResultType());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first. The activity closes only when there
        // is no earlier page.
        if(binding.webView.canGoBack())
            binding.webView.goBack();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.webView != null) {
            // Loading an empty page and clearing history stops the current content before
            // teardown. The WebView is then detached from its parent and destroyed, in that order.
            // The null check skips all of this when the binding holds no WebView.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();

            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.destroy();
        }
        // Must stay paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request/result pair pushes login info back to the page. The 1011 settings
        // screen and every other result are ignored here.
        if(requestCode == WebViewViewModel.REQUEST_LOGIN_CODE && resultCode == LoginViewModel.RESULT_LOGIN_CODE){
            webviewModel.returnLoginInfo();
        }
    }

    //需要定位权限
    void needPermissionsLocation() {
        // Both granted callbacks branch on type in the same way. The outcome depends on type, not
        // on which permission group was granted.
        if (TextUtils.equals("1", type)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideNeedEngine.createGlideEngine())
                    .isCompress(true)
                    .minimumCompressSize(200)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only the first selection is used, since single mode allows one. A
                            // null or empty result sends nothing to the page.
                            if (result != null && result.size() > 0) {
                                LocalMedia localMedia = result.get(0);
                                if (localMedia != null) {
                                    String filePath;
                                    // Uses the compressed file when compression ran and produced a
                                    // non-empty path. Otherwise it falls back to the original
                                    // path.
                                    if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                                        filePath = localMedia.getCompressPath();
                                    } else {
                                        filePath = localMedia.getPath();
                                    }
                                    uploadImage(filePath);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            // A cancelled pick reports an empty string, the same value sent when
                            // an upload fails.
                            webviewModel.returnImgResult("");
                        }
                    });
        } else if (TextUtils.equals("2", type)) {
            webviewModel.needLocationService();
        }
    }

    //需要相机权限
    void needPermissionsCamera() {

        // Same flow as needPermissionsLocation: type "1" picks and uploads an image, "2" asks for
        // location service.
        if (TextUtils.equals("1", type)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideNeedEngine.createGlideEngine())
                    .isCompress(true)
                    .minimumCompressSize(200)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                LocalMedia localMedia = result.get(0);
                                if (localMedia != null) {
                                    String filePath;
                                    if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                                        filePath = localMedia.getCompressPath();
                                    } else {
                                        filePath = localMedia.getPath();
                                    }
                                    uploadImage(filePath);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            webviewModel.returnImgResult("");
                        }
                    });
        } else if (TextUtils.equals("2", type)) {
            webviewModel.needLocationService();
        }
    }

    public void uploadImage(String filePath) {
        File file = new File(filePath);
        // The file goes out as multipart field "file" under its own name, with a fixed image/jpeg
        // type whatever the picked format. "NORMAL_PIC" is passed as the upload call's second
        // argument.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/jpeg"),
                        file
                );
        MultipartBody.Part part =
                MultipartBody.Part.createFormData(
                        "file",
                        file.getName(),
                        requestFile
                );

        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.uploadImage(part, "NORMAL_PIC")
                .enqueue(new RequestCallback<HttpResult<UpdateImgResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<UpdateImgResponse> result) {
                        UpdateImgResponse data = result.data;
                        // On success the page gets the uploaded image's full URL. A success with
                        // null data sends nothing back, while onFailed sends an empty string.
                        if (data != null) {
                            webviewModel.returnImgResult(data.getFullUrl());
                        }
                    }

                    @Override
                    public void onFailed(Response<HttpResult<UpdateImgResponse>> response) {
                        super.onFailed(response);
                        webviewModel.returnImgResult("");
                    }
                });
    }

    public void requestCameraPermission(String type) {
        // type must be stored before the check. When permission is already held, the dispatcher
        // calls needPermissionsCamera straight away. Otherwise the stored value is read later,
        // once onRequestPermissionsResult grants. A second request before the first completes
        // overwrites it.
        this.type = type;
        MyWebViewActivityPermissionsDispatcher.needPermissionsCameraWithPermissionCheck(this);
    }

    void OnShowRationaleCamera(PermissionRequest request) {
        // Proceeds at once, so the rationale case goes straight to the system prompt without any
        // explanation shown.
        request.proceed();
    }

    /**
     * Left empty, so a denial that can still be asked again does nothing here.
     */
    void onPermissionDeniedCamera() {
    }

    public void requestLocationPermission(String type) {
        // Same ordering rule as requestCameraPermission: type is set before the dispatcher may
        // call back.
        this.type = type;
        MyWebViewActivityPermissionsDispatcher.needPermissionsLocationWithPermissionCheck(this);
    }

    void OnShowRationaleLocation(PermissionRequest request) {
        request.proceed();
    }

    void onPermissionDeniedLocation() {
    }

    void onNeverAskAgainLocation() {
        // Shown when location is denied and the system will not prompt again. Agreeing opens this
        // app's details page in system settings. onActivityResult does not handle request code
        // 1011. Instead, onResume requests location again when the user returns.
        PermissionDialog permissionDialog = new PermissionDialog(binding.getRoot().getContext(), "您已拒绝了本APP获取定位/位置权限，请前往授权");
        permissionDialog.setOnAgreeListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", binding.getRoot().getContext().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1011);
            permissionDialog.dismiss();
        });
        permissionDialog.show();
    }

    void onNeverAskAgainCamera() {
        // Camera/storage counterpart of onNeverAskAgainLocation, using the same settings intent
        // and request code.
        PermissionDialog permissionDialog = new PermissionDialog(binding.getRoot().getContext(), "您已拒绝了本APP获取相机/存储权限，请前往授权");
        permissionDialog.setOnAgreeListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", binding.getRoot().getContext().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1011);
            permissionDialog.dismiss();
        });
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches request code 6 or 7 and routes to the granted, denied or
        // never-ask-again callback. Without this forwarding, none of those callbacks run after a
        // system prompt.
        MyWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
