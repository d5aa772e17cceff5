/*
 * Looks up WaitEffectFragment's waiteffect_list and null_layout views, casts them into the
 * fragment's two fields, and sets those fields back to null in unbind. A layout missing either id
 * fails in bind.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class WaitEffectFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.WaitEffectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.waiteffect_list, "field 'waiteffectlist'");
    target.waiteffectlist = finder.castView(view, R.id.waiteffect_list, "field 'waiteffectlist'");
    view = finder.findRequiredView(source, R.id.null_layout, "field 'nullLayout'");
    target.nullLayout = finder.castView(view, R.id.null_layout, "field 'nullLayout'");
  }

  /**
   * Dropping both references keeps the fragment from holding views that have already been
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.waiteffectlist = null;
    target.nullLayout = null;
  }
}
