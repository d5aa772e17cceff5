/*
 * Runs a phone-number sign-up form. Three text fields feed one TextWatcher that re-checks, on
 * every edit, whether the register and get-code buttons may be enabled. Clicks post requests
 * through the instance returned by Http.getInstance(). Each click sets that instance's callback
 * (GetCodeCallBack or RegisterCallBack) right before posting, so the reply reaches the matching
 * handler. A successful registration hands control back to the hosting LoginActivity.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.LoginActivity;
import com.ralritor.dd.ralritor.activity.ProtocolActivity;
import com.ralritor.dd.ralritor.custom.MyApplication;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.PhoneNum;
import com.ralritor.dd.ralritor.utils.TimeUtils;
import com.ralritor.dd.ralritor.utils.WebException;
import com.ralritor.dd.ralritor.utils.contactsutils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//注册的碎片
public class RegisterFragment extends Fragment implements View.OnClickListener,TextWatcher {
    private EditText userName;//用户名
    private Button getCode;//获取验证码
    private EditText verifyCode;//验证码
    private EditText pwd;//密码
    private Button register;//注册
    private TextView serviceProtocol;//服务协议
    private ImageView eye;//显示密码
    private EditText inviteCode;//邀请码
    /**
     * Tracks the eye toggle. It starts true, so the first click sets it false and masks the
     * password. The next click sets it true again and shows the password as plain text.
     */
    private boolean isopen=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_register, container,false);
        initView(view);
        return view;
    }
    //初始化视图
    private void initView(View view) {
        userName= (EditText) view.findViewById(R.id.register_username);
        getCode= (Button) view.findViewById(R.id.register_getcode);
        verifyCode= (EditText) view.findViewById(R.id.register_verify);
        pwd= (EditText) view.findViewById(R.id.register_passworld);
        register= (Button) view.findViewById(R.id.register_register);
        serviceProtocol= (TextView) view.findViewById(R.id.register_protocol);
        eye= (ImageView) view.findViewById(R.id.register_eye);
        inviteCode= (EditText) view.findViewById(R.id.register_invitecode);
        serviceProtocol.setOnClickListener(this);
        getCode.setOnClickListener(this);
        register.setOnClickListener(this);
        eye.setOnClickListener(this);
        // Only the phone, code and password fields are watched, so afterTextChanged runs after an
        // edit to any of them; edits to inviteCode never change the button states.
        userName.addTextChangedListener(this);
        verifyCode.addTextChangedListener(this);
        pwd.addTextChangedListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_getcode:
                // The phone number is checked before any request. An invalid number only shows a
                // toast, and nothing is sent.
                if(PhoneNum.CheckNumber(userName.getText().toString().trim())){
                    Http http=Http.getInstance();
                    // The callback is set on the instance before post, so this reply is delivered
                    // to GetCodeCallBack.
                    http.setCallback(new GetCodeCallBack());
                    Map<String,Object>params=new HashMap<>();
                    params.put("phone",userName.getText().toString().trim());
                    String url="https://api.service.example:4080/v3/notes/send";
                    http.post(getActivity(),url,params);
                }else{
                    Toast.makeText(getActivity(), "输入的手机号码不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_eye:
                if(isopen){
                    isopen=false;
                    eye.setImageResource(R.mipmap.closeyes);
                    // The text class combined with the password variation masks the characters.
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    isopen=true;
                    eye.setImageResource(R.mipmap.openeyes);
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so the selection is set to the text
                // length to keep typing at the end. For example, with "abc123" the cursor lands at
                // index 6.
                CharSequence text=pwd.getText();
                if(text instanceof Spannable){
                    Spannable spanText=(Spannable)text;
                    Selection.setSelection(spanText,text.length());
                }
                break;
            case R.id.register_register:
                // Only the character check happens here. The 6 to 16 length rule is enforced
                // earlier by afterTextChanged, which keeps this button disabled until it holds.
                boolean isValid= RalriTorUtils.CheckPWD(pwd.getText().toString());
                if(!isValid){
                    Toast.makeText(getActivity(), "输入的密码含有非法字符，请检查！", Toast.LENGTH_SHORT).show();
                    break;
                }
                Http http_register=Http.getInstance();
                // Set before post so the registration reply goes to RegisterCallBack rather than
                // an earlier callback.
                http_register.setCallback(new RegisterCallBack());
                Map<String,Object>params_register=new HashMap<>();
                params_register.put("phone",userName.getText().toString().trim());
                params_register.put("password",pwd.getText().toString().trim());
                params_register.put("validate",verifyCode.getText().toString().trim());
                String url_Register="https://api.service.example:4080/v3/mobile/registered";
                http_register.post(getActivity(),url_Register,params_register);
                break;
            case R.id.register_protocol:
                Intent intent=new Intent(getActivity(), ProtocolActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    //获取验证码回调函数
    public class GetCodeCallBack implements Http.Callback {
        @Override
        public void onResponse(JSONObject jsonObject) {
            // A 60000 ms countdown with 1000 ms ticks is attached to the get-code button. It
            // starts for any parsed reply, whether or not its type is "success".
            TimeUtils timeUtils=new TimeUtils(60000L,1000L);
            timeUtils.setButton(getCode);
            timeUtils.start();
            String result=jsonObject.optString("type");
            if("success".equals(result)){
                Toast.makeText(MyApplication.getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void setWebException(WebException webException) {
            // Logs the failure and shows its message to the user, so a failed send is visible.
            Log.i("CodeException",webException.getMessage().toString());
            ToastUtil.show(getActivity(),webException.getMessage().toString());
        }
    }
    //注册回调函数
    public class RegisterCallBack implements Http.Callback{

        @Override
        public void onResponse(JSONObject jsonObject) {
        String result=jsonObject.optString("type");
            if("success".equals(result)){
                Toast.makeText(MyApplication.getContext(), "注册成功", Toast.LENGTH_SHORT).show();
                ((LoginActivity)getActivity()).goLogin();
            }
        }

        @Override
        public void setWebException(WebException webException) {
            // Registration failures are only logged and nothing is shown to the user.
            Log.i("RegisterException",webException.toString());
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Register is enabled only when all three fields are non-empty and the password is 6 to 16
        // characters long. For example, 5 characters disables it, 6 or 16 enable it, and 17
        // disables it again.
        if(!TextUtils.isEmpty(userName.getText())&&!TextUtils.isEmpty(pwd.getText())&&!TextUtils.isEmpty(verifyCode.getText())&&pwd.getText().toString().length()>5&&pwd.getText().toString().length()<17){
            register.setEnabled(true);
        }else{
            register.setEnabled(false);
        }
        // This method only ever enables the get-code button; it never disables it when the number
        // later becomes invalid.
        if(PhoneNum.CheckNumber(userName.getText().toString().trim())){
            getCode.setEnabled(true);
        }
    }

}
