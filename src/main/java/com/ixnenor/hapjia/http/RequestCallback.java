package com.ixnenor.hapjia.http;

import com.google.gson.Gson;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes each Retrofit reply by HTTP status: a 2xx hands the parsed body to onSuccess, any other
 * status goes to onFailed, and a transport failure only dismisses and stops.
 */
public abstract class RequestCallback<T> implements Callback<T> {


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        NetworkUtils.dismissCutscenes();
        // A 2xx can still carry a null body or an error code inside HttpResult, and both reach
        // onSuccess unchecked.
        if (response != null && response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailed(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        NetworkUtils.dismissCutscenes();
    }

    public abstract void onSuccess(T response);


    public void onFailed(Response<T> response) {
        //接口报错  请求出错
        try {
            // A non-JSON or empty error body throws here or on the next line and is caught, so no
            // toast appears.
            HttpResult result = new Gson().fromJson(response.errorBody().string(), HttpResult.class);
            // On 502 or 403 the stored login is cleared, so later requests carry empty user and
            // session headers.
            if (result.code == 502 || result.code == 403) {
                SPFUtil.saveStringValue("userId", "");
                SPFUtil.saveStringValue("loginInfo", "");
                SPFUtil.saveStringValue("phone", "");
            }
            ToastUtil.showMsg(result.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
