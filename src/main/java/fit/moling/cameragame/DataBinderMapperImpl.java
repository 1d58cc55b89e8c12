/*
 * Maps Android layout resource ids and view tags to data binding classes for twenty layouts, and
 * hands the runtime three further mappers to consult through collectDependencies. A layout id is
 * first turned into a small local id by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on
 * that local id and checks that the root view's tag is exactly the expected string before it
 * constructs the matching binding. getLayoutId runs the other way, from such a tag back to the
 * resource id, through InnerLayoutIdLookup. convertBrIdToString turns binding variable ids into
 * their names through InnerBrLookup.
 */
package fit.moling.cameragame;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.torvevan.animcamera.databinding.AccountCenterActivityBindingImpl;
import cn.torvevan.animcamera.databinding.AlbumActivityBindingImpl;
import cn.torvevan.animcamera.databinding.AnimGenerateActivityBindingImpl;
import cn.torvevan.animcamera.databinding.AnimGuideActivityBindingImpl;
import cn.torvevan.animcamera.databinding.CameraActivityBindingImpl;
import cn.torvevan.animcamera.databinding.FeedbackActivityBindingImpl;
import cn.torvevan.animcamera.databinding.FilterActivityBindingImpl;
import cn.torvevan.animcamera.databinding.FilterItemBindingImpl;
import cn.torvevan.animcamera.databinding.LoginActivityBindingImpl;
import cn.torvevan.animcamera.databinding.LoginPasswordActivityBindingImpl;
import cn.torvevan.animcamera.databinding.MainActivityBindingImpl;
import cn.torvevan.animcamera.databinding.PayActivityBindingImpl;
import cn.torvevan.animcamera.databinding.PermissionMgrActivityBindingImpl;
import cn.torvevan.animcamera.databinding.RegisterActivityBindingImpl;
import cn.torvevan.animcamera.databinding.ResetPasswordActivityBindingImpl;
import cn.torvevan.animcamera.databinding.SettingsActivityBindingImpl;
import cn.torvevan.animcamera.databinding.SplashActivityBindingImpl;
import cn.torvevan.animcamera.databinding.ViewImageActivityBindingImpl;
import cn.torvevan.animcamera.databinding.VipGoodsItem1BindingImpl;
import cn.torvevan.animcamera.databinding.WebViewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 20 and must stay unique and nonzero, because 0 is the "not found"
   * result of the lookup in getDataBinder.
   */
  private static final int LAYOUT_ALBUMACTIVITY = 1;

  private static final int LAYOUT_ANIMGENERATEACTIVITY = 2;

  private static final int LAYOUT_ANIMGUIDEACTIVITY = 3;

  private static final int LAYOUT_CAMERAACTIVITY = 4;

  private static final int LAYOUT_FEEDBACKACTIVITY = 5;

  private static final int LAYOUT_FILTERACTIVITY = 6;

  private static final int LAYOUT_FILTERITEM = 7;

  private static final int LAYOUT_LOGINACTIVITY = 8;

  private static final int LAYOUT_MAINACTIVITY = 9;

  private static final int LAYOUT_PAYACTIVITY = 10;

  private static final int LAYOUT_PERMISSIONMGRACTIVITY = 11;

  private static final int LAYOUT_LOGINPASSWORDACTIVITY = 12;

  /**
   * The values need not follow declaration order; 19 and 20 sit between 12 and 13 here. Only
   * uniqueness matters, since each value is both a map value and a switch case label.
   */
  private static final int LAYOUT_REGISTERACTIVITY = 19;

  private static final int LAYOUT_ACCOUNTCENTERACTIVITY = 20;

  private static final int LAYOUT_RESETPASSWORDACTIVITY = 13;

  private static final int LAYOUT_SETTINGSACTIVITY = 14;

  private static final int LAYOUT_SPLASHACTIVITY = 15;

  private static final int LAYOUT_VIEWIMAGEACTIVITY = 16;

  private static final int LAYOUT_VIPGOODSITEM1 = 17;

  private static final int LAYOUT_WEBVIEWACTIVITY = 18;

  /**
   * The capacity of 20 matches the number of layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs one R.layout id with its local id. Adding a layout needs an entry here, a
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups for it disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_activity, LAYOUT_ALBUMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anim_generate_activity, LAYOUT_ANIMGENERATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anim_guide_activity, LAYOUT_ANIMGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_activity, LAYOUT_CAMERAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_activity, LAYOUT_FILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item, LAYOUT_FILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_activity, LAYOUT_PAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_mgr_activity, LAYOUT_PERMISSIONMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_password_activity, LAYOUT_LOGINPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_activity, LAYOUT_REGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_center_activity, LAYOUT_ACCOUNTCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_activity, LAYOUT_RESETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_activity, LAYOUT_VIEWIMAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_goods_item1, LAYOUT_VIPGOODSITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * Lists three other mappers for the data binding runtime to consult as well. The list's capacity
   * of 3 matches the three adds, and a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.authpay.DataBinderMapperImpl());
    result.add(new galbedex.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. A layout id unknown to this mapper returns null,
   * while a known id with a missing or wrong tag throws, so callers can tell "not mine" from "mine
   * but malformed".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why the local ids start at
    // 1 and the check below is greater than 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // never reach the tag checks.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view carries no tag fails here, before the switch, instead of
        // falling through to the null at the end.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by string equality against the one string for its layout. For
      // example, R.layout.filter_item maps to 7, which needs the tag "layout/filter_item_0" and
      // then yields FilterItemBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ALBUMACTIVITY: {
          if ("layout/album_activity_0".equals(tag)) {
            return new AlbumActivityBindingImpl(component, view);
          }
          // A tag from a different layout lands here. For instance, R.layout.album_activity with
          // the tag "layout/camera_activity_0" throws IllegalArgumentException, with the received
          // tag in the message.
          throw new IllegalArgumentException("The tag for album_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMGENERATEACTIVITY: {
          if ("layout/anim_generate_activity_0".equals(tag)) {
            return new AnimGenerateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anim_generate_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMGUIDEACTIVITY: {
          if ("layout/anim_guide_activity_0".equals(tag)) {
            return new AnimGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anim_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAACTIVITY: {
          if ("layout/camera_activity_0".equals(tag)) {
            return new CameraActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERACTIVITY: {
          if ("layout/filter_activity_0".equals(tag)) {
            return new FilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERITEM: {
          if ("layout/filter_item_0".equals(tag)) {
            return new FilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYACTIVITY: {
          if ("layout/pay_activity_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONMGRACTIVITY: {
          if ("layout/permission_mgr_activity_0".equals(tag)) {
            return new PermissionMgrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_mgr_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPASSWORDACTIVITY: {
          if ("layout/login_password_activity_0".equals(tag)) {
            return new LoginPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERACTIVITY: {
          if ("layout/register_activity_0".equals(tag)) {
            return new RegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTCENTERACTIVITY: {
          if ("layout/account_center_activity_0".equals(tag)) {
            return new AccountCenterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_center_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORDACTIVITY: {
          if ("layout/reset_password_activity_0".equals(tag)) {
            return new ResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITY: {
          if ("layout/settings_activity_0".equals(tag)) {
            return new SettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMAGEACTIVITY: {
          if ("layout/view_image_activity_0".equals(tag)) {
            return new ViewImageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_image_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIPGOODSITEM1: {
          if ("layout/vip_goods_item1_0".equals(tag)) {
            return new VipGoodsItem1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vip_goods_item1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if ("layout/web_view_activity_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every case either returns or throws.
    return null;
  }

  /**
   * Overload for a layout bound over several root views. A null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null. The others are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged falls through to
      // return null. The only outcome other than null is the missing-tag exception above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. A null tag or a tag not in
   * the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the ternary turns that null into 0 rather
    // than unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, for example 5 gives "viewModel". SparseArray.get
   * returns null for an id not put below, and that null is passed straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder whose static table is filled when the class is first used, on the first call to
   * convertBrIdToString, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six ids put below, from 0 to 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is mapped to "_all" alongside the named variables 1 to 5.
      sKeys.put(0, "_all");
      sKeys.put(1, "allowed");
      sKeys.put(2, "goods");
      sKeys.put(3, "item");
      sKeys.put(4, "name");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Holds the same twenty tag strings that getDataBinder compares against, each keyed to its
   * R.layout id. A tag accepted in one place and missing in the other breaks the round trip from
   * tag to layout id to binding.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 20 becomes a 32-slot table with
     * a resize threshold of 24. The twenty entries below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/album_activity_0", R.layout.album_activity);
      sKeys.put("layout/anim_generate_activity_0", R.layout.anim_generate_activity);
      sKeys.put("layout/anim_guide_activity_0", R.layout.anim_guide_activity);
      sKeys.put("layout/camera_activity_0", R.layout.camera_activity);
      sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
      sKeys.put("layout/filter_activity_0", R.layout.filter_activity);
      sKeys.put("layout/filter_item_0", R.layout.filter_item);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/pay_activity_0", R.layout.pay_activity);
      sKeys.put("layout/permission_mgr_activity_0", R.layout.permission_mgr_activity);
      sKeys.put("layout/login_password_activity_0", R.layout.login_password_activity);
      sKeys.put("layout/register_activity_0", R.layout.register_activity);
      sKeys.put("layout/account_center_activity_0", R.layout.account_center_activity);
      sKeys.put("layout/reset_password_activity_0", R.layout.reset_password_activity);
      sKeys.put("layout/settings_activity_0", R.layout.settings_activity);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/view_image_activity_0", R.layout.view_image_activity);
      sKeys.put("layout/vip_goods_item1_0", R.layout.vip_goods_item1);
      sKeys.put("layout/web_view_activity_0", R.layout.web_view_activity);
    }
  }
}
