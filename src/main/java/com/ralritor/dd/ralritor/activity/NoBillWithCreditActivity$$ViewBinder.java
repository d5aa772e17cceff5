package com.ralritor.dd.ralritor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralritor.dd.ralritor.R;

/**
 * Connects the activity's fields and click handler to the views in its layout.
 */
public class NoBillWithCreditActivity$$ViewBinder<T extends NoBillWithCreditActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message.
    target.retainageList = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_list, "field 'retainageList'"), R.id.retainage_list, "field 'retainageList'"));
    // Four views share onViewClicked, which tells them apart by view id. A new clickable view also
    // needs a case there.
    View view = (View)finder.findRequiredView(source, R.id.retainage_financeal_product, "field 'retainageFinancealProduct' and method 'onViewClicked'");
    target.retainageFinancealProduct = ((TextView)finder.castView(view, R.id.retainage_financeal_product, "field 'retainageFinancealProduct'"));
    // The debouncing listener drops a repeat click that lands before the previous one is handled.
    // This keeps a quick double tap on a button from running its action twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageQuotaText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_quota_text, "field 'retainageQuotaText'"), R.id.retainage_quota_text, "field 'retainageQuotaText'"));
    target.agreementQuota = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.agreement_quota, "field 'agreementQuota'"), R.id.agreement_quota, "field 'agreementQuota'"));
    target.retainageInterestRateText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'"), R.id.retainage_interest_rate_text, "field 'retainageInterestRateText'"));
    target.retainageInterestRate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_interest_rate, "field 'retainageInterestRate'"), R.id.retainage_interest_rate, "field 'retainageInterestRate'"));
    target.retainageAmountText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_amount_text, "field 'retainageAmountText'"), R.id.retainage_amount_text, "field 'retainageAmountText'"));
    target.agreementAmount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.agreement_amount, "field 'agreementAmount'"), R.id.agreement_amount, "field 'agreementAmount'"));
    target.selectCountAll = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.select_count_all, "field 'selectCountAll'"), R.id.select_count_all, "field 'selectCountAll'"));
    target.retainageSubtotal = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_subtotal, "field 'retainageSubtotal'"), R.id.retainage_subtotal, "field 'retainageSubtotal'"));
    View view1 = (View)finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = ((ImageView)finder.castView(view1, R.id.checkbox, "field 'checkbox'"));
    view1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    View view2 = (View)finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = ((TextView)finder.castView(view2, R.id.agreement, "field 'agreement'"));
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageInterest = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.retainage_interest, "field 'retainageInterest'"), R.id.retainage_interest, "field 'retainageInterest'"));
    View view3 = (View)finder.findRequiredView(source, R.id.retainage_commit, "field 'retainageCommit' and method 'onViewClicked'");
    target.retainageCommit = ((TextView)finder.castView(view3, R.id.retainage_commit, "field 'retainageCommit'"));
    view3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.retainageLayouyt = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.retainage_layouyt, "field 'retainageLayouyt'"), R.id.retainage_layouyt, "field 'retainageLayouyt'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.retainageList = null;
    target.retainageFinancealProduct = null;
    target.retainageQuotaText = null;
    target.agreementQuota = null;
    target.retainageInterestRateText = null;
    target.retainageInterestRate = null;
    target.retainageAmountText = null;
    target.agreementAmount = null;
    target.selectCountAll = null;
    target.retainageSubtotal = null;
    target.checkbox = null;
    target.agreement = null;
    target.retainageInterest = null;
    target.retainageCommit = null;
    target.retainageLayouyt = null;
  }
}
