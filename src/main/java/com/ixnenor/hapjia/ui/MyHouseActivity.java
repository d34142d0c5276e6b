/*
 * Lists the user's households from selectUserAreaAddress in a RecyclerView. houseList is the same
 * list instance the HouseAdapter shows, so getData refills it in place and then notifies the
 * adapter. The list reloads on every resume, on any activity result, and on a HouseEvent of type
 * "set" or "delete" delivered on the main thread. The top-bar menu toggles manage mode, which
 * switches the adapter's presentation and blocks item taps. Outside manage mode a tap opens
 * AreaActivity with that house as the "room" extra, and the add button opens AreaActivity without
 * one.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.adapter.HouseAdapter;
import com.ixnenor.hapjia.databinding.ActivityMyHouseBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.HouseEvent;
import com.ixnenor.hapjia.models.UserHouseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHouseActivity extends BaseActivity {
    ActivityMyHouseBinding binding;
    /**
     * Must stay the same object: the adapter was built on this instance, so replacing it would
     * leave the adapter showing a stale list.
     */
    List<UserHouseResponse> houseList = new ArrayList<>();
    private HouseAdapter adapter;
    /**
     * Starts false; flipped only by the top-bar menu handler, together with the adapter's setting
     * state.
     */
    private boolean isManage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_house);
        initView();
        // Registered here and unregistered in onDestroy, so events are received for the activity's
        // whole lifetime, including while it is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        HttpManager.getInstance().SERVICE.selectUserAreaAddress().enqueue(new RequestCallback<HttpResult<List<UserHouseResponse>>>() {
            @Override
            public void onSuccess(HttpResult<List<UserHouseResponse>> result) {
                // A null or empty reply clears the list, so removing the last house leaves an
                // empty view instead of stale rows.
                if (result != null && result.data != null && result.data.size() > 0) {
                    houseList.clear();
                    houseList.addAll(result.data);
                } else {
                    houseList.clear();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        binding.topBar.setTitle("我的住户卡");
        binding.topBar.setMenu("管理");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvList.setLayoutManager(manager);
        adapter = new HouseAdapter(houseList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isManage) {
                return;
            }
            // The position indexes houseList directly, which holds because the adapter displays
            // this same list.
            UserHouseResponse house = houseList.get(position);
            Intent intent = new Intent(MyHouseActivity.this, AreaActivity.class);
            intent.putExtra("room", house);
            startActivity(intent);
        });
        binding.rvList.setAdapter(adapter);

        binding.ivAddHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyHouseActivity.this, AreaActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        binding.topBar.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu label and the adapter state are switched from the old flag value before
                // the flag itself flips.
                if (isManage) {
                    binding.topBar.setMenu("管理");
                } else {
                    binding.topBar.setMenu("完成");
                }
                adapter.setSetting(!isManage);
                isManage = !isManage;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHousevent(HouseEvent event) {
        // Any other event type is ignored.
        switch (event.getType()) {
            case "set":
            case "delete":
                getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result, including an add screen that was cancelled.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
