/*
 * Lets the user search communities by name and hands the chosen one back to the calling screen.
 * Each edit that leaves text in the field calls searchListCommunity, which sends the keyword to
 * listCommunity. When the reply still matches the field, a non-empty result refills communityList
 * and shows the list; an empty result hides it. Tapping an entry returns its name and id under
 * RESULTS_CODE and finishes. The clear and cancel buttons both empty the field and hide the list.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.SearchCommunityAdapter;
import com.ixnenor.hapjia.databinding.ActivitySearchCommunityBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CommunityResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends BaseActivity {
    /**
     * Result code 1000 is used instead of RESULT_OK (-1), so the caller has to compare against
     * RESULTS_CODE to read the extras.
     */
    static final int RESULTS_CODE = 1000;
    private ActivitySearchCommunityBinding binding;
    /**
     * Filled in place from search replies and read by position in the item click handler, so it
     * must match the rows the adapter shows.
     */
    List<CommunityResponse> communityList = new ArrayList<>();
    SearchCommunityAdapter searchCommunityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_community);
        init();
    }

    private void init() {
        binding.topBar.setTitle("所在小区");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchCommunityAdapter = new SearchCommunityAdapter(communityList);
        binding.rvSearchResults.setLayoutManager(manager);
        binding.rvSearchResults.setAdapter(searchCommunityAdapter);

        searchCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes communityList directly, so the returned name and id belong
                // to the row that was tapped.
                CommunityResponse communityResponse = communityList.get(position);
                Intent intent = new Intent();
                intent.putExtra("communityName", communityResponse.getName());
                intent.putExtra("communityId", communityResponse.getId());
                setResult(RESULTS_CODE, intent);
                finish();
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sends no request; it only hides the clear icon and leaves the list as
                // it is.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchListCommunity();
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") runs afterTextChanged with empty text, which only hides the icon, so
                // clearing never sends a request.
                binding.etSearch.setText("");
                binding.rvSearchResults.setVisibility(View.GONE);
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does the same as the clear icon and does not close the screen or set a
                // result.
                binding.etSearch.setText("");
                binding.rvSearchResults.setVisibility(View.GONE);
            }
        });
    }

    public void searchListCommunity() {
        String keyword = binding.etSearch.getText().toString();
        HttpManager.getInstance().SERVICE.listCommunity(keyword).enqueue(new RequestCallback<HttpResult<List<CommunityResponse>>>() {
            @Override
            public void onSuccess(HttpResult<List<CommunityResponse>> result) {
                // An answer for a keyword that has since been changed or cleared is dropped.
                if (!keyword.equals(binding.etSearch.getText().toString())) {
                    return;
                }
                // An empty or null reply only hides the list; communityList keeps its previous
                // entries until the next non-empty reply replaces them.
                if (result.data != null && result.data.size() > 0) {
                    communityList.clear();
                    communityList.addAll(result.data);
                    searchCommunityAdapter.notifyDataSetChanged();
                    binding.rvSearchResults.setVisibility(View.VISIBLE);
                } else {
                    binding.rvSearchResults.setVisibility(View.GONE);
                }
            }
        });
    }
}
