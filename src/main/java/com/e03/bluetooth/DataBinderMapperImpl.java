/*
 * Maps this module's inflated layouts to their binding classes for the data binding runtime. A
 * static table turns each layout resource id into a local index from 1 to 11. getDataBinder uses
 * that index to pick a case, checks the root view's tag against the expected "layout/<name>_0"
 * string, and only then builds the binding. getLayoutId goes the other way, from tag string to
 * resource id, and convertBrIdToString turns a variable id into its name. collectDependencies
 * returns the mappers of the two libraries listed in it.
 */
package com.e03.bluetooth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.ActivityE03CustomDialBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03DialSetBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03DisturbBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03HeartRateBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03LocalOrNetDialInstallBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03NotifySwitchBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03SedentaryBindingImpl;
import com.e03.bluetooth.databinding.ActivityE03StyleDialBindingImpl;
import com.e03.bluetooth.databinding.AdapterE03NotifySetBindingImpl;
import com.e03.bluetooth.databinding.FragmentE03AllOnlineDialBindingImpl;
import com.e03.bluetooth.databinding.TitleLayoutE3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYE03CUSTOMDIAL = 1;

  private static final int LAYOUT_ACTIVITYE03DIALSET = 2;

  private static final int LAYOUT_ACTIVITYE03DISTURB = 3;

  private static final int LAYOUT_ACTIVITYE03HEARTRATE = 4;

  private static final int LAYOUT_ACTIVITYE03LOCALORNETDIALINSTALL = 5;

  private static final int LAYOUT_ACTIVITYE03NOTIFYSWITCH = 6;

  private static final int LAYOUT_ACTIVITYE03SEDENTARY = 7;

  private static final int LAYOUT_ACTIVITYE03STYLEDIAL = 8;

  private static final int LAYOUT_ADAPTERE03NOTIFYSET = 9;

  private static final int LAYOUT_FRAGMENTE03ALLONLINEDIAL = 10;

  private static final int LAYOUT_TITLELAYOUTE3 = 11;

  /**
   * Holds exactly the eleven layouts below. The same eleven must appear in the switch in
   * getDataBinder and in InnerLayoutIdLookup, or lookups for a new layout will silently return
   * null or 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_custom_dial, LAYOUT_ACTIVITYE03CUSTOMDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_dial_set, LAYOUT_ACTIVITYE03DIALSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_disturb, LAYOUT_ACTIVITYE03DISTURB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_heart_rate, LAYOUT_ACTIVITYE03HEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_local_or_net_dial_install, LAYOUT_ACTIVITYE03LOCALORNETDIALINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_notify_switch, LAYOUT_ACTIVITYE03NOTIFYSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_sedentary, LAYOUT_ACTIVITYE03SEDENTARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e03_style_dial, LAYOUT_ACTIVITYE03STYLEDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_e03_notify_set, LAYOUT_ADAPTERE03NOTIFYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e03_all_online_dial, LAYOUT_FRAGMENTE03ALLONLINEDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout_e3, LAYOUT_TITLELAYOUTE3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table, gives 0, and skips straight to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout handled here needs a tag on its root view, so a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYE03CUSTOMDIAL: {
          // equals is called on the literal, so a tag that is not a String, or is the wrong
          // string, fails the match and is reported in the exception message instead of being
          // cast.
          if ("layout/activity_e03_custom_dial_0".equals(tag)) {
            return new ActivityE03CustomDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_custom_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03DIALSET: {
          if ("layout/activity_e03_dial_set_0".equals(tag)) {
            return new ActivityE03DialSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_dial_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03DISTURB: {
          if ("layout/activity_e03_disturb_0".equals(tag)) {
            return new ActivityE03DisturbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_disturb is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03HEARTRATE: {
          if ("layout/activity_e03_heart_rate_0".equals(tag)) {
            return new ActivityE03HeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03LOCALORNETDIALINSTALL: {
          if ("layout/activity_e03_local_or_net_dial_install_0".equals(tag)) {
            return new ActivityE03LocalOrNetDialInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_local_or_net_dial_install is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03NOTIFYSWITCH: {
          if ("layout/activity_e03_notify_switch_0".equals(tag)) {
            return new ActivityE03NotifySwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_notify_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03SEDENTARY: {
          if ("layout/activity_e03_sedentary_0".equals(tag)) {
            return new ActivityE03SedentaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_sedentary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYE03STYLEDIAL: {
          if ("layout/activity_e03_style_dial_0".equals(tag)) {
            return new ActivityE03StyleDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e03_style_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERE03NOTIFYSET: {
          if ("layout/adapter_e03_notify_set_0".equals(tag)) {
            return new AdapterE03NotifySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_e03_notify_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTE03ALLONLINEDIAL: {
          if ("layout/fragment_e03_all_online_dial_0".equals(tag)) {
            return new FragmentE03AllOnlineDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_e03_all_online_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLELAYOUTE3: {
          if ("layout/title_layout_e3_0".equals(tag)) {
            return new TitleLayoutE3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_layout_e3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since every known index either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at return
      // null; none of the eleven layouts is bound through this multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag, instead of throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing entry would throw NullPointerException.
    // For example, "layout/title_layout_e3_0" gives R.layout.title_layout_e3, and any other string
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for missing keys, so only id 0 resolves here, to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapter library's mapper is added first, followed by the common library's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built on first use of sKeys rather than when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that getDataBinder compares against. Each entry's value is
     * the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps back to a local index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_e03_custom_dial_0", com.e03.bluetooth.R.layout.activity_e03_custom_dial);
      sKeys.put("layout/activity_e03_dial_set_0", com.e03.bluetooth.R.layout.activity_e03_dial_set);
      sKeys.put("layout/activity_e03_disturb_0", com.e03.bluetooth.R.layout.activity_e03_disturb);
      sKeys.put("layout/activity_e03_heart_rate_0", com.e03.bluetooth.R.layout.activity_e03_heart_rate);
      sKeys.put("layout/activity_e03_local_or_net_dial_install_0", com.e03.bluetooth.R.layout.activity_e03_local_or_net_dial_install);
      sKeys.put("layout/activity_e03_notify_switch_0", com.e03.bluetooth.R.layout.activity_e03_notify_switch);
      sKeys.put("layout/activity_e03_sedentary_0", com.e03.bluetooth.R.layout.activity_e03_sedentary);
      sKeys.put("layout/activity_e03_style_dial_0", com.e03.bluetooth.R.layout.activity_e03_style_dial);
      sKeys.put("layout/adapter_e03_notify_set_0", com.e03.bluetooth.R.layout.adapter_e03_notify_set);
      sKeys.put("layout/fragment_e03_all_online_dial_0", com.e03.bluetooth.R.layout.fragment_e03_all_online_dial);
      sKeys.put("layout/title_layout_e3_0", com.e03.bluetooth.R.layout.title_layout_e3);
    }
  }
}
