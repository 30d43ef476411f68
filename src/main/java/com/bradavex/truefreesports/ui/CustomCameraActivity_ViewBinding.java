/*
 * Connects CustomCameraActivity to its layout. It finds four views by id, stores the texture view,
 * toolbar, flash button and album button in the activity's fields, and attaches debouncing click
 * listeners that call clickLight, clickAlbum, clickPhoto and clickSwitch. unbind reverses this by
 * nulling those fields and listeners, and it may run only once.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.camera.Camera2TextureView;
import com.bradavex.truefreesports.custom_view.CircleImageView;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  private CustomCameraActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its click listener.
   */
  private View view7f0901c4;

  private View view7f09006d;

  private View view7f0904f7;

  private View view7f0900cd;

  @UiThread
  public CustomCameraActivity_ViewBinding(CustomCameraActivity target) {
    // This form searches the activity's whole window, which is why ButterKnife.bind must come
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCameraActivity_ViewBinding(final CustomCameraActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing from the layout, the required-view lookups throw with a message naming
    // the field or method, so the error shows at bind time.
    target.camera2TextureView = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'camera2TextureView'", Camera2TextureView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flash_light' and method 'clickLight'");
    target.flash_light = Utils.castView(view, R.id.flash_light, "field 'flash_light'", AppCompatImageView.class);
    view7f0901c4 = view;
    // DebouncingOnClickListener ignores further clicks until the current click's main-thread pass
    // has finished, so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "field 'album' and method 'clickAlbum'");
    target.album = Utils.castView(view, R.id.album, "field 'album'", CircleImageView.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'clickPhoto'");
    view7f0904f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_switch, "method 'clickSwitch'");
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCameraActivity target = this.target;
    // A second unbind throws here, which is why onDestroy nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera2TextureView = null;
    target.toolbar = null;
    target.flash_light = null;
    target.album = null;

    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
