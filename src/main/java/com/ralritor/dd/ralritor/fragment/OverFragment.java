/*
 * Lists factoring contracts for one id as a paged pull-to-refresh list, with views bound by
 * ButterKnife. The first visible hint after the view is made calls initData. initData reads "id"
 * and "manager" from the arguments and picks one of two contract endpoints by the manager's credit
 * flag. Replies append to ofactors and show the empty layout while nothing is loaded. Pull-down
 * restarts at page one and pull-up asks for the next page, with count stepping back on failure.
 * Here unload turns true once a page has loaded.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.AgreementActivity;
import com.ralritor.dd.ralritor.adapter.BilldataAdapter;
import com.ralritor.dd.ralritor.entity.Factor;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverFragment extends Fragment implements Http.Callback, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    /**
     * Built once per view in onCreateView over ofactors, which every reply appends to.
     */
    private BilldataAdapter overAdapter;
    private ArrayList<Factor> ofactors;
    /**
     * False until a page loads. setUserVisibleHint loads only while it is false, and onDestroyView
     * sets it back to false.
     */
    private boolean unload = false;
    @Bind(R.id.over_list)
    PullToRefreshListView overList;
    /**
     * Page sent as "page", starting at 1. Failures lower it again, never below 1.
     */
    private int count = 1;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;

    public OverFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_over, container, false);
        ButterKnife.bind(this, view);
        ofactors = new ArrayList<>();
        overAdapter = new BilldataAdapter(getActivity(), ofactors);
        overList.setAdapter(overAdapter);
        overList.setOnItemClickListener(this);
        overList.setMode(PullToRefreshBase.Mode.BOTH);
        overList.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on a visible hint while no page has loaded for the current view.
        if (isVisibleToUser && !unload) {
            initData();
        }
    }

    private void initData() {
        // Needs arguments holding a String under "id" and a serializable Manager under "manager".
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        Manager m = (Manager) bundle.getSerializable("manager");
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        // The condition string is sent as written. It filters by title and by a set of status
        // values.
        map.put("condition", "title,0,set,尾款保理协议;status,0,set,activated,finished,terminated,highrisk,released,pay_off");
        map.put("Identity", "payer");
        map.put("page", String.valueOf(count));
        map.put("limit", "20");
        String api = null;
        // Users marked without credit query by factoring id. All others query by credit-extension
        // id, with the id sent under the matching parameter name.
        if (m.getUser().isWithoutCredit()) {
            api = "https://newapi.fleet.example/v3/api/factoringcontracts/byFactoring";
            map.put("factoring_id", id);
        } else {
            api = "https://newapi.fleet.example/v3/api/factoringcontracts/byCreditExtension";
            map.put("creditExtension_id", id);
        }
        http.get(getActivity(), api, map);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unload = false;
        count = 1;
    }
    @Override
    public void setWebException(WebException exception) {
        // Example: a pull-up from page 1 to 2 that fails sets count back to 1, so the next pull-up
        // asks for page 2 again.
        if (count > 1) {
            count--;
        }
        // A failure that arrives after onDestroyView finds overList already cleared by unbind.
        if (overList != null) {
            overList.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(JSONObject data) {
        // A reply after onDestroyView finds no views; a view made again asks once more.
        if (overList == null) {
            return;
        }
        try {

            // A reply without "data.rows" goes to the catch, which also stops the refresh indicator
            // and steps the page back.
            List<Factor> factors = JSON.parseArray(data.getJSONObject("data").getJSONArray("rows").toString(),
                    Factor.class);
            // Each reply only appends. No end-of-list check exists here, so a pull-up past the
            // last page adds nothing while count keeps rising.
            ofactors.addAll(factors);
            overAdapter.notifyDataSetChanged();
            overList.onRefreshComplete();
            if (ofactors.size() == 0) {
                nullLayout.setVisibility(View.VISIBLE);
            }else {
                nullLayout.setVisibility(View.GONE);
            }

            // Keeps later visible hints from reloading until onDestroyView clears it.
            unload = true;
        } catch (JSONException e) {
            overList.onRefreshComplete();
            if (count > 1) {
                count--;
            }
            e.printStackTrace();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onItemClick(AdapterView<?> parent,  View view,  int position, long id) {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        // Positions run one ahead of ofactors, so position 1 opens index 0.
        intent.putExtra("id", ofactors.get(position - 1).getId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh( PullToRefreshBase refreshView) {
        count = 1;
        // Old rows are cleared and the adapter refreshed before the request, so they vanish at
        // once.
        ofactors.clear();
        overAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh( PullToRefreshBase refreshView) {
        // Raised before the request. setWebException, or the catch in onResponse, lowers it again
        // if the page fails.
        ++count;
        initData();
    }
}
