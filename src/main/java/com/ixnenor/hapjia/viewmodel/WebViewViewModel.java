/*
 * Hosts an H5 page in the activity's WebView and answers named JavaScript-bridge calls from that
 * page: going back, status-bar height, sharing, payment, login and user info, title control,
 * native screen jumps, camera and location. Most calls arrive as strings passed through
 * PKCS7EncryptUtils.decode, and replies are Gson maps of code, message and optional data passed
 * through PKCS7EncryptUtils.encode. Replies that need another screen or the system first are
 * parked in currentCallback. The public return methods answer that stored callback once and then
 * clear it. A poster bitmap is built in the background from the sales config for later image
 * shares.
 */
package com.ixnenor.hapjia.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityMyWebViewBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.models.PayResult;
import com.ixnenor.hapjia.models.PosterBgBean;
import com.ixnenor.hapjia.models.ShareWXRequest;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.pay.AliPayUtil;
import com.ixnenor.hapjia.pay.WXPayUtil;
import com.ixnenor.hapjia.ui.AreaActivity;
import com.ixnenor.hapjia.ui.CategoryActivity;
import com.ixnenor.hapjia.ui.MyCardsActivity;
import com.ixnenor.hapjia.ui.MyHouseActivity;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.ui.UserLoginActivity;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.ixnenor.hapjia.utils.BitmapUtil;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.EncodingUtils;
import com.ixnenor.hapjia.utils.FileUtil;
import com.ixnenor.hapjia.utils.JumpActivityUtils;
import com.ixnenor.hapjia.utils.PKCS7EncryptUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.utils.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Holds no lifecycle of its own; it is bound into the layout through setViewmodel and configures
 * the WebView once from the constructor.
 */
public class WebViewViewModel {

    ActivityMyWebViewBinding binding;
    String url;
    String title;
    /**
     * Poster composed in getPosterBackgroundHttp; stays null until that request and the image load
     * both succeed, so an image share before then is refused.
     */
    private Bitmap bitmap;

    /**
     * Request code for the login screen; the login result comes back to the starting activity's
     * onActivityResult under this value.
     */
    public static final int REQUEST_LOGIN_CODE = 22;

    /**
     * Last position seen, set from getLastKnownLocation and then from every update to mListener;
     * returnGps reads it.
     */
    private Location location;

    public WebViewViewModel(ActivityMyWebViewBinding binding,String url,String title) {
        this.binding = binding;
        this.url = url;
        this.title = title;
        // Binds before init so the layout can reach this view model while the page starts loading.
        this.binding.setViewmodel(this);
        init();
    }

