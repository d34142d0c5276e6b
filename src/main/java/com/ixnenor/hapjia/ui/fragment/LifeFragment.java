/*
 * Shows a searchable, tag-filtered goods list with pull-to-refresh. A header shows the resident's
 * building name and offers a house picker, a customer-service page and a camera scanner. Text
 * changes, tag clicks and refreshes all funnel into getGooldsList, which sends the current tag and
 * search text as optional filters. It refills goodsList in place, so lifeAdapter, built on that
 * same list, redraws on notifyDataSetChanged; tagList and tagsAdapter share a list the same way. A
 * scan starts through LifeFragmentPermissionsDispatcher and comes back in onActivityResult, which
 * opens a post, a web page or a barcode lookup.
 */
package com.ixnenor.hapjia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.LifeGoodsAdapter;
import com.ixnenor.hapjia.adapter.TopicAdapter;
import com.ixnenor.hapjia.databinding.FragmentLifeNewBinding;
import com.ixnenor.hapjia.dialogs.HintPop;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.GoodsResponse;
import com.ixnenor.hapjia.models.HouseEvent;
import com.ixnenor.hapjia.models.ScanCodeResponse;
import com.ixnenor.hapjia.models.TagsResponse;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.ui.MyHouseActivity;
import com.ixnenor.hapjia.ui.MyWebViewActivity;
import com.ixnenor.hapjia.ui.PostDetailActivity;
import com.ixnenor.hapjia.ui.UserLoginActivity;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.ixnenor.hapjia.utils.ToastUtil;
import com.king.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class LifeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    FragmentLifeNewBinding binding;
    LifeGoodsAdapter lifeAdapter;
    TopicAdapter tagsAdapter;
    List<TagsResponse.ListBean> tagList = new ArrayList<>();
    List<GoodsResponse.ListBean> goodsList = new ArrayList<>();
    /**
     * Selected tag id, reused by pull-to-refresh. It is null until tags load and empty after a tag
     * is deselected; both cases send no tag filter.
     */
    private String tagId;
    private final int SCAN_REQUEST_CODE = 100;
    private HintPop mPop;
    /**
     * Shared with mPop's house picker and refilled by getData before each show.
     */
    List<UserHouseResponse> houseList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // binding must exist before init, which wires every view through it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_life_new, viewGroup, false);
        init();
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so each view creation needs that matching unregister.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the building name each time the fragment resumes, for example after returning
        // from the login or house screens it opens.
        getUserInfo();
    }

    private void init() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text hides the tags and searches by keyword alone, dropping the tag filter.
                // Clearing the text shows the tags again, and getTagList reselects the first tag
                // and reloads goods under it.
                if (editable.toString().length() > 0) {
                    getGooldsList("");
                    binding.rvTopic.setVisibility(View.GONE);
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.rvTopic.setVisibility(View.VISIBLE);
                    binding.ivClear.setVisibility(View.GONE);
                    getTagList();
                }

            }
        });
        binding.ivScan.setOnClickListener(this);
        binding.ivMsg.setOnClickListener(this);
        binding.tvPosition.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.ivClear.setOnClickListener(this);
        LinearLayoutManager topicManager = new LinearLayoutManager(getContext());
        topicManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTopic.setLayoutManager(topicManager);

        tagsAdapter = new TopicAdapter(tagList);
        binding.rvTopic.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                TagsResponse.ListBean tagBean = tagList.get(position);
                // Tapping the selected tag deselects it (position -1) and reloads without a tag;
                // tapping another tag selects it and filters by its id. The current search text is
                // sent either way.
                if (position == tagsAdapter.getCurrentPosition()) {
                    getGooldsList("");
                    tagsAdapter.setCurrentPosition(-1);
                    tagId = "";
                } else {
                    tagId = tagBean.getId();
                    getGooldsList(tagBean.getId());
                    tagsAdapter.setCurrentPosition(position);
                }
                tagsAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager dataMaanger = new LinearLayoutManager(getContext());
        binding.rvData.setLayoutManager(dataMaanger);
        lifeAdapter = new LifeGoodsAdapter(goodsList);

        // Shown by the adapter while goodsList is empty, for example after a search with no
        // matches.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.goods_empty_layout, null);
        lifeAdapter.setEmptyView(emptyView);


        binding.rvData.setAdapter(lifeAdapter);
        lifeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                GoodsResponse.ListBean goodsBean = goodsList.get(position);
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                // The goods id is appended to a fixed page path; id 7 gives
                // "goodsdetail/goodsdetail?id=7".
                intent.putExtra("url", "goodsdetail/goodsdetail?id=" + goodsBean.getId());
                intent.putExtra("title", "商品详情");
                intent.putExtra("showTopBar", false);
                getActivity().startActivity(intent);
            }
        });
        getTagList();
        mPop = new HintPop(getContext());
        mPop.setmCallBack(new HintPop.OnHintPopCallBack() {
            @Override
            public void onAgreeClick(View view) {

            }

            @Override
            public void onRejectClick(View view) {

            }

            @Override
            public void onPopDismiss() {
                // Closing the house picker by any means rereads the user info, so the header
                // reflects a change made in the picker.
                getUserInfo();
            }
        });

    }

    public void getUserInfo() {
        // Runs only when a userId is stored; a logged-out user keeps whatever label the header
        // already shows.
        if (!TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
            HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
                @Override
                public void onSuccess(HttpResult<UserInfoResponse> result) {
                    UserInfoResponse userInfo = result.data;
                    // Falls back to the fixed card label when there is no data or the building
                    // name is null or empty.
                    if (userInfo != null && userInfo.getBuildingName() != null && !userInfo.getBuildingName().isEmpty()) {
                        binding.tvPosition.setText(userInfo.getBuildingName());
                    } else {
                        binding.tvPosition.setText("住户卡");
                    }
                }
            });
        }
    }

    private void getTagList() {
        HttpManager.getInstance().SERVICE.tagList().enqueue(new RequestCallback<HttpResult<TagsResponse>>() {
            @Override
            public void onSuccess(HttpResult<TagsResponse> result) {
                TagsResponse tagResult = result.data;
                List<TagsResponse.ListBean> list = tagResult.getList();
                // An empty or missing tag list leaves the current tags and goods untouched;
                // otherwise the first tag becomes selected and its goods are loaded.
                if (list != null && list.size() > 0) {
                    tagList.clear();
                    tagList.addAll(list);
                    tagsAdapter.setCurrentPosition(0);
                    tagsAdapter.notifyDataSetChanged();
                    tagId = list.get(0).getId();
                    getGooldsList(list.get(0).getId());
                }
            }
        });
    }

    private void getGooldsList(String id) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("tagId", id);
        }
        // Read at send time and captured by the callback below, which compares it with the box's
        // text when the answer arrives.
        String keyword = binding.etSearch.getText().toString();
        if (!keyword.isEmpty()) {
            map.put("itemName", keyword);
        }

        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getGoodsList(map).enqueue(new RequestCallback<HttpResult<GoodsResponse>>() {
            @Override
            public void onSuccess(HttpResult<GoodsResponse> result) {
                // The refresh spinner stops on any answer, even one later dropped as stale.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
                GoodsResponse goodsResponse = result.data;
                // An answer for a search text that has since changed is dropped.
                if (goodsResponse != null && keyword.equals(binding.etSearch.getText().toString())) {
                    List<GoodsResponse.ListBean> goodsLists = goodsResponse.getList();
                    // Cleared even when the new list is empty, so old goods never linger under a
                    // new filter.
                    goodsList.clear();
                    if (goodsLists != null && goodsLists.size() > 0) {
                        goodsList.addAll(goodsLists);
                    }
                    lifeAdapter.notifyDataSetChanged();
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

    @Override
    public void onRefresh() {
        // Reloads goods with the current tag and search text; the tag list itself is not fetched
        // again.
        getGooldsList(tagId);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_position:
                getData();
                break;
            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which restores the tags and reloads
                // the goods.
                binding.etSearch.setText("");
                break;
            case R.id.iv_msg:
                intent.setClass(getContext(), MyWebViewActivity.class);
                intent.putExtra("title", "客服电话");
                intent.putExtra("url", "customer-service/index");
                intent.putExtra("showTopBar", true);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                // Scanning starts only through the permission check; needPermissions is never
                // called directly from the click.
                LifeFragmentPermissionsDispatcher.needPermissionsWithPermissionCheck(this);
                break;
        }
    }

    private void getData() {
        if (!TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
            HttpManager.getInstance().SERVICE.selectUserAreaAddress().enqueue(new RequestCallback<HttpResult<List<UserHouseResponse>>>() {
                @Override
                public void onSuccess(HttpResult<List<UserHouseResponse>> result) {
                    // A non-empty house list opens the picker anchored under the search bar. No
                    // houses shows a toast and opens the screen for binding one.
                    if (result != null && result.data != null && result.data.size() > 0) {
                        houseList.clear();
                        houseList.addAll(result.data);
                        mPop.showSelectHouseHintPop(binding.llSearch, houseList);
                    } else {
                        houseList.clear();
                        ToastUtil.showMsg("暂无绑定小区信息");
                        startActivity(new Intent(getActivity(), MyHouseActivity.class));
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            ToastUtil.showMsg("请先登录");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHousevent(HouseEvent event) {
        // Only the "set" type is acted on; it closes the picker and refreshes the header, and any
        // other type is ignored.
        switch (event.getType()) {
            case "set":
                mPop.dismissHintPop();
                getUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Launches the scanner under code 100, which lets onActivityResult tell its result apart from
     * the settings screen opened under 1011.
     */
    void needPermissions() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    /**
     * Proceeds at once, so no rationale is shown and the system dialog is requested straight away.
     */
    void onShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Sends the user to this app's system settings page to grant the camera by hand. Code 1011 has
     * no branch in onActivityResult, so returning from settings does nothing until the next scan
     * tap.
     */
    void onNeverAskAgain() {
        ToastUtil.showMsg("请打开相机权限");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1011);
    }

    public void onPermissionDenied() {
        // Starts the same permission check that the scan button uses.
        LifeFragmentPermissionsDispatcher.needPermissionsWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to LifeFragmentPermissionsDispatcher, the class whose check
        // the scan click started.
        LifeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data is handled, and its text is read from the
        // "SCAN_RESULT" extra.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(scanResult)) {
                try {
                    Intent intent = new Intent();
                    // Checked in order: a post link, then any text containing http, then anything
                    // else as a barcode. For "app/postDetail?id=42" the id is taken after the
                    // first "?" and then after its first "=", giving "42". A postDetail text with
                    // no "?" or "=" throws and is caught below, so nothing opens.
                    if (scanResult.contains("postDetail")) {
                        intent.setClass(getContext(), PostDetailActivity.class);
                        intent.putExtra("id", scanResult.split("\\?")[1].split("=")[1]);
                    } else if (scanResult.contains("http")) {
                        intent.setClass(getContext(), MyWebViewActivity.class);
                        intent.putExtra("url", scanResult);
                    } else {
                        // Barcode lookups need a logged-in user; both early returns skip the
                        // shared startActivity further down.
                        if (TextUtils.isEmpty(SPFUtil.getStringValue("userId"))) {
                            intent.setClass(getContext(), UserLoginActivity.class);
                            startActivity(intent);
                            ToastUtil.showMsg("请先登录");
                            return;
                        } else {
                            getBarCodeInfo(scanResult);
                            return;
                        }
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void getBarCodeInfo(final String barCode) {

        Map<String, String> map = new HashMap<>();
        map.put("barCode", barCode);
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.getBarCodeInfo(map).enqueue(new RequestCallback<HttpResult<ScanCodeResponse>>() {
            @Override
            public void onSuccess(HttpResult<ScanCodeResponse> result) {
                ScanCodeResponse response = result.data;
                if (response != null) {
                    final Intent intent = new Intent();
                    // Type "1" opens the voucher write-off page with the ticket details; any other
                    // type opens the points write-off page with shop details only. Each value is
                    // passed through Uri.encode, so characters such as & or = inside a name cannot
                    // split the query.
                    if (response.type.equals("1")) {
                        intent.setClass(getContext(), MyWebViewActivity.class);
                        intent.putExtra("url", "write-off/write-off?barCode=" + Uri.encode(barCode) + "&shopId=" + Uri.encode(response.shopId) + "&ticketName=" + Uri.encode(response.ticketName) + "&shopName=" + Uri.encode(response.shopName) + "&voucherRemark=" + Uri.encode(response.voucherRemark));
                        intent.putExtra("showTopBar", false);
                        startActivity(intent);
                    } else {
                        intent.setClass(getContext(), MyWebViewActivity.class);
                        intent.putExtra("url", "write-off-integral/write-off-integral?barCode=" + Uri.encode(barCode) + "&shopId=" + Uri.encode(response.shopId) + "&shopName=" + Uri.encode(response.shopName));
                        intent.putExtra("showTopBar", false);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }
}
