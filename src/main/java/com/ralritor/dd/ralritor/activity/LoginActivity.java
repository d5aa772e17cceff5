/*
 * Signs a user in with phone and password, then loads the user profile and opens the main screen;
 * it also offers registration, password reset and WeChat authorization. A successful login reply
 * is saved as the Manager, and a record for this user and device is created or updated in the
 * ACPUser cloud class. A second request, carrying the returned token, fetches the user data that
 * completes the Manager. Both requests go through the shared Http singleton: the activity handles
 * the login reply, and getUserInfo switches the callback to the inner UserInfo before sending its
 * own request. The register form is a fragment on the back stack, which the back key pops.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.User;
import com.ralritor.dd.ralritor.fragment.RegisterFragment;
import com.ralritor.dd.ralritor.utils.AppManager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, Http.Callback{
	private EditText username;
	private EditText password;
	private TextView forget_pwd;
	private ImageView eye;
	/**
	 * True while the eye shows the open image. Each tap on the eye flips it together with the
	 * password input type.
	 */
	private boolean isopen = true;
	private Button loginBtn;
	private TextView toRegister;
	/**
	 * The stored Manager, or a blank one if none is stored. It is replaced on successful login.
	 */
	public Manager manager;
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime;
	private ImageView resetUserName;
	private SharedPreferences preferences;
	/**
	 * Trimmed copies of the two fields, taken by getData right before login.
	 */
	private String user, pwd;
	private IWXAPI mWxApi;
	@Bind(R.id.login_layout)
	RelativeLayout loginLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// The background resource id is the meta-data value under LOGINBACKGROUND, read through
		// RalriTorUtils.
		loginLayout.setBackgroundResource(RalriTorUtils.getMetaDataInt(this, "LOGINBACKGROUND"));
		// onResponse stores the username in this preferences file.
		preferences = getSharedPreferences("melon_radio", MODE_PRIVATE);
		initView();
	}

	private void initView() {
		manager = RalriTorUtils.readManager(this);
		if (manager == null) {
			manager = new Manager();
		}
		loginBtn = (Button) findViewById(R.id.login_login);
		username = (EditText) findViewById(R.id.login_username);
		password = (EditText) findViewById(R.id.login_passworld);
		forget_pwd = (TextView) findViewById(R.id.login_forgetpwd);
		eye = (ImageView) findViewById(R.id.login_eye);
		toRegister = (TextView) findViewById(R.id.login_toRegister);
		resetUserName = (ImageView) findViewById(R.id.login_reset_username);
		// 注册点击事件
		toRegister.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		eye.setOnClickListener(this);
		forget_pwd.setOnClickListener(this);
		resetUserName.setOnClickListener(this);
		// Starts disabled. afterTextChanged, shared by both fields, enables it once both have
		// text.
		loginBtn.setEnabled(false);
		username.addTextChangedListener(this);
		username.setInputType(InputType.TYPE_CLASS_PHONE);
		password.addTextChangedListener(this);
	}

	/** Closes the register form and shows the login form again. */
	public void goLogin() {
		// Pops the top back-stack entry, which is the RegisterFragment added by the register
		// click.
		getSupportFragmentManager().popBackStack();
	}

	private void getData() {
		user = username.getText().toString().trim();
		pwd = password.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_login :
				getData();
				login();
				break;
			case R.id.login_toRegister :
				// 没有账号，前往注册
				getSupportFragmentManager().beginTransaction()
						.add(R.id.login_layout, new RegisterFragment()).addToBackStack(null).commit();
				// add places the register form over the login layout, and addToBackStack lets
				// popBackStack or the back key remove it.
				break;
			case R.id.login_forgetpwd : // 忘记密码
				Intent forgetText = new Intent(LoginActivity.this,ForgetPwdActivity.class);
				startActivity(forgetText);
				break;
			case R.id.login_eye:
				if (isopen) {
					isopen = false;
					// 设置图片为闭眼图
					eye.setImageResource(R.mipmap.closeyes);
					// 设置隐藏密码
					password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					isopen = true;
					// 设置图片为睁眼图
					eye.setImageResource(R.mipmap.openeyes);
					// 设置显示密码
					password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
				// Changing the input type can move the cursor, so it is placed back at the end of
				// the password.
				CharSequence text = password.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case R.id.login_reset_username:
				username.setText("");
				break;
			default :
				break;
		}
	}

	private void login() {
		Http http = Http.getInstance();
		// Registered before the post, so the login reply reaches onResponse.
		http.setCallback(this);
		Map<String, Object> params = new HashMap<>();
		params.put("username", user);
		params.put("password", pwd);
		params.put("source", "mobile");
		http.post(this, "https://api.example/v3/mobile/login", params);

	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Any reply type other than exactly "success" is ignored without a message.
			if ("success".equals(response.getString("type"))) {
				manager = JSON.parseObject(response.getJSONObject("data").toString(), Manager.class);
				RalriTorUtils.saveManager(this, manager);
				// selectAccount queries in the background while this method continues, so the
				// cloud record and the profile request run independently.
				selectAccount();
				SharedPreferences.Editor editor = preferences.edit();
				// Only the username is kept, and any stored "passWord" entry is removed.
				editor.putString("userName", user);
				editor.remove("passWord");
				editor.commit();
				getUserInfo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setWebException(WebException e) {
		Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
	}

	private void getUserInfo() {
		Http http = Http.getInstance();
		// The callback is switched before the request, so the profile reply is handled by UserInfo
		// rather than onResponse.
		http.setCallback(new UserInfo());
		// The old token is cleared, then the Authorization header is set to "jwt " followed by the
		// token just received.
		http.clearToken();
		Http.putHeader("Authorization", "jwt " + manager.getToken());
		Map<String, Object> params = new HashMap<>();
		http.get(this, "https://api.example/v3/aapi/users/actions/info", params);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checks the raw, untrimmed text, so a field holding only spaces still enables the button.
		if (TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(password.getText())) {
			loginBtn.setEnabled(false);
		} else {
			loginBtn.setEnabled(true);
		}
	}

	/**
	 * Handles the profile reply. On a "success" type in any letter case, it parses the user into
	 * manager, saves it, and opens MainActivity only if the save returned true. Errors are
	 * ignored.
	 */
	private class UserInfo implements Http.Callback {

		@Override
		public void onResponse(JSONObject response) {
			try {
				String responseType = response.getString("type");
				if (responseType != null && responseType.equalsIgnoreCase("SUCCESS")) {
					User user = JSON.parseObject(response.getJSONObject("data").toString(), User.class);
					manager.setUser(user);
					boolean save = RalriTorUtils.saveManager(LoginActivity.this, manager);
					if (save) {
						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void setWebException(WebException e) {
		}
	}


	// 连续点击两次退出应用程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the register fragment is open, back returns to login. Otherwise two presses within
		// 2000 ms exit. Example: a press at 10000 ms shows the toast and sets exitTime to 10000. A
		// press at 11500 gives 1500, which is not over 2000, so the app exits. A press at 12500
		// instead would show the toast again and reset exitTime.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				goLogin(); // 注册页返回登录页
			} else if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), R.string.back_message, Toast.LENGTH_SHORT)
						.show();
				exitTime = System.currentTimeMillis();
			} else {
				AppManager.getAppManager().AppExit(this);
			}
			// The back key is always consumed here, so super never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 调用微信授权登录
	 */
	@OnClick(R.id.wechat_login)
	public void onViewClicked() {
		// The API is created and registered with the same app id. A SendAuth request with scope
		// snsapi_userinfo is sent only if WeChat is installed; otherwise a toast is shown.
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		// 判断是否安装了微信客户端
		if (api != null && api.isWXAppInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			api.sendReq(req);
		} else {
			Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
		}

		Log.e("LoginAcitvity",getApplication().getPackageName());
	}

	private void selectAccount() {
		// Three equality queries on ACPUser, combined by AVQuery.and, match this phone, the
		// current organization id and the Android device type.
		AVQuery<AVObject> userPhoneQuery = new AVQuery<>("ACPUser");
		userPhoneQuery.whereEqualTo("phone", manager.getUser().getPhone());


		AVQuery<AVObject> userOrgQuery = new AVQuery<>("ACPUser");
		userOrgQuery.whereEqualTo("organizationId",  manager.getUser().getCurrentOrganization().getId());

		AVQuery<AVObject> userDeviceQuery = new AVQuery<>("ACPUser");
		userDeviceQuery.whereEqualTo("deviceType","Android");

		AVQuery<AVObject> query = AVQuery.and(Arrays.asList(userPhoneQuery,userOrgQuery,userDeviceQuery));
		query.findInBackground(new FindCallback<AVObject>() {
			@Override
			public void done(List<AVObject> list, AVException e) {
				// A null list and an empty list both lead to insertAccount. Otherwise only the
				// first match is updated.
				if (list == null){
					insertAccount();
				}else if (list.size() > 0){
					AVObject avObject = list.get(0);
					updataAccount(avObject.getObjectId());
				}else {
					insertAccount();
				}
			}
		});
	}

	private void insertAccount() {
		try {
			// The version name of this package is stored with the record.
			PackageInfo info = getApplication().getPackageManager().getPackageInfo(this.getPackageName(), 0);
			AVObject userObj = new AVObject("ACPUser");
			userObj.put("username", manager.getUser().getReal_name());
			userObj.put("phone", manager.getUser().getPhone());
			userObj.put("deviceType", "Android");
			userObj.put("packageName", getApplication().getPackageName());
			userObj.put("version", info.versionName);
			userObj.put("organizationId", manager.getUser().getCurrentOrganization().getId());
			userObj.put("organizationName", manager.getUser().getCurrentOrganization().getName());
			// saveInBackground returns at once, so finish runs without waiting for the save
			// result.
			userObj.saveInBackground();
			finish();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void updataAccount(String object) {
		try {
			PackageInfo info = getApplication().getPackageManager().getPackageInfo(this.getPackageName(), 0);
			// createWithoutData refers to the existing record by its object id, so saving updates
			// that record instead of creating a new one.
			AVObject userObj = AVObject.createWithoutData("ACPUser", object);
			userObj.put("username", manager.getUser().getReal_name());
			userObj.put("phone", manager.getUser().getPhone());
			userObj.put("deviceType", "Android");
			userObj.put("packageName", getApplication().getPackageName());
			userObj.put("version", info.versionName);
			userObj.put("organizationId", manager.getUser().getCurrentOrganization().getId());
			userObj.put("organizationName", manager.getUser().getCurrentOrganization().getName());
			userObj.saveInBackground();
			finish();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
