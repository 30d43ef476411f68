/*
 * Gives typed access to the fragment_e03_all_online_dial layout through the data-binding library.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind
 * wraps a view already inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated ones that take it
 * explicitly. The concrete binding hands the RecyclerView it found by id to the constructor, so
 * allDialList is set once and then stays fixed.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.R;

public abstract class FragmentE03AllOnlineDialBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allDialList;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the list view arrives
   * already found, nothing is looked up here.
   */
  protected FragmentE03AllOnlineDialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView allDialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDialList = allDialList;
  }

  @NonNull
  public static FragmentE03AllOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentE03AllOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies the
    // layout params and the view stays unattached.
    return ViewDataBinding.<FragmentE03AllOnlineDialBinding>inflateInternal(inflater, R.layout.fragment_e03_all_online_dial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentE03AllOnlineDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentE03AllOnlineDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the view comes back unattached and the layout_ attributes of its root
    // have no parent to be resolved against.
    return ViewDataBinding.<FragmentE03AllOnlineDialBinding>inflateInternal(inflater, R.layout.fragment_e03_all_online_dial, null, false, component);
  }

  public static FragmentE03AllOnlineDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentE03AllOnlineDialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is cast to this
    // type.
    return (FragmentE03AllOnlineDialBinding)bind(component, view, R.layout.fragment_e03_all_online_dial);
  }
}
