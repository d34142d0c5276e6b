package com.ixnenor.hapjia.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.HomeGoodsAdapter;
import com.ixnenor.hapjia.adapter.HomeNavigationAdapter;
import com.ixnenor.hapjia.adapter.ImageAdapter;
import com.ixnenor.hapjia.adapter.ImageAdapter2;
import com.ixnenor.hapjia.adapter.MessageAdapter;
import com.ixnenor.hapjia.adapter.NewsBannerAdapter;
import com.ixnenor.hapjia.databinding.FragmentHomeNewBinding;
import com.ixnenor.hapjia.dialogs.HintPop;
import com.ixnenor.hapjia.dialogs.PermissionDialog;
import com.ixnenor.hapjia.dialogs.RealNameDialog;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.HomeBannersResponse;
import com.ixnenor.hapjia.models.HomeNavigationResponse;
import com.ixnenor.hapjia.models.MessageResponse;
import com.ixnenor.hapjia.models.ScanCodeResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.models.WeatherResponse;
import com.ixnenor.hapjia.ui.CategoryActivity;
import com.ixnenor.hapjia.ui.MyCardsActivity;
import com.ixnenor.hapjia.ui.MyDataActivity;
import com.ixnenor.hapjia.ui.MyHouseActivity;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.ui.NoticeActivity;
import com.ixnenor.hapjia.ui.PostDetailActivity;
import com.ixnenor.hapjia.ui.ProductListActivity;
import com.ixnenor.hapjia.ui.QRScannerActivity;
import com.ixnenor.hapjia.ui.SearchActivity;
import com.ixnenor.hapjia.ui.UserLoginActivity;
import com.ixnenor.hapjia.utils.DensityUtil;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * The RuntimePermissions annotation is what makes PermissionsDispatcher supply the
 * HomeFragmentNewPermissionsDispatcher class used below. Implementing both listener interfaces
 * lets a single onRefresh serve the swipe layout and a single onClick serve every header view.
 */
