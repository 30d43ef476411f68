/*
 * Binds SearchWatchActivity's views by hand in ButterKnife's style. The constructor finds the
 * toolbar, title text and image, stores them in the activity's fields, and sends clicks on
 * R.id.cancel to target.cancel(). unbind() clears those fields and the click listener, and may be
 * called only once.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class SearchWatchActivity_ViewBinding implements Unbinder {
  private SearchWatchActivity target;

  private View cancelView;

  @UiThread
  public SearchWatchActivity_ViewBinding(SearchWatchActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWatchActivity_ViewBinding(final SearchWatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'mToolbar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.gif_image = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gif_image'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // The debouncing listener filters rapid repeated clicks, so cancel() is not run several times
    // by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWatchActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.title_txt = null;
    target.gif_image = null;

    // Removing the listener drops the click callback's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
