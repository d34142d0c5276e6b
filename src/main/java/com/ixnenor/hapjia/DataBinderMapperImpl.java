/*
 * Maps the app's 58 layout resource ids to their data-binding classes and back. getDataBinder
 * turns an R.layout id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then picks
 * one of two helper switches by that number, and the matching case checks the root view's tag
 * string before it constructs the binding. A wrong tag throws, while a layout outside the table
 * gives null. getLayoutId goes the other way, from a tag string back to the resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names small variable ids through InnerBrLookup.
 * Every table is filled in a static initializer and only read afterwards, and collectDependencies
 * returns two further mappers from libraries.
 */
package com.ixnenor.hapjia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnenor.hapjia.databinding.ActivityAboutUsBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityAreaBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityBindCardBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityBindPhoneBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityCancellationBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityCategoryBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityCodeIdentifyBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityContinueCancellationBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityGoodsCarBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityHotTopicBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityInteractiveMsgBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMainBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMyCardsBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMyCardsNewBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMyDataBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMyHouseBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityMyWebViewBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityNickOrNameBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityNoticeBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPayFinishBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPayPwdBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPersonalitySettingBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPostDetailBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPostReportBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPrivacyAndAccountBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityProductListBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityPushSwitchBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityRealNameBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityReleasePostBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityResetPwdBindingImpl;
import com.ixnenor.hapjia.databinding.ActivitySearchBindingImpl;
import com.ixnenor.hapjia.databinding.ActivitySearchCommunityBindingImpl;
import com.ixnenor.hapjia.databinding.ActivitySetLoginPwdBindingImpl;
import com.ixnenor.hapjia.databinding.ActivitySettingBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityUserLoginBindingImpl;
import com.ixnenor.hapjia.databinding.ActivityUserRegisteredBindingImpl;
import com.ixnenor.hapjia.databinding.DialogAddAreaLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogCodeIdentifyLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogCouponPayLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogIntegralPayLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogNormalLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogPayPwdLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogPermissionLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogRealnameLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogServiceAgreementLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.DialogUpdateVersionLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentBuyCarBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentHomeBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentHomeNewBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentLifeBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentLifeNewBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentMineBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentNeighborhoodBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentResetpasswordsLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.FragmentSmsverificationLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.IncludeTopBarBindingImpl;
import com.ixnenor.hapjia.databinding.PopupHintLayoutBindingImpl;
import com.ixnenor.hapjia.databinding.PopupSelectHintLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four tables in this class must agree for a layout to bind. The layout needs a LAYOUT_ constant,
 * an INTERNAL_LAYOUT_ID_LOOKUP entry mapping its R.layout id to that constant, and a case in the
 * helper that the constant's number selects. It also needs an InnerLayoutIdLookup key equal to the
 * tag string that case compares. Adding, removing or renumbering a layout means changing all four
 * places together, or getDataBinder returns null or throws for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 58 with no gaps, in the same order as the imports and the
   * static table below. They start at 1 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not one of these layouts", so a constant of 0 could never be
   * dispatched. Each number also fixes its helper: numbers 1 to 50 go to
   * internalGetViewDataBinding0 and 51 upward to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAREA = 2;

  private static final int LAYOUT_ACTIVITYBINDCARD = 3;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 4;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 5;

  private static final int LAYOUT_ACTIVITYCATEGORY = 6;

  private static final int LAYOUT_ACTIVITYCODEIDENTIFY = 7;

  private static final int LAYOUT_ACTIVITYCONTINUECANCELLATION = 8;

  private static final int LAYOUT_ACTIVITYGOODSCAR = 9;

  private static final int LAYOUT_ACTIVITYHOTTOPIC = 10;

  private static final int LAYOUT_ACTIVITYINTERACTIVEMSG = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMYCARDS = 13;

  private static final int LAYOUT_ACTIVITYMYCARDSNEW = 14;

  private static final int LAYOUT_ACTIVITYMYDATA = 15;

  private static final int LAYOUT_ACTIVITYMYHOUSE = 16;

  private static final int LAYOUT_ACTIVITYMYWEBVIEW = 17;

  private static final int LAYOUT_ACTIVITYNICKORNAME = 18;

  private static final int LAYOUT_ACTIVITYNOTICE = 19;

  private static final int LAYOUT_ACTIVITYPAYFINISH = 20;

  private static final int LAYOUT_ACTIVITYPAYPWD = 21;

  private static final int LAYOUT_ACTIVITYPERSONALITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 23;

  private static final int LAYOUT_ACTIVITYPOSTREPORT = 24;

  private static final int LAYOUT_ACTIVITYPRIVACYANDACCOUNT = 25;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 26;

  private static final int LAYOUT_ACTIVITYPUSHSWITCH = 27;

  private static final int LAYOUT_ACTIVITYREALNAME = 28;

  private static final int LAYOUT_ACTIVITYRELEASEPOST = 29;

  private static final int LAYOUT_ACTIVITYRESETPWD = 30;

  private static final int LAYOUT_ACTIVITYSEARCH = 31;

  private static final int LAYOUT_ACTIVITYSEARCHCOMMUNITY = 32;

  private static final int LAYOUT_ACTIVITYSETLOGINPWD = 33;

  private static final int LAYOUT_ACTIVITYSETTING = 34;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 35;

  private static final int LAYOUT_ACTIVITYUSERREGISTERED = 36;

  private static final int LAYOUT_DIALOGADDAREALAYOUT = 37;

  private static final int LAYOUT_DIALOGCODEIDENTIFYLAYOUT = 38;

  private static final int LAYOUT_DIALOGCOUPONPAYLAYOUT = 39;

  private static final int LAYOUT_DIALOGINTEGRALPAYLAYOUT = 40;

  private static final int LAYOUT_DIALOGNORMALLAYOUT = 41;

  private static final int LAYOUT_DIALOGPAYPWDLAYOUT = 42;

  private static final int LAYOUT_DIALOGPERMISSIONLAYOUT = 43;

  private static final int LAYOUT_DIALOGREALNAMELAYOUT = 44;

  private static final int LAYOUT_DIALOGSERVICEAGREEMENTLAYOUT = 45;

  private static final int LAYOUT_DIALOGUPDATEVERSIONLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTBUYCAR = 47;

  private static final int LAYOUT_FRAGMENTHOME = 48;

  private static final int LAYOUT_FRAGMENTHOMENEW = 49;

  /**
   * This is the last number of the first group: (50 - 1) / 50 = 0, so fragment_life is handled by
   * internalGetViewDataBinding0, where its case is the final one.
   */
  private static final int LAYOUT_FRAGMENTLIFE = 50;

  /**
   * This is the first number of the second group: (51 - 1) / 50 = 1, so this and every later
   * constant are handled in internalGetViewDataBinding1. Inserting a layout earlier in the
   * numbering pushes fragment_life past 50, and its case would then have to move to the second
   * helper.
   */
  private static final int LAYOUT_FRAGMENTLIFENEW = 51;

  private static final int LAYOUT_FRAGMENTMINE = 52;

  private static final int LAYOUT_FRAGMENTNEIGHBORHOOD = 53;

  private static final int LAYOUT_FRAGMENTRESETPASSWORDSLAYOUT = 54;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATIONLAYOUT = 55;

  private static final int LAYOUT_INCLUDETOPBAR = 56;

  private static final int LAYOUT_POPUPHINTLAYOUT = 57;

  /**
   * 58 is the highest local number, matching the initial capacities of INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. With 58 as the top value, (58 - 1) / 50 = 1, so getDataBinder
   * never computes a helper index above 1.
   */
  private static final int LAYOUT_POPUPSELECTHINTLAYOUT = 58;

  /**
   * Keyed by R.layout resource id and holding the local LAYOUT_ number, so a large, sparse
   * resource id becomes a dense value between 1 and 58 that the switches can use. The initial
   * capacity of 58 fits the entries put below, so the static block fills it without regrowing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // This block runs once, when the class is initialised, so the table is complete before any
    // getDataBinder call reads it. Each put uses a distinct R.layout field; putting the same
    // resource id twice would replace the earlier value instead of adding a row, and one of the
    // two layouts would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_bind_card, LAYOUT_ACTIVITYBINDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_code_identify, LAYOUT_ACTIVITYCODEIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_continue_cancellation, LAYOUT_ACTIVITYCONTINUECANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_goods_car, LAYOUT_ACTIVITYGOODSCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_hot_topic, LAYOUT_ACTIVITYHOTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_interactive_msg, LAYOUT_ACTIVITYINTERACTIVEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_my_cards, LAYOUT_ACTIVITYMYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_my_cards_new, LAYOUT_ACTIVITYMYCARDSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_my_data, LAYOUT_ACTIVITYMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_my_house, LAYOUT_ACTIVITYMYHOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_my_web_view, LAYOUT_ACTIVITYMYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_nick_or_name, LAYOUT_ACTIVITYNICKORNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_pay_finish, LAYOUT_ACTIVITYPAYFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_pay_pwd, LAYOUT_ACTIVITYPAYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_personality_setting, LAYOUT_ACTIVITYPERSONALITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_post_report, LAYOUT_ACTIVITYPOSTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_privacy_and_account, LAYOUT_ACTIVITYPRIVACYANDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_push_switch, LAYOUT_ACTIVITYPUSHSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_release_post, LAYOUT_ACTIVITYRELEASEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_search_community, LAYOUT_ACTIVITYSEARCHCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_set_login_pwd, LAYOUT_ACTIVITYSETLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.activity_user_registered, LAYOUT_ACTIVITYUSERREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_add_area_layout, LAYOUT_DIALOGADDAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_code_identify_layout, LAYOUT_DIALOGCODEIDENTIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_coupon_pay_layout, LAYOUT_DIALOGCOUPONPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_integral_pay_layout, LAYOUT_DIALOGINTEGRALPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_normal_layout, LAYOUT_DIALOGNORMALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_pay_pwd_layout, LAYOUT_DIALOGPAYPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_permission_layout, LAYOUT_DIALOGPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_realname_layout, LAYOUT_DIALOGREALNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_service_agreement_layout, LAYOUT_DIALOGSERVICEAGREEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.dialog_update_version_layout, LAYOUT_DIALOGUPDATEVERSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_buy_car, LAYOUT_FRAGMENTBUYCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    // fragment_life (50) and fragment_life_new (51) sit on either side of the split between the
    // two helpers, so their cases live in different switch statements.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_life, LAYOUT_FRAGMENTLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_life_new, LAYOUT_FRAGMENTLIFENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_neighborhood, LAYOUT_FRAGMENTNEIGHBORHOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_resetpasswords_layout, LAYOUT_FRAGMENTRESETPASSWORDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.fragment_smsverification_layout, LAYOUT_FRAGMENTSMSVERIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.include_top_bar, LAYOUT_INCLUDETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.popup_hint_layout, LAYOUT_POPUPHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixnenor.hapjia.R.layout.popup_select_hint_layout, LAYOUT_POPUPSELECTHINTLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. It translates layoutId to a local number,
   * rejects a view without a tag, and hands the number, view and tag to the helper that owns that
   * number. Each successful call constructs a new binding object, and nothing is cached here. Two
   * outcomes are not a binding: null means the layout is not in this mapper's table, and an
   * exception means the layout is known but the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that was never put into the table, SparseIntArray.get returns its default
    // of 0. That 0 is what the next check relies on to tell foreign layouts apart.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts pass this guard. Unknown ids skip the tag check entirely and fall through
    // to return null, so a view from another mapper's layout is never rejected here for lacking a
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. The helper cases compare it with a string
      // such as "layout/activity_main_0" to confirm that the view really came from the layout
      // named by layoutId.
      final Object tag = view.getTag();
      // This null check comes before any tag comparison so that a missing tag raises its own
      // message. The helper's String.equals would also reject null, but it would report it as an
      // invalid tag instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in groups of 50.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: R.layout.fragment_life_new maps to 51, (51 - 1) / 50 = 1, and case 1 calls
      // internalGetViewDataBinding1. R.layout.activity_main maps to 12, (12 - 1) / 50 = 0, and
      // case 0 calls internalGetViewDataBinding0. Because local numbers stop at 58, only indexes 0
      // and 1 can occur, so no other case is needed while the count stays at 100 or below.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because both switch
    // cases return directly. Null here tells the caller that this mapper has no binding for the
    // layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout whose first view has no tag throws
      // the same RuntimeException as the single-view overload, while a layout outside the table
      // reads no tag at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string, in the "layout/<name>_0" form the helpers compare against,
   * to its R.layout id. For example, "layout/activity_main_0" yields R.layout.activity_main. A
   * null or unknown tag yields 0, the same "no layout" value that INTERNAL_LAYOUT_ID_LOOKUP uses
   * for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null guard comes before the map access, so a null tag never reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialisation of InnerLayoutIdLookup. That builds its 58-entry
    // map on first use, not when DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, and unboxing it would throw a NullPointerException.
    // Checking for null first turns a miss into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for a local id. Ids 0 to 5 have names, and any other int,
   * including negatives, gets null from SparseArray.get. The first call initialises InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are created on every call, so callers do not share one
    // list. The order is fixed: the library's base adapters mapper first, then the mapper in
    // com.chad.library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50, one case per layout. Each case returns a new binding only when
   * the tag equals that layout's exact string. Otherwise it throws an IllegalArgumentException, so
   * a view inflated from a different layout, or one carrying a tag with a different suffix, never
   * receives the wrong binding class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Every case follows this pattern: the string literal calls equals on the tag and not the
      // reverse. Because the tag is typed as Object, a tag of any other type, such as an Integer,
      // simply compares unequal and leads to the exception below instead of a ClassCastException.
      case  LAYOUT_ACTIVITYABOUTUS: {
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message puts the received tag next to the expected layout name. For example, passing
        // a view tagged "layout/activity_area_0" for activity_about_us reports that value, which
        // shows which layout the view actually came from.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAREA: {
        if ("layout/activity_area_0".equals(tag)) {
          return new ActivityAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDCARD: {
        if ("layout/activity_bind_card_0".equals(tag)) {
          return new ActivityBindCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATION: {
        if ("layout/activity_cancellation_0".equals(tag)) {
          return new ActivityCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORY: {
        if ("layout/activity_category_0".equals(tag)) {
          return new ActivityCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEIDENTIFY: {
        if ("layout/activity_code_identify_0".equals(tag)) {
          return new ActivityCodeIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_identify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTINUECANCELLATION: {
        if ("layout/activity_continue_cancellation_0".equals(tag)) {
          return new ActivityContinueCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_continue_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSCAR: {
        if ("layout/activity_goods_car_0".equals(tag)) {
          return new ActivityGoodsCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_car is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTTOPIC: {
        if ("layout/activity_hot_topic_0".equals(tag)) {
          return new ActivityHotTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERACTIVEMSG: {
        if ("layout/activity_interactive_msg_0".equals(tag)) {
          return new ActivityInteractiveMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_interactive_msg is invalid. Received: " + tag);
      }
      // activity_main is local number 12, so (12 - 1) / 50 = 0 routes it here. Its binding is
      // built only for the exact tag "layout/activity_main_0".
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCARDS: {
        if ("layout/activity_my_cards_0".equals(tag)) {
          return new ActivityMyCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCARDSNEW: {
        if ("layout/activity_my_cards_new_0".equals(tag)) {
          return new ActivityMyCardsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cards_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDATA: {
        if ("layout/activity_my_data_0".equals(tag)) {
          return new ActivityMyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYHOUSE: {
        if ("layout/activity_my_house_0".equals(tag)) {
          return new ActivityMyHouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_house is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWEBVIEW: {
        if ("layout/activity_my_web_view_0".equals(tag)) {
          return new ActivityMyWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNICKORNAME: {
        if ("layout/activity_nick_or_name_0".equals(tag)) {
          return new ActivityNickOrNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nick_or_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ActivityNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYFINISH: {
        if ("layout/activity_pay_finish_0".equals(tag)) {
          return new ActivityPayFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYPWD: {
        if ("layout/activity_pay_pwd_0".equals(tag)) {
          return new ActivityPayPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALITYSETTING: {
        if ("layout/activity_personality_setting_0".equals(tag)) {
          return new ActivityPersonalitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personality_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTDETAIL: {
        if ("layout/activity_post_detail_0".equals(tag)) {
          return new ActivityPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTREPORT: {
        if ("layout/activity_post_report_0".equals(tag)) {
          return new ActivityPostReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYANDACCOUNT: {
        if ("layout/activity_privacy_and_account_0".equals(tag)) {
          return new ActivityPrivacyAndAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_and_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTLIST: {
        if ("layout/activity_product_list_0".equals(tag)) {
          return new ActivityProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHSWITCH: {
        if ("layout/activity_push_switch_0".equals(tag)) {
          return new ActivityPushSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAME: {
        if ("layout/activity_real_name_0".equals(tag)) {
          return new ActivityRealNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASEPOST: {
        if ("layout/activity_release_post_0".equals(tag)) {
          return new ActivityReleasePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPWD: {
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ActivityResetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCOMMUNITY: {
        if ("layout/activity_search_community_0".equals(tag)) {
          return new ActivitySearchCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETLOGINPWD: {
        if ("layout/activity_set_login_pwd_0".equals(tag)) {
          return new ActivitySetLoginPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_login_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERLOGIN: {
        if ("layout/activity_user_login_0".equals(tag)) {
          return new ActivityUserLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREGISTERED: {
        if ("layout/activity_user_registered_0".equals(tag)) {
          return new ActivityUserRegisteredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_registered is invalid. Received: " + tag);
      }
      // Dialog layouts take numbers 37 to 46, all below 51, so every dialog case belongs in this
      // first helper.
      case  LAYOUT_DIALOGADDAREALAYOUT: {
        if ("layout/dialog_add_area_layout_0".equals(tag)) {
          return new DialogAddAreaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_area_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCODEIDENTIFYLAYOUT: {
        if ("layout/dialog_code_identify_layout_0".equals(tag)) {
          return new DialogCodeIdentifyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_code_identify_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUPONPAYLAYOUT: {
        if ("layout/dialog_coupon_pay_layout_0".equals(tag)) {
          return new DialogCouponPayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon_pay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTEGRALPAYLAYOUT: {
        if ("layout/dialog_integral_pay_layout_0".equals(tag)) {
          return new DialogIntegralPayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_pay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNORMALLAYOUT: {
        if ("layout/dialog_normal_layout_0".equals(tag)) {
          return new DialogNormalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_normal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYPWDLAYOUT: {
        if ("layout/dialog_pay_pwd_layout_0".equals(tag)) {
          return new DialogPayPwdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONLAYOUT: {
        if ("layout/dialog_permission_layout_0".equals(tag)) {
          return new DialogPermissionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMELAYOUT: {
        if ("layout/dialog_realname_layout_0".equals(tag)) {
          return new DialogRealnameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_realname_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVICEAGREEMENTLAYOUT: {
        if ("layout/dialog_service_agreement_layout_0".equals(tag)) {
          return new DialogServiceAgreementLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_service_agreement_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATEVERSIONLAYOUT: {
        if ("layout/dialog_update_version_layout_0".equals(tag)) {
          return new DialogUpdateVersionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_version_layout is invalid. Received: " + tag);
      }
      // Fragment layouts start at 47. Only the first four, up to fragment_life at 50, fall within
      // this helper's range.
      case  LAYOUT_FRAGMENTBUYCAR: {
        if ("layout/fragment_buy_car_0".equals(tag)) {
          return new FragmentBuyCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMENEW: {
        if ("layout/fragment_home_new_0".equals(tag)) {
          return new FragmentHomeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
      }
      // This is the last case in this helper. Its number, 50, is the highest that (n - 1) / 50
      // maps to index 0.
      case  LAYOUT_FRAGMENTLIFE: {
        if ("layout/fragment_life_0".equals(tag)) {
          return new FragmentLifeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch. getDataBinder passes just 1 to 50
    // here, so this happens only if a constant's value and its case placement drift apart, and
    // then the caller gets null as for an unknown layout.
    return null;
  }

  /**
   * Handles local numbers 51 to 58 with the same tag-check pattern as the first helper: an exact
   * match builds a new binding, and any other non-null tag throws IllegalArgumentException naming
   * the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first case of the second group. fragment_life_new is number 51, and (51 - 1) /
      // 50 = 1 selects this helper.
      case  LAYOUT_FRAGMENTLIFENEW: {
        if ("layout/fragment_life_new_0".equals(tag)) {
          return new FragmentLifeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEIGHBORHOOD: {
        if ("layout/fragment_neighborhood_0".equals(tag)) {
          return new FragmentNeighborhoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_neighborhood is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORDSLAYOUT: {
        if ("layout/fragment_resetpasswords_layout_0".equals(tag)) {
          return new FragmentResetpasswordsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resetpasswords_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSVERIFICATIONLAYOUT: {
        if ("layout/fragment_smsverification_layout_0".equals(tag)) {
          return new FragmentSmsverificationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smsverification_layout is invalid. Received: " + tag);
      }
      // include_top_bar has a binding of its own like any other entry. A view inflated from it
      // must still carry "layout/include_top_bar_0" as its tag to bind here.
      case  LAYOUT_INCLUDETOPBAR: {
        if ("layout/include_top_bar_0".equals(tag)) {
          return new IncludeTopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPHINTLAYOUT: {
        if ("layout/popup_hint_layout_0".equals(tag)) {
          return new PopupHintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_hint_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSELECTHINTLAYOUT: {
        if ("layout/popup_select_hint_layout_0".equals(tag)) {
          return new PopupSelectHintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_select_hint_layout is invalid. Received: " + tag);
      }
    }
    // As in the first helper, reaching this line means the number has no case here. It returns
    // null because getDataBinder only sends numbers 51 to 58.
    return null;
  }

  /**
   * This holder class is initialised on first access to sKeys, so the name table is built only
   * when convertBrIdToString is first called. After its static block the array is only read in the
   * shown code.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is stored as "_all". The remaining ids 1 to 5 hold the other variable names, and
      // every id outside 0 to 5 gets null from convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "showAddCard");
      sKeys.put(2, "viewmodel");
      sKeys.put(3, "showDistributor");
      sKeys.put(4, "title");
      sKeys.put(5, "menu");
    }
  }

  /**
   * The inverse of the tag checks: each key is the same literal that a helper case compares
   * against, and each value is the R.layout id whose entry in INTERNAL_LAYOUT_ID_LOOKUP leads to
   * that case. Like InnerBrLookup, this holder is initialised when getLayoutId first uses it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // A key spelled differently from the matching helper literal would make getLayoutId and
      // getDataBinder disagree: the tag would resolve to a layout id here, yet the same tag would
      // be rejected when binding. Duplicate keys in this HashMap would also replace earlier
      // values, so every tag string must stay unique.
      sKeys.put("layout/activity_about_us_0", com.ixnenor.hapjia.R.layout.activity_about_us);
      sKeys.put("layout/activity_area_0", com.ixnenor.hapjia.R.layout.activity_area);
      sKeys.put("layout/activity_bind_card_0", com.ixnenor.hapjia.R.layout.activity_bind_card);
      sKeys.put("layout/activity_bind_phone_0", com.ixnenor.hapjia.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cancellation_0", com.ixnenor.hapjia.R.layout.activity_cancellation);
      sKeys.put("layout/activity_category_0", com.ixnenor.hapjia.R.layout.activity_category);
      sKeys.put("layout/activity_code_identify_0", com.ixnenor.hapjia.R.layout.activity_code_identify);
      sKeys.put("layout/activity_continue_cancellation_0", com.ixnenor.hapjia.R.layout.activity_continue_cancellation);
      sKeys.put("layout/activity_goods_car_0", com.ixnenor.hapjia.R.layout.activity_goods_car);
      sKeys.put("layout/activity_hot_topic_0", com.ixnenor.hapjia.R.layout.activity_hot_topic);
      sKeys.put("layout/activity_interactive_msg_0", com.ixnenor.hapjia.R.layout.activity_interactive_msg);
      sKeys.put("layout/activity_main_0", com.ixnenor.hapjia.R.layout.activity_main);
      sKeys.put("layout/activity_my_cards_0", com.ixnenor.hapjia.R.layout.activity_my_cards);
      sKeys.put("layout/activity_my_cards_new_0", com.ixnenor.hapjia.R.layout.activity_my_cards_new);
      sKeys.put("layout/activity_my_data_0", com.ixnenor.hapjia.R.layout.activity_my_data);
      sKeys.put("layout/activity_my_house_0", com.ixnenor.hapjia.R.layout.activity_my_house);
      sKeys.put("layout/activity_my_web_view_0", com.ixnenor.hapjia.R.layout.activity_my_web_view);
      sKeys.put("layout/activity_nick_or_name_0", com.ixnenor.hapjia.R.layout.activity_nick_or_name);
      sKeys.put("layout/activity_notice_0", com.ixnenor.hapjia.R.layout.activity_notice);
      sKeys.put("layout/activity_pay_finish_0", com.ixnenor.hapjia.R.layout.activity_pay_finish);
      sKeys.put("layout/activity_pay_pwd_0", com.ixnenor.hapjia.R.layout.activity_pay_pwd);
      sKeys.put("layout/activity_personality_setting_0", com.ixnenor.hapjia.R.layout.activity_personality_setting);
      sKeys.put("layout/activity_post_detail_0", com.ixnenor.hapjia.R.layout.activity_post_detail);
      sKeys.put("layout/activity_post_report_0", com.ixnenor.hapjia.R.layout.activity_post_report);
      sKeys.put("layout/activity_privacy_and_account_0", com.ixnenor.hapjia.R.layout.activity_privacy_and_account);
      sKeys.put("layout/activity_product_list_0", com.ixnenor.hapjia.R.layout.activity_product_list);
      sKeys.put("layout/activity_push_switch_0", com.ixnenor.hapjia.R.layout.activity_push_switch);
      sKeys.put("layout/activity_real_name_0", com.ixnenor.hapjia.R.layout.activity_real_name);
      sKeys.put("layout/activity_release_post_0", com.ixnenor.hapjia.R.layout.activity_release_post);
      sKeys.put("layout/activity_reset_pwd_0", com.ixnenor.hapjia.R.layout.activity_reset_pwd);
      sKeys.put("layout/activity_search_0", com.ixnenor.hapjia.R.layout.activity_search);
      sKeys.put("layout/activity_search_community_0", com.ixnenor.hapjia.R.layout.activity_search_community);
      sKeys.put("layout/activity_set_login_pwd_0", com.ixnenor.hapjia.R.layout.activity_set_login_pwd);
      sKeys.put("layout/activity_setting_0", com.ixnenor.hapjia.R.layout.activity_setting);
      sKeys.put("layout/activity_user_login_0", com.ixnenor.hapjia.R.layout.activity_user_login);
      sKeys.put("layout/activity_user_registered_0", com.ixnenor.hapjia.R.layout.activity_user_registered);
      sKeys.put("layout/dialog_add_area_layout_0", com.ixnenor.hapjia.R.layout.dialog_add_area_layout);
      sKeys.put("layout/dialog_code_identify_layout_0", com.ixnenor.hapjia.R.layout.dialog_code_identify_layout);
      sKeys.put("layout/dialog_coupon_pay_layout_0", com.ixnenor.hapjia.R.layout.dialog_coupon_pay_layout);
      sKeys.put("layout/dialog_integral_pay_layout_0", com.ixnenor.hapjia.R.layout.dialog_integral_pay_layout);
      sKeys.put("layout/dialog_normal_layout_0", com.ixnenor.hapjia.R.layout.dialog_normal_layout);
      sKeys.put("layout/dialog_pay_pwd_layout_0", com.ixnenor.hapjia.R.layout.dialog_pay_pwd_layout);
      sKeys.put("layout/dialog_permission_layout_0", com.ixnenor.hapjia.R.layout.dialog_permission_layout);
      sKeys.put("layout/dialog_realname_layout_0", com.ixnenor.hapjia.R.layout.dialog_realname_layout);
      sKeys.put("layout/dialog_service_agreement_layout_0", com.ixnenor.hapjia.R.layout.dialog_service_agreement_layout);
      sKeys.put("layout/dialog_update_version_layout_0", com.ixnenor.hapjia.R.layout.dialog_update_version_layout);
      sKeys.put("layout/fragment_buy_car_0", com.ixnenor.hapjia.R.layout.fragment_buy_car);
      sKeys.put("layout/fragment_home_0", com.ixnenor.hapjia.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_new_0", com.ixnenor.hapjia.R.layout.fragment_home_new);
      sKeys.put("layout/fragment_life_0", com.ixnenor.hapjia.R.layout.fragment_life);
      sKeys.put("layout/fragment_life_new_0", com.ixnenor.hapjia.R.layout.fragment_life_new);
      sKeys.put("layout/fragment_mine_0", com.ixnenor.hapjia.R.layout.fragment_mine);
      sKeys.put("layout/fragment_neighborhood_0", com.ixnenor.hapjia.R.layout.fragment_neighborhood);
      sKeys.put("layout/fragment_resetpasswords_layout_0", com.ixnenor.hapjia.R.layout.fragment_resetpasswords_layout);
      sKeys.put("layout/fragment_smsverification_layout_0", com.ixnenor.hapjia.R.layout.fragment_smsverification_layout);
      sKeys.put("layout/include_top_bar_0", com.ixnenor.hapjia.R.layout.include_top_bar);
      sKeys.put("layout/popup_hint_layout_0", com.ixnenor.hapjia.R.layout.popup_hint_layout);
      // This is the last of the 58 entries, matching the map's initial capacity and the 58 puts in
      // INTERNAL_LAYOUT_ID_LOOKUP. Both tables list the layouts in the same order, which makes a
      // missing entry easy to spot by comparing the two blocks.
      sKeys.put("layout/popup_select_hint_layout_0", com.ixnenor.hapjia.R.layout.popup_select_hint_layout);
    }
  }
}
