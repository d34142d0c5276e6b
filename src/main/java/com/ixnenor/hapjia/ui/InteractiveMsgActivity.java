/*
 * Lists the user's interactive messages with pull-to-refresh, and opens PostDetailActivity for a
 * tapped message that carries a post id. init wires the adapter, its empty view and the refresh
 * listener, then loads once. onRefresh runs the same getActiveMsg request. Both its success and
 * failure paths stop the refresh spinner.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.InteractiveMsgAdapter;
import com.ixnenor.hapjia.databinding.ActivityInteractiveMsgBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.ActiveMsgResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InteractiveMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ActivityInteractiveMsgBinding binding;
    InteractiveMsgAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to redraw.
     */
    List<ActiveMsgResponse.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interactive_msg);
        init();
    }

    private void init() {
        binding.topBar.setTitle("互动消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list = new ArrayList<>();
        adapter = new InteractiveMsgAdapter(list);
        // The lambda's adapter parameter shadows the field; the item is read from list, which the
        // adapter displays.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActiveMsgResponse.ListBean bean = list.get(position);
            // Messages with a null or empty post id do nothing on tap; otherwise the id is passed
            // to PostDetailActivity under "id".
            if (!TextUtils.isEmpty(bean.getPostId())) {
                Intent postIntent = new Intent(InteractiveMsgActivity.this, PostDetailActivity.class);
                postIntent.putExtra("id", bean.getPostId());
                startActivity(postIntent);
            }
        });
        // The adapter shows this view while the list is empty. Because the list is only ever
        // cleared together with a non-empty refill, it appears only until the first non-empty
        // load.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.goods_empty_layout, null);
        emptyView.setBackground(getResources().getDrawable(R.color.grey_f9));
        adapter.setEmptyView(emptyView);
        binding.rvMsgs.setLayoutManager(layoutManager);
        binding.rvMsgs.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        getActiveMsg();
    }

    private void getActiveMsg() {
        HttpManager.getInstance().SERVICE.getActiveMsg().enqueue(new RequestCallback<HttpResult<ActiveMsgResponse>>() {

            @Override
            public void onSuccess(HttpResult<ActiveMsgResponse> data) {
                // The spinner is stopped before the data checks so it also stops when the response
                // carries no messages.
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                ActiveMsgResponse model = data.data;
                if (model != null) {
                    List<ActiveMsgResponse.ListBean> msgs = model.getList();
                    // An empty or missing list keeps the messages already shown instead of
                    // clearing them.
                    if (msgs != null && msgs.size() > 0) {
                        list.clear();
                        list.addAll(msgs);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ActiveMsgResponse>> call, Throwable t) {
                // Keeps RequestCallback's own failure handling, then stops the spinner so a failed
                // refresh does not leave it spinning.
                super.onFailure(call, t);
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getActiveMsg();
    }
}
