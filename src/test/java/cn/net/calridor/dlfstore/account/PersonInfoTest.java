/*
 * Covers the personal info screen, opened from the Mine tab's head picture once Flow.login has
 * signed a user in. It checks the nickname, the avatar upload from the album, logging out,
 * changing the phone number, the two-step password change and their refusals. Results are read on
 * the info screen, on the Mine tab, in popups and toasts, or in the Store the shop server keeps.
 */
package cn.net.calridor.dlfstore.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginPsdActivity;
import cn.net.calridor.dlfstore.ui.user_info.PersonInfoActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePasswordCheckPhoneActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePasswordSetPsdActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePhoneActivity;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: nickname, avatar, phone, password, logout. */
public class PersonInfoTest extends Flow {

    /** Logs the user in and opens personal info from the Mine tab's head picture. */
    private static PersonInfoActivity personInfo(ActivityController<HomePageActivity> home, String login) {
        // The caller has already logged the user in; reloading the Mine tab and waiting for the
        // name makes the head tap reach a logged-in tab, and the nickname wait makes sure the info
        // has loaded.
        backToMine(home, login);
        click(mine(home, R.id.headIcon));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        waitFor(() -> !text(info, R.id.nickName).isEmpty());
        return info;
    }

    @Test
    public void showsTheInfoAndChangesTheNickname() {
        login("13700000030", 0);
        ActivityController<HomePageActivity> home = mineTab();
        PersonInfoActivity info = personInfo(home, "用户0030");
        assertEquals("13700000030", text(info, R.id.phoneNumber));
        assertEquals("用户0030", text(info, R.id.nickName));
        click(info, R.id.flNickName);
        // The nickname editor is the latest dialog; its text is set and then confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tvContent)).setText("小满");
        click(dialog.findViewById(R.id.tvConfirm));
        waitFor(() -> text(info, R.id.nickName).equals("小满"));
        // Finishing the info screen first lets the Mine tab, resumed by backToMine, show the new
        // name.
        info.finish();
        backToMine(home, "小满");
    }

    @Test
    public void changesTheAvatarWithAPictureFromTheAlbum() {
        Store.User user = login("13700000031", 0);
        // Storage permission is granted before choosing a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity info = personInfo(mineTab(), "用户0031");
        click(info, R.id.headIcon);
        click(popupView(R.id.choosePhoto));
        // Choosing a photo starts an ACTION_PICK for a result; the test answers it with a content
        // Uri registered to return the bytes of an 800 by 600 PNG.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The server stores the upload under upload/head/, keyed in uploads with a leading slash,
        // and the bytes must be non-empty.
        waitFor(() -> user.headImg.startsWith("upload/head/"));
        assertTrue(store().uploads.get("/" + user.headImg).length > 0);
        ImageView head = info.findViewById(R.id.headIcon);
        // The head image then shows Constants.PIC_URL joined to the new path.
        waitFor(() -> picture(head).equals(Constants.PIC_URL + user.headImg));
    }

    @Test
    public void logsOutAndTheMineTabShowsTheLoggedOutLook() {
        login("13700000032", 5000);
        ActivityController<HomePageActivity> home = mineTab();
        PersonInfoActivity info = personInfo(home, "用户0032");
        click(info, R.id.outlogin);
        // Logging out turns the Mine tab back to its login line with the points hidden; a second
        // later the info screen finishes and the server's token for the user is null.
        waitFor(() -> text(home.get(), R.id.login).equals("登录/注册"));
        assertEquals(View.GONE, mine(home, R.id.credits).getVisibility());
        aSecondLater();
        assertTrue(info.isFinishing());
        assertEquals(null, user("13700000032").token);
    }

    @Test
    public void changesThePhoneNumber() {
        login("13700000033", 0);
        PersonInfoActivity info = personInfo(mineTab(), "用户0033");
        click(info, R.id.changePhone);
        UpdatePhoneActivity update = next(UpdatePhoneActivity.class);
        assertEquals("修改手机号码", text(update, R.id.title));
        assertEquals("13700000033", text(update, R.id.currentPhone));
        type(update, R.id.phone, "13700000133");
        smsCode(update, R.id.getCode, R.id.code, "13700000133");
        click(update, R.id.submit);
        waitFor(() -> popup().contains("修改手机号成功"));
        // A second after the success popup the app starts the info screen again, yet the number is
        // checked on the earlier info screen.
        aSecondLater();
        next(PersonInfoActivity.class);
        waitFor(() -> text(info, R.id.phoneNumber).equals("13700000133"));
    }

    @Test
    public void changesThePasswordInTwoSteps() {
        String phone = "13700000034";
        user(phone).password = MD5Util.md5("oldpass1");
        login(phone, 0);
        PersonInfoActivity info = personInfo(mineTab(), "用户0034");
        click(info, R.id.changePassword);
        UpdatePasswordCheckPhoneActivity check = next(UpdatePasswordCheckPhoneActivity.class);
        // The check step shows the current phone with its middle four digits masked.
        assertEquals("137****0034", text(check, R.id.phone));
        smsCode(check, R.id.getCode, R.id.code, phone);
        click(check, R.id.next);
        UpdatePasswordSetPsdActivity set = next(UpdatePasswordSetPsdActivity.class);
        type(set, R.id.oldPassword, "oldpass1");
        type(set, R.id.newPassword, "newpass2");
        click(set, R.id.btn);
        waitFor(() -> popup().contains("修改密码成功"));

        // Only the password is typed on this login screen, and the new password logs in, as the
        // toast confirms.
        LoginPsdActivity.openAct(info);
        LoginPsdActivity login = next(LoginPsdActivity.class);
        type(login, R.id.password, "newpass2");
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
    }

    @Test
    public void refusesAWrongOldPasswordATakenNumberAndAsksAPhonelessUserToBindOne() {
        String phone = "13700000035";
        user(phone).password = MD5Util.md5("oldpass1");
        user("13700000036");
        login(phone, 0);
        PersonInfoActivity info = personInfo(mineTab(), "用户0035");
        // Opening the set-password step directly skips the SMS step, and a wrong old password is
        // refused with a toast.
        UpdatePasswordSetPsdActivity.openAct(info);
        UpdatePasswordSetPsdActivity set = next(UpdatePasswordSetPsdActivity.class);
        type(set, R.id.oldPassword, "oldpass9");
        type(set, R.id.newPassword, "newpass2");
        click(set, R.id.btn);
        waitFor(() -> "原密码错误".equals(toast()));

        click(info, R.id.changePhone);
        UpdatePhoneActivity update = next(UpdatePhoneActivity.class);
        type(update, R.id.phone, "13700000036");
        // 13700000036 was registered above, so the code request for it is refused.
        click(update, R.id.getCode);
        waitFor(() -> "该手机号已注册".equals(toast()));

        // With an empty phone, the check screen raises a dialog whose right button opens the phone
        // screen titled 绑定手机号 (bind phone number).
        UpdatePasswordCheckPhoneActivity.openAct(info, "");
        next(UpdatePasswordCheckPhoneActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));
        assertEquals("绑定手机号", text(next(UpdatePhoneActivity.class), R.id.title));
    }
}
