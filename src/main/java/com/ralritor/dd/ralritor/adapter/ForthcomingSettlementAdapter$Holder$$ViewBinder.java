/*
 * Binds the eight text views of ForthcomingSettlementAdapter.Holder through ButterKnife and clears
 * them again in unbind. Each lookup fails if its id is missing from the settlement row. Each cast
 * stores the view in the holder field that carries that id's binding, and for three of the fields
 * the id and field name differ.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class ForthcomingSettlementAdapter$Holder$$ViewBinder<T extends ForthcomingSettlementAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.plate, "field 'plate'");
    target.plate = finder.castView(view, R.id.plate, "field 'plate'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    // Ids and field names differ here: income fills contract_costs, expend fills contract_spending
    // and nobill_pay fills contract_payment, and the description strings name the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.income, "field 'contract_costs'");
    target.contract_costs = finder.castView(view, R.id.income, "field 'contract_costs'");
    view = finder.findRequiredView(source, R.id.expend, "field 'contract_spending'");
    target.contract_spending = finder.castView(view, R.id.expend, "field 'contract_spending'");
    view = finder.findRequiredView(source, R.id.nobill_pay, "field 'contract_payment'");
    target.contract_payment = finder.castView(view, R.id.nobill_pay, "field 'contract_payment'");
    view = finder.findRequiredView(source, R.id.withdrawals, "field 'withdrawals'");
    target.withdrawals = finder.castView(view, R.id.withdrawals, "field 'withdrawals'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.code = null;
    target.plate = null;
    target.data = null;
    target.state = null;
    target.contract_costs = null;
    target.contract_spending = null;
    target.contract_payment = null;
    target.withdrawals = null;
  }
}
