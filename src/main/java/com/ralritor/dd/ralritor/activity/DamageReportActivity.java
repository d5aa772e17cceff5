/*
 * Screen for reporting cargo damage on the order given by the "id" extra. On start it asks
 * CurrentLocation for the device position, shows the address and keeps a JSON form of the location
 * for upload. The user ticks damage types, adds remarks and takes camera photos, whose file paths
 * build up in pathes. Submit checks that an address is shown and a type is ticked, then posts
 * location, note, comma-joined type codes and the photo files through the shared Http instance,
 * with this activity as callback. The response or error closes the progress dialog and posts a
 * message to the handler, which shows a success or failure toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * 描述：
 * 货损上报
 */
public class DamageReportActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, View.OnClickListener, Http.Callback {
    private String navigationTitleText; //导航栏标题
    /**
     * Icon for the navigation bar's right button, which opens the report history.
     */
    private Bitmap navigationRightText; //导航栏右侧按钮
    private TextView address;
    private CheckBox outbad;
    private CheckBox inbad;
    private CheckBox otherbad;
    private EditText note;
    private RelativeLayout addPhoto;
    private ImageView photo;
    private TextView submit;
    private HPProgressUtils progress;

    /**
     * Holds the boxes in the order inbad, outbad, otherbad, and this order fixes the order of
     * codes in damage_type.
     */
    private CheckBox[] checkBoxes;
    private String order_id;
    private String addr_report;
    /**
     * Path of the file handed to the camera. It is set before each capture and read back in
     * onActivityResult.
     */
    private String img_url;
    /**
     * Paths of all captured photos in capture order. They are uploaded as photo0, photo1, and so
     * on, and deleted locally after a successful report.
     */
    private ArrayList<String> pathes;
    /**
     * Index of the next photo to display, which keeps pace with pathes.size() as each capture is
     * appended.
     */
    private int img_point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damage_report);
        addTitle();
        initView();
        initData();
    }

    private void initData() {
        order_id = getIntent().getStringExtra("id");
        final CurrentLocation location = new CurrentLocation();
        location.setCallBack(new CurrentLocation.getLocationListener() {
            @Override
            public void CallBack(AMapLocation location) {
                String addr = location.getAddress();
                System.out.println("当前位置是：" + addr);
                // The shown address and addr_report, the value sent as location on submit, are set
                // together in this callback.
                addr_report = CurrentLocation.changeJson(location); //得到上报的地址
                address.setText(addr);
            }
        });
    }

    /**
     * 描述：
     * 设置标题栏内容
     */
    private void addTitle() {
        navigationTitleText = "货损上报";
        navigationRightText = BitmapFactory.decodeResource(getResources(), R.mipmap.all_cost_bill);
        addFragment(R.id.damage_report_title, NavigationBarFragment.newInstance(
                navigationRightText, navigationTitleText, 0, 0));
    }

    /**
     * 描述：
     * 创建三个CheckBox，选中时字样改为白色（ffffff），未选中时为灰色
     */
    private void initView() {
        address = (TextView) findViewById(R.id.dagmage_report_address);
        outbad = (CheckBox) findViewById(R.id.damage_report_outbad);
        inbad = (CheckBox) findViewById(R.id.dagmage_report_inbad);
        otherbad = (CheckBox) findViewById(R.id.dagmage_report_otherbad);
        note = (EditText) findViewById(R.id.dagmage_report_remarks);
        addPhoto = (RelativeLayout) findViewById(R.id.dagmage_report_addphoto);
        photo = (ImageView) findViewById(R.id.dagmage_report_photo);
        submit = (TextView) findViewById(R.id.dagmage_report_submit);
        addPhoto.setOnClickListener(this);
        photo.setOnClickListener(this);
        submit.setOnClickListener(this);

        checkBoxes = new CheckBox[]{inbad, outbad, otherbad};

        // Each listener only recolours its own box; the boxes are independent, so several damage
        // types can be ticked together.
        outbad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    outbad.setTextColor(Color.WHITE);
                } else {
                    outbad.setTextColor(getResources().getColor(R.color.warm_grey));

                }
            }
        });
        otherbad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherbad.setTextColor(Color.WHITE);
                } else {

                    otherbad.setTextColor(getResources().getColor(R.color.warm_grey));

                }
            }
        });
        inbad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inbad.setTextColor(Color.WHITE);
                } else {

                    inbad.setTextColor(getResources().getColor(R.color.warm_grey));

                }
            }
        });

        pathes = new ArrayList<>();


    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        Intent intent = new Intent(this, ReportHestoryActivity.class);
        intent.putExtra("id", order_id);
        intent.putExtra("where", "damage");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dagmage_report_addphoto:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each capture gets a fresh random .jpg name under a fixed folder on external
                // storage, so earlier photos are not overwritten.
                img_url = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "melonradio"
                        + File.separator
                        + UUID
                        .randomUUID() + ".jpg";
                Uri imageUri = Uri.fromFile(new File(img_url));
                camera.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        imageUri);
                startActivityForResult(camera,
                        RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO);
                break;
            case R.id.dagmage_report_photo:
                Intent intent = new Intent(this,AllPhotoActivity.class);
                // The viewer receives every path captured so far.
                intent.putStringArrayListExtra("imageUrl", pathes);
                startActivity(intent);
                break;
            case R.id.dagmage_report_submit:
                // With no photos the user must confirm a warning dialog first; cancelling leaves
                // the form untouched.
                if (pathes.size() == 0) {
                    HPAlertDialogUtils.equipmentDialog(DamageReportActivity.this,
                            "未添加单据照片可能会引起纠", "是否确定上报？",
                            "确定", new HPAlertDialogUtils.DialogClickListener() {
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
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful capture records img_url, so a cancelled one leaves pathes unchanged.
        // For example, the first success adds pathes[0], shows it and moves img_point to 1.
        if (requestCode == RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO
                && resultCode == Activity.RESULT_OK) {
            pathes.add(img_url);
            ImageUtils.getImage(pathes.get(img_point), photo);
            img_point++;

        }


    }


    /**
     * Needs a non-blank address and at least one ticked box, otherwise only a toast is shown.
     * Photos go as a separate string map keyed photo0 upward in capture order. The request address
     * is built by REPORTCARGODAMAGE from the order id.
     */
    public void Submit() {
        int count = 0;
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                count++;
            }
        }
        if (address.getText().toString().trim().equals("") || count == 0) {
            Toast.makeText(this, "请将资料填写完整", Toast.LENGTH_SHORT).show();
        } else {
            //CheckBox选中的返回值

            String damageType = getReportType();

            Http http = Http.getInstance();
            http.setCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("location", addr_report);
            params.put("note", note.getText().toString());
            params.put("damage_type", damageType);

            Map<String, String> img_url = new HashMap<>();
            for (int i = 0; i < pathes.size(); i++) {
                img_url.put("photo" + i, pathes.get(i));
            }
            http.post(RalriTorCodeConfig.REPORTCARGODAMAGE(order_id), params, img_url);
            // The dialog is created right after post is issued; onResponse and setWebException
            // each dismiss it.
            progress = new HPProgressUtils(this);
            progress.show("请稍后...");
        }

    }

    /**
     * Code 90 means success, and every other code, including the 93 sent on a network error, shows
     * the failure toast. The Handler is bound to the activity's thread, so the toasts run there
     * whichever thread the Http callback uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 90) {
                Toast.makeText(DamageReportActivity.this, "货损上报成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DamageReportActivity.this, "货损上报失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Maps each ticked box's label to its code and joins the codes with commas in checkBoxes
     * order, then drops the trailing comma. For example, outbad and otherbad ticked give
     * "packing_damage,other". It needs at least one ticked box, which Submit ensures.
     */
    private String getReportType() {
        StringBuffer result = new StringBuffer("");
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                String s = checkBoxes[i].getText().toString();
                String s1 = changeRepotrType(s);

                result.append(s1);
                result.append(",");
            }
        }

        String s = result.toString();
        return s.substring(0, s.length() - 1);
    }

    /**
     * Maps a checkbox label to its damage code; a label not listed here yields null.
     */
    private String changeRepotrType(String s) {
        String result = null;
        if ("外包装损坏".equals(s)) {
            result = "packing_damage";
        } else if ("货物损坏".equals(s)) {
            result = "goods_charges";
        } else if ("其他".equals(s)) {
            result = "other";
        }
        return result;
    }


    @Override
    public void onResponse(JSONObject jsonObject) {
        progress.dismiss();
        progress.clearHud();
        String type = jsonObject.optString("type");
        // Only a "success" type, in any letter case, deletes the local photos, shows the success
        // toast and closes the screen. Any other type only closes the progress dialog.
        if ("success".equalsIgnoreCase(type)) {
            for (int i = 0; i < pathes.size(); i++) {
                ImageUtils.deleteBitmap(pathes.get(i));
            }
            handler.sendEmptyMessage(90);
            finish();
        }

    }

    @Override
    public void setWebException(WebException webException) {
        progress.dismiss();
        progress.clearHud();
        handler.sendEmptyMessage(93);

    }
}
