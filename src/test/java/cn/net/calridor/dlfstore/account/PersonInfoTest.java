package cn.net.calridor.dlfstore.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginPsdActivity;
import cn.net.calridor.dlfstore.ui.user_info.PersonInfoActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePasswordCheckPhoneActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePasswordSetPsdActivity;
import cn.net.calridor.dlfstore.ui.user_info.UpdatePhoneActivity;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.account.Flow.click;
import static cn.net.calridor.dlfstore.account.Flow.mine;
import static cn.net.calridor.dlfstore.account.Flow.next;
import static cn.net.calridor.dlfstore.account.Flow.text;
import static cn.net.calridor.dlfstore.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: nickname, avatar, phone, password, logout. */
@RunWith(ShopTestRunner.class)
public class PersonInfoTest {

    @Before
    public void signedOut() {
        Flow.signedOut();
    }

    /** Logs the user in and opens personal info from the Mine tab's head picture. */
    private static PersonInfoActivity personInfo(ActivityController<HomePageActivity> home, String login) {
        Flow.backToMine(home, login);
        click(mine(home, R.id.headIcon));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        Screens.waitFor(() -> !text(info, R.id.nickName).isEmpty());
        return info;
    }

    private static void dialogType(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.tvContent)).setText(text);
        click(dialog.findViewById(R.id.tvConfirm));
    }

    @Test
    public void showsTheInfoAndChangesTheNickname() {
        Screens.login("13700000030", 0);
        ActivityController<HomePageActivity> home = Flow.mineTab();
        PersonInfoActivity info = personInfo(home, "用户0030");
        assertEquals("13700000030", text(info, R.id.phoneNumber));
        assertEquals("用户0030", text(info, R.id.nickName));
        click(info, R.id.flNickName);
        dialogType("小满");
        Screens.waitFor(() -> text(info, R.id.nickName).equals("小满"));
        info.finish();
        Flow.backToMine(home, "小满");
    }

    @Test
    public void changesTheAvatarWithAPictureFromTheAlbum() {
        Store.User user = Screens.login("13700000031", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity info = personInfo(Flow.mineTab(), "用户0031");
        click(info, R.id.headIcon);
        click(Flow.popupView(R.id.choosePhoto));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Screens.waitFor(() -> user.headImg.startsWith("upload/head/"));
        assertTrue(Flow.store().uploads.get("/" + user.headImg).length > 0);
        ImageView head = info.findViewById(R.id.headIcon);
        Screens.waitFor(() -> Flow.picture(head).equals(Constants.PIC_URL + user.headImg));
    }

    @Test
    public void logsOutAndTheMineTabShowsTheLoggedOutLook() {
        Screens.login("13700000032", 5000);
        ActivityController<HomePageActivity> home = Flow.mineTab();
        PersonInfoActivity info = personInfo(home, "用户0032");
        click(info, R.id.outlogin);
        Screens.waitFor(() -> text(home.get(), R.id.login).equals("登录/注册"));
        assertEquals(View.GONE, mine(home, R.id.credits).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(info.isFinishing());
        assertEquals(null, Flow.user("13700000032").token);
    }

    @Test
    public void changesThePhoneNumber() {
        Screens.login("13700000033", 0);
        PersonInfoActivity info = personInfo(Flow.mineTab(), "用户0033");
        click(info, R.id.changePhone);
        UpdatePhoneActivity update = next(UpdatePhoneActivity.class);
        assertEquals("修改手机号码", text(update, R.id.title));
        assertEquals("13700000033", text(update, R.id.currentPhone));
        type(update, R.id.phone, "13700000133");
        Flow.smsCode(update, R.id.getCode, R.id.code, "13700000133");
        click(update, R.id.submit);
        Screens.waitFor(() -> Flow.popup().contains("修改手机号成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(PersonInfoActivity.class);
        Screens.waitFor(() -> text(info, R.id.phoneNumber).equals("13700000133"));
    }

    @Test
    public void changesThePasswordInTwoSteps() {
        String phone = "13700000034";
        Flow.user(phone).password = MD5Util.md5("oldpass1");
        Screens.login(phone, 0);
        PersonInfoActivity info = personInfo(Flow.mineTab(), "用户0034");
        click(info, R.id.changePassword);
        UpdatePasswordCheckPhoneActivity check = next(UpdatePasswordCheckPhoneActivity.class);
        assertEquals("137****0034", text(check, R.id.phone));
        Flow.smsCode(check, R.id.getCode, R.id.code, phone);
        click(check, R.id.next);
        UpdatePasswordSetPsdActivity set = next(UpdatePasswordSetPsdActivity.class);
        type(set, R.id.oldPassword, "oldpass1");
        type(set, R.id.newPassword, "newpass2");
        click(set, R.id.btn);
        Screens.waitFor(() -> Flow.popup().contains("修改密码成功"));

        LoginPsdActivity.openAct(info);
        LoginPsdActivity login = next(LoginPsdActivity.class);
        type(login, R.id.password, "newpass2");
        click(login, R.id.tvLogin);
        Screens.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAWrongOldPasswordATakenNumberAndAsksAPhonelessUserToBindOne() {
        String phone = "13700000035";
        Flow.user(phone).password = MD5Util.md5("oldpass1");
        Flow.user("13700000036");
        Screens.login(phone, 0);
        PersonInfoActivity info = personInfo(Flow.mineTab(), "用户0035");
        UpdatePasswordSetPsdActivity.openAct(info);
        UpdatePasswordSetPsdActivity set = next(UpdatePasswordSetPsdActivity.class);
        type(set, R.id.oldPassword, "oldpass9");
        type(set, R.id.newPassword, "newpass2");
        click(set, R.id.btn);
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        click(info, R.id.changePhone);
        UpdatePhoneActivity update = next(UpdatePhoneActivity.class);
        type(update, R.id.phone, "13700000036");
        click(update, R.id.getCode);
        Screens.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        UpdatePasswordCheckPhoneActivity.openAct(info, "");
        next(UpdatePasswordCheckPhoneActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));
        assertEquals("绑定手机号", text(next(UpdatePhoneActivity.class), R.id.title));
    }
}
