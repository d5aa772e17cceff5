/*
 * Binds the five text views of a CreditAdapter.ViewHolder through ButterKnife, and releases them
 * again. bind looks up each id in source, failing when an id is absent, and casts the view into
 * the field of the same name. unbind nulls those same fields so the holder stops referring to the
 * views.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class CreditAdapter$ViewHolder$$ViewBinder<T extends CreditAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing from the row.
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.available, "field 'available'");
    target.available = finder.castView(view, R.id.available, "field 'available'");
    view = finder.findRequiredView(source, R.id.surplus, "field 'surplus'");
    target.surplus = finder.castView(view, R.id.surplus, "field 'surplus'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.total = null;
    target.available = null;
    target.surplus = null;
    target.type = null;
    target.name = null;
  }
}
