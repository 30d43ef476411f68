/*
 * Binds GoogleVoiceSetDialog's title field and routes clicks on its two action views to the
 * dialog's onClick. The click listeners are debounced, so a quick double tap triggers one action.
 * The clicked view is forwarded unchanged, which is why onClick can branch on its id. unbind
 * detaches the listeners and drops every held reference, and it may be called only once.
 */
package com.bradavex.truefreesports.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class GoogleVoiceSetDialog_ViewBinding implements Unbinder {
  private GoogleVoiceSetDialog target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View toSettingView;

  private View toDownloadView;

  public GoogleVoiceSetDialog_ViewBinding(GoogleVoiceSetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoogleVoiceSetDialog_ViewBinding(final GoogleVoiceSetDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_setting, "method 'onClick'");
    toSettingView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so startActivity is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_download, "method 'onClick'");
    toDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleVoiceSetDialog target = this.target;
    // Calling unbind again after the references are gone throws instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners stops the views from holding the anonymous classes, and through them
    // the dialog.
    toSettingView.setOnClickListener(null);
    toSettingView = null;
    toDownloadView.setOnClickListener(null);
    toDownloadView = null;
  }
}
