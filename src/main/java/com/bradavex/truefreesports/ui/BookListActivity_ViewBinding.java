/*
 * Binds BookListActivity's view fields to views in a layout by id, and unbind releases them.
 */
package com.bradavex.truefreesports.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradavex.truefreesports.R;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  public BookListActivity_ViewBinding(BookListActivity target) {
    // The window's decor view serves as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error. Several field names differ from their ids, for
    // example syncButton maps to submit, so renames must follow the ids.
    target.bookView = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'bookView'", RecyclerView.class);
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.tooBar, "field 'tooBar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleText'", TextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'hintLayout'", RelativeLayout.class);
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'menuImage'", AppCompatImageView.class);
    target.syncButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'syncButton'", AppCompatButton.class);
    target.noLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noLayout'", RelativeLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.showLayout, "field 'showLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookView = null;
    target.tooBar = null;
    target.titleText = null;
    target.hintLayout = null;
    target.menuImage = null;
    target.syncButton = null;
    target.noLayout = null;
    target.showLayout = null;
  }
}
