/*
 * Shows a paged, pull-to-refresh list of send orders whose status is wait_depart or
 * wait_pick_goods, fetched from the sendOrders endpoint. On first becoming visible, it queries
 * OrderStatus rows from the cloud, wraps them and the trips list in an OrderAdapter and requests
 * page one. Pull-down and pull-up listeners move the page counter and call initData. onResponse
 * merges each successful page into trips, and setWebException rolls the counter back after a
 * failed request. onDestroyView resets count, adapter and unload, so a new view loads from page
 * one.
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

public class SettleAccountsFragment extends Fragment
        implements Http.Callback, AdapterView.OnItemClickListener {
    /**
     * Rows shown in the list; replaced by page one replies, extended by later pages and cleared by
     * a pull down.
     */
    private ArrayList<TripData> trips;
    /**
     * True until a page load succeeds; while true, becoming visible reruns the OrderStatus query
     * and the first request.
     */
    private boolean unload = true;
    private PullToRefreshListView listView;
    /**
     * Raw links.next text from the latest successful reply; the text "null" on a later page means
     * no more data.
     */
    public String next;
    private OrderAdapter adapter;
    private Handler handler = new Handler();
    /**
     * OrderStatus rows from the cloud query that the adapter receives alongside trips.
     */
    public List tripList;
    public List carList;
    public ImageView image;
    /**
     * One-based page number for the page parameter; incremented by a pull up, reset to 1 by a pull
     * down, and decremented after a failure.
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
        // BOTH enables pull-down reload and pull-up paging; onResponse limits this to
        // PULL_FROM_START after the last page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page one with the rows already emptied, so the list does not show stale
                // rows while the request runs.
                count = 1;
                trips.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Re-enables pull-up in case the last page had disabled it.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Counter first, then request; if the request fails, setWebException steps it
                // back, e.g. 4 to 3.
                count ++;
                initData();
            }
        });
        return contentView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment is shown, or again after its view was destroyed, does
        // this load the status rows and first page.
        if (isVisibleToUser && unload == true) {
            AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            // Network first, with cached OrderStatus rows used when the network fails.
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // Restricts the query to OrderStatus rows that have a cn field.
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    tripList = list;
                    // The adapter wraps trips itself, so notifyDataSetChanged in onResponse
                    // is enough to show new rows.
                    adapter = new OrderAdapter(getActivity(), trips,tripList);
                    listView.setAdapter(adapter);
                    // The page request follows adapter creation because onResponse discards
                    // replies while adapter is null.
                    initData();
                }
            });
        }
    }

    private void getModel() {
        // Puts the list delivered to CarData.getModle's callback into carList.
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
        // Joins the two statuses as "wait_depart,wait_pick_goods" to form the single status
        // parameter.
        StringBuilder status = new StringBuilder();
        status.append("wait_depart");
        status.append(",");
        status.append("wait_pick_goods");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", String.valueOf(count));
        // Twenty rows per page, sorted by status in ascending order.
        params.put("limit", 20);
        params.put("sortby", "status");
        params.put("order", "asc");
        // Covers the dates TimeUtils.futureFormatDate gives for -90 and 0, joined with a comma.
        params.put("date_range", TimeUtils.futureFormatDate(-90)+","+ TimeUtils.futureFormatDate(0));
        params.put("status", status.toString());
        Http http = Http.getInstance();
        // Registers this fragment as the callback right before the request, so the reply comes
        // back to it.
        http.setCallback(this);
        http.get(getActivity(),
                "https://api.freight.example/v3/aapi/sendOrders",
                params);
    }

    @Override
    public void onResponse(final JSONObject json) {
        try {
            // Ends the refresh animation before any early return or parse error.
            listView.onRefreshComplete();
            // A pull before the status rows arrived: the adapter then loads page one itself.
            if (adapter == null) {
                return;
            }
            String type = json.getString("type");

            if (type.equals("success")) {

                // optString returns an empty string if next is missing, so only the literal "null"
                // ends paging.
                next = json.getJSONObject("links").optString("next");
                ArrayList<TripData> tripDatas = (ArrayList<TripData>) JSON.parseArray(json.getJSONArray("data").toString(), TripData.class);
                // Page one replaces the rows, so a second first load does not show them twice.
                if (count == 1) {
                    trips.clear();
                }
                // Later pages append, e.g. page 2 adds up to 20 rows after page one's.
                trips.addAll(tripDatas);
                // The empty-state image is visible only when trips holds no rows.
                if (trips.size() > 0) { image.setVisibility(View.GONE); } else { image.setVisibility(View.VISIBLE); }
                adapter.notifyDataSetChanged();

                // The end is handled only when count is above 1; a "null" next on page one still
                // takes the else branch and leaves pull-up enabled.
                if (next.equals("null") && count > 1) {
                    listView.onRefreshComplete();
                    ToastUtil.show(getContext(), "已经到最后了");
                    // Disables pull-up until a pull down sets BOTH again.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    // Marks the data as loaded so later visibility changes skip the query.
                    unload = false;
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged; trips keeps its rows.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getActivity(), TripActivity.class);
        // The position is one past the row index, so one is subtracted before reading
        // trips.
        i.putExtra("id", trips.get(position-1).getId());
        // Launches TripActivity with the clicked trip's id in the "id" extra.
        startActivity(i);
    }

    @Override
    public void setWebException(WebException webException) {
        // Stops the spinner and steps count back so a retry asks for the same page; page one stays
        // at 1.
        listView.onRefreshComplete();
        if (count > 1) {
            count--;
        }
    }
}
