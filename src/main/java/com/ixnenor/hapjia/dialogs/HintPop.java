/*
 * Shows a full-width PopupWindow over an Activity in one of two forms: a house list dropped below
 * an anchor view, or an agreement notice at the bottom of the screen whose in-text links open web
 * pages. Both show methods inflate a layout, wire up its views, then pass it to the shared
 * PopupWindow through initPop or initPopTop, which dim the host window before showing it. The dim
 * is undone by the popup's dismiss listener or by dismissHintPop, which also reports to the
 * OnHintPopCallBack.
 */
package com.ixnenor.hapjia.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.HouseSimpleAdapter;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.ui.MyWebViewActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class HintPop {
    /**
     * One PopupWindow reused by both show methods; each call replaces its content view.
     */
    private PopupWindow mPop;
    /**
     * Must be an Activity, because bgAlpha casts it to reach the host window.
     */
    private Context mContext;
    private OnHintPopCallBack mCallBack;
    private HouseSimpleAdapter adapter;

    /**
     * Configures the shared popup once: full width, height taken from the content, closes on an
     * outside touch, and restores full window alpha whenever it closes by any route.
     */
    public HintPop (Context context){
        mContext = new WeakReference<Context>(context).get();
        mPop = new PopupWindow(mContext);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白区域消失

        mPop.setOutsideTouchable(true);

        //添加pop窗口关闭事件
        mPop.setOnDismissListener(() -> bgAlpha(1f));
    }

    /**
     * Lists the given houses and drops the popup just below actionView; a tap on view_bg closes
     * it. Returns without showing anything if the host Activity is finishing or destroyed.
     */
    public void showSelectHouseHintPop(View actionView, List<UserHouseResponse> list) {
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_select_hint_layout, null);
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        contentView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHintPop();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Each call builds a new adapter, so the list shows exactly the items passed in.
        adapter = new HouseSimpleAdapter(list);
        rvList.setAdapter(adapter);

        initPopTop(actionView, contentView);
    }

    /**
     * Builds the agreement notice with two links and shows it at the bottom of the screen. Reject
     * and agree taps go straight to mCallBack, so setmCallBack must be called first.
     */
    public void showAgreeHintPop(View actionView) {
        if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_hint_layout, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvReject = contentView.findViewById(R.id.tv_reject);
        TextView tvAgree = contentView.findViewById(R.id.tv_agree);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        ForegroundColorSpan yonghu = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff4b58));
        ForegroundColorSpan yinsi = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff4b58));
        // The span offsets below index into this exact sentence (74 to 80, then 81 to 87, end
        // exclusive), so any change to the wording must move them too.
        spannableString.append("请务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供家庭生活服务，我们需要搜集您的设备信息、浏览信息等内容。您可阅读《服务协议》和《隐私政策》，了解详细信息。如您同意，您点击“同意”，开始接受我们的服务。");
        // This ClickableSpan and the ForegroundColorSpan after it both colour the same range, and
        // the underline is turned off.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // Makes the press highlight transparent, so a tapped link shows no coloured box.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // Opens the web view activity with a title extra and a url extra; the second span
                // does the same for the privacy page.
                Intent intent = new Intent();
                intent.setClass(mContext, MyWebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "https://app.example/h5/#/pages/serviceagreement/serviceagreement");
                mContext.startActivity(intent);
            }
        }, 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yonghu, 74, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent();
                intent.setClass(mContext, MyWebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://app.example/h5/#/pages/privacyagreement/privacyagreement");
                mContext.startActivity(intent);
            }
        }, 81, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(yinsi, 81, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        tvReject.setOnClickListener(v -> {
            mCallBack.onRejectClick(v);
        });

        tvAgree.setOnClickListener(v -> {
            mCallBack.onAgreeClick(v);
        });

        initPop(actionView, contentView);
    }


    /**
     * Sets the content first, then gives up if the context is gone, the Activity is closing, there
     * is no anchor, or the popup is already showing. A second call while the popup is open
     * therefore swaps its content but does not move it. Otherwise it dims the host to half alpha
     * and shows the popup at the bottom of actionView's window.
     */
    private synchronized void initPop(View actionView, View contentView) {
        mPop.setContentView(contentView);
        if (mContext == null){
            return;
        }
        if ((mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()))){
            return;
        }

        if (mPop == null || actionView == null || mPop.isShowing()){
            return;
        }
        bgAlpha(0.5f);
        mPop.showAtLocation(actionView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same guards as initPop, but shows the popup as a drop-down under actionView with no offset.
     */
    private synchronized void initPopTop(View actionView, View contentView) {
        mPop.setContentView(contentView);
        if (mContext == null){
            return;
        }
        if ((mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()))){
            return;
        }

        if (mPop == null || actionView == null || mPop.isShowing()){
            return;
        }
        bgAlpha(0.5f);
        mPop.showAsDropDown(actionView,0,0,Gravity.NO_GRAVITY);
    }

    /**
     * Closes only a popup that is showing over a live Activity, removes any queued message 1,
     * restores alpha and tells the callback. A close by outside touch goes only through the
     * dismiss listener, so onPopDismiss is not called in that case.
     */
    public void dismissHintPop() {
        if (mContext == null){
            return;
        }
        if ((mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()))){
            return;
        }

        if (mPop == null || !mPop.isShowing()){
            return;
        }
        handler.removeMessages(1);
        bgAlpha(1f);
        mPop.dismiss();
        if (mCallBack != null){
            mCallBack.onPopDismiss();
        }
    }

    /**
     * Sets the host window's alpha (0.5f while shown, 1f after) and turns on FLAG_DIM_BEHIND;
     * setAttributes applies the changed params to the window.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    public void setmCallBack(OnHintPopCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Receives the agreement buttons' taps and the close reported by dismissHintPop.
     */
    public interface OnHintPopCallBack{
        void onPopDismiss();
        void onRejectClick(View view);
        void onAgreeClick(View view);
    }

    /**
     * Bound to the looper of the thread that creates HintPop. A message with what 1 closes the
     * popup, and dismissHintPop removes any such message still queued.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                dismissHintPop();
            }
        }
    };
}
