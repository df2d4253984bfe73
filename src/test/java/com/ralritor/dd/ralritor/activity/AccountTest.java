/*
 * Drives the account screens end to end under Robolectric against the in-process Backend, checking
 * both what the user sees (toasts, texts, enabled states) and the rows the backend keeps. Every
 * test is put back on the seed by reseed, then moves between screens with the AppTest helpers
 * start, next, click, type and await, and waits with await after each action that depends on a
 * server answer. smsCode reads the code the backend recorded for a phone, so the code-based flows
 * can be finished without a real message. Most tests end by logging in again, proving the change
 * took effect, and check the user id that RalriTorUtils.readManager holds.
 */
package com.ralritor.dd.ralritor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ralritor.dd.ralritor.AppTest;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.Backend;

/** Issue 6, jobs 1-4: forgotten password, phone change, personal data, settings. */
public class AccountTest extends AppTest {

    @Before
    public void reseed() throws Exception {
        // The reset must run before every test because smsCode and the size checks on the
        // smsCodes, suggests and appVersions tables only hold when no rows are left over from an
        // earlier test.
        Backend.reset();
    }

    /** The code the stand-in "sent" by SMS to the phone. */
    private static String smsCode(String phone) {
        // Scans smsCodes in table order and returns the code of the first row whose phone matches,
        // so if several codes went to one phone the first recorded one wins.
        for (Object row : Backend.table("smsCodes")) {
            if (phone.equals(((JSONObject) row).getString("phone"))) {
                return ((JSONObject) row).getString("code");
            }
        }
        // Failing here names the phone in the message, instead of letting a null be typed into the
        // code field and failing later with a less clear cause.
        throw new AssertionError("no code sent to " + phone);
    }

    /**
     * Fills phone and password and submits, returning the same activity; the caller must await the
     * outcome, either the wrong-credentials toast or the activity finishing.
     */
    private static LoginActivity loginWith(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        return login;
    }

