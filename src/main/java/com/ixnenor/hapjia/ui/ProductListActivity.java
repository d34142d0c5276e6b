/*
 * Shows goods in a two-column grid, loaded once on create from the query carried by the intent's
 * String extras. getGoodsList turns the extras into request parameters with stringExtras, then
 * picks the voucher endpoint or the general goods endpoint by whether voucherId is set. It hands
 * the answer to fillGoods. The three static helpers are package-level so other goods lists can
 * share them, and a tapped item opens its detail page through openGoods.
 */
package com.ixnenor.hapjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.LifeAdapter;
import com.ixnenor.hapjia.databinding.ActivityProductListBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.GoodsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods of a coupon (extra voucherId) or of the query the caller passes as String extras (tagId or
 * the pairs of a productListTag jumpUrl).
 */
public class ProductListActivity extends BaseActivity {
    private ActivityProductListBinding binding;
    private final List<GoodsResponse.ListBean> goodsList = new ArrayList<>();
    private LifeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list);
        binding.topBar.setTitle("商品列表");
        adapter = new LifeAdapter(goodsList);
        adapter.setOnItemClickListener((adapter, view, position) -> openGoods(this, goodsList.get(position)));
        // The inflated layout is what the adapter shows while the list holds no goods.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.goods_empty_layout, null));
        binding.rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvGoods.setAdapter(adapter);
        getGoodsList();
    }

    /** The goods detail page, as the other goods lists open it. */
    static void openGoods(Context context, GoodsResponse.ListBean bean) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        // The url is a relative page path carrying the item's id and itemType as query pairs, and
        // showTopBar false asks the web screen to hide its own top bar.
        intent.putExtra("url", "goodsdetail/goodsdetail?id=" + bean.getId() + "&itemType=" + bean.getItemType());
        intent.putExtra("title", "商品详情");
        intent.putExtra("showTopBar", false);
        context.startActivity(intent);
    }

    /** The String extras of the intent, which callers fill from the query pairs of a jumpUrl. */
    static Map<String, String> stringExtras(Intent intent) {
        Map<String, String> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Only String values are copied and a boolean or int extra is skipped, so extras
                // tagId "7" and showTopBar false give just tagId=7.
                if (extras.get(key) instanceof String) {
                    params.put(key, extras.getString(key));
                }
            }
        }
        return params;
    }

    /** Fills the goods list from the answer and refreshes the adapter that shows it. */
    static RequestCallback<HttpResult<GoodsResponse>> fillGoods(List<GoodsResponse.ListBean> goodsList, RecyclerView.Adapter<?> adapter) {
        return new RequestCallback<HttpResult<GoodsResponse>>() {
            @Override
            public void onSuccess(HttpResult<GoodsResponse> result) {
                // Null data keeps the current goods. Data with a null list clears them, which
                // leaves the empty view showing.
                if (result.data != null) {
                    goodsList.clear();
                    if (result.data.getList() != null) {
                        goodsList.addAll(result.data.getList());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    private void getGoodsList() {
        Map<String, String> params = stringExtras(getIntent());
        RequestCallback<HttpResult<GoodsResponse>> callback = fillGoods(goodsList, adapter);
        // A missing or empty voucherId sends every extra to the general goods query. Otherwise the
        // same map, voucherId included, goes to the voucher's goods.
        if (TextUtils.isEmpty(params.get("voucherId"))) {
            HttpManager.getInstance().SERVICE.getGoodsList(params).enqueue(callback);
        } else {
            HttpManager.getInstance().SERVICE.getVoucherItem(params).enqueue(callback);
        }
    }
}
