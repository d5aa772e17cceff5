/*
 * Shows charge details in an expandable list. Each DetailsCharges is a group headed by its
 * getData() text, and its getRows() entries are the children. The type string given at
 * construction picks which child views are filled and which date label is used, so one adapter
 * renders every listed key, such as "freight" or "service", along with its "_paid" form where one
 * exists.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.DetailsCharges;
import com.ralritor.dd.ralritor.entity.RowsBean;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CostsDetailsAdapter extends BaseExpandableListAdapter {

    public final Context context;
    public final ArrayList<DetailsCharges> classification;
    public final String type;
    /**
     * Both getGroupView and getChildView overwrite this with the holder of the row being bound, so
     * it carries nothing from one call to the next.
     */
    private ViewHolder viewHolder;

    public CostsDetailsAdapter(Context context, ArrayList<DetailsCharges> classification, String type) {
        this.context = context;
        this.classification = classification;
        this.type = type;
    }
    @Override
    public int getGroupCount() {
        return classification.size() ;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's rows list must be non-null, because its size is the child count.
        return classification.get(groupPosition).getRows().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classification.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return classification.get(groupPosition).getRows().get(childPosition);
    }

    /**
     * Ids are plain positions and do not follow the data when it changes, which is why
     * hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header layout is inflated only once per recycled view, and its two views are kept in
        // a holder stored as the tag, so later binds skip findViewById.
        if(convertView==null){
            // Inflated with no parent, so the root's layout params are not resolved against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.details_header_item,null,false);
            viewHolder = new ViewHolder();
            viewHolder.detailsHeaderData= (TextView) convertView.findViewById(R.id.details_header_data);
            viewHolder.settlementArrow = (ImageView) convertView.findViewById(R.id.settlement_arrow);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DetailsCharges detailsCharges = classification.get(groupPosition);
        viewHolder.detailsHeaderData.setText(detailsCharges.getData());
        // The arrow follows the expansion state: up when the group is open, down when it is
        // collapsed.
        if (isExpanded) {
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_up);
        } else {
            viewHolder.settlementArrow.setBackgroundResource(R.mipmap.arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use their own layout and holder, which are looked up once per inflated row
        // and afterwards read back from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.details_item,null);
            viewHolder.code = (TextView) convertView.findViewById(R.id.code);
            viewHolder.start = (TextView) convertView.findViewById(R.id.start);
            viewHolder.end = (TextView) convertView.findViewById(R.id.end);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.plate= (TextView) convertView.findViewById(R.id.plate);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.pay);
            viewHolder.line_1= convertView.findViewById(R.id.line_1);
            viewHolder.line_2= convertView.findViewById(R.id.line_2);
            viewHolder.addr_layout= (LinearLayout) convertView.findViewById(R.id.addr_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        RowsBean rowsBean = classification.get(groupPosition).getRows().get(childPosition);
        viewHolder.code.setText(rowsBean.getCode());

        // Each type block below sets only the views that type uses; the freight keys are the only
        // ones that show the address block, both divider lines and the plate.
        if ("freight".equals(type) || "freight_paid".equals(type)) {
            viewHolder.line_1.setVisibility(View.VISIBLE);
            viewHolder.line_2.setVisibility(View.VISIBLE);
            viewHolder.addr_layout.setVisibility(View.VISIBLE);
            // Location is read as start-end, and the first two '-' parts fill start and end; with
            // no '-' the end is empty. A null or empty location skips this step.
            if (rowsBean.getLocation()!=null && !rowsBean.getLocation().isEmpty()){
                String[] split = rowsBean.getLocation().split("-");
                viewHolder.start.setText(split[0]);
                viewHolder.end.setText(split.length > 1 ? split[1] : "");
            }

            // Price is shown with at least one integer digit and exactly two decimals, then the 元
            // suffix; for example 1234.5 becomes "1234.50元" and 0.2 becomes "0.20元".
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            // occur_at is passed through changeDate_5; only the label in front of it differs by
            // type, and the freight types label it as the waybill creation date.
            viewHolder.time.setText("运单创建日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
            viewHolder.plate.setVisibility(View.VISIBLE);
            viewHolder.plate.setText(rowsBean.getPlate());}
        if ("subsidy".equals(type) || "subsidy_paid".equals(type)) {
            // The subsidy keys show only the code, the price and a settlement date.
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("结算日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));}
        if ("on_the_way_cost".equals(type) || "on_the_way_cost_paid".equals(type)) {
            viewHolder.type.setVisibility(View.VISIBLE);
            // Here the raw type code is mapped through StringUtil.parseType before display, while
            // the prepaid block below prints getType() unchanged.
            viewHolder.type.setText("类型："+ StringUtil.parseType(rowsBean.getType()));
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("结算日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));}
        if ("prepaid".equals(type) || "prepaid_paid".equals(type)) {
            viewHolder.type.setVisibility(View.VISIBLE);
            viewHolder.type.setText("类型"+rowsBean.getType());
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("付款日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));}
        // carfare, etc and gasfillingcard show only the price and an entry date, and unlike the
        // blocks above, each matches a single key with no _paid form.
        if ("carfare".equals(type)) {
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("入账日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
        }
        if ("factoring".equals(type)){
            viewHolder.type.setVisibility(View.VISIBLE);
            viewHolder.type.setText("类型："+StringUtil.parseType(rowsBean.getType()));
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("入账日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
        }
        if ("service".equals(type)){
            viewHolder.type.setVisibility(View.VISIBLE);
            // The service block labels the row with its category rather than its type, still
            // mapped through parseType.
            viewHolder.type.setText("科目："+StringUtil.parseType(rowsBean.getCategory()));
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("入账日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
        }
        if ("etc".equals(type)){
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("入账日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
        }
        if ("gasfillingcard".equals(type)){
            viewHolder.pay.setText(new DecimalFormat("######0.00").format(rowsBean.getPrice()) +"元");
            viewHolder.time.setText("入账日期："+ TimeUtils.changeDate_5(rowsBean.getOccur_at()));
        }
        return convertView;
    }

    /**
     * Detail rows report themselves as not selectable, so the list treats them as disabled for
     * clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Shared by both layouts: headers fill detailsHeaderData and settlementArrow, and children
     * fill the views found in details_item.
     */
    static class ViewHolder {
        TextView code, start, end, time, type, pay,plate,detailsHeaderData,detailsHeaderCount;
        LinearLayout addr_layout;
        View line_1,line_2;
        ImageView settlementArrow;
    }
}
