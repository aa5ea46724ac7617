/*
 * Stand-in for Umeng share SDK's ShareAction: open() shows a board of the display platforms and hands the tapped
 * one to the ShareBoardlistener (or shares to it); share() can't reach any platform here and ends in onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /**
     * No platform app can be reached here: the callback gets onStart, then onError.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new Throwable(platform + " 客户端未安装"));
        }
    }

    /**
     * Umeng's own share board is a panel of platform icons. This stub instead shows a plain list
     * dialog of the platform names. It reads only the position and cancel-button settings of the
     * config, so the item-shape and indicator settings have no effect here.
     */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = showWord(displayList[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA chosen = displayList[which];
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(chosen, showWord(chosen)), chosen);
                } else {
                    setPlatform(chosen).share();
                }
            }
        });
        if (config == null || config.isCancelButtonVisible()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null && config != null && config.getShareboardPosition() == ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private static String showWord(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            default:
                return "QQ空间";
        }
    }
}
