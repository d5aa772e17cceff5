/*
 * Shows finished orders as a paged pull-to-refresh list, fed by the send-orders endpoint. The
 * first time the tab becomes visible while unload is true, it fetches OrderStatus rows from the
 * cloud, builds an OrderAdapter over trips and those rows, and only then asks for page one. Each
 * reply appends its rows to trips. Pull-down starts again from page one and pull-up asks for the
 * next page; count holds the page number and steps back when a request fails. unload keeps
 * visibility changes from reloading until the view is destroyed.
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

public class FinishFragment extends Fragment implements Http.Callback ,
        AdapterView.OnItemClickListener {
    /**
     * Rows the adapter shows. Replies append to it, and only a pull-down or a newly made view
     * empties it.
     */
    private ArrayList<TripData> trips;
    private OrderAdapter adapter;
    /**
     * True until onResponse handles a successful page for the current view. setUserVisibleHint
     * loads only while it is true.
     */
    private boolean unload = true;
    private PullToRefreshListView listView;
    private Handler handler = new Handler();
    public ImageView image;
    public List tripList;
    public List carList;
    /**
     * Page number sent as "page", starting at 1. Pull-up raises it before the request, and a
     * failed request lowers it again, never below 1.
     */
    private int count = 1;
    /**
     * The reply's links.next value. The text "null" marks the last page.
     */
    public String next;

    public FinishFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orders, container, false);
        image = (ImageView) v.findViewById(R.id.order_fragment_image);
        listView = (PullToRefreshListView) v.findViewById(R.id.receive_waybill_list);
        trips = new ArrayList<>();
        tripList = new ArrayList<>();
        listView.setOnItemClickListener(this);
        // BOTH lets pull-down reload and pull-up load more. onResponse narrows this to pull-down
        // only at the end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                count = 1;
                trips.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Turns pull-up back on, since the end-of-list branch in onResponse may have
                // removed it.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page moves ahead before the request. setWebException moves it back on
                // failure, so the next pull-up asks for the same page again.
                count++;
                initData();
            }
        });
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The query asks for OrderStatus rows that have a "cn" field. It tries the network first
        // and falls back to the cache.
        if (isVisibleToUser && unload) {
            AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> avObjects, AVException e) {
                    tripList = avObjects;
                    // The adapter is made only once the status rows have arrived, and page one is
                    // requested after it is attached.
                    adapter = new OrderAdapter(getActivity(), trips, tripList);
                    listView.setAdapter(adapter);
                    initData();
                }
            });
        }
    }

    private void getModel() {
        // Stores the list CarData.getModle hands to the callback in carList.
        CarData.getModle(new FindCallback() {
            @Override
            public void done(List carmodel, AVException e) {
                carList = carmodel;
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

    /**
     * Sends one page request for the current count. The reply returns through onResponse or
     * setWebException on this fragment.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "finish");
        // count goes out as text, while limit goes out as the number 20, so each page holds up to
        // 20 orders.
        map.put("page", String.valueOf(count));
        map.put("limit", 20);
        map.put("sortby", "status");
        map.put("order", "asc");
        // Joins the dates TimeUtils.futureFormatDate gives for offsets -90 and 0 with a comma.
        map.put("date_range", TimeUtils.futureFormatDate(-90) + ","
                + TimeUtils.futureFormatDate(0));
        Http http = Http.getInstance();
        // Points the shared Http instance at this fragment just before the request, so the reply
        // comes back here.
        http.setCallback(this);
        http.get(getActivity(), "https://newapi.fleet.example/v3/aapi/sendOrders", map);
    }

    /**
     * Example: a pull-up that raised count from 2 to 3 and then failed sets it back to 2, so the
     * next pull-up requests page 3 again.
     */
    @Override
    public void setWebException(WebException exception) {
        listView.onRefreshComplete();
        if (count > 1) {
            count--;
        }
    }

    @Override
    public void onResponse(final JSONObject data) {
            try {
                listView.onRefreshComplete();
                // A pull before the status rows arrived: the adapter then loads page one itself.
                if (adapter == null) {
                    return;
                }
                // Any other "type" only stops the refresh indicator. unload stays true, so the
                // next visible hint tries again.
                if ("success".equals(data.getString("type"))) {
                    // optString gives "" when "next" is missing, and the text "null" when it holds
                    // a JSON null.
                    next = data.getJSONObject("links").optString("next");
                    // fastjson turns the "data" array into TripData objects. A reply without that
                    // array goes to the catch and is only logged.
                    ArrayList<TripData> tripDatas = (ArrayList<TripData>) JSON.parseArray(data.getJSONArray("data").toString(), TripData.class);
                    trips.addAll(tripDatas);
                    // The placeholder image shows only while trips is empty, for example when page
                    // one comes back with no rows.
                    if (trips.size() > 0) {
                        image.setVisibility(View.GONE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // On the last page, page 2 or later shows the toast and drops the list to
                    // pull-down only. Page one never takes this branch, so a one-page list keeps
                    // pull-up on.
                    if ("null".equals(next)) {
                        if (count > 1){
                            listView.onRefreshComplete();
                            ToastUtil.show(getContext(), "已经到最后了");
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            return;
                        }
                    }
                    // Once set, making the tab visible again no longer reloads. onDestroyView sets it
                    // back.
                    unload = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
            Intent intent = new Intent(getActivity(), TripActivity.class);
            // Positions run one ahead of trips, so position 1 maps to index 0.
            intent.putExtra("id", trips.get(position - 1).getId());
            startActivity(intent);
    }
}
