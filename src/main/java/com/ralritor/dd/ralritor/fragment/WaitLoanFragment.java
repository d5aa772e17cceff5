/*
 * Shows a paged, pull-to-refresh list of contracts from a server, 20 rows per request, and opens a
 * detail screen when a row is tapped. The first visibility of a view, or a pull gesture, calls
 * initData, which sends a GET whose reply arrives in onResponse or setWebException. The detail
 * screen is started without a request code, so nothing it returns reloads this list. Across these
 * calls, count holds the page, lfactors holds every loaded row behind the adapter, and unload
 * marks that a reply was parsed.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitLoanFragment extends Fragment implements AdapterView.OnItemClickListener, Http.Callback , PullToRefreshBase.OnRefreshListener2{

    @Bind(R.id.waitloan_list)
    PullToRefreshListView waitloanList;

    @Bind(R.id.null_layout)
    LinearLayout nullLayout;

    /**
     * False until a reply is parsed; while false, becoming visible starts a load, and
     * onDestroyView clears it for the next view.
     */
    private boolean unload=false;
    private BilldataAdapter loadAdapter;
    /**
     * All rows loaded since the last pull-down; the adapter reads this same list.
     */
    private ArrayList<Factor> lfactors;
    /**
     * Page to request next, from 1; pull-up raises it and a failure lowers it again, never below
     * 1.
     */
    private int count=1;

    public WaitLoanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root=inflater.inflate(R.layout.fragment_waitloan,container,false);
        ButterKnife.bind(this,root);
        lfactors=new ArrayList<>();
        loadAdapter=new BilldataAdapter(getActivity(),lfactors);
        waitloanList.setAdapter(loadAdapter);
        // Taps go to this fragment's onItemClick.
        waitloanList.setOnItemClickListener(this);
        // BOTH allows pull-down to reload page 1 and pull-up to fetch the next page.
        waitloanList.setMode(PullToRefreshBase.Mode.BOTH);
        waitloanList.setOnRefreshListener(this);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Only the first visibility of each view loads; once unload is true, later visibility
            // changes do nothing.
            if(unload==false){
                initData();
            }
        }
    }

    private void initData(){
        Bundle bundle=getArguments();
        // Needs arguments holding an "id" string and a Serializable "manager"; id here is a local,
        // not a field.
        String id=bundle.getString("id");
        Manager manager= (Manager) bundle.getSerializable("manager");

        /**
         * 获取合同信息
         */
        Http http=Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params=new HashMap<String,Object>();
        String url="";
        params.put("condition","title,0,set,尾款保理协议;status,0,set,to_confirmed");
        params.put("Identity","payer");
        params.put("page",String.valueOf(count));
        params.put("limit","20");
        // The user's credit flag picks the endpoint and which parameter name carries id.
        if(manager.getUser().isWithoutCredit()){
            params.put("factoring_id",id);
            url= "https://newapi.carrier.example/v3/api/factoringcontracts/byFactoring";
        }else{
            params.put("creditExtension_id",id);
            url= "https://newapi.carrier.example/v3/api/factoringcontracts/byCreditExtension";
        }
        http.get(getActivity(),url,params);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void setWebException(WebException webExc) {
        // Undoes the failed pull-up, e.g. page 4 becomes 3, so the next pull-up asks for 4 again.
        if (count > 1) {
            count--;
        }
        if (waitloanList != null) {
            waitloanList.onRefreshComplete();
        }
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
        unload=false;
        count = 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), AgreementActivity.class);
        // List positions run one above indexes in lfactors, so tap position 1 reads row 0.
        intent.putExtra("id",lfactors.get(position-1).getId());
        startActivity(intent);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onResponse(JSONObject response) {
        // A reply after onDestroyView finds no views; a view made again asks once more.
        if (waitloanList == null) {
            return;
        }
        try {
            // Maps each element of data.rows to a Factor and appends it below the rows already
            // shown.
            ArrayList<Factor> factors= (ArrayList<Factor>) JSON.parseArray(response.getJSONObject("data").getJSONArray("rows").toString(), Factor.class);
            lfactors.addAll(factors);
            loadAdapter.notifyDataSetChanged();
            waitloanList.onRefreshComplete();
            // Checks the whole list, so an empty later page keeps the empty layout hidden.
            if(lfactors.size()==0){
                nullLayout.setVisibility(View.VISIBLE);
            }else{
                nullLayout.setVisibility(View.GONE);
            }
            unload=true;
        } catch (JSONException e) {
            // A reply lacking data or rows stops the spinner and rolls back the page as a failure
            // does.
            waitloanList.onRefreshComplete();
            if (count > 1) {
                count--;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears paging and rows first, so the reply becomes the only page shown.
        count=1;
        lfactors.clear();
        loadAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next page before asking; a failure takes it back.
        count++;
        initData();
    }
}
