/*
 * Shows each agreement's name and, when it has content, its loan rate with unit and its loan
 * range, each amount with two decimals.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Agreement;
import com.ralritor.dd.ralritor.entity.Credit;
import com.ralritor.dd.ralritor.utils.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/** The agreements: the name of each and its terms (rate and range). */
public class MyAgreementAdapter extends ItemsAdapter<Agreement.DataBean> {
    private final Context context;

    public MyAgreementAdapter(Context context, List<Agreement.DataBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agreement, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.agreement_item_name);
        TextView terms = ViewHolder.get(convertView, R.id.agreement_item_terms);
        Agreement.DataBean agreement = list.get(position);
        name.setText(agreement.getName());
        Credit.DataBean.FactoringBean.ContentBean content = agreement.getContent();
        // Without content the terms text is left untouched.
        if (content != null) {
            // The pattern always prints two decimals and no grouping: 5 gives "5.00" and 1234.5
            // gives "1234.50".
            DecimalFormat money = new DecimalFormat("######0.00");
            // With rate value 0.05 and unit "day", the rate part reads 0.05%/ followed by the day
            // character, then the range follows as min~max.
            terms.setText("费率：" + content.getLoan_rate().getValue() + "%/" + unit(content.getLoan_rate().getUnit())
                    + "  额度：" + money.format(content.getLoan_limit_min()) + "~" + money.format(content.getLoan_limit_max()) + "元");
        }
        return convertView;
    }

    /**
     * Maps "day" and "month" to their characters; any other value, null included, gives the year
     * character.
     */
    private static String unit(String unit) {
        if ("day".equals(unit)) {
            return "天";
        }
        return "month".equals(unit) ? "月" : "年";
    }
}
