/*
 * Shows one of two privacy texts with an on/off switch, chosen by the "isPersonalitySetting"
 * boolean extra. True selects the personalized-ad setting; false or a missing extra selects
 * content recommendation. The switch starts from a flag stored through SPFUtil under
 * "PersonalitySetting" or "contentRecommend". Each toggle saves the new flag locally and reports
 * both the screen type and the new state to the server.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.ixnenor.hapjia.R;
import com.ixnenor.hapjia.databinding.ActivityPersonalitySettingBinding;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.http.RequestCallback;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalitySettingActivity extends BaseActivity {
    private static final String CONTENT_RECOMMEND = "为了给您提供更贴合您个人需求的个性化内容及服务，提升您的购物效率及浏览体验，我们可能会使用到您如下信息：您在访问或使用幸福嘉网站或客户端时的服务日志，包括浏览记录．点击查看记录、搜索查询记录、收藏、互动、交易、关注分享信 息、发布信息，以及P地址、浏览器类型、电信运营商、使用语言、访问日期和时间；您所使用设备相关信息，包括设备型号．操作系统版本、设备设置、MAC地址及 IMEI、IDFOAID 等设备标识符、设备环境、移动应用列表等软硬件特征信息；设备所在位置相关信息（包括您授权的GPS位置以及WLAN接入点、蓝牙和基站等传感器信息）；主动填写的个人信息。我们会基于您以上的个人信息提取您的用户画像和需求特征，并向您推荐您可能感兴趣的内容或服务。如果您对个性化推荐的内容或服务不感兴趣，或者不希望我们为您提供个性化推荐的内容或服务，您可以通过长按被推荐内容或服务并选择原因来屏蔽此类内容，您也可以通过点击相应按钮对个性化推荐服务功能进行关闭。关闭按钮后，推荐内容与您偏好的相关性将会降低。";
    private static final String PERSONALITY_AD = "为了您能获取对您更有价值的广告信息、节约您的交易成本，我们向您提供个性化的广告服务，可以供您在“幸福嘉”中收到您可能更感兴趣的广告内容。我们严格遵守法律、法规的相关规定，尊重并保护用户隐私。\n" +
            "在广告投放过程中，我们会将您的地理位置信息（如精确定位信息、WLAN接入点、蓝牙和基站） 去标识化处理后用于广告推荐，向您推荐您可能感兴趣的商品或服务的广告。如果您不希望使用个性化广告服务，可以在下方「个性化广告展示」中对其进行关闭的操作，关闭后您看到的广告数量不会减少，但您看到的广告的相关性将降低。";
    ActivityPersonalitySettingBinding binding;
    /**
     * Read once in initData and passed to request on every toggle.
     */
    boolean isPersonalitySetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personality_setting);
        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        isPersonalitySetting = getIntent().getBooleanExtra("isPersonalitySetting", false);
        if (isPersonalitySetting) {
            binding.content.setText(PERSONALITY_AD);
            binding.tvSwitchName.setText("个性化广告管理");
            binding.title.setText("个性化广告管理");
            // Only a stored "0" means off; "1", or no value saved yet, shows the switch on.
            if ("0".equals(SPFUtil.getStringValue("PersonalitySetting"))) {
                binding.idSwitch.setChecked(false);
            } else {
                binding.idSwitch.setChecked(true);
            }
        } else {
            binding.content.setText(CONTENT_RECOMMEND);
            binding.tvSwitchName.setText("内容推荐服务设置");
            binding.title.setText("内容推荐服务设置");
            if ("0".equals(SPFUtil.getStringValue("contentRecommend"))) {
                binding.idSwitch.setChecked(false);
            } else {
                binding.idSwitch.setChecked(true);
            }
        }

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not send a request.
        binding.idSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                request(isPersonalitySetting, isChecked);
            }
        });
    }

    private void request(boolean isPersonalitySetting, boolean isCheck) {
        Map<String, String> params = new HashMap<>();
        // The server encoding is "0" for the ad setting and "1" for content recommendation.
        params.put("isPersonalitySetting", isPersonalitySetting ? "0" : "1");
        // This is the reverse of local storage: switching on sends "0" but stores "1" below, and
        // switching off sends "1" but stores "0".
        params.put("isCheck", isCheck ? "0" : "1");
        // The local flag is written before the network call and whatever its outcome, so the next
        // visit shows the toggled state even if the request fails.
        if (isPersonalitySetting) {
            SPFUtil.saveStringValue("PersonalitySetting", isCheck ? "1" : "0");
        } else {
            SPFUtil.saveStringValue("contentRecommend", isCheck ? "1" : "0");
        }
        // The success callback is empty, so nothing here reacts to the server's answer.
        HttpManager.getInstance().SERVICE.setIsAdPush(params).enqueue(new RequestCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {

            }
        });
    }
}
