/*
 * Lets a user report an extra cost for an order. The user picks one cost category, enters an
 * amount and a note, and may take photos; the form is then posted together with the device
 * location and the photo files. The order id comes from the starting intent and is also passed to
 * the history screen opened from the title bar. A location callback fills the address label and
 * the location string sent with the report, and each camera result adds a photo path to a list
 * that both the preview and the upload use. Submit shows a progress dialog that onResponse and
 * setWebException dismiss, and a Handler shows the success or failure toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CurrentLocation;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.HPProgressUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AdditionalCostReportActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, View.OnClickListener, Http.Callback {

    private TextView addr, submit;
    private EditText money, mark;
    private TextView cost_floor, cost_pack, cost_in, cost_other, cost_load;
    private String navigationTitleText;
    private Bitmap navigationRightText = null;
    private RelativeLayout takePhoto;
    private ImageView photo;
    private String img_url;
    /**
     * Index used to preview the newest photo. It advances with each path added in
     * onActivityResult, so at preview time it equals the index of the path just appended.
     */
    private int img_point = 0;
    /**
     * Paths of the photos taken so far, in capture order. They are previewed, uploaded as photo0,
     * photo1 and so on, and passed to the deletion helper after a successful report.
     */
    private ArrayList<String> pathes;
    /**
     * JSON text built from the latest location fix; it stays null until the location callback runs
     * and is sent as "location" in whatever state it has.
     */
    private String address;
    private String order_id;
    private TextView[] typeBtns;
    private HPProgressUtils progress;

    /**
     * Message 91 shows the success toast; any other code, such as the 92 sent on a network error,
     * shows the failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 91) {
                Toast.makeText(AdditionalCostReportActivity.this, "费用上报成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AdditionalCostReportActivity.this, "费用上报失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_cost_report);
        addTitle();
        initView();
        initData();
    }

    //初始化数据	
    private void initData() {
        Intent intent = getIntent();
        // Read once here and used both for the report URL in Submit and for the history screen in
        // onRightClicked.
        order_id = intent.getStringExtra("id");
        CurrentLocation cr = new CurrentLocation();
        cr.setCallBack(new CurrentLocation.getLocationListener() {
            @Override
            public void CallBack(AMapLocation aMapLocation) {
                // Each callback overwrites the shown address and the location string, so the
                // report carries the value from the last callback before submitting.
                String curr_address = aMapLocation.getAddress();
                addr.setText(curr_address);
                address = CurrentLocation.changeJson(aMapLocation);
            }
        });

    }

    //初始化
    private void initView() {
        addr = (TextView) findViewById(R.id.additional_cost_report_address);
        money = (EditText) findViewById(R.id.additional_cost_report_money);
        cost_floor = (TextView) findViewById(R.id.cost_report_type_floor);
        cost_pack = (TextView) findViewById(R.id.cost_report_type_pack);
        cost_in = (TextView) findViewById(R.id.cost_report_type_in);
        cost_other = (TextView) findViewById(R.id.cost_report_type_other);
        cost_load = (TextView) findViewById(R.id.cost_report_type_load);
        mark = (EditText) findViewById(R.id.additional_cost_report_mark);
        submit = (TextView) findViewById(R.id.additional_cost_report_submit);
        takePhoto = (RelativeLayout) findViewById(R.id.additional_cost_report_takephoto);
        photo = (ImageView) findViewById(R.id.waybill_details_icon);

        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the whole path list to the photo viewer; before any capture the list is
                // empty.
                Intent intent = new Intent(AdditionalCostReportActivity.this, AllPhotoActivity.class);
                intent.putStringArrayListExtra("imageUrl", pathes);
                startActivity(intent);
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A random file name for each capture keeps earlier photos from being overwritten;
                // the camera writes its image to this path because the path is passed as
                // EXTRA_OUTPUT.
                img_url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "melonradio" + File.separator + UUID.randomUUID() + ".jpg";
                Uri imageUri = Uri.fromFile(new File(img_url));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty photo list only triggers a confirmation dialog: confirming still
                // submits, while cancelling just closes the dialog.
                if (pathes.size() == 0) {
                    HPAlertDialogUtils.equipmentDialog(AdditionalCostReportActivity.this,
                            "未添加单据照片可能会引起纠", "是否确定上报？", "确定",
                            new HPAlertDialogUtils.DialogClickListener() {
                                @Override
                                public void onConfirmClick(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                    Submit();
                                }

                                @Override
                                public void onCancelClick(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            });

                } else {
                    Submit();
                }
            }
        });

        // The five category buttons act as one single-choice group. The shared onClick re-enables
        // all of them and disables the tapped one, and Submit reads the choice back as the
        // disabled button.
        typeBtns = new TextView[]{
                cost_floor, cost_pack, cost_in, cost_other, cost_load
        };
        for (int i = 0; i < typeBtns.length; i++) {
            typeBtns[i].setOnClickListener(this);
        }
        pathes = new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture adds a path. A cancelled capture leaves the list and the index
        // unchanged, and its unused file path is replaced on the next capture.
        if (requestCode == RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO && resultCode == RESULT_OK) {
            pathes.add(img_url);
            ImageUtils.getImage(pathes.get(img_point), photo);
            img_point++;
        }
    }

    //添加标题		
    private void addTitle() {
        navigationTitleText = getString(R.string.waybill);
        navigationRightText = BitmapFactory.decodeResource(getResources(), R.mipmap.all_cost_bill);
        addFragment(R.id.additional_cost_report_title, NavigationBarFragment.newInstance(navigationRightText, navigationTitleText, 0, 0));
    }

    //各种费用类别按钮的点击事件
    @Override
    public void onClick(View v) {

        // Every button is first reset to enabled with grey text, so that at most one category
        // stays selected (disabled, white text) after the switch.
        for (int i = 0; i < typeBtns.length; i++) {
            typeBtns[i].setEnabled(true);
            typeBtns[i].setTextColor(getResources().getColor(R.color.warm_grey));
        }
        switch (v.getId()) {
            case R.id.cost_report_type_floor:
                cost_floor.setEnabled(false);
                cost_floor.setTextColor(Color.WHITE);
                break;
            case R.id.cost_report_type_load:
                cost_load.setEnabled(false);
                cost_load.setTextColor(Color.WHITE);
                break;
            case R.id.cost_report_type_pack:
                cost_pack.setEnabled(false);
                cost_pack.setTextColor(Color.WHITE);
                break;
            case R.id.cost_report_type_in:
                cost_in.setEnabled(false);
                cost_in.setTextColor(Color.WHITE);
                break;
            case R.id.cost_report_type_other:
                cost_other.setEnabled(false);
                cost_other.setTextColor(Color.WHITE);
                break;
        }
    }

    //获取费用类型
    public String getCostType(String str) {
        String result = null;
        // All spaces are removed, so the label " 其 他 " becomes "其他" and maps to "other"; text that
        // matches no label returns null.
        String string = str.trim().replace(" ", "");
        if ("上楼费".equals(string)) {
            result = "up_stair";
        } else if ("装卸费".equals(string)) {
            result = "handling_charges";
        } else if ("包装费".equals(string)) {
            result = "packing_charges";
        } else if ("进舱费".equals(string)) {
            result = "warehouse_entry";
        } else if ("其他".equals(string)) {
            result = "other";
        }
        return result;
    }

    //点击左边按钮实现退出当前页面
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        // Opens the report history for the same order id that initData read from the intent.
        Intent intent = new Intent(this, ReportHestoryActivity.class);
        intent.putExtra("id", order_id);
        startActivity(intent);
    }

    //提交费用信息
    public void Submit() {
        // An empty or all-space amount stops here with the incomplete-form toast, and no request
        // is sent.
        if (!money.getText().toString().trim().equals("")) {
            String cost_type = null;
            // The selected category is the button that onClick left disabled; its label text is
            // what getCostType translates into the value sent to the server.
            for (int i = 0; i < typeBtns.length; i++) {
                if (!typeBtns[i].isEnabled()) {
                    cost_type = typeBtns[i].getText().toString();
                }
            }
            // no cost type selected yet
            if (cost_type == null) {
                Toast.makeText(this, "请将资料填写完整", Toast.LENGTH_SHORT).show();
                return;
            }
            String costType = getCostType(cost_type);
            Http http = Http.getInstance();
            http.setCallback(this);
            Map<String, Object> map = new HashMap<>();
            map.put("location", address);
            // Text that is not a number, such as ".", is refused like an empty amount.
            try {
                map.put("cost", Float.parseFloat(money.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请将资料填写完整", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("note", mark.getText().toString());
            map.put("cost_type", costType);

            // Photos are keyed by their position, so two captures are sent as photo0 and photo1
            // with their file paths.
            Map<String, String> img_url = new HashMap<>();
            for (int i = 0; i < pathes.size(); i++) {
                img_url.put("photo" + i, pathes.get(i));
            }

            http.post(RalriTorCodeConfig.ADDITIONALCOST(order_id), map, img_url);
            // The progress dialog is shown only after the request has started; both callbacks
            // below dismiss and clear it.
            progress = new HPProgressUtils(this);
            progress.show("请稍后...");
        } else {
            Toast.makeText(this, "请将资料填写完整", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        progress.dismiss();
        progress.clearHud();
        // Only a "success" type, in any letter case, deletes the local photos, shows the success
        // toast and closes the screen. Any other type only dismisses the progress dialog and
        // leaves the form open with nothing shown.
        String type = jsonObject.optString("type");
        if ("success".equalsIgnoreCase(type)) {
            for (int i = 0; i < pathes.size(); i++) {
                ImageUtils.deleteBitmap(pathes.get(i));
            }
            handler.sendEmptyMessage(91);
            finish();
        }

    }

    @Override
    public void setWebException(WebException webException) {
        progress.dismiss();
        progress.clearHud();
        // Code 92 has no case of its own in the handler; every code other than 91 produces the
        // failure toast.
        handler.sendEmptyMessage(92);

    }
}
