/*
 * Two callbacks: one takes an UploadImgbean, while commentSuccess carries no data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;

/**
 * 添加评论
 */

public interface ICommentAct extends BaseView {
    void updataSuccess(UploadImgbean uploadImgbean);

    void commentSuccess();
}
