/*
 * Sends a contact request to the user named by the intent's "user_id" extra, along with a message
 * the sender types in. Pressing send posts the recipient and the trimmed text. A success reply
 * shows a toast and closes the screen, and errors are logged and shown as a toast. The activity
 * stays registered in MyApplication from onCreate until onStop.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendVerifyActivity extends AppCompatActivity implements View.OnClickListener, Http.Callback{

    private TextView goback;
    private TextView send;
    private EditText verifyCode;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_verify);
        MyApplication.addActivity("SendVerifyActivity",this);
        // A missing extra leaves this null, and the null is then sent as the recipient.
        user_id = getIntent().getStringExtra("user_id");
        initView();
    }

    private void initView() {

        goback = (TextView)findViewById(R.id.verify_goback);
        send = (TextView)findViewById(R.id.verify_send);
        verifyCode = (EditText)findViewById(R.id.verify_number);
        // Moves the cursor after any text already filled in, using the trimmed length of that
        // text.
        verifyCode.setSelection(verifyCode.getText().toString().trim().length());
        goback.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.verify_goback:
                finish();
                break;
            case R.id.verify_send:

                Http http = Http.getInstance();
                // The callback is set before the post so that the reply reaches onResponse.
                http.setCallback(this);
                Map<String,Object> params = new HashMap<>();
                params.put("recipient",user_id);
                // The text is trimmed before sending, and an empty field is still sent as "".
                params.put("content",verifyCode.getText().toString().trim());
                http.post(this,"https://api.fleet.example:4080/aapi/v1/contacts/actions/apply", params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        String type = jsonObject.optString("type");
        // Any type other than "success" keeps the screen open and shows nothing.
        if ("success".equals(type)) {
            Toast.makeText(this,"请求已发送，请等待对方同意",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void setWebException(WebException webException) {
        Log.i("webException",webException.getMessage());
        Toast.makeText(this,webException.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the key registered in onCreate.
        MyApplication.removeActivity("SendVerifyActivity");
    }
}
