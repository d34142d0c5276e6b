/*
 * Loads the report reasons on create and keeps one row checked as the user taps. On submit it
 * sends the checked reason's name with the post id and the typed description. The checked flag on
 * each ReportReasonBean is the only selection state, and postReport reads it back. A successful
 * send closes the screen.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.ReportReasonAdapter;
import com.ixnenor.hapjia.databinding.ActivityPostReportBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.ReportReasonBean;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports a post (extra postId) for one of the server's reasons, with an optional description.
 */
public class PostReportActivity extends BaseActivity {
    private ActivityPostReportBinding binding;
    private final List<ReportReasonBean> reasonList = new ArrayList<>();
    private ReportReasonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_report);
        binding.topBar.setTitle("举报");
        adapter = new ReportReasonAdapter(reasonList);
        // Sets checked on the tapped row and clears it on every other row, so at most one reason
        // is selected: tapping row 2 of 4 leaves only row 2 checked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < reasonList.size(); i++) {
                reasonList.get(i).checked = i == position;
            }
            adapter.notifyDataSetChanged();
        });
        binding.rvReason.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReason.setAdapter(adapter);
        binding.tvSubmit.setOnClickListener(v -> postReport());
        HttpManager.getInstance().SERVICE.reportMsg().enqueue(new RequestCallback<HttpResult<List<ReportReasonBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ReportReasonBean>> result) {
                if (result.data != null) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void postReport() {
        // Stays null until the user has tapped a reason, including while the reason list has not
        // loaded yet.
        String reason = null;
        for (ReportReasonBean bean : reasonList) {
            if (bean.checked) {
                reason = bean.name;
            }
        }
        if (reason == null) {
            ToastUtil.showMsg("请选择举报原因");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("postId", getIntent().getStringExtra("postId"));
        params.put("reason", reason);
        // The description is optional; left blank, it is sent as an empty string.
        params.put("content", binding.etContent.getText().toString().trim());
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.postReport(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                ToastUtil.showMsg(result.message);
                // After a successful send, the server's message is shown and the screen closes.
                finish();
            }
        });
    }
}
