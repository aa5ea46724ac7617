/*
 * Shows and edits the signed-in member's profile. onCreate asks the presenter for data, and the
 * presenter answers through the IPersonInfoAct callbacks: setInfo, the show* loading hooks,
 * logoutSuccess or showInfoError. Clicks on the bound rows open other screens, a photo chooser, a
 * nickname dialog or a logout request. A chosen photo comes back from the TakePhoto library
 * through takeSuccess and goes to the presenter, and the library's permission prompts pass through
 * invoke and onRequestPermissionsResult. While registered between onCreate and onDestroy, a
 * RefreshPersonInfo event on EventBus reloads the data.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.LoginOut;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.event.RefreshPersonInfo;
import cn.net.calridor.dlfstore.event.ShopCarNumber;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;
import cn.net.calridor.dlfstore.mvp.persenter.PersonInfoPersenter;
import cn.net.calridor.dlfstore.mvp.view.IPersonInfoAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.CustomHelper;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人信息页面
 */

public class PersonInfoActivity extends MvpActivity<PersonInfoPersenter> implements IPersonInfoAct, TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.headIcon)
    ImageView mHeadIcon;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.phoneNumber)
    TextView mPhoneNumber;
    @BindView(R.id.flNickName)
    FrameLayout mFlNickName;
    @BindView(R.id.changePhone)
    FrameLayout mChangePhone;
    @BindView(R.id.changePassword)
    FrameLayout mChangePassword;
    @BindView(R.id.receiverAddress)
    FrameLayout mReceiverAddress;
    @BindView(R.id.outlogin)
    TextView mOutlogin;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;

    /**
     * Created lazily by getTakePhoto, then reused for lifecycle forwarding, permission callbacks
     * and the photo chooser.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the pending request when a permission check answers WAIT, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    private LoadingDialog mLoadingDialog;
    private CustomHelper mCustomHelper;
    /**
     * Phone from the last setInfo that carried one, null until then. It is handed to the
     * change-phone and change-password screens.
     */
    String phone;

    @Override
    protected PersonInfoPersenter createPresenter() {
        return createPersonInfoPresenter();
    }

    /**
     * The presenter receives this activity as its view and mActivity as its context; overriding
     * this method changes the presenter without touching createPresenter.
     */
    protected PersonInfoPersenter createPersonInfoPresenter() {
        return new PersonInfoPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {

    }

    public static void openAct(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded before layout inflation so the photo library can restore the state it wrote in
        // onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Binding has to follow setContentView, because the view lookups search the window that
        // layout fills; every later use of the m* view fields depends on it.
        ButterKnife.bind(this);
        // Registration lets onEvent receive RefreshPersonInfo until onDestroy unregisters.
        EventBus.getDefault().register(this);
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("个人信息");
        // The result arrives later through setInfo.
        presenter.getData();
    }

    @Override
    public void showInfoError(String msg) {
        // Only the exact message "0001" closes the screen; any other message leaves it open with
        // nothing shown.
        if (msg.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog, and the show* methods below dismiss whichever one was
        // created last.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setInfo(MemberCenterBean bean) {
        // Each of the three fields falls back on its own: a null token or an empty value shows
        // prompt text or the default head image instead.
        if (bean.getToken() != null&&!TextUtils.isEmpty(bean.getToken().getPhone())) {
            phone = bean.getToken().getPhone();
            mPhoneNumber.setText(phone);
        } else {
            mPhoneNumber.setText("请绑定");
        }
        if (bean.getToken() != null&&!TextUtils.isEmpty(bean.getToken().getNickname())) {
            mNickName.setText(bean.getToken().getNickname() + "");
        } else {
            mNickName.setText("请输入");
        }
        if (bean.getToken() != null&&!TextUtils.isEmpty(bean.getToken().getHeadImg())) {
            if (bean.getToken().getHeadImg().startsWith("https://")||bean.getToken().getHeadImg().startsWith("http://")) {
                ImageLoadManager.Load(mActivity, bean.getToken().getHeadImg(), mHeadIcon, R.mipmap.icon_person_head);
            } else {
                ImageLoadManager.Load(mActivity, Constants.PIC_URL + bean.getToken().getHeadImg(), mHeadIcon, R.mipmap.icon_person_head);
            }
        } else {
            mHeadIcon.setImageResource(R.mipmap.icon_person_head);
        }
    }

    //退出成功
    @Override
    public void logoutSuccess() {
        /**
         * 取消授权
         */

        if (UMShareAPI.get(mActivity).isAuthorize(mActivity, SHARE_MEDIA.WEIXIN)) {
            //授权完成
            UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, authListener);

        }
        // Other screens learn of the logout through these events: the cart count resets to 0, a
        // LoginOut signal is sent, and a notice refresh is posted with 0 and false.
        EventBus.getDefault().post(new ShopCarNumber(0));
        EventBus.getDefault().post(new LoginOut());
        EventBus.getDefault().post(new RefreshNotice(0, false));
        // A no-argument Handler binds to the calling thread's looper, so finish runs on this
        // thread about 300 ms after the events are posted.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The photo library saves its own state before the superclass writes the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results reach the photo library first, which answers through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path both previews the new head image locally and becomes the uploaded
        // file. The update call passes code 1 with the file and no nickname.
        String attFile = result.getImage().getCompressPath();
        File mFile = new File(attFile);
        ImageLoadManager.LoadFromFileLocation(mActivity, attFile, mHeadIcon);
        presenter.updateUserInfo(1, mFile, null);
    }

    /**
     * Failure and cancel do nothing, so the previous head image stays.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks whether the requested method's permissions are granted; WAIT means a system
        // prompt is pending.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant result into the library's type, then resumes or rejects the
        // stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler consults invoke before TakePhoto methods
            // run, which is how permission checks happen. This activity serves as both the context
            // and the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @OnClick({R.id.leftIcon, R.id.headIcon, R.id.flNickName, R.id.changePhone, R.id.changePassword, R.id.receiverAddress, R.id.outlogin})
    public void onViewClicked(View view) {
        // The ids come from the seven clickable views named in the annotation; the default branch
        // only catches other ids.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.headIcon:
                // Calling getTakePhoto here ensures the proxy exists before the chooser popup,
                // anchored to the parent layout, uses it.
                mCustomHelper = CustomHelper.INSTANCE(getTakePhoto(), "400", "400", true, "400", "400", 1);
                PopupView.popupWindowChoosePhoto(mActivity, mParentLayout, mCustomHelper);
                break;
            case R.id.flNickName:
                // The dialog is seeded with the current nickname text, which may be the prompt
                // shown when no nickname is set.
                getAlertEditDialog(mActivity, mNickName.getText().toString().trim());
                break;
            case R.id.changePhone:
                // phone may still be null if no setInfo call has supplied one.
                UpdatePhoneActivity.openAct(mActivity, phone);
                break;
            case R.id.changePassword:
                UpdatePasswordCheckPhoneActivity.openAct(mActivity, phone);
                break;
            case R.id.receiverAddress:
                AddressActivity.openAct(mActivity, "personInfo");
                break;
            case R.id.outlogin:
                // Success arrives later through logoutSuccess.
                presenter.Logout();
                break;
            default:
                break;
        }
    }


    /**
     * 用户资料变更后重新加载
     */
    @Subscribe
    public void onEvent(RefreshPersonInfo event) {
        // The reload takes the same presenter path as onCreate, so setInfo repaints the phone,
        // nickname and head image.
        presenter.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the activity stops receiving RefreshPersonInfo.
        EventBus.getDefault().unregister(this);
    }

    public void getAlertEditDialog(Context mContext, String content) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Colour 0 is fully transparent ARGB, leaving only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 设置window背景
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edittext, null);
        dialog.setView(view);
        final EditText text = view.findViewById(R.id.tvContent);
        TextView tvCancle = view.findViewById(R.id.tvCancle);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        // The cursor goes to the end of existing text; empty content leaves the field blank.
        if (!TextUtils.isEmpty(content)) {
            text.setText(content);
            text.setSelection(content.length());
        }
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed. Blank input shows a toast and keeps the dialog open; otherwise
                // the trimmed name is sent with code 2 and no file.
                if (TextUtils.isEmpty(text.getText().toString().trim())) {
                    showToast("请输入昵称");
                } else {
                    presenter.updateUserInfo(2, null, text.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        // Back and outside taps are disabled, so only the two buttons close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Passed to deleteOauth in logoutSuccess. Every callback is empty, so the outcome of revoking
     * authorization is never acted on.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
}
