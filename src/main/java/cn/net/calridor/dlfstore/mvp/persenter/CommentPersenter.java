/*
 * Uploads review pictures and posts a review for one ordered item. commitPic sends the files to
 * the upload endpoint and hands the upload result to the view through updataSuccess.
 * commentContent takes the picture value as a string and posts it with the review text, the item
 * id and the stored token. On success it calls the view's commentSuccess.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;
import cn.net.calridor.dlfstore.mvp.view.ICommentAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import java.io.File;
import java.util.List;

public class CommentPersenter extends BasePresenter<ICommentAct> {
    private final SharedPreferencesHelper mHelper;

    public CommentPersenter(ICommentAct baseView, Context context) {
        super(baseView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }


    @Override
    public void getData() {

    }

    /**
     * 上传图片
     */
    public void commitPic(List<File> files) {
        BaseObserver<UploadImgbean> baseObservable = new BaseObserver<UploadImgbean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(UploadImgbean uploadImgbean) {
                mvpView.updataSuccess(uploadImgbean);
            }
        };

        // The file list is turned into request parts under the form field name "file" before the
        // upload call.
        addObserver(apiService.uploadOSSMethod(MyUtils.getRequestBodyParts("file", files)), baseObservable);
    }

    /**
     * 评价
     */
    public void commentContent(int orderGoodsId, String content, String pic) {


        // The token is read with no emptiness check, so the review request is sent even when no
        // token is stored.
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse> baseObservable =
                new BaseObserver<HttpResponse>(context, mvpView, true) {
                    @Override
                    public void onResponseCodeSuccess(HttpResponse bean) {
                        mvpView.commentSuccess();
                    }
                };
        // TextUtils.isEmpty treats null and zero length alike, so either one selects the request
        // overload that sends no picture field.
        if (TextUtils.isEmpty(pic)) {
            addObserver(apiService.commentMethod(token, orderGoodsId, content), baseObservable);
        } else {
            addObserver(apiService.commentMethod(token, orderGoodsId, content, pic), baseObservable);
        }
    }
}
