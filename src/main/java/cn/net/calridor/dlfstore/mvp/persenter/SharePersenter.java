/*
 * Base presenter for screens that share a web link through the UMeng share SDK and can ask for
 * runtime permissions. setShare opens a share board at the bottom of the screen. A tap on a
 * platform starts a separate ShareAction for that platform with the same UMWeb. Each of these
 * shares reports back through the one umShareListener, which turns the outcome into text for the
 * view's setShareResults. getPermissions is independent and only asks the system for permissions.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.view.IShareAct;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class SharePersenter<T> extends BasePresenter<IShareAct> {

    public SharePersenter(IShareAct shareAct, Context context) {
        super(shareAct, context);
    }

    @Override
    public void getData() {

    }

    //Activity
    public void getPermissions(Activity activity) {
        // Runtime permission requests exist from API 23; below that nothing is requested here. The
        // result comes back to the activity's onRequestPermissionsResult with request code 123, so
        // any handler there must match that number.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);

        }

    }

    //    UM分享
    public void setShare(final Activity activity, final UMWeb umWeb) {

        // The board lists only WeChat and WeChat Moments, so the QQ and QZone branches below run
        // only if the board reports those platforms.
        ShareAction shareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).
                setShareboardclickCallback(new ShareBoardlistener() {

                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A platform not named in these branches starts no share.
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(umWeb)
                                    .setCallback(umShareListener).share();
                        }

                    }
                });
        // Places the board at the bottom with round item backgrounds, shows the cancel button and
        // hides the indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(true);
        config.setIndicatorVisibility(false);
        shareAction.open(config);
    }


    /**
     * Created with the presenter and reused by every share started from setShare, so all results
     * go to the same view.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


            // Success, error and cancel each send one message that begins with the platform's
            // string form; onStart sends nothing. The error message also appends the throwable's
            // toString.
            mvpView.setShareResults(platform + " 分享成功啦");


        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            mvpView.setShareResults(platform + " 分享失败啦 " + t.toString());


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            mvpView.setShareResults(platform + " 分享取消啦");


        }
    };
}
