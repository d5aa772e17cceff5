/*
 * Binds a dialog row holder's title view to its itemTitle field and clears it again on unbind.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class DialogAdapter$ViewHolder$$ViewBinder<T extends com.ralritor.dd.ralritor.adapter.DialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the row layout has no item_title view.
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
  }
}