    @Test
    public void forgottenPasswordIsResetThroughAnSmsCode() throws Exception {
        // Forgotten-password flow: ask for a code, enter it, set a new password, then prove the
        // old password is refused and the new one accepted.
        final LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.login_forget_pwd);
        final ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.forget_pwd_username, "13800000002");
        click(forget, R.id.forget_pwd_getcode);
        // The get-code button turns disabled only once the send was accepted, so this waits for
        // the request before the toast and the stored code are read.
        await(() -> !forget.findViewById(R.id.forget_pwd_getcode).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_pwd_verify, smsCode("13800000002"));
        click(forget, R.id.forget_pwd_submit);
        // A correct code finishes the forget screen and starts ChangePwdActivity, which next then
        // finds as the activity this screen launched.
        await(forget::isFinishing);

        final ChangePwdActivity change = next(forget, ChangePwdActivity.class);
        type(change, R.id.change_pwd_newpwd, "abc123");
        type(change, R.id.change_pwd_otherone, "abc123");
        click(change, R.id.change_pwd_submit_btn);
        await(change::isFinishing);
        ChangePWDSuccessActivity done = next(change, ChangePWDSuccessActivity.class);
        // The success screen's button leads back to LoginActivity.
        click(done, R.id.changepwd_success_btn);

        final LoginActivity again = next(done, LoginActivity.class);
        loginWith(again, "13800000002", "123456");
        // The old password must be refused first; only then does accepting the new one show the
        // server really changed it.
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        loginWith(again, "13800000002", "abc123");
        await(again::isFinishing);
        // u2 is the seeded user behind this phone, and the manager only holds a user after a
        // successful login.
        assertEquals("u2", RalriTorUtils.readManager(app()).getUser().getId());
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewNumber() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        click(home, R.id.home_phone);
        PWDVerificationActivity verification = next(home, PWDVerificationActivity.class);
        // The current number is shown masked: the first three and last four digits kept and the
        // middle four replaced by asterisks.
        assertEquals("当前手机号：138****0001", text(verification, R.id.change_phone_phoneNum));
        click(verification, R.id.change_phone_next);

        final ChangePhoneActivity change = next(verification, ChangePhoneActivity.class);
        type(change, R.id.change_phoneNum_num, "13700000009");
        click(change, R.id.change_phoneNum_getcode);
        // Waiting for exactly one row works because the reset left smsCodes empty, so the one row
        // is the code sent to the new number.
        await(() -> Backend.table("smsCodes").size() == 1);
        type(change, R.id.change_phoneNum_verify, smsCode("13700000009"));
        click(change, R.id.btn_right);
        await(change::isFinishing);
        // After the change the app asks the user to log in again and opens LoginActivity.
        assertEquals("手机号已更换，请重新登录", ShadowToast.getTextOfLatestToast());

        final LoginActivity login = next(change, LoginActivity.class);
        // The login field comes up empty here, unlike after a password change in settings, where
        // the phone is filled in.
        assertEquals("", text(login, R.id.login_phone));
        loginWith(login, "13800000001", "123456");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new number logs in with the unchanged password and reaches the same user, u1, while
        // the old number is refused.
        loginWith(login, "13700000009", "123456");
        await(login::isFinishing);
        assertEquals("u1", RalriTorUtils.readManager(app()).getUser().getId());
    }

    @Test
    public void nameAndIdentityCodeAreSavedOnTheServerAndInTheManager() throws Exception {
        HomePageActivity home = login("13800000002", "123456");
        click(home, R.id.home_info_name);
        final ChangeBaseInfoActivity name = next(home, ChangeBaseInfoActivity.class);
        assertEquals("姓名", text(name, R.id.title));
        // The hint shows the seeded current name, so the field starts from the stored value rather
        // than empty.
        assertEquals("李师傅", ((EditText) name.findViewById(R.id.change_baseinfo_edit)).getHint().toString());
        type(name, R.id.change_baseinfo_edit, "李大壮");
        click(name, R.id.btn_right);
        await(name::isFinishing);

        // The same ChangeBaseInfoActivity serves both fields; its title tells which entry on the
        // home page opened it.
        click(home, R.id.home_info_id_card);
        final ChangeBaseInfoActivity idCard = next(home, ChangeBaseInfoActivity.class);
        assertEquals("身份证", text(idCard, R.id.title));
        type(idCard, R.id.change_baseinfo_edit, "11010119900101123X");
        click(idCard, R.id.btn_right);
        await(idCard::isFinishing);

        // Each value must appear both in the locally stored manager and in the backend users row,
        // so saving updates both places.
        assertEquals("李大壮", RalriTorUtils.readManager(app()).getUser().getReal_name());
        assertEquals("11010119900101123X", RalriTorUtils.readManager(app()).getUser().getIdentity_code());
        assertEquals("李大壮", Backend.find("users", "u2").getString("real_name"));
        assertEquals("11010119900101123X", Backend.find("users", "u2").getString("identity_code"));
    }

    @Test
    public void settingsChangeThePasswordAndSendFeedback() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        click(home, R.id.home_set);
        SetActivity set = next(home, SetActivity.class);
        // The settings page shows the app version and the name of the logged-in user's
        // organization.
        assertEquals("5.7.1", text(set, R.id.set_version));
        assertEquals("中卡物流", text(set, R.id.set_name));

        click(set, R.id.user_set_feedback);
        final FeedbackActivity feedback = next(set, FeedbackActivity.class);
        type(feedback, R.id.feedback_content, "  卸货点太远  ");
        // The counter reads 395 after a 9-character entry whose text is 5 characters once its
        // outer spaces are removed, and the stored content below is that trimmed text too.
        assertEquals("395", text(feedback, R.id.feedback_count));
        click(feedback, R.id.feedback_submit);
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("卸货点太远", Backend.table("suggests").getJSONObject(0).getString("content"));
        // The suggestion row carries the logged-in user's id, u1.
        assertEquals("u1", Backend.table("suggests").getJSONObject(0).getString("uid"));

        click(set, R.id.user_set_changepwd);
        final UpdatePwdActivity update = next(set, UpdatePwdActivity.class);
        // A wrong old password is refused with a toast and the screen stays; only the old field is
        // retyped before the second submit, so the new values carry over.
        type(update, R.id.update_pwd_old, "654321");
        type(update, R.id.update_pwd_new, "newpass1");
        type(update, R.id.update_pwd_again, "newpass1");
        click(update, R.id.update_pwd_submit);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(update, R.id.update_pwd_old, "123456");
        click(update, R.id.update_pwd_submit);
        await(update::isFinishing);

        // After a successful change LoginActivity opens with the phone already filled in, and the
        // new password logs in.
        final LoginActivity login = next(update, LoginActivity.class);
        assertEquals("13800000001", text(login, R.id.login_phone));
        loginWith(login, "13800000001", "newpass1");
        await(login::isFinishing);
    }

    @Test
    public void updateCheckComparesVersionsAndInstallsTheNamedFile() throws Exception {
        HomePageActivity home = login("13800000001", "123456");
        click(home, R.id.home_set);
        final SetActivity set = next(home, SetActivity.class);
        click(set, R.id.update);
        // With only the seeded version rows, the check reports that the app is up to date.
        await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Adding a row with a higher version than the shown 5.7.1 makes the next check offer an
        // update in a dialog.
        JSONObject newer = new JSONObject();
        newer.put("verison", "5.8.0");
        newer.put("apk", "https://mobile-cdn.example/app/fleet-5.8.0.apk");
        Backend.table("appVersions").add(newer);
        // The download is written to external storage, so the storage state is set to mounted
        // before the offer is confirmed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(set, R.id.update);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Robolectric parses no package: the test tells it what the downloaded file holds, the
        // app's own package with its signature
        final long size = "stand-in package of version 5.8.0".length();
        // A one-element array lets the lambda hand the found file out of await; the wait ends only
        // when the file ending in updata.apk has the full length, so the download is complete
        // before its package info is set.
        final File[] apk = new File[1];
        await(() -> {
            File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("updata.apk"));
            apk[0] = files == null || files.length == 0 ? null : files[0];
            return apk[0] != null && apk[0].length() == size;
        });
        // The installed package and the downloaded archive get the same signature, which is what
        // the app needs to accept the file as its own package.
        Signature signature = new Signature("0a0b0c");
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk[0].getPath(), archive);

        // The install request is an ACTION_VIEW intent with the package-archive MIME type pointing
        // at the downloaded file's path.
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent install = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk[0].getPath(), install.getData().getPath());

        // a file that is not the app's own package is refused, and its progress closes
        final AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        click(set, R.id.update);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != asked);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper shows the progress dialog before it is fetched as the latest
        // dialog; it must be showing first and closed once the failure toast appears.
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void codesPhonesAndPasswordsAreChecked() throws Exception {
        // a recovery code only goes to a registered phone, and a wrong code does not pass
        final ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.forget_pwd_username, "13600000000");
        click(forget, R.id.forget_pwd_getcode);
        await(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.findViewById(R.id.forget_pwd_getcode).isEnabled());
        type(forget, R.id.forget_pwd_username, "13800000001");
        // Submit stays disabled until a code has been typed.
        assertFalse(forget.findViewById(R.id.forget_pwd_submit).isEnabled());
        type(forget, R.id.forget_pwd_verify, "000000");
        click(forget, R.id.forget_pwd_submit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused by the server with a toast and the screen stays open.
        assertFalse(forget.isFinishing());

        // a new phone must look like a mobile number before a code is asked for
        int requests = Backend.log().size();
        ChangePhoneActivity phone = start(ChangePhoneActivity.class, new Intent());
        // A 10-digit number starting with 2 fails the local phone check; the toast appears at
        // once, without awaiting a request.
        type(phone, R.id.change_phoneNum_num, "2380000000");
        click(phone, R.id.change_phoneNum_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, Backend.log().size());

        // the new password: 6 to 16 characters, twice the same
        ChangePwdActivity change = start(ChangePwdActivity.class, new Intent().putExtra("phone", "13800000001").putExtra("verify", "1"));
        Button submit = (Button) change.findViewById(R.id.change_pwd_submit_btn);
        type(change, R.id.change_pwd_newpwd, "abcde");
        type(change, R.id.change_pwd_otherone, "abcde");
        // With 5 characters the button stays disabled; 17 characters enable it, yet submitting
        // shows the 6-16 toast, so enabling and the length check are two separate rules.
        assertFalse(submit.isEnabled());
        type(change, R.id.change_pwd_newpwd, "abcdefghijklmnopq");
        type(change, R.id.change_pwd_otherone, "abcdefghijklmnopq");
        submit.performClick();
        assertEquals("密码须为6-16位", ShadowToast.getTextOfLatestToast());
        // The confirmation is typed first and the new password then differs in its last character;
        // the mismatch toast appears and the new-password field is emptied.
        type(change, R.id.change_pwd_otherone, "abcdefghijklmnop");
        type(change, R.id.change_pwd_newpwd, "abcdefghijklmnoX");
        submit.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(change, R.id.change_pwd_newpwd));
        assertEquals(requests, Backend.log().size());

        // the code button counts down 60 s, then can be used again
        TimeUtils timer = new TimeUtils(60000L, 1000L, phone);
        Button button = (Button) phone.findViewById(R.id.change_phoneNum_getcode);
        timer.setButton(button);
        timer.start();
        // After 30 of the 60 seconds the button is disabled and shows 30 seconds left; after 61
        // seconds in total it is enabled again with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertEquals("30秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
