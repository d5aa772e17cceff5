/*
 * Connects a WaitSettlementFragment to its inflated layout. bind looks up ten total TextViews by
 * id and stores them in the fragment's fields. It then attaches one click listener to each of ten
 * row layouts, and every listener forwards to the fragment's onViewClicked. The fragment triggers
 * bind from onCreateView through ButterKnife.bind, with source being the inflated root, and
 * triggers unbind from onDestroyView. unbind clears only the ten text fields, and the fragment's
 * null check on freightTotal depends on that to spot a destroyed view.
 */
package com.ralritor.dd.ralritor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

/**
 * The type bound lets bind and unbind write the fragment's package-private fields directly,
 * because this class sits in the same package.
 */
public class WaitSettlementFragment$$ViewBinder<T extends com.ralritor.dd.ralritor.fragment.WaitSettlementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each pair first finds the view under source and
    // then casts it to the field's type.
    View view;
    // findRequiredView throws when the id is absent from the layout, with the description string
    // in its message, so a missing row stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.freight_total, "field 'freightTotal'");
    target.freightTotal = finder.castView(view, R.id.freight_total, "field 'freightTotal'");
    view = finder.findRequiredView(source, R.id.subsidy_total, "field 'subsidyTotal'");
    target.subsidyTotal = finder.castView(view, R.id.subsidy_total, "field 'subsidyTotal'");
    view = finder.findRequiredView(source, R.id.in_the_way_total, "field 'inTheWayTotal'");
    target.inTheWayTotal = finder.castView(view, R.id.in_the_way_total, "field 'inTheWayTotal'");
    view = finder.findRequiredView(source, R.id.prepaid_total, "field 'prepaidTotal'");
    target.prepaidTotal = finder.castView(view, R.id.prepaid_total, "field 'prepaidTotal'");
    view = finder.findRequiredView(source, R.id.gasfillingcard_total, "field 'gasfillingcardTotal'");
    target.gasfillingcardTotal = finder.castView(view, R.id.gasfillingcard_total, "field 'gasfillingcardTotal'");
    view = finder.findRequiredView(source, R.id.etccard_total, "field 'etccardTotal'");
    target.etccardTotal = finder.castView(view, R.id.etccard_total, "field 'etccardTotal'");
    view = finder.findRequiredView(source, R.id.carfare_total, "field 'carfareTotal'");
    target.carfareTotal = finder.castView(view, R.id.carfare_total, "field 'carfareTotal'");
    view = finder.findRequiredView(source, R.id.factoring_total, "field 'factoringTotal'");
    target.factoringTotal = finder.castView(view, R.id.factoring_total, "field 'factoringTotal'");
    view = finder.findRequiredView(source, R.id.insurancefare_total, "field 'insurancefareTotal'");
    target.insurancefareTotal = finder.castView(view, R.id.insurancefare_total, "field 'insurancefareTotal'");
    view = finder.findRequiredView(source, R.id.service_total, "field 'serviceTotal'");
    target.serviceTotal = finder.castView(view, R.id.service_total, "field 'serviceTotal'");
    // The ten row layouts below share one handler, and the fragment tells them apart by the
    // clicked view's id. DebouncingOnClickListener drops a repeat click that arrives before the
    // earlier one has been handled.
    view = finder.findRequiredView(source, R.id.freight_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it, which means each listener
        // holds a reference to the fragment for as long as it stays on its view.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.subsidy_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cost_in_the_way, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.prepaid_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gasfillingcard, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etc_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.carfare_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.factoring_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.insurancefare_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared and the click listeners stay on their views. After this
    // freightTotal is null, which onResponse uses to ignore late replies.
    target.freightTotal = null;
    target.subsidyTotal = null;
    target.inTheWayTotal = null;
    target.prepaidTotal = null;
    target.gasfillingcardTotal = null;
    target.etccardTotal = null;
    target.carfareTotal = null;
    target.factoringTotal = null;
    target.insurancefareTotal = null;
    target.serviceTotal = null;
  }
}
