/*
 * Shows a paged, pull-to-refresh list of contracts from a server and opens a detail screen for a
 * tapped row. Loading starts on first visibility, on a pull gesture, or after a detail screen
 * returns code 4. Each of these goes through initData, whose GET reply arrives in onResponse or
 * setWebException. Across these calls, count holds the page, wfactors holds every row loaded so
 * far and backs the adapter, and unload marks that a reply was parsed.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.ralritor.dd.ralritor.utils.HPProgressUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待生效
 */

public class WaitEffectFragment extends Fragment implements Http.Callback , PullToRefreshBase.OnRefreshListener2{

    @Bind(R.id.waiteffect_list)
    PullToRefreshListView waiteffectlist;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;

    /**
     * Rows from all pages since the last pull-down, in order; the adapter reads this same list, so
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Factor> wfactors;
    private BilldataAdapter effectAdapter;
    /**
     * Stays false until a reply is parsed, and while false, becoming visible starts a load;
     * onDestroyView clears it so a new view loads again.
     */
    private boolean unload=false;
    private HPProgressUtils progress;
    private String id;
    /**
     * Page number sent with the next request, starting at 1; pull-up adds one and a failure takes
     * it back, never below 1.
     */
    private int count=1;

    public WaitEffectFragment() {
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_waiteffect,container,false);
        ButterKnife.bind(this,root);
        // The dialog is shown only here, once per view, and is dismissed by onResponse or
        // setWebException.
        progress=new HPProgressUtils(getContext());
        progress.show("加载中...");
        wfactors=new ArrayList<Factor>();
        effectAdapter=new BilldataAdapter(getActivity(),wfactors);
        waiteffectlist.setAdapter(effectAdapter);
        waiteffectlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(getActivity(), AgreementActivity.class);
                // List positions run one above indexes in wfactors, so tapping position 1 reads
                // row 0.
                intent.putExtra("id",wfactors.get(position-1).getId());
                intent.putExtra("status",wfactors.get(position-1).getStatus());
                // Request code 2 is what onActivityResult checks for.
                startActivityForResult(intent,2);
            }
        });
        waiteffectlist.setMode(PullToRefreshBase.Mode.BOTH);
        waiteffectlist.setOnRefreshListener(this);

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the detail screen reloads everything from page 1, as a pull-down
        // does.
        if(requestCode==2&&resultCode==4){
            onPullDownToRefresh(waiteffectlist);
        }
    }

    private void initData(){
        // Needs arguments holding an "id" string and a Serializable "manager".
        Bundle bundle=getArguments();
        id=bundle.getString("id");
        Manager manager= (Manager) bundle.getSerializable("manager");
        /**
         * 获取合同信息
         */
        Http http=Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params=new HashMap<String,Object>();
        String url="";
        params.put("condition","title,0,set,尾款保理协议;status,0,set,created,pending_review");
        params.put("Identity","payer");
        params.put("page",String.valueOf(count));
        params.put("limit","20");

        // The user's credit flag picks both the endpoint and the parameter name that carries id.
        if(manager.getUser().isWithoutCredit()){
            params.put("factoring_id",id);
            url= "https://newapi.carrier.example/v3/api/factoringcontracts/byFactoring";
        }else{
            params.put("creditExtension_id",id);
            url= "https://newapi.carrier.example/v3/api/factoringcontracts/byCreditExtension";
        }
        http.get(getActivity(),url,params);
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
    public void setWebException(WebException webExc) {
        progress.dismiss();
        // Undoes the pull-up that failed, e.g. page 3 becomes 2, so the next pull-up asks for page
        // 3 again.
        if (count > 1) {
            count--;
        }
        if (waiteffectlist != null) {
            waiteffectlist.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        progress.dismiss();
        // A reply after onDestroyView finds no views; a view made again asks once more.
        if (waiteffectlist == null) {
            return;
        }
        try {
            // Maps each element of data.rows to a Factor and appends it, so a pull-up adds a page
            // below the rows already shown.
            ArrayList<Factor> factors= (ArrayList<Factor>) JSON.parseArray(response.getJSONObject("data").getJSONArray("rows").toString(),Factor.class);
            wfactors.addAll(factors);
            effectAdapter.notifyDataSetChanged();
            if(waiteffectlist!=null){
                waiteffectlist.onRefreshComplete();
            }
            // Checks the whole list, not this page: an empty later page keeps the empty layout
            // hidden.
            if(wfactors.size()==0){
                nullLayout.setVisibility(View.VISIBLE);
            }else{
                nullLayout.setVisibility(View.GONE);
            }

            unload=true;
        } catch (JSONException e) {
            // A reply lacking data or rows stops the spinner and rolls back the page, as a network
            // failure does.
            waiteffectlist.onRefreshComplete();
            if (count > 1) {
                count--;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears paging and rows before asking, so the reply becomes the only page shown.
        count=1;
        wfactors.clear();
        effectAdapter.notifyDataSetChanged();

        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        count++;
        initData();

    }
}