@RuntimePermissions
public class HomeFragmentNew extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /**
     * Assigned in onCreateView. Every view access and every network callback goes through it, so
     * nothing here may run before the view exists.
     */
    private FragmentHomeNewBinding binding;

    HomeNavigationAdapter homeNavigationAdapter;
    /**
     * The same instance is handed to homeNavigationAdapter, which is why listApply clears and
     * refills it instead of replacing it, and why a click position can index it directly.
     */
    List<HomeNavigationResponse> navigationList = new ArrayList<>();

    ImageAdapter bannerAdapter;
    /**
     * Shared with bannerAdapter in the same way; listBanner refills it in place.
     */
    List<HomeBannersResponse.HeadBannerListBean> bannerList = new ArrayList<>();

    ImageAdapter2 bannerAdapter2;
    /**
     * Shared with bannerAdapter2; listBanner refills it in place.
     */
    List<HomeBannersResponse.ProductBannerListBean> bannerList2 = new ArrayList<>();

    /**
     * Holds the same entries the marquee was started with, so a tapped marquee position maps back
     * to that entry's jump data.
     */
    List<HomeBannersResponse.NoticeBannerListBean> noticeBannerList = new ArrayList<>();

    HomeGoodsAdapter homeGoodsAdapter;
    List<GoodsResponse.ListBean> goodsList = new ArrayList<>();

    /**
     * Tags the scanner launch so onActivityResult can tell its result apart from the settings
     * screen, which gotoPermission starts with 1011.
     */
    private final int SCAN_REQUEST_CODE = 100;

    MessageAdapter messageAdapter;

    HomeGoodsAdapter searchGoodsAdapter;
    List<GoodsResponse.ListBean> searchGoodsList = new ArrayList<>();

    private NewsBannerAdapter newsBannerAdapter;
    /**
     * Shared with newsBannerAdapter and refilled in place by listMessage.
     */
    List<MessageResponse.NoticesDTO> messageList = new ArrayList<>();

    private HintPop mPop;
    private int type;

    /**
     * Empty until getUserInfo finds a building. It is sent with the notice request and passed on
     * to NoticeActivity.
     */
    private String communityId = "";
    /**
     * Stays null until a weather reply arrives. onClick treats null as the signal to ask for
     * location instead of opening the weather page.
     */
    private String weatherUrl;
    /**
     * Set only by a weather tap, so onNeverAskAgainLocation shows its settings dialog only after
     * the user has actually tapped the weather view.
     */
    private boolean isNeedLocation = false;


    public HomeFragmentNew() {
    }

    /**
     * Fetches the notices for the current communityId. A non-empty reply shows the notice strip,
     * refills messageList and writes the count; an empty reply hides the strip. It runs only after
     * getUserInfo has settled communityId.
     */
    private void listMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("communityId", communityId);
        HttpManager.getInstance().SERVICE.getMessage(map).enqueue(new RequestCallback<HttpResult<MessageResponse>>() {
            @Override
            public void onSuccess(HttpResult<MessageResponse> result) {

                if (result != null && result.data != null && result.data.getNotices().size() > 0) {
                    binding.llMessage.setVisibility(View.VISIBLE);
                    messageList.clear();
                    messageList.addAll(result.data.getNotices());
                    newsBannerAdapter.notifyDataSetChanged();
                    // Concatenating with an empty string always yields a String, so setText can
                    // never read the value as a resource id.
                    binding.tvNoticNum.setText("" + result.data.getNums());
                } else {
                    binding.llMessage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts as the provider's last known position from getLocation and is then overwritten by
     * mListener. It is null when no provider is enabled or no earlier position exists.
     */
    private Location location;

    /**
     * If location is still null, the map stays empty and the request goes out without coordinates.
     * Otherwise each coordinate becomes text by concatenation, so 31.23 is sent as "31.23".
     */
    private void getWeather() {
        Map<String, String> map = new HashMap<>();
        if (location != null) {
            map.put("latitude", location.getLatitude() + "");
            map.put("longitude", location.getLongitude() + "");
        }

        HttpManager.getInstance().SERVICE.getWeather(map).enqueue(new RequestCallback<HttpResult<WeatherResponse>>() {
            @Override
            public void onSuccess(HttpResult<WeatherResponse> result) {

                // A tab closed before the answer (its activity rebuilt, say) has no activity to load into.
                if (result != null && result.data != null && getActivity() != null) {
                    // The unit is appended to the reply's temperature, so 26 shows as 26℃. The
                    // reply's page address is kept in weatherUrl for the weather tap.
                    binding.tvWeather.setText(result.data.getTemp() + "℃");
                    Glide.with(getActivity()).load(result.data.getIcon())
                            .into(binding.ivWeather);
                    weatherUrl = result.data.getH5Url();
                }
            }
        });
    }

    /**
     * init runs before the root is returned, so every adapter exists before any request that init
     * starts can call back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, container, false);
        init();
        return binding.getRoot();
    }

    /**
     * Runs on every return to the screen, for example after login or MyHouseActivity, so the
     * building name, communityId and notices follow the user's current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Shows the loading dialog, then replaces the grid items only when the reply holds at least
     * one entry. An empty reply leaves the previous grid as it was.
     */
    private void listApply() {
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.listApply().enqueue(new RequestCallback<HttpResult<List<HomeNavigationResponse>>>() {
            @Override
            public void onSuccess(HttpResult<List<HomeNavigationResponse>> result) {

                if (result != null && result.data != null && result.data.size() > 0) {
                    navigationList.clear();
                    navigationList.addAll(result.data);
                    homeNavigationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adapters and listeners are all attached before the four loads at the end are fired, so each
     * reply always finds an adapter to notify.
     */
    private void init() {

        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivMsg.setOnClickListener(this);
        binding.ivScan.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.ivSwitchAddr.setOnClickListener(this);
        binding.tvPosition.setOnClickListener(this);
        binding.ivWeather.setOnClickListener(this);
        binding.tvWeather.setOnClickListener(this);
        binding.tvNewMsg.setOnClickListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.color_ff4b58);
        //功能导航的九宫格
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        binding.rvNavigation.setLayoutManager(mLayoutManager);
        homeNavigationAdapter = new HomeNavigationAdapter(navigationList);
        homeNavigationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position can index navigationList directly because the adapter was built on
                // this same list.
                HomeNavigationResponse item = navigationList.get(position);
                goNavigation(item.getTitle(), item.getJumpUrl(), item.getUserLevel(), item.getIsTitle());
            }
        });
        binding.rvNavigation.setAdapter(homeNavigationAdapter);

        //轮播广告1
        bannerAdapter = new ImageAdapter(bannerList);
        // This CircleIndicator is only the starting indicator; listBanner replaces it with a
        // RectangleIndicator once banner data arrives.
        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()));

        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 点击事件
                HomeBannersResponse.HeadBannerListBean item = bannerList.get(position);
                // Banner entries always pass 0 as isTitle, so a web link opened from a banner
                // always shows the top bar.
                goNavigation(item.getTitle(), item.getJumpUrl(), item.getUserLevel(), 0);
            }
        });
        //轮播广告2
        bannerAdapter2 = new ImageAdapter2(bannerList2);
        binding.banner1.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(bannerAdapter2)
                .setIndicator(new CircleIndicator(getActivity()));

        bannerAdapter2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 点击事件
                HomeBannersResponse.ProductBannerListBean item = bannerList2.get(position);
                // Same routing as the head banner, with the product entry at the tapped position.
                goNavigation(item.getTitle(), item.getJumpUrl(), item.getUserLevel(), 0);
            }
        });
        //公告
        newsBannerAdapter = new NewsBannerAdapter(messageList);
        // The notice banner uses a 5dp indicator width for both the normal and the selected state,
        // with a 3dp height, coloured grey when idle and red when selected.
        binding.bMessage.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(newsBannerAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorWidth(
                        DensityUtil.dp2px(requireContext(), 5),
                        DensityUtil.dp2px(getContext(), 5))
                .setIndicatorNormalColorRes(R.color.grey_c)
                .setIndicatorSelectedColorRes(R.color.color_ff4b58)
                .setIndicatorHeight(DensityUtil.dp2px(getContext(), 3));
        // Every notice tap opens the full notice list for the current community; the tapped item
        // and its position are not used.
        newsBannerAdapter.setOnBannerListener((data, position) -> {
            // 点击事件
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            intent.putExtra("communityId", communityId);
            startActivity(intent);
        });
        binding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Valid because listBanner fills noticeBannerList with the same entries the
                // marquee was started with, in the same order.
                HomeBannersResponse.NoticeBannerListBean item = noticeBannerList.get(position);
                goNavigation(item.getTitle(), item.getJumpUrl(), item.getUserLevel(), 0);
            }
        });

        //推荐商品
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvGoods.setLayoutManager(staggeredGridLayoutManager1);

        // With a screen density of 2 this is 16px; the decoration below derives every gap from it.
        final int divider = DensityUtil.dp2px(getContext(), 8);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast holds because rvGoods uses a StaggeredGridLayoutManager, whose children
                // always carry these LayoutParams.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // A view that is being removed reports -1 here and simply gets no top gap.
                int index = parent.getChildAdapterPosition(view);

                if (index == 0 || index == 1) {
                    //第一行的两个Item顶部留出双倍间距
                    outRect.top = divider*2;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = divider;
                //spanIndex表示当前Item所在的列，0为左列，否则为右列
                if (spanIndex % 2 == 0) {
                    // The outer edge gets a full divider and the inner edge half of one, so two
                    // neighbouring cells add up to a full divider. With 16px, the left column has
                    // 16 left and 8 right, the right column has 8 left and 16 right, and the
                    // middle gap is 8+8=16.
                    outRect.left = divider;
                    outRect.right = divider/2;
                } else {
                    outRect.left = divider/2;
                    outRect.right = divider;
                }
            }
        };
        binding.rvGoods.addItemDecoration(itemDecoration);
        homeGoodsAdapter = new HomeGoodsAdapter(goodsList);
        // Opens the goods page in the web view with the top bar hidden. For example, id 12 with
        // itemType 2 gives goodsdetail/goodsdetail?id=12&itemType=2.
        homeGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {

            GoodsResponse.ListBean item = goodsList.get(position);

            Intent intent = new Intent(getContext(), MyWebViewActivity.class);
            intent.putExtra("url", "goodsdetail/goodsdetail?id=" + item.getId()+ "&itemType=" + item.getItemType());
            intent.putExtra("title", "商品详情");
            intent.putExtra("showTopBar", false);
            getActivity().startActivity(intent);
        });
        binding.rvGoods.setAdapter(homeGoodsAdapter);

        //搜索出来的商品
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext());
        binding.rvSearchGoods.setLayoutManager(mLayoutManager1);
        searchGoodsAdapter = new HomeGoodsAdapter(searchGoodsList);
        searchGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GoodsResponse.ListBean item = goodsList.get(position);

                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                intent.putExtra("url", "goodsdetail/goodsdetail?id=" + item.getId());
                intent.putExtra("title", "商品详情");
                intent.putExtra("showTopBar", false);
                getActivity().startActivity(intent);
            }
        });
        binding.rvSearchGoods.setAdapter(searchGoodsAdapter);

        // These are the first loads. The user info and notices come from onResume, which runs
        // after this view has been created.
        listApply();
        listBanner();
        recommendList();
        // Runs last and asks for weather only when a location provider is enabled.
        getLocation();
    }

    /**
     * Picks a provider from the enabled ones, preferring the network provider over GPS. When
     * neither is enabled, nothing happens and no weather request is sent.
     */
    public void getLocation() {
        // 获取手机位置信息
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);


        // With true, only providers that are currently enabled are returned.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;

        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }

        if (locationProvider != null) {
            // This may be null if the provider has no earlier position; getWeather then sends no
            // coordinates.
            location = locationManager.getLastKnownLocation(locationProvider);
            // A minimum time and distance of 0 ask for every update. mListener only stores the
            // position, so a new position reaches the screen only on the next getWeather call.
            // onDestroy removes this registration.
            locationManager.requestLocationUpdates(locationProvider, 0, 0, mListener);
            getWeather();
        }
    }

    /**
     * userLevel 0 opens the target at once. Level 1 needs a stored userId, and level 3 also needs
     * a house, which is checked over the network in getUserHouse. Any other value, 2 included,
     * behaves like 0. For example, level 3 with a userId whose account has a buildingId reaches
     * goAct.
     */
    private void goNavigation(String title, String jumpUrl, int userLevel, int isTitle) {
        // An empty stored userId is what every check in this class treats as logged out.
        String userId = SPFUtil.getStringValue("userId");
        switch (userLevel) {
            case 0:
                goAct(title, jumpUrl, isTitle);
                break;
            case 1:
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showMsg("请先登录");
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    goAct(title, jumpUrl, isTitle);
                }
                break;

            case 3:
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showMsg("请先登录");
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    getUserHouse(title, jumpUrl, isTitle);
                }
                break;
            default:
                goAct(title, jumpUrl, isTitle);
                break;
        }
    }

    /**
     * Matching uses substrings in a fixed order: productListTag, then goodsDetail, then category,
     * then exact keys, then http links. For example, an http link whose text contains "category"
     * opens CategoryActivity rather than the web view.
     */
    private void goAct(String title, String jumpUrl, int isTitle) {
        if (jumpUrl.contains("productListTag")) {
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            try {
                // For example, productListTag?tagId=5&name=x gives the extras tagId=5 and name=x.
                // With a single pair, its value is stored as tagId whatever its key, and any pairs
                // after the second are dropped. A pair without "=" throws inside the try, and then
                // nothing opens. With no "?", the activity opens with no extras.
                String[] strings = jumpUrl.split("\\?");
                if (strings.length > 1) {
                    String[] str1 = strings[1].split("&");
                    if (str1.length > 1) {
                        intent.putExtra(str1[0].split("=")[0], str1[0].split("=")[1]);
                        intent.putExtra(str1[1].split("=")[0], str1[1].split("=")[1]);
                    } else {
                        intent.putExtra("tagId", str1[0].split("=")[1]);
                    }
                }

                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (jumpUrl.contains("goodsDetail")) {
            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
            // The jump string is appended to a path prefix, so goodsDetail?id=3 becomes
            // goodsdetail/goodsDetail?id=3. It opens with the top bar hidden.
            intent.putExtra("url", "goodsdetail/" + jumpUrl);
            intent.putExtra("title", "商品详情");
            intent.putExtra("showTopBar", false);
            startActivity(intent);
        } else if (jumpUrl.contains("category")) {
            Intent intent = new Intent(getContext(), CategoryActivity.class);
            try {
                // Up to three key=value pairs are copied, each under its own key, and any after
                // the third are dropped. For example, category?a=1&b=2 gives the extras a=1 and
                // b=2.
                String[] strings = jumpUrl.split("\\?");
                if (strings.length > 1) {
                    String[] str1 = strings[1].split("&");
                    if (str1.length > 2) {
                        intent.putExtra(str1[0].split("=")[0], str1[0].split("=")[1]);
                        intent.putExtra(str1[1].split("=")[0], str1[1].split("=")[1]);
                        intent.putExtra(str1[2].split("=")[0], str1[2].split("=")[1]);
                    } else if (str1.length > 1) {
                        intent.putExtra(str1[0].split("=")[0], str1[0].split("=")[1]);
                        intent.putExtra(str1[1].split("=")[0], str1[1].split("=")[1]);
                    } else {
                        intent.putExtra(str1[0].split("=")[0], str1[0].split("=")[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Because this call sits outside the try, CategoryActivity opens even when parsing
            // failed part way, carrying whatever extras were set before the failure.
            startActivity(intent);
        } else {
            // These keys must match the whole jump string exactly, unlike the substring checks
            // above.
            switch (jumpUrl) {
                case "myCards":
                    //我的卡包
                    startActivity(new Intent(getActivity(), MyCardsActivity.class));
                    break;
                case "integral":
                    Intent intent3 = new Intent(getActivity(), MyCardsActivity.class);
                    // The same cards screen as myCards, plus a "1" flag that MyCardsActivity reads
                    // under showIntegralDialog.
                    intent3.putExtra("showIntegralDialog", "1");
                    startActivity(intent3);
                    break;
                case "myData":
                    startActivity(new Intent(getActivity(), MyDataActivity.class));
                    break;
                default:
                    // A string that matches none of the cases and does not start with http opens
                    // nothing.
                    if (jumpUrl.startsWith("http")) {
                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("title", title);
                        }
                        // Only an isTitle of 0 shows the top bar; any other value hides it.
                        intent.putExtra("showTopBar", isTitle == 0 ? true : false);
                        intent.putExtra("url", jumpUrl);
                        getActivity().startActivity(intent);
                    }
                    break;
            }
        }
        return;
    }


    /**
     * Goes on to goAct only when the account's verifyStatus is exactly "1". Otherwise, including
     * when the reply carries no user, it shows the real-name dialog.
     */
    public void getUserInfo(String title, String jumpUrl, int isTitle) {
        NetworkUtils.showLoadingDialog();
        String userId = SPFUtil.getStringValue("userId");
        if (!TextUtils.isEmpty(userId)) {
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> result) {

                    UserInfoResponse userInfoResponse = result.data;
                    if (userInfoResponse == null || !TextUtils.equals(userInfoResponse.getVerifyStatus(), "1")) {
                        ToastUtil.showMsg("请先完成实名认证");
                        new RealNameDialog(getActivity()).show();
                        return;
                    }

                    goAct(title, jumpUrl, isTitle);
                }
            });
        }
    }

    /**
     * Goes on to goAct only when the account has a non-empty buildingId. Otherwise it sends the
     * user to MyHouseActivity to add one. goNavigation calls it only after confirming a stored
     * userId.
     */
    public void getUserHouse(String title, String jumpUrl, int isTitle) {
        NetworkUtils.showLoadingDialog();
        String userId = SPFUtil.getStringValue("userId");
        if (!TextUtils.isEmpty(userId)) {
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> result) {

                    UserInfoResponse userInfoResponse = result.data;
                    if (userInfoResponse == null || TextUtils.isEmpty(userInfoResponse.getBuildingId())) {
                        ToastUtil.showMsg("请先添加房子信息");
                        startActivity(new Intent(getContext(), MyHouseActivity.class));
                        return;
                    }

                    goAct(title, jumpUrl, isTitle);
                }
            });
        }
    }

    /**
     * A reply with a list replaces the recommended goods. A reply whose list is null or empty
     * clears the grid, while a reply with no data at all leaves the old goods in place.
     */
    private void recommendList() {
        HttpManager.getInstance().SERVICE.recommendList().enqueue(new RequestCallback<HttpResult<GoodsResponse>>() {
            @Override
            public void onSuccess(HttpResult<GoodsResponse> data) {
                // listBanner also stops the spinner, so whichever reply lands first ends it even
                // if other refresh requests are still running. Both failure paths stop it too, so
                // it never spins forever.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                GoodsResponse goodsResponse = data.data;

                if (goodsResponse != null) {
                    List<GoodsResponse.ListBean> list = goodsResponse.getList();
                    goodsList.clear();
                    if (list != null && list.size() > 0) {
                        goodsList.addAll(list);
                    }
                    homeGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GoodsResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Each of the three banner lists is shown and refilled when non-empty and hidden when empty.
     * The sections are handled independently, so one empty list does not hide the others.
     */
    private void listBanner() {
        HttpManager.getInstance().SERVICE.listBanner().enqueue(new RequestCallback<HttpResult<HomeBannersResponse>>() {
            @Override
            public void onSuccess(HttpResult<HomeBannersResponse> data) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // The indicators need the context, which a tab closed before the answer no longer has.
                if (data.data != null && getContext() != null) {

                    if (data.data.getHeadBannerList().size() > 0) {
                        binding.banner.setVisibility(View.VISIBLE);
                        bannerList.clear();
                        bannerList.addAll(data.data.getHeadBannerList());
                        binding.banner.setIndicator(new RectangleIndicator(getContext()));
                        // The first value is the idle indicator width and the second the selected
                        // width. At a density of 3 this gives 12px idle and 36px selected, with
                        // square corners from the zero radius below.
                        binding.banner.setIndicatorWidth(
                                DensityUtil.dp2px(getContext(), 4),
                                DensityUtil.dp2px(getContext(), 12));
                        binding.banner.setIndicatorRadius(0);
                        binding.banner.setIndicatorHeight(DensityUtil.dp2px(getContext(), 3));

                        bannerAdapter.notifyDataSetChanged();
                    } else {
                        binding.banner.setVisibility(View.GONE);
                    }

                    if (data.data.getProductBannerList().size() > 0) {
                        binding.banner1.setVisibility(View.VISIBLE);
                        bannerList2.clear();
                        bannerList2.addAll(data.data.getProductBannerList());
                        binding.banner1.setIndicator(new RectangleIndicator(getContext()));
                        binding.banner1.setIndicatorWidth(
                                DensityUtil.dp2px(getContext(), 4),
                                DensityUtil.dp2px(getContext(), 12));
                        binding.banner1.setIndicatorRadius(0);
                        binding.banner1.setIndicatorHeight(DensityUtil.dp2px(getContext(), 3));

                        bannerAdapter2.notifyDataSetChanged();
                    } else {
                        binding.banner1.setVisibility(View.GONE);
                    }

                    if (data.data.getNoticeBannerList().size() > 0) {
                        binding.llMarqueeView.setVisibility(View.VISIBLE);
                        noticeBannerList.clear();
                        noticeBannerList.addAll(data.data.getNoticeBannerList());
                        // The marquee receives the reply's list while noticeBannerList holds the
                        // same entries, which keeps tap positions aligned with jump data.
                        binding.marqueeView.startWithList(data.data.getNoticeBannerList());
                    } else {
                        binding.llMarqueeView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HomeBannersResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * When logged in, it fetches the account and shows its building name, setting communityId from
     * the buildingId. When logged out, it clears communityId and shows the prompt text. Either way
     * listMessage runs afterwards with the settled communityId.
     */
    public void getUserInfo() {
        String userId = SPFUtil.getStringValue("userId");
        if (!TextUtils.isEmpty(userId)) {
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> result) {

                    UserInfoResponse userInfoResponse = result.data;
                    // With no building name, only the label changes; communityId keeps whatever
                    // value it had before.
                    if (userInfoResponse == null || userInfoResponse.getBuildingName() == null || userInfoResponse.getBuildingName().isEmpty()) {
                        binding.tvPosition.setText("完善住户卡");
                    } else {
                        communityId = userInfoResponse.getBuildingId();
                        binding.tvPosition.setText(userInfoResponse.getBuildingName());
                    }
                    listMessage();
                }
            });
        } else {
            communityId = "";
            binding.tvPosition.setText("完善住户卡");
            listMessage();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updates that getLocation requested end with the fragment.
        ((LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mListener);
    }

    @Override
    public void onRefresh() {
        // hasSelfPermissions is true only when both location permissions are held. Refresh reuses
        // the stored location and does not query a provider again.
        if (PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getWeather();
        }

        // Notices are reloaded through getUserInfo, which ends in listMessage.
        getUserInfo();
        listBanner();
        listApply();
        recommendList();
    }

    @Override
    public void onClick(View v) {
        // One empty Intent serves every case; each case sets its own target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_msg:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "客服电话");
                intent.putExtra("url", "customer-service/index");
                intent.putExtra("showTopBar", true);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                // The scanner starts only once camera and both storage permissions are granted,
                // through needPermissionsCamera.
                HomeFragmentNewPermissionsDispatcher.needPermissionsCameraWithPermissionCheck(this);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_switch_addr:
            case R.id.tv_position:
                getData();
                break;
            case R.id.iv_weather:
            case R.id.tv_weather:
                // With no weather yet, a tap asks for location instead. On a grant, getLocation
                // reloads the weather, and the next tap opens the page.
                if (weatherUrl == null) {
                    isNeedLocation = true;
                    HomeFragmentNewPermissionsDispatcher.needPermissionsLocationWithPermissionCheck(this);
                    return;
                }
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "天气");
                intent.putExtra("url", weatherUrl);
                intent.putExtra("showTopBar", true);
                startActivity(intent);
                break;
            case R.id.tv_new_msg:
                intent.setClass(getContext(), NoticeActivity.class);
                intent.putExtra("communityId", communityId);
                startActivity(intent);
                break;
        }
    }

    /**
     * A logged-in user goes to MyHouseActivity to pick or add a house; anyone else is sent to
     * login.
     */
    private void getData() {
        String userId = SPFUtil.getStringValue("userId");
        if (!TextUtils.isEmpty(userId)) {
            startActivity(new Intent(getActivity(), MyHouseActivity.class));
        } else {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            ToastUtil.showMsg("请先登录");
        }
    }

    /**
     * The dispatcher calls this only after both location permissions are granted.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void needPermissionsLocation() {
        getLocation();
    }

    @OnShowRationale(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onShowRationaleLocation(final PermissionRequest request) {
        // Proceeds at once without showing any explanation, so the system prompt simply appears
        // again.
        request.proceed();
    }

    @OnNeverAskAgain(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onNeverAskAgainLocation() {
        // Without a weather tap, a permanent denial stays silent.
        if (isNeedLocation) {
            gotoPermission("位置/定位");
        }
    }

    //重新申请定位权限
    public void onPermissionDeniedLocation() {
        HomeFragmentNewPermissionsDispatcher.needPermissionsLocationWithPermissionCheck(this);
    }

    //重新申请相机权限
    public void onPermissionDeniedCamera() {
        HomeFragmentNewPermissionsDispatcher.needPermissionsCameraWithPermissionCheck(HomeFragmentNew.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forward is what lets the dispatcher run the NeedsPermission or OnNeverAskAgain
        // methods; without it, a grant would never start the scanner or the location lookup.
        HomeFragmentNewPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * All three permissions must be granted before the scanner opens.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPermissionsCamera() {
        Intent intent = new Intent(getContext(), QRScannerActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationaleCamera(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike location, this always offers the settings dialog, because the scanner is only ever
     * asked for by a tap.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgainCamera() {
        //权限设置页面
        gotoPermission("相机");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful scans are handled. The settings screen, started with 1011, also returns
        // here and is ignored.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String barCode = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(barCode)) {
                    try {
                        Intent intent = new Intent();
                        // postDetail is checked before http, so a web address containing
                        // postDetail opens PostDetailActivity. The id is the value of the first
                        // pair after "?", so ...postDetail?id=42 gives "42". A malformed code
                        // throws, the exception is caught, and nothing opens.
                        if (barCode.contains("postDetail")) {
                            intent.setClass(getContext(), PostDetailActivity.class);
                            intent.putExtra("id", barCode.split("\\?")[1].split("=")[1]);
                        } else if (barCode.contains("http")) {
                            intent.setClass(getContext(), MyWebViewActivity.class);
                            intent.putExtra("url", barCode);
                        } else {
                            // Any other code is treated as a voucher code, which requires login
                            // before it can be looked up.
                            String userId = SPFUtil.getStringValue("userId");
                            if (TextUtils.isEmpty(userId)) {
                                intent.setClass(getContext(), UserLoginActivity.class);
                                startActivity(intent);
                                ToastUtil.showMsg("请先登录");
                                return;
                            }
                            // Both paths return early, because they either start their own
                            // activity or hand off to getBarCodeInfo.
                            getBarCodeInfo(barCode);
                            return;
                        }

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Shows a dialog naming the denied permission. Agreeing opens this app's page in system
     * settings, built from its package name. The 1011 request code is not acted on in
     * onActivityResult.
     */
    private void gotoPermission(String permissionsNames) {
        PermissionDialog permissionDialog = new PermissionDialog(getContext(), "您已拒绝了本APP获取" + permissionsNames + "权限，请前往授权");
        permissionDialog.setOnAgreeListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 1011);
            permissionDialog.dismiss();
        });
        permissionDialog.show();
    }

    /**
     * Looks up a scanned code. Type "1" opens the write-off page with five query values; any other
     * type opens the points write-off page with three. A reply with no data opens nothing.
     */
    private void getBarCodeInfo(String barCode) {
        Map<String, String> map = new HashMap<>();
        map.put("barCode", barCode);
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getBarCodeInfo(map).enqueue(new RequestCallback<HttpResult<ScanCodeResponse>>() {
            @Override
            public void onSuccess(HttpResult<ScanCodeResponse> result) {

                ScanCodeResponse data = result.data;
                if (data != null) {
                    Intent intent = new Intent();
                    if (data.type.equals("1")) {
                        intent.setClass(getContext(), MyWebViewActivity.class);
                        // Each value is run through Uri.encode so characters like & or spaces
                        // cannot split the query; a shop name of A&B is sent as A%26B.
                        intent.putExtra("url", "write-off/write-off?barCode=" + Uri.encode(barCode) + "&shopId=" + Uri.encode(data.shopId) + "&ticketName=" + Uri.encode(data.ticketName) + "&shopName=" + Uri.encode(data.shopName) + "&voucherRemark=" + Uri.encode(data.voucherRemark));
                        intent.putExtra("showTopBar", false);
                        startActivity(intent);
                    } else {
                        intent.setClass(getContext(), MyWebViewActivity.class);
                        intent.putExtra("url", "write-off-integral/write-off-integral?barCode=" + Uri.encode(barCode) + "&shopId=" + Uri.encode(data.shopId) + "&shopName=" + Uri.encode(data.shopName));
                        intent.putExtra("showTopBar", false);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failure only defers to the base callback, so no page opens after a failed
                // lookup.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Registered in getLocation and removed in onDestroy. Only onLocationChanged does any work,
     * and all it does is store the latest position for the next getWeather call.
     */
    public LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location locations) {
            location = locations;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    };
}
