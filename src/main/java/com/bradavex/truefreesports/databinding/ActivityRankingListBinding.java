/*
 * Typed handle to the ranking list layout: the included title bar, two RadioButtons named
 * stepRanking and distanceRanking, a divider View and a ViewPager, plus one bindable variable of
 * type RankingListActivity. The variable's storage lives here, while the setter is left to the
 * subclass. The static inflate and bind methods resolve activity_ranking_list through
 * inflateInternal or bind, using DataBindingUtil's default component unless one is passed.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.RankingListActivity;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityRankingListBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RadioButton distanceRanking;

  @NonNull
  public final ViewPager rankingPage;

  @NonNull
  public final RadioButton stepRanking;

  /**
   * Backing field for the rankingView variable; it stays null until setRankingView, or setVariable
   * with BR.rankingView, assigns it.
   */
  @Bindable
  protected RankingListActivity mRankingView;

  /**
   * Views arrive in alphabetical field order, not slot order.
   */
  protected ActivityRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, View bottomLine, RadioButton distanceRanking,
      ViewPager rankingPage, RadioButton stepRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.bottomLine = bottomLine;
    this.distanceRanking = distanceRanking;
    this.rankingPage = rankingPage;
    this.stepRanking = stepRanking;
  }

  /**
   * Left abstract so the concrete binding decides how a new value is stored.
   */
  public abstract void setRankingView(@Nullable RankingListActivity rankingView);

  @Nullable
  public RankingListActivity getRankingView() {
    // Returns the value last set, or null if none was ever set.
    return mRankingView;
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The general ViewDataBinding returned by inflateInternal is cast to this type.
    return (ActivityRankingListBinding)inflateInternal(inflater, R.layout.activity_ranking_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRankingListBinding)inflateInternal(inflater, R.layout.activity_ranking_list, null, false, component);
  }

  public static ActivityRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the result is cast to this binding type.
    return (ActivityRankingListBinding)bind(component, view, R.layout.activity_ranking_list);
  }
}
