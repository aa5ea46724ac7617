/*
 * Stand-in for crazycodeboy's TakePhoto (com.jph.takephoto) TakePhoto interface: takes a picture with the system
 * camera or picks pictures from the album, optionally cropped, and hands them to a TakeResultListener.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Takes a picture with the system camera; it ends up in outPutUri's file (a file Uri).
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * As onPickFromCapture, then the picture is cropped in place.
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * One picture from the album.
     */
    void onPickFromGallery();

    /**
     * One picture from the album, cropped into outPutUri (a file Uri).
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Up to limit pictures from the album.
     */
    void onPickMultiple(int limit);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
