/*
 * Lists a community's announcements and marks them all read when the user leaves. The community id
 * comes from the intent. getMessageList fetches on every resume and on pull-to-refresh, refilling
 * the list the adapter shows, with an empty-state view when it holds nothing. Tapping an item
 * opens MyWebViewActivity with a relative announcement path. Leaving by the back key or the
 * top-bar back sends allReaded without using its response.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.MessageDetAdapter;
import com.ixnenor.hapjia.databinding.ActivityNoticeBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.MessageDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Refilled in place on each fetch, with notifyDataSetChanged after. Item clicks read from it
     * by the clicked position.
     */
    List<MessageDetailResponse.ListDTO> list = new ArrayList<>();
    MessageDetAdapter adapter;
    ActivityNoticeBinding binding;
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_notice);
        communityId = getIntent().getStringExtra("communityId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list each time the user returns, including from a
        // detail page.
        getMessageList();
    }

    private void getMessageList(){
        // Without a communityId nothing is requested, and the list keeps its current contents.
        if(communityId == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("communityId",communityId);
        HttpManager.getInstance().SERVICE.getMessageAll(map)
                .enqueue(new RequestCallback<HttpResult<MessageDetailResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<MessageDetailResponse> result) {
                        // The pull-to-refresh spinner is stopped on both success and failure.
                        if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.setRefreshing(false);
                        MessageDetailResponse data = result.data;
                        if(data != null){
                            List<MessageDetailResponse.ListDTO> messages = data.getList();
                            // The list is replaced, not appended to. A null or empty server list
                            // clears it and shows the empty view, while null data keeps the
                            // previous items.
                            list.clear();
                            if(messages != null && messages.size() > 0){
                                list.addAll(messages);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<MessageDetailResponse>> call, Throwable e) {
                        super.onFailure(call, e);
                        if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.setRefreshing(false);
                    }
                });
    }
    private void initView() {
        binding.topBar.setTitle("消息公告");
        binding.refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.lvMessageAll.setLayoutManager(layoutManager);
        adapter = new MessageDetAdapter(list);
        binding.lvMessageAll.setAdapter(adapter);
        // Inflated without a parent and handed to the adapter to show when the list is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.notice_empty_layout,null);
        adapter.setEmptyView(inflate);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MessageDetailResponse.ListDTO listDTO = list.get(i);
            Intent intent = new Intent(NoticeActivity.this, MyWebViewActivity.class);
            // Relative path: for id 42, MyWebViewActivity loads H5_PAGE_BASE +
            // "announcement-detail/announcement-detail?id=42". Since a "?" is present, it appends
            // its own parameters with "&". Because the host matches, it also adds the user and
            // session parameters when a login is saved.
            intent.putExtra("url", "announcement-detail/announcement-detail?id=" + listDTO.getId());
            intent.putExtra("title","消息详情");
            intent.putExtra("showTopBar",true);
            startActivity(intent);
        });
    }

    @Override
    public void onRefresh() {
        getMessageList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // allRead is queued after the base back handling has started closing the screen. Its
        // response is ignored.
        allRead();
    }

    @Override
    public void toBack(View view) {
        // Here allRead is queued before the base back handling runs.
        allRead();
        super.toBack(view);
    }

    private void allRead(){
        if(communityId == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("communityId",communityId);
        HttpManager.getInstance().SERVICE.allReaded(map)
                .enqueue(new RequestCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {

                    }
                });
    }
}