    /**
     * Applies WebView settings, installs the navigation and chrome clients, loads the URL if one
     * was given, registers every bridge handler and then starts the poster request.
     */
    private void init() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        if (!TextUtils.isEmpty(title)){
            binding.topBar.setTitle(title);
        }
        // Every branch returns true, so the WebView never navigates by itself: http(s) is reloaded
        // in place, tel: goes to the dialer, and any other scheme opens an external app only when
        // hasApplication finds it.
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //限制页面中链接跳转，HOOK点击链接
                if ((url.startsWith("tel:"))){
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return  true;
                }else if(url.startsWith("http:") || url.startsWith("https:") ) {
                    view.loadUrl(url);
                    return true;
                }else {
                    // A link such as a custom app scheme lands here; its scheme alone decides
                    // whether the external app is started or a toast is shown.
                    Uri uri = Uri.parse(url);
                    if (hasApplication(uri.getScheme())){
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        binding.getRoot().getContext().startActivity(intent);
                    }else {
                        ToastUtil.showMsg("请先安装app");
                    }
                    return true;
                }
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given to the constructor wins; the page's own title is shown only when
                // none was passed.
                if (TextUtils.isEmpty(WebViewViewModel.this.title)) {
                    if (!TextUtils.isEmpty(title)){
                        binding.topBar.setTitle(title);
                    }
                }
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // With an empty url nothing is loaded, but the handlers below are still registered.
        if (!TextUtils.isEmpty(url)){
            binding.webView.loadUrl(url);
        }
        //返回上级页面
        binding.webView.registerHandler("969bf9d2137dca02fba573251e249b7c", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Closes whatever activity ActivityManager.peek returns, without replying to the
                // page.
                ActivityManager.peek().finish();
            }
        });
        //获取状态栏高度
        binding.webView.registerHandler("48570a629443e5f5ae1c015090537e24", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                int height = DensityUtil.getStatusBarHeight(binding.getRoot().getContext());
                Map map = new HashMap();
                // A height of -1 is reported as code -1 with no data; otherwise the height goes
                // out as a string in data.
                if (height == -1){
                    map.put("code","-1");
                    map.put("message","失败");
                }else {
                    map.put("code","0");
                    map.put("message","成功");
                    map.put("data",String.valueOf(height));
                }
                jsCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
            }
        });
        // 调用微信分享截屏图片
        binding.webView.registerHandler("e9e01176082ad83cac8b2708cb2024d6", (data, jsCallback)-> {
            // The payload is decoded and parsed into ShareWXRequest; shareType 2 shares the
            // composed poster image, and any other value shares a web page link.
            String message = PKCS7EncryptUtils.decode((String)data);
            ShareWXRequest sq = new Gson().fromJson(message,ShareWXRequest.class);
            if (sq.shareType == 2){
                // The poster is drawn once the sales config loads, and only for a logged-in user.
                if (bitmap == null){
                    ToastUtil.showMsg("分享失败");
                    return;
                }
                WXImageObject imageObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = sq.title;
                msg.mediaObject = imageObj;

                // The poster stays for later shares; only its thumbnail is made here.
                Bitmap thumBitmap = Bitmap.createScaledBitmap(bitmap, 200,200, true);
                // For example, a 750×1334 poster becomes a 200×200 thumbnail, so its aspect ratio
                // is not kept.
                msg.thumbData = BitmapUtil.bmpToByteArray(thumBitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // type 1 sends to a single chat; every other value posts to the timeline.
                if (sq.type == 1){//好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }else {//朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(binding.getRoot().getContext(), "YOUR_WX_APP_ID", true);
                api.sendReq(req);
                return;
            }
            // Link share: url, title and description come from the request, and only the thumbnail
            // source differs between the two branches below.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = sq.url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = sq.title;
            msg.description = sq.description;

            // 设置缩略图
            if (TextUtils.isEmpty(sq.shareImage)){
                // With no shareImage, the bundled splash image is used as the thumbnail and the
                // request is sent at once on this thread.
                Bitmap thumbBmp = BitmapFactory.decodeResource(binding.getRoot().getResources(), R.mipmap.splash_img);
                msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (sq.type == 1){//好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }else {//朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(binding.getRoot().getContext(), "YOUR_WX_APP_ID", true);
                api.sendReq(req);
            }else {
                // The image download runs on a new thread so the network fetch stays off the
                // caller's thread; the request is then sent from that thread.
                new Thread(()->{
                    Bitmap pic = FileUtil.GetLocalOrNetBitmap(sq.shareImage);
                    try {
                        // If the fetch or scaling throws, the exception is only printed and the
                        // message is still sent without thumbData.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(pic, 120, 150, true);
                        pic.recycle();
                        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    if (sq.type == 1){//好友
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }else {//朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(binding.getRoot().getContext(), "YOUR_WX_APP_ID", true);
                    api.sendReq(req);
                }).start();

            }

        });
        // Payment handler: the callback is stored before parsing so the result can be sent back
        // later, once the payment SDK reports.
        binding.webView.registerHandler("26b59f528b4b08dd102bf93025145179", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                try {
                    String message = PKCS7EncryptUtils.decode((String)data);
                    JSONObject json = new JSONObject(message);
                    // Expects decoded JSON such as
                    // {"type":"1","parameter":{"jhOrderPayZfbSO":{"rsaPay":"..."}}}; a type
                    // outside 0, 1, 3 and 4 starts nothing and sends no reply.
                    String payType = json.getString("type");
                    JSONObject parser = json.getJSONObject("parameter");
                    // Types 0 and 3 hand the nested order JSON to WXPayUtil; in the code shown,
                    // the reply for this path is sent only by returnWXPayResult.
                    if ("0".equals(payType) || "3".equals(payType)){//微信支付
                        JSONObject jhOrderPayWxSO = parser.getJSONObject("jhOrderPayWxSO");
                        WXPayUtil wxPayUtil = new WXPayUtil(binding.getRoot().getContext(), jhOrderPayWxSO.toString());
                        wxPayUtil.pay();
                    }else if ("1".equals(payType) || "4".equals(payType)){//支付宝支付
                        JSONObject jhOrderPayZfbSO = parser.getJSONObject("jhOrderPayZfbSO");
                        String rasPay = jhOrderPayZfbSO.getString("rsaPay");
                        AliPayUtil aliPayUtil = new AliPayUtil((Activity) binding.getRoot().getContext(),rasPay);
                        aliPayUtil.setAliPayResultListener(new AliPayUtil.AliPayResultListener() {
                            @Override
                            public void payFinishListener(Message msg) {
                                /*
                                状态码说明 "9000"-订单付款成功;"6001"-用户中途取消;其他表示支付失败
                                * */
                                Map map = new HashMap();
                                map.put("code","0");
                                map.put("message","成功");
                                try {
                                    // resultStatus 9000 maps to data "0", 6001 to "-2", and
                                    // anything else, or a failure reading msg.obj, to "-1"; code
                                    // stays "0" in every case.
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    String resultInfo = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    switch (resultInfo) {
                                        case "9000":
                                            map.put("data","0");
                                            break;
                                        case "6001":
                                            map.put("data","-2");//用户中途取消
                                            break;
                                        default:
                                            map.put("data","-1");
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    map.put("data","-1");
                                }
                                // Replies through the stored callback, not jsCallback, so a later
                                // bridge call that replaced currentCallback would receive this
                                // result.
                                currentCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
                                currentCallback = null;
                            }
                        });
                        aliPayUtil.pay();
                    }
                } catch (Exception e) {
                    // A parse failure (bad data or a missing key) is only printed, and the page
                    // gets no reply.
                    e.printStackTrace();
                }
            }
        });
        // Answers at once: code 0 with the stored login when loginForThisPage returns one,
        // otherwise code -1.
        binding.webView.registerHandler("a7b53bd77c15d04b789c062979780fe2", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                Map map = new HashMap();
                LoginResponse loginResponse = loginForThisPage();
                if (loginResponse != null){
                    map.put("code","0");
                    map.put("message","成功");
                    map.put("data",loginResponse);
                    jsCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
                }else {
                    map.put("code","-1");
                    map.put("message","失败");
                    jsCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
                }
            }
        });
        // 控制是否显示标题 1:显示 其他:隐藏
        binding.webView.registerHandler("4a573dcaf57e06778b50e41f6b3b93aa", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                // Both needTitle and title must be present; if either key is missing, getString
                // throws, the error is only printed, and the bar is left unchanged.
                String message = PKCS7EncryptUtils.decode((String)data);
                try {
                    JSONObject jo = new JSONObject(message);
                    String needTitle = jo.getString("needTitle");
                    String title = jo.getString("title");
                    if (TextUtils.equals(needTitle,"1")){
                        binding.topBar.rlInclude.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(title)){
                            binding.topBar.setTitle(title);
                        }
                    }else {
                        binding.topBar.rlInclude.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //跳转到分类商品页面
        binding.webView.registerHandler("4a573dcaf57e06778b50e41f6b3b44ad", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                String message = PKCS7EncryptUtils.decode((String)data);
                try {
                    JSONObject jo = new JSONObject(message);
                    // Two targets are checked independently: any jumpUrl containing "category"
                    // opens CategoryActivity, and the exact value "myCards" opens MyCardsActivity.
                    String jumpUrl = jo.getString("jumpUrl");
                    if (jumpUrl.contains("category")){
                        Intent intent = new Intent(binding.getRoot().getContext(), CategoryActivity.class);
                        // For example, "category?a=1&b=2" splits into "a=1" and "b=2", which
                        // become extras a="1" and b="2"; only the first three pairs are copied.
                        String [] params = jumpUrl.split("\\?");//分割
                        if (params.length>1){
                            params = params[1].split("&");
                            if (params.length>2){
                                // split with limit -1 keeps an empty value, so "a=" gives extra
                                // a=""; a pair with no '=' throws ArrayIndexOutOfBounds, which is
                                // caught below, so the activity is never started.
                                intent.putExtra(params[0].split("=", -1)[0],params[0].split("=", -1)[1]);
                                intent.putExtra(params[1].split("=", -1)[0],params[1].split("=", -1)[1]);
                                intent.putExtra(params[2].split("=", -1)[0],params[2].split("=", -1)[1]);
                            }else if (params.length>1){
                                intent.putExtra(params[0].split("=", -1)[0],params[0].split("=", -1)[1]);
                                intent.putExtra(params[1].split("=", -1)[0],params[1].split("=", -1)[1]);
                            }else {
                                intent.putExtra(params[0].split("=", -1)[0],params[0].split("=", -1)[1]);
                            }
                        }
                        binding.getRoot().getContext().startActivity(intent);
                    }
                    if (TextUtils.equals(jumpUrl,"myCards")){
                        binding.getRoot().getContext().startActivity(new Intent(binding.getRoot().getContext(), MyCardsActivity.class));
                    }


                } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        binding.webView.registerHandler("4a573dcaf57e06778b50e41f6b3b93ab", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                // getUserInfo replies through the jsCallback passed in, so this handler does not
                // depend on currentCallback.
                getUserInfo(jsCallback);
            }
        });

        binding.webView.registerHandler("4a573dcaf57e06778b50e41f6b3b93ac", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                // The callback is stored, but in the code shown nothing answers it after
                // MyHouseActivity opens.
                Intent intent = new Intent(binding.getRoot().getContext(), MyHouseActivity.class);
                binding.getRoot().getContext().startActivity(intent);
            }
        });

        binding.webView.registerHandler("402d19e50fff44c827a4f3b608bd5812", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                currentCallback = jsCallback;
                // The stored callback is answered when returnLoginInfo is called after the login
                // screen returns.
                goLoginForResult();
            }
        });

        //跳转卡包页面
        binding.webView.registerHandler("e5fc5f70c1b6fcbe13bc591e2e3cc48f", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Opens the card bag screen with no reply to the page.
                JumpActivityUtils.intentMyCardBag(binding.getRoot().getContext());
            }
        });
        binding.webView.registerHandler("d5e6986a97f6494f072aebd43cca08c9", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Requests camera permission from the top activity with request tag "1"; the
                // result is expected back through returnImgResult on the stored callback.
                currentCallback = jsCallback;
                ((MyWebViewActivity)ActivityManager.peek()).requestCameraPermission("1");
            }
        });

        binding.webView.registerHandler("4a573dcaf57e06778b50e41f6b3b94b3", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // The "from" extra marks the area screen as opened from the H5 page; no reply is
                // sent.
                Intent intent = new Intent(binding.getRoot().getContext(), AreaActivity.class);
                intent.putExtra("from","h5");
                binding.getRoot().getContext().startActivity(intent);
            }
        });

        binding.webView.registerHandler("cf879ed3f020fd9e925e0849ccf7405f", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Requests location permission with tag "2"; needLocationService and returnGps
                // later answer the stored callback.
                currentCallback = jsCallback;
               ((MyWebViewActivity)ActivityManager.peek()).requestLocationPermission("2");
            }
        });
        // Runs last, so the poster is fetched only after all handlers are registered; it returns
        // at once when no userId is stored.
        getPosterBackgroundHttp();
    }

    /**
     * Starts login so that the result returns to the hosting activity under REQUEST_LOGIN_CODE;
     * the binding's context must be an Activity for this cast to succeed.
     */
    private void goLoginForResult() {
        Intent intent = new Intent(binding.getRoot().getContext(), UserLoginActivity.class);
        ((Activity)binding.getRoot().getContext()).startActivityForResult(intent,REQUEST_LOGIN_CODE);
    }

    /**
     * Single pending reply slot shared by the handlers and the return methods; a new bridge call
     * overwrites any reply still pending, and each return method clears it after use.
     */
    private WVJBWebView.WVJBResponseCallback currentCallback;

    /** The stored login, for pages on the app's H5 host only; any other page is answered as logged out. */
    private LoginResponse loginForThisPage() {
        // If the current page fails isH5PageHost, the stored JSON is never parsed; if nothing is
        // stored, Gson's fromJson on a null string gives null.
        String loginInfo = SPFUtil.getStringValue("loginInfo");
        return MyWebViewActivity.isH5PageHost(binding.webView.getUrl()) ? new Gson().fromJson(loginInfo, LoginResponse.class) : null;
    }
    /**
     * Always reports code 0; when no login is available, data is null and Gson leaves the key out
     * of the JSON. currentCallback must have been set by an earlier handler.
     */
    public void returnLoginInfo(){
        Map map = new HashMap();
        LoginResponse loginResponse = loginForThisPage();
        map.put("code","0");
        map.put("message","成功");
        map.put("data",loginResponse);
        currentCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
        currentCallback = null;
    }
    /**
     * Passes payRes straight through as the data string, for example -2 becomes "-2"; code is 0
     * whatever the result.
     */
    public void returnWXPayResult(int payRes){
        Map map = new HashMap();
        map.put("code","0");
        map.put("message","成功");
        /*
        状态码说明 -1-支付失败  -2-取消支付  0-支付成功  JS层要接收支付结果,根据不同的状态码做不同的展示
        * */
        map.put("data",String.valueOf(payRes));
        currentCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
        currentCallback = null;
    }
    /**
     * An empty or null imgResult becomes code -1 with empty data; any other string is returned
     * unchanged as data.
     */
    public void returnImgResult(String imgResult){
        Map map = new HashMap();
        if (!TextUtils.isEmpty(imgResult)){
            map.put("code","0");
            map.put("message","成功");
            map.put("data",imgResult);
        }else {
            map.put("code","-1");
            map.put("message","失败");
            map.put("data","");
        }
        currentCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
        currentCallback = null;
    }
    /**
     * Sends latitude and longitude as numbers in a nested map when a location is known, otherwise
     * code -1; the stored callback is cleared either way.
     */
    public void returnGps(){
        Map map = new HashMap();
        if (location != null){
            map.put("code","0");
            map.put("message","成功");
            Map locationMap = new HashMap();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            locationMap.put("latitude",latitude);
            locationMap.put("longitude",longitude);
            map.put("data",locationMap);
        }else {
            map.put("code","-1");
            map.put("message","失败");
            map.put("data","");
        }
        currentCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
        currentCallback = null;
    }

    /**
     * The network provider is preferred over GPS; if neither is enabled, location keeps its
     * previous value and no updates are registered.
     */
    public void getLocation(){
        //定位相关
        // 获取地址信息
        LocationManager mLocationMgr = (LocationManager)binding.getRoot().getContext().getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = mLocationMgr.getProviders(true);
        String locationProvider = null;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        if (locationProvider != null) {
            // The last known fix may be null, for example right after boot, and then returnGps
            // reports failure until mListener receives an update.
            @SuppressLint("MissingPermission") Location l = mLocationMgr.getLastKnownLocation(locationProvider);
            location = l;
            // A minimum time and distance of 0 asks for every update, and none of the code shown
            // removes mListener.
            mLocationMgr.requestLocationUpdates(locationProvider, 0, 0, mListener);
        }

    }


    /**
     * With no stored userId, the reply fails at once and no request is made; otherwise the jhUser
     * call decides the result.
     */
    public void getUserInfo(WVJBWebView.WVJBResponseCallback jsCallback){
        String userId = SPFUtil.getStringValue("userId");
        if (!TextUtils.isEmpty(userId)){
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> response) {
                    UserInfoResponse data = response.data;
                    // A successful HTTP call with null data is still reported to the page as
                    // failure.
                    if (data != null) {
                        Map map = new HashMap();
                        map.put("code", "0");
                        map.put("message", "成功");
                        map.put("data", data);
                        jsCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
                    } else {
                        userInfoFailed(jsCallback);
                    }
                }

                @Override
                public void onFailed(Response<HttpResult<UserInfoResponse>> response) {
                    super.onFailed(response);
                    userInfoFailed(jsCallback);
                }

                @Override
                public void onFailure(Call<HttpResult<UserInfoResponse>> call, Throwable t) {
                    super.onFailure(call, t);
                    userInfoFailed(jsCallback);
                }
            });
        } else {
            userInfoFailed(jsCallback);
        }
    }

    /**
     * The failure reply carries only code -1 and a message, with no data key.
     */
    private void userInfoFailed(WVJBWebView.WVJBResponseCallback jsCallback) {
        Map map = new HashMap();
        map.put("code", "-1");
        map.put("message", "失败");
        jsCallback.onResult(PKCS7EncryptUtils.encode(new Gson().toJson(map)));
    }

    /**
     * Only onLocationChanged has an effect: it replaces location so that the next returnGps sends
     * the newest fix.
     */
    public LocationListener mListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
        @Override
        public void onLocationChanged(Location location) {
            WebViewViewModel.this.location = location;
        }
    };
    /**
     * 判断是否有某个应用
     */
    private boolean hasApplication(String scheme) {
        // Maps a handful of known schemes, in both spellings, to package names; any other scheme
        // leaves pkgName empty.
        String pkgName = "";
        switch (scheme){
            case "tbopen":
            case "taobao"://淘宝
                pkgName = "com.taobao.taobao";
                break;
            case "pddopen":
            case "pinduoduo"://拼多多
                pkgName = "com.xunmeng.pinduoduo";
                break;
            case "openApp.jdMobile":
            case "openapp.jdmobile"://京东
                pkgName = "com.jingdong.app.mall";
                break;
            case "vipshop"://唯品会
                pkgName = "com.achievo.vipshop";
        }
        boolean hasInstalled = false;
        PackageManager pm = binding.getRoot().getContext().getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is the only path that gives false.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }

    /**
     * Checks the GPS and network providers; if both are off, it opens location settings and leaves
     * the stored callback unanswered.
     */
    public void needLocationService(){
        LocationManager mLocationMgr = (LocationManager)binding.getRoot().getContext().getSystemService(Context.LOCATION_SERVICE);
        //GPS定位
        boolean gpsEnabled = mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean networkEnabled = mLocationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled){
            ToastUtil.showMsg("请打开定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            binding.getRoot().getContext().startActivity(intent);
        }else {
            // With at least one provider on, the reply uses whatever location already holds; this
            // method does not start location updates itself.
            returnGps();
        }
    }


    public void getPosterBackgroundHttp(){
        String apiUserId = SPFUtil.getStringValue("userId");
        // The userId is needed both for the config request and for the download link placed in the
        // QR code.
        if (TextUtils.isEmpty(apiUserId)){
            return;
        }

        HttpManager.getInstance().SERVICE.getSalesRecommendConfig(apiUserId).enqueue(new RequestCallback<HttpResult<PosterBgBean>>() {
            @Override
            public void onSuccess(HttpResult<PosterBgBean> response) {
                if (response.data!=null){
                    // The QR code is 250×250 px, with the splash image passed to createQRCode as
                    // its logo; it is built before the background image is requested.
                    int QRCODE_SIZE = 250;
                    String url = "https://app.example/h5/#/pages/download-app/index?apiuserid=" + apiUserId;
                    Bitmap logo = BitmapFactory.decodeResource(ResUtils.getResources(), R.mipmap.splash_img);
                    Bitmap codeBitmap = EncodingUtils.createQRCode(url,QRCODE_SIZE,QRCODE_SIZE,logo);

                    //清除缓存
                    Glide.get(binding.getRoot().getContext()).clearMemory();
                    // The background image is loaded as a Bitmap; the poster is stored only in
                    // onResourceReady, so a failed load leaves bitmap unchanged.
                    Glide.with(binding.getRoot().getContext()).asBitmap()
                            .load(response.data.getLogoImageUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Copies onto a new bitmap of the same size and config, so the
                                    // loaded background itself is not drawn on.
                                    Bitmap bmp = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), resource.getConfig());
                                    Canvas canvas = new Canvas(bmp);
                                    //draw bg into
                                    canvas.drawBitmap(resource, new Matrix(), null);//在 0，0坐标开始画入bg
                                    // draw fg into
                                    canvas.drawBitmap(codeBitmap, resource.getWidth()/2 - codeBitmap.getWidth()/2, resource.getHeight() - (codeBitmap.getHeight()+codeBitmap.getHeight()/5), null);//在底部居中画入fg
                                    // Example: on a 750×1334 background, the 250 px code sits at x
                                    // = 375 − 125 = 250 and y = 1334 − (250 + 50) = 1034, leaving
                                    // a 50 px gap below it.
                                    WebViewViewModel.this.bitmap = bmp;
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }
            }

            @Override
            public void onFailed(Response<HttpResult<PosterBgBean>> response) {
                // A failed response only runs the parent handling; bitmap stays as it was, so
                // image shares keep being refused.
                super.onFailed(response);
            }
        });

    }
}
