/*
 * Lets the user pick one or more accident types from a grid, or go back. The grid shows the
 * accident labels through AccidentAdapter. Each tap flips the check box kept in the row's
 * ViewHolder and adds or removes that label in accidentType. The back button removes this fragment
 * through its fragment manager.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.AccidentAdapter;

/**
 * 事故填写界面
 */


public class AccidentReportFragment extends Fragment implements View.OnClickListener{

    private GridView gridView;
    private FragmentTransaction transaction;
    private ImageButton back_imagebtn;
    /**
     * The adapter is built from this same array, so a grid position indexes it directly, and its
     * order must match what the grid shows.
     */
    private String[] accident = {"货物轻损","货物重损","车辆轻损","车辆重损","翻车事故","追尾事故","爆胎事故","车身破损","翻车事故"};
    /**
     * Selected labels joined in tap order with no separator. For example, tapping 货物轻损 then 车辆轻损
     * gives 货物轻损车辆轻损, and tapping 货物轻损 again leaves 车辆轻损.
     */
    private String accidentType = "";
    private Button submit;

    public AccidentReportFragment(){
    }

    public AccidentReportFragment(FragmentTransaction transaction){
        this.transaction = transaction;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accident_report,container,false);
        initView(view);
        return view;
    }

    private void initView(View view){
        gridView = (GridView) view.findViewById(R.id.accident_type_name);
        back_imagebtn = (ImageButton) view.findViewById(R.id.accident_back);
        submit = (Button) view.findViewById(R.id.dialog_submit);

        back_imagebtn.setOnClickListener(this);
        submit.setOnClickListener(this);

        AccidentAdapter adapter = new AccidentAdapter(getActivity(),accident);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AccidentItemListener());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.accident_back:
                getFragmentManager().beginTransaction().remove(this).commit();
                break;
            default:
                break;
        }
    }

    class AccidentItemListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String acctype = accident[position];
            // Each row view must carry an AccidentAdapter.ViewHolder as its tag. The check state
            // lives there, so the box and the label string are updated together.
            AccidentAdapter.ViewHolder holder = (AccidentAdapter.ViewHolder) view.getTag();
            if(holder.accident.isChecked()){
                holder.accident.setChecked(false);
                accidentType = accidentType.replaceAll(acctype,"");
            }else{
                holder.accident.setChecked(true);
                accidentType = accidentType + acctype;
            }
        }
    }
}
