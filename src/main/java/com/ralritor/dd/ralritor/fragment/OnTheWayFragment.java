/*
 * Shows orders in the on-the-way and waiting-for-receipt states as a paged pull-to-refresh list
 * from the send-orders endpoint. When the tab first becomes visible with unload true, it loads
 * OrderStatus rows from the cloud, creates the OrderAdapter over trips and those rows, and then
 * requests page one. Every reply adds its rows to trips. Pull-down restarts at page one and
 * pull-up fetches the following page; count holds the page and is moved back after a failed
 * request. unload keeps later visibility changes from reloading until the view is destroyed.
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

public class OnTheWayFragment extends Fragment implements Http.Callback ,
        AdapterView.OnItemClickListener {
    /**
     * Rows behind the adapter. Replies append to them, and a pull-down or a newly made view starts
     * them empty.
     */
    private ArrayList<TripData> trips;
    private OrderAdapter adapter;
    /**
     * Stays true until a successful page arrives for this view. Only then does setUserVisibleHint
     * stop starting a load.
     */
    private boolean unload = true;
    private PullToRefreshListView listView;
    private Handler handler = new Handler();
    public ImageView image;
    public List tripList;
    public List carList;
    /**
     * Current page, sent as "page" and starting at 1. A failed request moves it back one step, but
     * not below 1.
     */
    private int count = 1;
    /**
     * links.next from the last reply. The text "null" means no further page.
     */
    public String next;

    public OnTheWayFragment() {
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
        // BOTH enables both gestures. The end-of-list branch in onResponse later leaves only
        // pull-down.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                count = 1;
                trips.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Pull-up may have been switched off at the end of the list, so a fresh reload
                // enables it again.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moved forward before the request. If the request fails, setWebException moves it
                // back so the same page is asked for again.
                count++;
                initData();
            }
        });
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cloud query wants OrderStatus rows that have a "cn" field, from the network first
        // and from the cache if that fails.
        if (isVisibleToUser && unload) {
            AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> avObjects, AVException e) {
                    tripList = avObjects;
                    // The adapter needs these status rows, so it is built and attached here before
                    // page one is requested.
                    adapter = new OrderAdapter(getActivity(), trips,tripList);
                    listView.setAdapter(adapter);
                    initData();
                }
            });
        }
    }

    private void getModel() {
        // Keeps whatever list CarData.getModle passes to the callback in carList.
        CarData.getModle(new FindCallback() {
            @Override
            public void done( List carmodel,  AVException e) {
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
     * Requests one page for the current count. The result arrives in onResponse or setWebException
     * of this fragment.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", String.valueOf(count));
        // Three statuses, sent as one comma-separated value.
        map.put("status", "on_the_way,wait_receipt,wait_affirm_receipt");
        // Up to 20 orders per page. page is sent as text and limit as a number.
        map.put("limit", 20);
        map.put("sortby", "status");
        map.put("order", "asc");
        // The date range is the TimeUtils.futureFormatDate result for offset -90, a comma, then
        // the result for offset 0.
        map.put("date_range", TimeUtils.futureFormatDate(-90) + ","
                + TimeUtils.futureFormatDate(0));
        Http http = Http.getInstance();
        // Sets this fragment as the shared Http instance's callback right before the request, so
        // the reply is routed here.
        http.setCallback(this);
        http.get(getActivity(), "https://newapi.fleet.example/v3/aapi/sendOrders", map);
    }

    /**
     * Example: if count went from 1 to 2 on a pull-up and the request fails, count returns to 1
     * and the next pull-up requests page 2 again.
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
                // A reply whose "type" is not "success" only stops the indicator. unload stays
                // true, so becoming visible again retries.
                if ("success".equals(data.getString("type"))) {
                    // With optString, a missing "next" reads as "" and a JSON null reads as the
                    // text "null".
                    next = data.getJSONObject("links").optString("next");
                    // Parses the "data" array with fastjson into TripData. If the array is absent,
                    // the JSONException is caught and only logged.
                    ArrayList<TripData> tripDatas = (ArrayList<TripData>) JSON.parseArray(data.getJSONArray("data").toString(), TripData.class);
                    trips.addAll(tripDatas);
                    // The empty-list image is hidden as soon as at least one trip is loaded.
                    if (trips.size() > 0) {
                        image.setVisibility(View.GONE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // On page 2 or later, a "null" next link shows the toast and limits the list
                    // to pull-down. Page one never enters this branch, so a single page keeps
                    // pull-up.
                    if ("null".equals(next)) {
                        if (count > 1) {
                        listView.onRefreshComplete();
                        ToastUtil.show(getContext(), "已经到最后了");
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    }
                    }
                    // After the first successful page, the tab no longer reloads when it becomes
                    // visible, until onDestroyView.
                    unload = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent,  View view,final int position, long id) {
        Intent intent = new Intent(getActivity(), TripActivity.class);
            // Click positions are one ahead of trips, so position 1 opens index 0.
            intent.putExtra("id", trips.get(position - 1).getId());
            startActivity(intent);
    }
}
