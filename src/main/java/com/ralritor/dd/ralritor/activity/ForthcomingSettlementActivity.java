/*
 * Loads the subcontractor's statements for a date range from the server, groups them into per-day
 * buckets with daily totals, and shows the buckets in an expandable list. onCreate binds the
 * views, colors the header, hands the fcoms list to the adapter and then sends the request. The
 * shared Http singleton delivers the reply to onResponse, or an error to setWebException, on this
 * activity. Because the adapter holds the same fcoms list, the grouping step only appends to it
 * and then notifies the adapter.
 */
package com.ralritor.dd.ralritor.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ForthcomingSettlementAdapter;
import com.ralritor.dd.ralritor.entity.Forthcoming;
import com.ralritor.dd.ralritor.entity.ForthcomingSettlement;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.SystemBarTintManager;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForthcomingSettlementActivity extends BaseActivity implements Http.Callback {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.bill_list)
    ExpandableListView billList;
    @Bind(R.id.amount_total)
    TextView amountTotal;
    @Bind(R.id.amount_header)
    LinearLayout amountHeader;
    @Bind(R.id.forthcoming_settlement_title)
    RelativeLayout forthcomingSettlementTitle;
    /**
     * Built around fcoms itself, so anything added to fcoms appears once notifyDataSetChanged is
     * called.
     */
    public ForthcomingSettlementAdapter adapter;
    private ArrayList<Forthcoming> fcoms;
    private Bitmap navigationRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forthcoming_settlement);
        ButterKnife.bind(this);
        // Needs the bound header views, so it must run after ButterKnife.bind.
        updataTitle();//判断title颜色
        billList.setGroupIndicator(null);//取消分组前面的箭头
        fcoms = new ArrayList<>();
        adapter = new ForthcomingSettlementAdapter(this, fcoms, getPackageName());
        billList.setAdapter(adapter);
        // The request goes out last, after the adapter is attached, so the reply always finds an
        // adapter to notify.
        getDate();
    }

    /**
     * 判断title颜色
     */
    private void updataTitle() {
        // Packages whose name contains this marker get a dark blue header and a translucent,
        // tinted status bar, but only on KitKat and newer. Below KitKat they keep the layout's
        // default colors. Every other package gets login_text colors and no status bar change.
        if (getPackageName().contains("zhongka")) {
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                // 使用颜色资源
                forthcomingSettlementTitle.setBackgroundResource(R.color.darkBlue);
                back.setBackgroundResource(R.color.darkBlue);
                amountHeader.setBackgroundResource(R.color.darkBlue);
                tintManager.setStatusBarTintResource(R.color.darkBlue);
            }
        }else{
            forthcomingSettlementTitle.setBackgroundResource(R.color.login_text);
            amountHeader.setBackgroundResource(R.color.login_text);
            back.setBackgroundResource(R.color.login_text);
        }
    }

    /**
     * Sets the translucent-status bit with OR, or clears it with AND-NOT, so all other window
     * flags are left alone. The change takes effect only when the attributes are written back with
     * setAttributes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // This activity is registered on the shared Http instance before sending, which is how the
        // reply reaches onResponse.
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();

        // The date range is two futureDateFormat1 results, for offsets 0 and 365, joined by a
        // comma.
        String str = TimeUtils.futureDateFormat1(0) + "," + TimeUtils.futureDateFormat1(365);

        params.put("condition","status,0,set,created");
        params.put("date_range", str);
        params.put("owner", "subcontractor");
        // Sorting by created_at descending puts records of the same day next to each other, and
        // the grouping in onResponse relies on that.
        params.put("sortby", "created_at");
        params.put("order", "desc");
        params.put("page", "1");
        // Only page 1 is fetched, with limit 99999, so the whole range has to arrive in this one
        // reply.
        params.put("limit", 99999);
        http.get(this, "https://api.example/v3/api/statement", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            List<ForthcomingSettlement> ts = JSON.parseArray(response.getJSONArray("data").toString(), ForthcomingSettlement.class);
            ArrayList<Forthcoming> fs = new ArrayList<>();
            // f, fst and the two sums describe the group being built. They are reset only when a
            // day boundary closes a group.
            Forthcoming f = new Forthcoming();
            ArrayList<ForthcomingSettlement> fst = new ArrayList<>();
            //循环判断相同时间标记分组下标
            double new_paid = 0;//单日总计-车主
            double new_spending = 0;//单日总计-承运商应付
            // One pass over the records closes a group when the next record's changeDate_2 value
            // differs, or at the last record. Example: A and B on one day, C on the next. At i=0,
            // A is added. At i=1, B is added, C differs, so group {A,B} is stored with summed
            // totals and a fresh group starts. At i=2, C is last and forms its own group. An empty
            // data array adds nothing.
            for (int i = 0; i < ts.size(); i++) {
                if (i == ts.size() - 1) {
                    // Create_at ends up as the created_at of the group's last record.
                    f.setCreate_at(ts.get(i).getCreated_at());
                    new_paid=new_paid+ts.get(i).getNew_paid();
                    new_spending=new_spending+ts.get(i).getNew_spending();
                    fst.add(ts.get(i));
                    f.setSettlements(fst);
                    f.setNew_paid(new_paid);
                    f.setNew_spending(new_spending);
                    fs.add(f);
                } else {
                    // Only neighbours are compared, so two same-day records separated by another
                    // day's record end up in two groups.
                    if (!TimeUtils.changeDate_2(ts.get(i).getCreated_at()).equals(TimeUtils.changeDate_2(ts.get(i + 1).getCreated_at()))) {
                        f.setCreate_at(ts.get(i).getCreated_at());
                        new_paid=new_paid+ts.get(i).getNew_paid();
                        new_spending=new_spending+ts.get(i).getNew_spending();
                        fst.add(ts.get(i));
                        f.setSettlements(fst);
                        f.setNew_paid(new_paid);
                        f.setNew_spending(new_spending);
                        fst = new ArrayList<>();
                        fs.add(f);
                        f = new Forthcoming();
                        new_paid = 0;//单日总计-车主
                        new_spending = 0;//单日总计-承运商应付
                    }else{
                        f.setCreate_at(ts.get(i).getCreated_at());
                        new_paid=new_paid+ts.get(i).getNew_paid();
                        new_spending=new_spending+ts.get(i).getNew_spending();
                        fst.add(ts.get(i));
                    }
                }
            }

            // Appends rather than replaces, so each reply adds its groups after those already
            // shown.
            fcoms.addAll(fs);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // A parse failure is only logged, and the list stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // The server or network error message is shown as a toast.
        ToastUtil.show(this, e.getMessage());
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        // The back button closes the screen.
        finish();
    }
}
