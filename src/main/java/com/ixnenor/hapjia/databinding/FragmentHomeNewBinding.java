/*
 * Holds the nineteen views of this fragment layout as public final fields, so callers reach them
 * without doing their own lookups. The subclass finds each view and passes it to the constructor
 * in parameter order. The zero given to ViewDataBinding means no observable fields are tracked,
 * and the type declares no layout variables.
 */
package com.ixnenor.hapjia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
    public final TextView tvPosition;
    /**
     * ivSwitchAddr, ivSearch, ivScan and ivMsg are typed TextView despite their prefix. ivWeather
     * is the only ImageView among them.
     */
    public final TextView ivSwitchAddr;
    public final ImageView ivWeather;
    public final TextView tvWeather;
    public final TextView ivSearch;
    public final TextView ivScan;
    public final TextView ivMsg;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Three Banner widgets are kept, banner, bMessage and banner1, each tied to its own id.
     */
    public final Banner banner;
    public final RecyclerView rvNavigation;
    public final LinearLayout llMarqueeView;
    public final MarqueeView marqueeView;
    public final LinearLayout llMessage;
    public final TextView tvNoticNum;
    public final TextView tvNewMsg;
    public final Banner bMessage;
    public final Banner banner1;
    public final RecyclerView rvSearchGoods;
    public final RecyclerView rvGoods;

    protected FragmentHomeNewBinding(DataBindingComponent component, View root, TextView tvPosition,
            TextView ivSwitchAddr, ImageView ivWeather, TextView tvWeather, TextView ivSearch,
            TextView ivScan, TextView ivMsg, SwipeRefreshLayout refreshLayout, Banner banner,
            RecyclerView rvNavigation, LinearLayout llMarqueeView, MarqueeView marqueeView,
            LinearLayout llMessage, TextView tvNoticNum, TextView tvNewMsg, Banner bMessage, Banner banner1,
            RecyclerView rvSearchGoods, RecyclerView rvGoods) {
        // Zero local field observers means no change to a field can trigger a rebind of this
        // binding.
        super(component, root, 0);
        // Each argument is stored as given, so a view the lookup did not find stays null here.
        this.tvPosition = tvPosition;
        this.ivSwitchAddr = ivSwitchAddr;
        this.ivWeather = ivWeather;
        this.tvWeather = tvWeather;
        this.ivSearch = ivSearch;
        this.ivScan = ivScan;
        this.ivMsg = ivMsg;
        this.refreshLayout = refreshLayout;
        this.banner = banner;
        this.rvNavigation = rvNavigation;
        this.llMarqueeView = llMarqueeView;
        this.marqueeView = marqueeView;
        this.llMessage = llMessage;
        this.tvNoticNum = tvNoticNum;
        this.tvNewMsg = tvNewMsg;
        this.bMessage = bMessage;
        this.banner1 = banner1;
        this.rvSearchGoods = rvSearchGoods;
        this.rvGoods = rvGoods;
    }
}
