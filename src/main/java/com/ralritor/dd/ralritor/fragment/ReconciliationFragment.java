/*
 * Shows a paged, pull-to-refresh list of send orders whose status is one of six
 * reconciliation-stage values, fetched from the sendOrders endpoint. The first time the fragment
 * becomes visible, it loads OrderStatus rows from the cloud, builds an OrderAdapter over those
 * rows and the trips list, then requests page one. Pulling up fetches the next page, and pulling
 * down starts again at page one. Replies arrive in onResponse, which appends to trips and
 * refreshes the adapter, while setWebException rolls the page counter back. count, trips, adapter
 * and unload are shared by all these paths, and onDestroyView resets them so a rebuilt view loads
 * again.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReconciliationFragment extends Fragment
        implements Http.Callback, AdapterView.OnItemClickListener {
    /**
     * Rows shown in the list; created empty in each onCreateView, appended to by onResponse and
     * cleared by a pull down.
     */
    private ArrayList<TripData> trips;
    /**
     * True until a page load succeeds; while true, becoming visible runs the OrderStatus query and
     * a first load again.
     */
    private boolean unload = true;
    private PullToRefreshListView listView;
    /**
     * Raw text of links.next from the latest successful reply; the text "null" there on a later
     * page marks the end of the data.
     */
    public String next;
    private OrderAdapter adapter;
    private Handler handler = new Handler();
    /**
     * OrderStatus rows from the cloud query, handed to the adapter together with trips.
     */
    public List tripList;
    public List carList;
    public ImageView image;
    /**
     * One-based page number sent as the page parameter; raised before a pull-up request and
     * lowered again if that request fails.
     */
    private int count = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_orders, container, false);
        image = (ImageView) contentView.findViewById(R.id.order_fragment_image);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.receive_waybill_list);

        trips = new ArrayList<>();
        tripList = new ArrayList<>();
        listView.setOnItemClickListener(this);
        // BOTH allows pulling down to reload and pulling up for the next page; onResponse narrows
        // this to PULL_FROM_START once the last page is reached.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts at page one and empties the rows first, so the reply replaces the list
                // rather than adding to it.
                count = 1;
                trips.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Turns pull-up back on after onResponse switched it off at the last page.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; setWebException lowers it if the request
                // fails, e.g. 3 back to 2, so the next pull up asks for page 3 again.
                count ++;
                initData();
            }
        });
        return contentView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when shown and nothing has loaded yet; once onResponse sets unload to false,
        // later visibility changes do nothing.
        if (isVisibleToUser && unload == true) {
            AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            // Tries the network first and falls back to cached rows within the maximum cache age
            // set above.
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // Only OrderStatus rows that have a cn field are fetched.
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    tripList = list;
                    // The adapter wraps the same trips list that onResponse fills, so
                    // notifyDataSetChanged is enough to show new rows.
                    adapter = new OrderAdapter(getActivity(), trips,tripList);
                    listView.setAdapter(adapter);
                    // The first page is requested only after the adapter exists, because
                    // onResponse drops every reply while adapter is null.
                    initData();
                }
            });
        }
    }

    private void getModel() {
        // Stores the list passed to CarData.getModle's callback in carList, replacing any earlier
        // value.
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List list, AVException e) {
                carList = list;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again starts empty, so the next visible hint loads page one again.
        unload = true;
        count = 1;
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unload = true;
    }

    private void initData() {
        // Builds one comma-joined status parameter, e.g.
        // "wait_verification,wait_affirm_verification,…,on_settle_accounts", so a single request
        // covers all six stages.
        StringBuilder status = new StringBuilder();
        status.append("wait_verification");
        status.append(",");
        status.append("wait_affirm_verification");
        status.append(",");
        status.append("wait_reconciliation");
        status.append(",");
        status.append("wait_affirm_reconciliation");
        status.append(",");
        status.append("wait_settle_accounts");
        status.append(",");
        status.append("on_settle_accounts");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", String.valueOf(count));
        // Twenty rows per page, sorted by status in ascending order.
        params.put("limit", 20);
        params.put("sortby", "status");
        params.put("order", "asc");
        // The date range is the two dates returned by TimeUtils.futureFormatDate for -90 and 0,
        // joined by a comma.
        params.put("date_range", TimeUtils.futureFormatDate(-90)+","+ TimeUtils.futureFormatDate(0));
        params.put("status", status.toString());
        Http http = Http.getInstance();
        // The callback is set just before each request so the reply reaches this fragment's
        // onResponse or setWebException.
        http.setCallback(this);
        http.get(getActivity(),
                "https://api.freight.example/v3/aapi/sendOrders",
                params);
    }

    @Override
    public void onResponse(final JSONObject json) {
        try {
            // The refresh spinner is stopped first, so it ends even when the reply is dropped or
            // fails to parse.
            listView.onRefreshComplete();
            // A pull before the status rows arrived: the adapter then loads page one itself.
            if (adapter == null) {
                return;
            }
            String type = json.getString("type");

            if (type.equals("success")) {

                // optString gives an empty string when next is absent, so only the literal text
                // "null" counts as the end.
                next = json.getJSONObject("links").optString("next");
                ArrayList<TripData> tripDatas = (ArrayList<TripData>) JSON.parseArray(json.getJSONArray("data").toString(), TripData.class);
                // Appends without clearing; page one starts empty only because a pull down clears
                // trips before its request.
                trips.addAll(tripDatas);
                // The placeholder image shows only when no rows are loaded at all.
                if (trips.size() > 0) { image.setVisibility(View.GONE); } else { image.setVisibility(View.VISIBLE); }
                adapter.notifyDataSetChanged();

                // The end is reported only past page one. With count 1 the else branch runs even
                // if next is "null", so pull-up stays enabled.
                if (next.equals("null") && count > 1) {
                    listView.onRefreshComplete();
                    ToastUtil.show(getContext(), "已经到最后了");
                    // PULL_FROM_START stops further pull-up requests until a pull down restores
                    // BOTH.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // Marks the fragment as loaded, so becoming visible again does not rerun the
                    // query.
                    unload = false;
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and trips keeps its earlier rows.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getActivity(), TripActivity.class);
        // The position is one past the row index, so one is subtracted before reading
        // trips.
        i.putExtra("id", trips.get(position-1).getId());
        // Opens TripActivity with the chosen trip's id under the extra key "id".
        startActivity(i);
    }

    @Override
    public void setWebException(WebException webException) {
        // Stops the spinner and undoes the page raise from a pull up; count never drops below 1.
        listView.onRefreshComplete();
        if (count > 1) {
            count--;
        }
    }
}
