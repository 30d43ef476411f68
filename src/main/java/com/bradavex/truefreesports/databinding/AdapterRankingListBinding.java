/*
 * Holds the views of one ranking row (a rank text, a rank icon, a user avatar, a name and a data
 * line) for the adapter_ranking_list layout. The static inflate and bind overloads all delegate to
 * the inherited helpers with R.layout.adapter_ranking_list. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The avatar is typed as the app's CircleImageView, so
 * the layout must declare that exact class for the cast in the concrete subclass to succeed.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.CircleImageView;

public abstract class AdapterRankingListBinding extends ViewDataBinding {
  @NonNull
  public final TextView ranking;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final TextView userData;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * The parameter order here must match the order in which the concrete subclass pulls views out
   * of its bindings array. Swapping two TextView arguments would still compile but would wire the
   * wrong views.
   */
  protected AdapterRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ranking, ImageView rankingIcon, TextView userData, CircleImageView userIcon,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ranking = ranking;
    this.rankingIcon = rankingIcon;
    this.userData = userData;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @NonNull
  public static AdapterRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a row with optional attachment to root. When attachToRoot is false, root is used
    // only to size the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for adapter_ranking_list being a subclass of this
    // type.
    return (AdapterRankingListBinding)inflateInternal(inflater, R.layout.adapter_ranking_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root view takes no layout parameters from a
    // container.
    return (AdapterRankingListBinding)inflateInternal(inflater, R.layout.adapter_ranking_list, null, false, component);
  }

  public static AdapterRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a row view that already exists instead of inflating a new one.
    return (AdapterRankingListBinding)bind(component, view, R.layout.adapter_ranking_list);
  }
}
