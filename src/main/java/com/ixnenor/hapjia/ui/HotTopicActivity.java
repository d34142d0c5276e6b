/*
 * Shows a list of topics fetched from the server and hands the tapped topic back to the activity
 * that opened this one. init attaches the adapter to tagList and then calls listTopicNoPage, which
 * refills that same list. A tap reads tagList at the clicked position, puts the topic's title and
 * id into a result intent under RESULT_TOPIC, and finishes.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.PostTopicAdapter;
import com.ixnenor.hapjia.databinding.ActivityHotTopicBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.TopicResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends BaseActivity {
    private ActivityHotTopicBinding binding;
    PostTopicAdapter hotTopicAdapter;
    /**
     * The adapter is built on this list, so it is changed in place (clear plus addAll) and never
     * replaced; a new list object would not reach the adapter.
     */
    List<TopicResponse> tagList = new ArrayList<>();
    /**
     * Result code the caller checks in its result handler; setResult sends 11 rather than
     * RESULT_OK.
     */
    public static int RESULT_TOPIC = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hot_topic);
        init();
    }

    private void init() {
        binding.topBar.setTitle("热门话题");
        hotTopicAdapter = new PostTopicAdapter(tagList);
        hotTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes tagList directly, which is valid because the adapter displays
                // this same list.
                TopicResponse bean = tagList.get(position);
                Intent intent = new Intent();
                // The caller reads the topic back under the keys "topicTitle" and "topicId".
                intent.putExtra("topicTitle", bean.getTitle());
                intent.putExtra("topicId", bean.getId());
                setResult(RESULT_TOPIC, intent);
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvTops.setLayoutManager(layoutManager);
        binding.rvTops.setAdapter(hotTopicAdapter);
        // The request starts only after the adapter is attached, so the success callback has an
        // adapter to notify.
        listTopicNoPage();
    }

    private void listTopicNoPage() {
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.listTopicNoPage().enqueue(new RequestCallback<HttpResult<List<TopicResponse>>>() {
            @Override
            public void onSuccess(HttpResult<List<TopicResponse>> data) {
                List<TopicResponse> tags = data.data;
                // A null or empty response leaves the current list untouched; only a non-empty one
                // replaces its contents.
                if (tags != null && tags.size() > 0) {
                    tagList.clear();
                    tagList.addAll(tags);
                    hotTopicAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
