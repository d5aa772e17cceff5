/*
 * Lists agreement rows page by page in a pull-to-refresh list and opens AgreementActivity for a
 * tapped row. The first load starts in setUserVisibleHint when the fragment becomes visible before
 * any page has loaded. Pulling down resets to page 1 and reloads; pulling up asks for the next
 * page. Each request goes through Http with this fragment as callback. onResponse appends the rows
 * and toggles the empty layout, while setWebException and the JSON error path step count back so
 * the failed page is asked for again.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FailedFragment extends Fragment implements Http.Callback,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2{
    @Bind(R.id.over_list)
    PullToRefreshListView overList;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Holds every row loaded so far across pages; the adapter shows this same list, so
     * notifyDataSetChanged displays what has been appended.
     */
    private ArrayList<Factor> ofactors;
    private BilldataAdapter overAdapter;
    /**
     * The 1-based page number sent as "page"; a pull-up increments it before the request, and the
     * failure paths undo that.
     */
    private int count=1;
    /**
     * Turns true after the first successful reply and then blocks further loads from
     * setUserVisibleHint until onDestroyView resets it.
     */
    private boolean unload=false;
    public FailedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_over, container, false);
        ButterKnife.bind(this,view);
        ofactors=new ArrayList<>();
        overAdapter=new BilldataAdapter(getActivity(),ofactors);
        overList.setAdapter(overAdapter);
        overList.setOnItemClickListener(this);
        // BOTH turns on pull-down and pull-up, which route to the two OnRefreshListener2 methods.
        overList.setMode(PullToRefreshBase.Mode.BOTH);
        overList.setOnRefreshListener(this);
        return view;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the first time the tab is shown, page 1 loads; after it succeeds, showing the
        // tab again sends nothing until the view has been destroyed.
        if(isVisibleToUser&&!unload){
            initData();
        }
    }

    private void initData() {
        // Expects arguments holding an "id" string and a serializable "manager"; missing arguments
        // make bundle null and the next line throws.
        Bundle bundle=getArguments();
        String id=bundle.getString("id");
        Manager manager=(Manager) bundle.getSerializable("manager");
        Http http=Http.getInstance();
        http.setCallback(this);
        String url;
        Map<String,Object> map=new HashMap<>();
        // Asks for 20 rows per page as payer, with the condition string passed through unchanged.
        map.put("condition", "title,0,set,尾款保理协议;status,0,set,canceled,refused,abolished,refused_guarantee");
        map.put("Identity","payer");
        map.put("page",String.valueOf(count));
        map.put("limit","20");
        // isWithoutCredit chooses both the parameter name for id and the endpoint: factoring_id
        // with byFactoring, otherwise creditExtension_id with byCreditExtension.
        if(manager.getUser().isWithoutCredit()){
            map.put("factoring_id",id);
            url= "https://newapi.logistics-service.example/v3/api/factoringcontracts/byFactoring";
        }else {
            map.put("creditExtension_id",id);
            url= "https://newapi.logistics-service.example/v3/api/factoringcontracts/byCreditExtension";
        }
        http.get(getActivity(), url,map);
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
        // A view created again starts from page 1 and loads again once it is visible.
        unload=false;
        count = 1;
    }

    @Override
    public void setWebException(WebException e) {
        // Undoes a pull-up increment while keeping the page at 1 or more. Example: a pull-up moves
        // from 2 to 3 and fails, count returns to 2, and the next pull-up asks for 3 again.
        if (count > 1) {
            count--;
        }
        // After the view is destroyed overList is null, so the spinner is only stopped while the
        // view exists.
        if (overList != null) {
            overList.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply after onDestroyView finds no views; a view made again asks once more.
        if (overList == null) {
            return;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray rows=data.getJSONArray("rows");
            List<Factor> factors= JSON.parseArray(rows.toString(),Factor.class);
            // New rows are appended because pull-up pages add to the list; a pull-down clears it
            // before its request.
            ofactors.addAll(factors);
            overAdapter.notifyDataSetChanged();
            // Stops the refresh spinner; the catch stops it for a JSONException.
            overList.onRefreshComplete();
            // The empty layout depends on the total across all loaded pages, not on this page
            // alone.
            if(ofactors.size()==0){
                nullLayout.setVisibility(View.VISIBLE);
            }else{
                nullLayout.setVisibility(View.GONE);
            }
            unload=true;

        } catch (JSONException e) {
            overList.onRefreshComplete();
            if (count > 1) {
                count--;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), AgreementActivity.class);
        // List positions are one ahead of ofactors indexes, so position n+1 maps to entry n.
        intent.putExtra("id",ofactors.get(position-1).getId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets the page, then clears the rows and redraws before the request, so page 1 replaces
        // the old contents instead of being appended to them.
        this.count=1;
        ofactors.clear();
        overAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Increments before the request; if the request fails, setWebException or the JSON error
        // path steps it back.
        this.count++;
        initData();
    }

    public void onButtonPressed(Uri uri) {
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
