/*
 * Fills the ten annotated TextView fields of an OrderAdapter.ViewHolder from the list row passed
 * as source, and clears all ten in unbind. findRequiredView stops with an error naming the field
 * as soon as one of the ids is missing from the row layout. castView then converts the found view
 * to the field's TextView type, reporting the same field name if that view is not a TextView.
 * Fields are set in the order listed, so an error partway through leaves the earlier ones filled
 * and the later ones unset.
 */
package com.ralritor.dd.ralritor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair of calls finds one view by id and stores it, cast, into the field that has the
        // same @Bind id in the holder.
        view = finder.findRequiredView(source, R.id.carrier_order_item_type, "field 'carrierOrderItemType'");
        target.carrierOrderItemType = finder.castView(view, R.id.carrier_order_item_type, "field 'carrierOrderItemType'");
        view = finder.findRequiredView(source, R.id.carrier_code, "field 'carrierCode'");
        target.carrierCode = finder.castView(view, R.id.carrier_code, "field 'carrierCode'");
        view = finder.findRequiredView(source, R.id.carrier_total_price, "field 'carrierTotalPrice'");
        target.carrierTotalPrice = finder.castView(view, R.id.carrier_total_price, "field 'carrierTotalPrice'");
        view = finder.findRequiredView(source, R.id.carrier_start, "field 'carrierStart'");
        target.carrierStart = finder.castView(view, R.id.carrier_start, "field 'carrierStart'");
        view = finder.findRequiredView(source, R.id.carrier_end, "field 'carrierEnd'");
        target.carrierEnd = finder.castView(view, R.id.carrier_end, "field 'carrierEnd'");
        view = finder.findRequiredView(source, R.id.carrier_order_starttime, "field 'carrierOrderStarttime'");
        target.carrierOrderStarttime = finder.castView(view, R.id.carrier_order_starttime, "field 'carrierOrderStarttime'");
        view = finder.findRequiredView(source, R.id.carrier_order_item_goodstype, "field 'carrierOrderItemGoodstype'");
        target.carrierOrderItemGoodstype = finder.castView(view, R.id.carrier_order_item_goodstype, "field 'carrierOrderItemGoodstype'");
        // The three numbered item views are bound the same way as the named fields above.
        view = finder.findRequiredView(source, R.id.carrier_order_item1, "field 'carrierOrderItem1'");
        target.carrierOrderItem1 = finder.castView(view, R.id.carrier_order_item1, "field 'carrierOrderItem1'");
        view = finder.findRequiredView(source, R.id.carrier_order_item2, "field 'carrierOrderItem2'");
        target.carrierOrderItem2 = finder.castView(view, R.id.carrier_order_item2, "field 'carrierOrderItem2'");
        view = finder.findRequiredView(source, R.id.carrier_order_item3, "field 'carrierOrderItem3'");
        target.carrierOrderItem3 = finder.castView(view, R.id.carrier_order_item3, "field 'carrierOrderItem3'");
    }

    @Override
    public void unbind(T target) {
        // unbind sets every field filled in bind back to null, one assignment per bound view, so
        // the holder keeps no references to the row.
        target.carrierOrderItemType = null;
        target.carrierCode = null;
        target.carrierTotalPrice = null;
        target.carrierStart = null;
        target.carrierEnd = null;
        target.carrierOrderStarttime = null;
        target.carrierOrderItemGoodstype = null;
        target.carrierOrderItem1 = null;
        target.carrierOrderItem2 = null;
        target.carrierOrderItem3 = null;
    }
}
