/*
 * Checks the login screen. A typed login stores the user, the token and the password and opens the
 * home page. A refused login keeps the screen with the server's message. Stored credentials log in
 * by themselves unless the screen is opened with the change extra. Preferences are cleared before
 * each test, so only the third test has stored credentials.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Before
    public void clearCredentials() {
        // Clearing the melon_radio file removes any stored phone and password, which would
        // otherwise log in without typing, as the last test shows.
        app().getSharedPreferences("melon_radio", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void loginStoresTheUserAndOpensTheHomePage() throws Exception {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_submit);
        await(() -> login.isFinishing());

        HomePageActivity home = next(login, HomePageActivity.class);
        assertEquals("张师傅", text(home, R.id.home_user_name));
        Manager manager = RalriTorUtils.readManager(app());
        assertEquals("u1", manager.getUser().getId());
        assertEquals("c1", manager.getCarID());
        // The token travels as a Bearer value in the first of the shared Http headers.
        assertEquals("Bearer " + manager.getToken(), Http.headers.get(0).getValue());
        // The typed password is kept in the preferences for later automatic logins.
        assertEquals("123456", app().getSharedPreferences("melon_radio", Context.MODE_PRIVATE).getString("passWord", null));
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_password, "000000");
        click(login, R.id.login_submit);
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedCredentialsLogInUnlessSentBackAfterAChange() throws Exception {
        app().getSharedPreferences("melon_radio", Context.MODE_PRIVATE).edit()
                .putString("userName", "13900000003").putString("passWord", "654321").commit();
        final LoginActivity auto = start(LoginActivity.class, new Intent());
        await(() -> auto.isFinishing());
        assertEquals("carrier", RalriTorUtils.readManager(app()).getUser().getPart());

        // Opened with activity=change, the screen fills in the stored phone, leaves the password
        // empty and does not log in.
        LoginActivity back = start(LoginActivity.class, new Intent().putExtra("activity", "change"));
        // Idling runs what the screen posted, so a login it started would have had its chance to
        // finish the activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(back.isFinishing());
        assertEquals("13900000003", text(back, R.id.login_phone));
        assertTrue(text(back, R.id.login_password).isEmpty());
    }
}
