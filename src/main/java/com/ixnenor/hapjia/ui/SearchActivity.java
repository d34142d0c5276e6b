/*
 * Searches goods by name as the user types and lists the matches; tapping one opens its detail
 * page in MyWebViewActivity. init wires the cancel and clear buttons, the adapter over
 * searchGoodsList with an empty view, and a TextWatcher on the keyword field. Every edit calls
 * getGooldsList, which sends the current text as "itemName". A reply replaces the list only when
 * the field still holds the keyword it was sent for, so answers to earlier keystrokes are
 * discarded.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.SearchGoodsAdapter;
import com.ixnenor.hapjia.databinding.ActivitySearchBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.GoodsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchActivity extends BaseActivity {
    ActivitySearchBinding binding;
    /**
     * Filled in place by getGooldsList and read by position in the item click handler, so it has
     * to stay in step with what the adapter shows.
     */
    List<GoodsResponse.ListBean> searchGoodsList = new ArrayList<>();
    private SearchGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        init();
    }

    private void init() {
        binding.cancel.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(linearLayoutManager);
        adapter = new SearchGoodsAdapter(searchGoodsList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsResponse.ListBean bean = searchGoodsList.get(position);
            Intent intent = new Intent(SearchActivity.this, MyWebViewActivity.class);
            // Builds a relative detail path from the item's id and type; for example id 42 with
            // itemType 1 gives "goodsdetail/goodsdetail?id=42&itemType=1". The web screen's own
            // top bar is turned off.
            intent.putExtra("url", "goodsdetail/goodsdetail?id=" + bean.getId() + "&itemType=" + bean.getItemType());
            intent.putExtra("title", "商品详情");
            intent.putExtra("showTopBar",false);
            startActivity(intent);
        });
        binding.rvList.setAdapter(adapter);
        // The adapter shows this view while the result list is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.goods_empty_layout, null);
        adapter.setEmptyView(inflate);

        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetKeyword();
            }
        });

        binding.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A request is sent on every edit, including one that leaves the field empty, so
                // an empty keyword is queried as well. The clear icon is visible only while there
                // is text.
                getGooldsList();
                if(s.toString().length()>0){
                    binding.ivClean.setVisibility(View.VISIBLE);
                }else {
                    binding.ivClean.setVisibility(View.GONE);
                }
            }
        });
    }

    private void resetKeyword() {
        // Emptying the field triggers afterTextChanged, which also requests the list, so a clear
        // sends two requests for the empty keyword.
        binding.etKeyword.setText("");
        getGooldsList();
    }

    private void getGooldsList() {
        Map<String, String> objectMap = new HashMap<>();
        // The keyword is captured before the request so that onSuccess can compare it with the
        // field's text at reply time.
        String keyword = binding.etKeyword.getText().toString();
        objectMap.put("itemName", keyword);
        HttpManager.getInstance().SERVICE.getGoodsList(objectMap).enqueue(new RequestCallback<HttpResult<GoodsResponse>>() {
            @Override
            public void onSuccess(HttpResult<GoodsResponse> result) {
                GoodsResponse goodsResponse = result.data;
                // If data is null, or the keyword has changed since this request, the current list
                // is left as it is. A null or empty list clears the results, so the empty view appears.
                if (goodsResponse != null && keyword.equals(binding.etKeyword.getText().toString())) {
                    List<GoodsResponse.ListBean> list = goodsResponse.getList();
                    searchGoodsList.clear();
                    if (list != null && list.size() > 0) {
                        searchGoodsList.addAll(list);

                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<GoodsResponse>> call, Throwable t) {
                // Only delegates to RequestCallback's handling; the list on screen is left
                // unchanged.
                super.onFailure(call, t);
            }
        });
    }
}
