/*
 * Lets the user choose the community, building, unit and room where they live, plus owner or
 * tenant status, and saves the choice to the server. The community comes back from
 * SearchCommunityActivity through onActivityResult. Building, unit and room are each chosen in a
 * picker that listBuildingNoPage fills using the id stored one level up. The fields communityId,
 * louId, unitId and roomId carry those ids between steps and into updateUserInfo. The TextViews
 * record what has been chosen: the click guards test their text, and choosing a level blanks the
 * text of every level below it.
 */
package com.ixnenor.hapjia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityAreaBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.models.BuildingResponse;
import com.ixnenor.hapjia.models.MessageEvent;
import com.ixnenor.hapjia.models.SaveBuildingResponse;
import com.ixnenor.hapjia.models.UserHouseResponse;
import com.ixnenor.hapjia.models.UserInfoResponse;
import com.ixnenor.hapjia.utils.NetworkUtils;
import com.ixnenor.hapjia.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 定居地区选择
 */
public class AreaActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAreaBinding binding;
    /**
     * Level codes sent as the "type" request parameter; listBuildingNoPage and addArea switch on
     * the LOU, UNIT and ROOM values to decide which id field and TextView a result updates.
     */
    private static final String AREA = "1";
    private static final String LOU = "2";
    private static final String UNIT = "3";
    private static final String ROOM = "4";
    /**
     * Existing house record passed as the "room" extra when editing; when it is null, init leaves
     * every field blank.
     */
    private UserHouseResponse bean;

    /**
     * Server ids of the current choice at each level, sent by updateUserInfo; the names sent come
     * from the TextViews instead, so both must change together whenever a level changes.
     */
    String communityId, communityName, louId, unitId, roomId;
    /**
     * Id of the record being edited; starts empty, so a new entry sends areaId as an empty string
     * rather than null.
     */
    private String areaId = "";
    private static final int REQUEST_CODE_SEARCH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_area);
        // Read before init, which uses it to pre-fill the form; the cast expects the caller to put
        // a UserHouseResponse under "room".
        bean = (UserHouseResponse) getIntent().getSerializableExtra("room");
        init();
    }

    private void init() {
        binding.topBar.setTitle(getString(R.string.residential_area));
        binding.topBar.menu.setOnClickListener(this);
        binding.rlCommunity.setOnClickListener(this);
        binding.rlLou.setOnClickListener(this);
        binding.rlRoom.setOnClickListener(this);
        binding.rlUnit.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);

        getIntent().getStringExtra("from");
        // Copies the stored ids as well as the names, so each picker can query from its saved
        // parent id without the user rebuilding the chain.
        if (bean != null) {
            communityId = bean.getBuildingId();
            binding.tvCommunity.setText(bean.getBuildingName());
            binding.tvLou.setText(bean.getBuilding());
            louId = bean.getBlockId();
            binding.tvUnit.setText(bean.getUnit());
            unitId = bean.getUnitId();
            roomId = bean.getRoomId();
            areaId = bean.getId();
            binding.tvRoom.setText(bean.getRoom());
            // A userType of "0" checks owner; any other value, null included, checks tenant,
            // matching the "0"/"1" codes that updateUserInfo sends back.
            if ("0".equals(bean.getUserType())) {
                binding.rbOwner.setChecked(true);
                binding.rbRent.setChecked(false);
            } else {
                binding.rbOwner.setChecked(false);
                binding.rbRent.setChecked(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass, so a back press or an unrelated request leaves the current
        // selection as it was.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == SearchCommunityActivity.RESULTS_CODE && data != null) {
            communityId = data.getStringExtra("communityId");
            communityName = data.getStringExtra("communityName");
            binding.tvCommunity.setText(communityName);
            // A new community invalidates the levels below it; blanking their text makes the
            // rl_unit and rl_room guards refuse until the user picks again, starting from the
            // building.
            binding.tvLou.setText("");
            binding.tvUnit.setText("");
            binding.tvRoom.setText("");
        }
    }

    /**
     * @param type 1 小区(传所属地) 2楼宇 3 单元 4 房间
     */
    public void listBuildingNoPage(String id, String type, String name) {
        // Fetches all children of id at the given level in one unpaged call and, on a non-empty
        // reply, opens the picker for that level; options1 indexes result.data directly, so the
        // list shown must be the list read.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", id);
        params.put("type", type);
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.listBuildingNoPage(params).enqueue(new RequestCallback<HttpResult<List<BuildingResponse>>>() {
            @Override
            public void onSuccess(HttpResult<List<BuildingResponse>> result) {
                // A null or empty list shows a toast instead of a picker, so for example a
                // building with no units leaves tvUnit blank and the room step stays blocked.
                if (result.data != null && result.data.size() > 0) {
                    OptionsPickerView pvOptions;
                    switch (type) {
                        case LOU:
                            pvOptions = new OptionsPickerBuilder(AreaActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // Picking a building stores its id and blanks the unit and
                                    // room text, since those belonged to the previous building.
                                    BuildingResponse vo = result.data.get(options1);
                                    louId = vo.getId();
                                    binding.tvLou.setText(vo.getName());
                                    binding.tvUnit.setText("");
                                    binding.tvRoom.setText("");
                                }
                            })
                                    .setCancelColor(getResources().getColor(R.color.grey_666))
                                    .setSubmitColor(getResources().getColor(R.color.color_ff4b58))
                                    .setDividerColor(getResources().getColor(R.color.color_ff4b58))
                                    .setTitleBgColor(Color.WHITE)
                                    .setBackgroundId(R.drawable.shape_solid_corner20_top)
                                    .setTitleText("请选择楼宇")
                                    .build();
                            // The whole response list becomes the picker's single column, so each
                            // position matches an index in result.data.
                            pvOptions.setPicker(result.data);
                            pvOptions.show();
                            break;
                        case UNIT:
                            pvOptions = new OptionsPickerBuilder(AreaActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // Picking a unit blanks only the room below it.
                                    BuildingResponse vo = result.data.get(options1);
                                    unitId = vo.getId();
                                    binding.tvUnit.setText(vo.getName());
                                    binding.tvRoom.setText("");
                                }
                            })
                                    .setCancelColor(getResources().getColor(R.color.grey_666))
                                    .setSubmitColor(getResources().getColor(R.color.color_ff4b58))
                                    .setDividerColor(getResources().getColor(R.color.color_ff4b58))
                                    .setTitleText("请选择单元")
                                    .setTitleBgColor(Color.WHITE)
                                    .build();
                            pvOptions.setPicker(result.data);
                            pvOptions.show();
                            break;
                        case ROOM:
                            pvOptions = new OptionsPickerBuilder(AreaActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    BuildingResponse vo = result.data.get(options1);
                                    roomId = vo.getId();
                                    binding.tvRoom.setText(vo.getName());
                                }
                            })
                                    .setCancelColor(getResources().getColor(R.color.grey_666))
                                    .setSubmitColor(getResources().getColor(R.color.color_ff4b58))
                                    .setBackgroundId(R.drawable.shape_solid_corner20_top)
                                    .setDividerColor(getResources().getColor(R.color.color_ff4b58))
                                    .setTitleBgColor(Color.WHITE)
                                    .setTitleText("请选择门牌号")
                                    .build();
                            pvOptions.setPicker(result.data);
                            pvOptions.show();
                            break;
                    }

                } else {
                    ToastUtil.showMsg("没有数据");
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each row opens its picker only once the level above has text, which enforces the
        // community, building, unit, room order; the id passed is the one stored for that parent
        // level.
        switch (view.getId()) {
            case R.id.rl_community:
                intent = new Intent(this, SearchCommunityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.rl_lou:
                if (TextUtils.isEmpty(binding.tvCommunity.getText().toString())) {
                    ToastUtil.showMsg("请先选择小区");
                    return;
                }
                listBuildingNoPage(communityId, LOU, communityName);
                break;
            case R.id.rl_unit:
                if (TextUtils.isEmpty(binding.tvLou.getText().toString())) {
                    ToastUtil.showMsg("请先选择楼宇");
                    return;
                }
                listBuildingNoPage(louId, UNIT, binding.tvLou.getText().toString());
                break;
            case R.id.rl_room:
                if (TextUtils.isEmpty(binding.tvUnit.getText().toString())) {
                    ToastUtil.showMsg("请先选择单元");
                    return;
                }
                listBuildingNoPage(unitId, ROOM, binding.tvUnit.getText().toString());
                break;
            case R.id.tv_save:
                // Save needs all four names; owner or tenant is not checked here because
                // updateUserInfo sends "1" whenever owner is not checked.
                if (TextUtils.isEmpty(binding.tvCommunity.getText().toString()) ||
                        TextUtils.isEmpty(binding.tvLou.getText().toString()) ||
                        TextUtils.isEmpty(binding.tvUnit.getText().toString()) ||
                        TextUtils.isEmpty(binding.tvRoom.getText().toString())) {
                    ToastUtil.showMsg("请先完善小区信息");
                    return;
                }

                updateUserInfo();
                break;
        }
    }


    public void updateUserInfo() {
        // Runs the same completeness check again, so a direct call to this public method also
        // refuses an incomplete address.
        if (TextUtils.isEmpty(binding.tvUnit.getText().toString()) ||
                TextUtils.isEmpty(binding.tvRoom.getText().toString()) ||
                TextUtils.isEmpty(binding.tvLou.getText().toString()) ||
                TextUtils.isEmpty(binding.tvCommunity.getText().toString())) {
            ToastUtil.showMsg("请填写完整信息");
            return;
        }


        // buildingId carries the community id and blockId the building id; each name and id pair
        // is whatever the last step touching that level set.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("unit", binding.tvUnit.getText().toString());
        paramsMap.put("room", binding.tvRoom.getText().toString());
        paramsMap.put("building", binding.tvLou.getText().toString());
        paramsMap.put("buildingId", communityId);
        paramsMap.put("unitId", unitId);
        paramsMap.put("blockId", louId);
        paramsMap.put("roomId", roomId);
        paramsMap.put("buildingName", binding.tvCommunity.getText().toString());
        paramsMap.put("userType", binding.rbOwner.isChecked() ? "0" : "1");
        paramsMap.put("areaId", areaId);
        NetworkUtils.showLoadingDialog();
        HttpManager.getInstance().SERVICE.updateUserInfo(paramsMap).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Result code 200 tells the opening screen that the save succeeded, and the
                // "change_community" event reaches other subscribers before this screen closes.
                setResult(200);
                EventBus.getDefault().post(new MessageEvent("change_community"));
                finish();
            }
        });

    }

    /**
     * Creates a building, unit or room named name under parentId on the server, then selects it as
     * if it had been picked: the returned id goes into the matching field and name into its
     * TextView. Unlike a picker choice, it leaves the levels below untouched.
     */
    private void addArea(String type, String name, String parentId, String parentName) {
        NetworkUtils.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("parentName", parentName);
        params.put("type", type);
        params.put("name", name);
        HttpManager.getInstance().SERVICE.saveBuilding(params).enqueue(new RequestCallback<HttpResult<SaveBuildingResponse>>() {
            @Override
            public void onSuccess(HttpResult<SaveBuildingResponse> result) {
                // The toast shows even when data is null; only a non-null reply changes the
                // selection.
                ToastUtil.showMsg("添加成功");
                SaveBuildingResponse vo = result.data;
                if (vo != null) {
                    switch (type) {
                        case LOU:
                            louId = vo.getId();
                            binding.tvLou.setText(name);
                            break;
                        case UNIT:
                            unitId = vo.getId();
                            binding.tvUnit.setText(name);
                            break;
                        case ROOM:
                            roomId = vo.getId();
                            binding.tvRoom.setText(name);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Loads the user's current house from jhUser and fills the form as init does from bean, except
     * that areaId comes from getAreaId instead of getId.
     */
    public void getUserInfo() {
        HttpManager.getInstance().SERVICE.jhUser().enqueue(new RequestCallback<HttpResult<UserInfoResponse>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoResponse> result) {
                UserInfoResponse vo = result.data;
                if (vo != null) {
                    communityId = vo.getBuildingId();
                    binding.tvCommunity.setText(vo.getBuildingName());
                    binding.tvLou.setText(vo.getBuilding());
                    louId = vo.getBlockId();
                    binding.tvUnit.setText(vo.getUnit());
                    unitId = vo.getUnitId();
                    roomId = vo.getRoomId();
                    areaId = vo.getAreaId();
                    binding.tvRoom.setText(vo.getRoom());
                    if ("0".equals(vo.getUserType())) {
                        binding.rbOwner.setChecked(true);
                        binding.rbRent.setChecked(false);
                    } else {
                        binding.rbOwner.setChecked(false);
                        binding.rbRent.setChecked(true);
                    }
                }
            }
        });
    }


}
