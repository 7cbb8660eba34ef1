package com.welbera.cicada.business.login.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.main.view.impl.MainActivity;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.cicada.support.AppScreens;
import com.welbera.startup.common.router.Router;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 忘记密码 from the login screen: the phone's code, a new password, and the user is in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    @Rule
    public final AppRule app = new AppRule();
    private final AppScreens screens = new AppScreens();

    @After
    public void closeScreens() {
        // the event bus outlives the test: the screens it opened close with it
        while (screens.top() != null) {
            screens.top().finish();
            screens.follow();
        }
    }

    @Test
    public void aNewPasswordLogsInWithTheNewToken() {
        // the user had logged out of this phone before
        UserPreferences.getInstance().setHasLogoutIm(true);
        app.answer("/uc/user/yxbForgetPassword", "{\"userId\":1001,\"token\":\"token-new\",\"hasConfirm\":true,"
                + "\"liteUserContext\":{\"customerType\":0}}");
        app.answer("/uc/api/user/getUserContext", "{\"customerType\":0,\"userInfo\":{\"userId\":1001,\"userName\":\"张园长\"}}");

        Router.sharedRouter().open("yxb://login");
        screens.waitForScreen(LoginActivity.class).findViewById(R.id.tv_forget_pwd).performClick();
        VerifyPhoneActivity verify = screens.waitForScreen(VerifyPhoneActivity.class);
        ((EditText) verify.findViewById(R.id.act_verifyphone_et_phone)).setText("13800000001");
        ((EditText) verify.findViewById(R.id.act_verifyphone_et_verifycode)).setText("1234");
        verify.findViewById(R.id.act_verifyphone_tv).performClick();
        ResetPasswordActivity reset = screens.waitForScreen(ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.resetpassword_et_password)).setText("new123456");
        reset.findViewById(R.id.resetpassword_complete_tv).performClick();
        screens.waitForScreen(MainActivity.class);

        assertEquals("token-new", app.requestToken("/uc/api/user/getUserContext"));
        assertTrue(screens.waitFor(() -> "1001".equals(EMClient.getInstance().getCurrentUser()), 5_000));
        assertFalse(UserPreferences.getInstance().hasLogoutIm());
    }
}
