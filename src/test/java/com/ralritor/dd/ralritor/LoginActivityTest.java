/*
 * Tests for LoginActivity, covering sign-in and the register form that it swaps in over its own
 * content. signInAs registers the login and user-info replies, types the phone and a fixed
 * password, and clicks login. The checks then follow the token from the login reply into the info
 * request header, the saved session, the shared preferences and a LeanCloud ACPUser record keyed
 * by phone. The remaining tests cover the input rules of both forms, the password eye, the
 * double-back exit and the links to other screens.
 */
package com.ralritor.dd.ralritor;

import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.activity.ForgetPwdActivity;
import com.ralritor.dd.ralritor.activity.LoginActivity;
import com.ralritor.dd.ralritor.activity.MainActivity;
import com.ralritor.dd.ralritor.activity.ProtocolActivity;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * The format arguments are the real name and then the phone. The token "tok-9" must come back
     * as the "jwt tok-9" authorization header on the info request.
     */
    private static final String LOGIN = "{\"type\":\"success\",\"data\":{\"token\":\"tok-9\",\"user\":{\"id\":\"u9\","
            + "\"real_name\":\"%s\",\"phone\":\"%s\",\"organization\":{\"id\":\"org9\",\"name\":\"车队九\"}}}}";
    /**
     * Only the info reply carries a truck ("t9"). The saved session must therefore hold the info
     * response's user, not the login response's user.
     */
    private static final String INFO = "{\"type\":\"success\",\"data\":{\"id\":\"u9\",\"real_name\":\"%s\",\"phone\":\"%s\","
            + "\"organization\":{\"id\":\"org9\",\"name\":\"车队九\"},\"truck\":{\"id\":\"t9\"}}}";

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_passworld)).setText(password);
    }

    /**
     * Queries LeanCloud ACPUser records whose phone matches. The callback fills the list, so the
     * list is returned only after the await.
     */
    private List<AVObject> acpUsers(String phone) {
        final List<AVObject> found = new ArrayList<>();
        AVQuery<AVObject> query = new AVQuery<>("ACPUser");
        query.whereEqualTo("phone", phone);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        await(() -> true);
        return found;
    }

    private LoginActivity signInAs(String name, String phone) throws Exception {
        // Both replies are registered before the click, because the info request follows straight
        // after a successful login.
        server.reply("POST", "/v3/mobile/login", String.format(LOGIN, name, phone));
        server.reply("GET", "/v3/aapi/users/actions/info", String.format(INFO, name, phone));
        LoginActivity activity = start();
        type(activity, phone, "secret1");
        click(activity, R.id.login_login);
        return activity;
    }

    @Test
    public void signsInKeepsTheSessionAndOpensTheMapHome() throws Exception {
        LoginActivity activity = signInAs("李四", "13700000009");

        StubServer.Request login = awaitRequest("/v3/mobile/login");
        assertEquals("13700000009", login.params.get("username"));
        assertEquals("secret1", login.params.get("password"));
        // Besides the typed credentials, the login request always carries source=mobile.
        assertEquals("mobile", login.params.get("source"));
        StubServer.Request info = awaitRequest("/v3/aapi/users/actions/info");
        assertEquals("jwt tok-9", info.authorization);
        // MainActivity is started only after the info reply, so the test waits for the start
        // before reading it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // The phone is remembered as "userName" in the "melon_radio" preferences, but no
        // "passWord" entry may be stored.
        assertEquals("13700000009", activity.getSharedPreferences("melon_radio", 0).getString("userName", null));
        assertFalse(activity.getSharedPreferences("melon_radio", 0).contains("passWord"));

        Manager kept = RalriTorUtils.readManager(activity);
        assertEquals("tok-9", kept.getToken());
        assertEquals("t9", kept.getUser().truck.id);
        List<AVObject> users = acpUsers("13700000009");
        assertEquals(1, users.size());
        // The ACPUser record carries the organization id from the user ("org9") and the device
        // type "Android".
        assertEquals("org9", users.get(0).get("organizationId"));
        assertEquals("Android", users.get(0).get("deviceType"));
    }

    @Test
    public void aSecondSignInUpdatesTheSameLeanCloudRecord() throws Exception {
        // The first sign-in creates the record. Its objectId is kept so the second sign-in can be
        // shown to update that same record.
        signInAs("王五", "13700000010");
        await(() -> acpUsers("13700000010").size() == 1);
        String id = acpUsers("13700000010").get(0).getObjectId();

        signInAs("王五改", "13700000010");
        // The second sign-in changes only the name. The test waits for the name to change, then
        // requires a single record with the original objectId, so no duplicate is created.
        await(() -> "王五改".equals(acpUsers("13700000010").get(0).get("username")));
        assertEquals(1, acpUsers("13700000010").size());
        assertEquals(id, acpUsers("13700000010").get(0).getObjectId());
    }

    @Test
    public void aFailedSignInToastsItsMessage() {
        // No replies are registered, so the login request gets "not found". That message is
        // toasted and no screen is started.
        LoginActivity activity = start();
        type(activity, "13700000011", "wrong");
        click(activity, R.id.login_login);
        await(() -> toast() != null);
        assertEquals("not found", toast());
        assertNull(started(activity));
    }

    @Test
    public void theLoginButtonIsEnabledOnlyWhileBothFieldsHoldText() {
        LoginActivity activity = start();
        Button login = (Button) activity.findViewById(R.id.login_login);
        // The button is enabled only while both fields are non-empty. A blank password or a blank
        // name each disables it again.
        assertFalse(login.isEnabled());
        type(activity, "13700000012", "");
        assertFalse(login.isEnabled());
        type(activity, "13700000012", "pw");
        assertTrue(login.isEnabled());
        type(activity, "", "pw");
        assertFalse(login.isEnabled());
    }

    @Test
    public void theEyeHidesAndShowsThePasswordAndClearEmptiesTheName() {
        LoginActivity activity = start();
        EditText password = (EditText) activity.findViewById(R.id.login_passworld);
        type(activity, "13700000013", "pw");
        // The eye toggles password masking. The first click after typing leaves the field masked
        // and the second unmasks it.
        click(activity, R.id.login_eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.login_eye);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.login_reset_username);
        assertEquals("", ((EditText) activity.findViewById(R.id.login_username)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        LoginActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts the hint and keeps the activity. A second press inside
        // two seconds finishes it; both presses here come at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgetPasswordAndWeChatWithoutTheApp() {
        LoginActivity activity = start();
        click(activity, R.id.login_forgetpwd);
        assertEquals(ForgetPwdActivity.class.getName(), started(activity).getComponent().getClassName());
        // Robolectric has no WeChat installed, so the WeChat button only toasts that the app is
        // missing.
        click(activity, R.id.wechat_login);
        assertEquals("用户未安装微信", toast());
    }

    @Test
    public void registersThroughTheRegisterFormAndReturnsToLogin() throws Exception {
        server.reply("POST", "/v3/notes/send", "{\"type\":\"success\"}");
        server.reply("POST", "/v3/mobile/registered", "{\"type\":\"success\"}");
        LoginActivity activity = start();
        // The register form replaces the login views inside the same activity, so its fields are
        // found on this activity.
        click(activity, R.id.login_toRegister);
        EditText phone = (EditText) activity.findViewById(R.id.register_username);
        Button getCode = (Button) activity.findViewById(R.id.register_getcode);
        Button register = (Button) activity.findViewById(R.id.register_register);

        // A 10-digit number keeps the get-code button disabled, and 11 digits enable it.
        phone.setText("1370000001");
        assertFalse(getCode.isEnabled());
        phone.setText("13700000014");
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        assertEquals("13700000014", awaitRequest("/v3/notes/send").params.get("phone"));
        await(() -> "验证码已发送".equals(toast()));
        // After the code is sent the button is disabled again, which blocks a second send.
        await(() -> !getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.register_verify)).setText("1234");
        ((EditText) activity.findViewById(R.id.register_passworld)).setText("abc123");
        assertTrue(register.isEnabled());
        register.performClick();
        StubServer.Request sent = awaitRequest("/v3/mobile/registered");
        // The code is sent as "validate" and the password under its own name.
        assertEquals("1234", sent.params.get("validate"));
        assertEquals("abc123", sent.params.get("password"));
        // After a successful registration the register views are removed and the login form, with
        // its login button, is back.
        await(() -> activity.findViewById(R.id.register_username) == null);

        assertNotNull(activity.findViewById(R.id.login_login));
    }

    @Test
    public void registerRefusesAPasswordWithIllegalCharactersAndOpensTheAgreement() {
        LoginActivity activity = start();
        click(activity, R.id.login_toRegister);
        ((EditText) activity.findViewById(R.id.register_username)).setText("13700000015");
        ((EditText) activity.findViewById(R.id.register_verify)).setText("1234");
        ((EditText) activity.findViewById(R.id.register_passworld)).setText("密码abc123");
        activity.findViewById(R.id.register_register).performClick();
        assertEquals("输入的密码含有非法字符，请检查！", toast());
        assertNull(server.last("/v3/mobile/registered"));
        ((TextView) activity.findViewById(R.id.register_protocol)).performClick();
        assertEquals(ProtocolActivity.class.getName(), started(activity).getComponent().getClassName());

        // Back on the register form returns to the login form instead of finishing the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> activity.findViewById(R.id.register_username) == null);
        assertFalse(activity.isFinishing());
    }
}
