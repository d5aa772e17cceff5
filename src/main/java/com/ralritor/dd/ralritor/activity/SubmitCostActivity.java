/*
 * Cost-submission form for a waybill. Its clicks open helper screens: the report history, the
 * assignment history, an address picker and a cost-type picker. The last two are started for a
 * result, and onActivityResult copies their returned address or cost type into the matching text
 * view.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;

public class SubmitCostActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageButton goback;
    /**
     * Codes passed to startActivityForResult: TYPE for the cost-type picker and CHANGE_ERROR for
     * the address picker.
     */
    private int TYPE = 1;
    private int CHANGE_ERROR = 2;
    private int IMAGE = 3;

    private EditText note;
    private TextView waybillCode;
    private TextView fromToGo;
    private TextView address;
    private TextView changeError;
    private TextView spendType;
    private LinearLayout addPicture;
    private ImageView allCostBill;
    private ImageView picture;
    private EditText count;
    private Button submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_cost);
        initView();
    }

    private void initView() {
        goback = (ImageButton) findViewById(R.id.cost_goback);
        waybillCode = (TextView) findViewById(R.id.cost_waybill_code);
        fromToGo = (TextView) findViewById(R.id.cost_from_go);
        address = (TextView) findViewById(R.id.cost_address);
        changeError = (TextView) findViewById(R.id.cost_changerror);
        spendType = (TextView) findViewById(R.id.cost_type);
        count = (EditText) findViewById(R.id.cost_count);
        note = (EditText) findViewById(R.id.cost_note);
        submit = (Button) findViewById(R.id.cost_submit);
        allCostBill = (ImageView) findViewById(R.id.cost_all_bill);
        addPicture = (LinearLayout) findViewById(R.id.cost_add_picture);
        picture = (ImageView) findViewById(R.id.cost_picture);

        // Every registered view goes to onClick, which switches on the view id.
        fromToGo.setOnClickListener(this);
        changeError.setOnClickListener(this);
        goback.setOnClickListener(this);
        spendType.setOnClickListener(this);
        submit.setOnClickListener(this);
        allCostBill.setOnClickListener(this);
        addPicture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cost_goback:
                finish();
                break;

            case R.id.cost_all_bill:
                // The intent has no "id" or "where" extra, so ReportHestoryActivity reads null for
                // both and takes its cost-history branch.
                Intent intent = new Intent(this,ReportHestoryActivity.class);
                startActivity(intent);
                break;
            case R.id.cost_from_go:
                Intent intent1 = new Intent(this, AssignmentHestoryActivity.class);
                startActivity(intent1);
                break;
            case R.id.cost_changerror:
                Intent intent2 = new Intent(this, CostAddressActivity.class);
                // The address picker is expected to return an intent with an "address" extra.
                startActivityForResult(intent2,CHANGE_ERROR);
                break;
            case R.id.cost_type:
                Intent intent3 = new Intent(this, CostTypeActivity.class);
                // The cost-type picker is expected to return an intent with a "costType" extra.
                startActivityForResult(intent3,TYPE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on the result code set by the called screen. CHANGE_ERROR brings back "address"
        // and TYPE brings back "costType", and each is copied into its text view.
        if (resultCode == CHANGE_ERROR) {
            String result_address = data.getStringExtra("address");
            address.setText(result_address);
        } else if (resultCode == TYPE) {
            String costType = data.getStringExtra("costType");
            spendType.setText(costType);
        }
    }
}
