/*
 * Declares the seven views of the ranking layout as public final fields. Static entry points
 * either inflate R.layout.fragment_ranking or attach to a view already inflated from it. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call into ViewDataBinding. A concrete subclass supplies the views through
 * the protected constructor.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;

public abstract class FragmentRankingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myRank;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final ImageView rankingIcon;

  /**
   * A RecyclerView shows no rows until a LayoutManager and an adapter are set on it; neither is
   * set here.
   */
  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final TextView userData;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * The views arrive already cast by the subclass; _localFieldCount is how many observable fields
   * ViewDataBinding will watch for this binding.
   */
  protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myRank, TextView ranking, ImageView rankingIcon, RecyclerView rankingList,
      TextView userData, ImageView userIcon, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRank = myRank;
    this.ranking = ranking;
    this.rankingIcon = rankingIcon;
    this.rankingList = rankingList;
    this.userData = userData;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, null, false, component);
  }

  public static FragmentRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_ranking layout; whatever ViewDataBinding.bind
    // returns is cast to this class.
    return (FragmentRankingBinding)bind(component, view, R.layout.fragment_ranking);
  }
}
