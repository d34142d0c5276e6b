/*
 * Loads the category tree once, then drives three lists from shared state: selecting a category
 * refills kidList and selects its first sub-category, which requests that sub-category's goods
 * into goodsList. Each adapter wraps one list, so lists change in place before the adapter is
 * notified. init must run before getCategoryList, because the response handler reaches the
 * adapters.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.CategoryGoodsAdapter;
import com.ixnenor.hapjia.adapter.CategoryLeftAdapter;
import com.ixnenor.hapjia.adapter.CategoryTopAdapter;
import com.ixnenor.hapjia.databinding.ActivityCategoryBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.CategoryListResponse;
import com.ixnenor.hapjia.models.GoodsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods by category: top-level categories on the left, their sub-categories on top, the goods of the
 * selected sub-category below. The String extras the caller passes (query pairs of its jumpUrl) go
 * with the category request.
 */
public class CategoryActivity extends BaseActivity {
    private ActivityCategoryBinding binding;
    /**
     * Held by leftAdapter, so it is cleared and refilled rather than replaced.
     */
    private final List<CategoryListResponse.ListBean> categoryList = new ArrayList<>();
    private final List<CategoryListResponse.ListBean.KidFrontCategorySOsBean> kidList = new ArrayList<>();
    private final List<GoodsResponse.ListBean> goodsList = new ArrayList<>();
    private CategoryLeftAdapter leftAdapter;
    private CategoryTopAdapter topAdapter;
    private CategoryGoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
        init();
        getCategoryList();
    }

    private void init() {
        binding.topBar.setTitle("分类");
        leftAdapter = new CategoryLeftAdapter(categoryList);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectCategory(position));
        binding.rvLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLeft.setAdapter(leftAdapter);

        topAdapter = new CategoryTopAdapter(kidList);
        topAdapter.setOnItemClickListener((adapter, view, position) -> selectKid(position));
        binding.rvTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTop.setAdapter(topAdapter);

        goodsAdapter = new CategoryGoodsAdapter(goodsList);
        // Reads goodsList at click time, so the clicked position maps to the current list.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> ProductListActivity.openGoods(this, goodsList.get(position)));
        // Covers the case where selectCategory clears goodsList for a category without
        // sub-categories.
        goodsAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.goods_empty_layout, null));
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(this));
        binding.rvGoods.setAdapter(goodsAdapter);
    }

    private void getCategoryList() {
        HttpManager.getInstance().SERVICE.categoryList(ProductListActivity.stringExtras(getIntent())).enqueue(new RequestCallback<HttpResult<CategoryListResponse>>() {
            @Override
            public void onSuccess(HttpResult<CategoryListResponse> result) {
                // A null body or list leaves every list untouched; an empty list clears
                // categoryList but selects nothing, so kidList and goodsList keep what they had.
                if (result.data != null && result.data.getList() != null) {
                    categoryList.clear();
                    categoryList.addAll(result.data.getList());
                    if (!categoryList.isEmpty()) {
                        selectCategory(0);
                    }
                }
            }
        });
    }

    private void selectCategory(int position) {
        // currentPosition is set before notifyDataSetChanged so the redraw highlights the new row.
        leftAdapter.currentPosition = position;
        leftAdapter.notifyDataSetChanged();
        kidList.clear();
        // kids may be null; only a non-null list is copied into kidList, which topAdapter
        // displays.
        List<CategoryListResponse.ListBean.KidFrontCategorySOsBean> kids = categoryList.get(position).getKidFrontCategorySOs();
        if (kids != null) {
            kidList.addAll(kids);
        }
        // With no sub-categories, topAdapter redraws empty and goodsList is cleared here, since
        // selectKid, which otherwise refreshes goods, cannot run on an empty kidList.
        if (kidList.isEmpty()) {
            topAdapter.notifyDataSetChanged();
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        } else {
            // selectKid(0) also notifies topAdapter and requests goods, so this branch needs no
            // separate notify.
            selectKid(0);
        }
    }

    private void selectKid(int position) {
        topAdapter.currentPosition = position;
        topAdapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        // Only categoryId is sent; for example, tapping position 1 sends kidList.get(1)'s id.
        params.put("categoryId", kidList.get(position).getId());
        HttpManager.getInstance().SERVICE.getGoodsList(params).enqueue(ProductListActivity.fillGoods(goodsList, goodsAdapter));
    }
}
