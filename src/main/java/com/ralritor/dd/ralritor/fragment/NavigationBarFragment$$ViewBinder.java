/*
 * Connects NavigationBarFragment's title and its two buttons to the layout. bind finds each view
 * by id, casts it into the fragment's field and routes the buttons' clicks to the fragment's
 * handlers. unbind clears the fields again.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

public class NavigationBarFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.NavigationBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the error names the field given in
    // this text, so the layout must keep all three ids.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onButtonRightClick'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    // Repeated taps in quick succession are dropped, so a burst of taps runs onButtonRightClick
    // once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onButtonLeftClick'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonLeftClick();
      }
    });
  }

  /**
   * Clearing the fields lets the old views be freed once the fragment's view is gone; the click
   * listeners stay on those views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_right = null;
    target.btn_left = null;
  }
}
