/*
 * Starts TakePhoto capture or gallery picking with settings fixed at creation. Size strings are
 * parsed to ints once in the factory. Each onClick chooses the TakePhoto call from the source, the
 * crop flag and the pick limit.
 */
package cn.net.calridor.dlfstore.views;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * 选择照片：拍照或从相册选取，交给 TakePhoto。
 * 裁剪时按 cropWidth:cropHeight 的比例取图，输出 width x height 像素；不裁剪时相册最多选 limit 张。
 */
public class CustomHelper {
    private TakePhoto takePhoto;
    private int cropWidth;
    private int cropHeight;
    private boolean crop;
    private int width;
    private int height;
    private int limit;

    private CustomHelper(TakePhoto takePhoto, int cropWidth, int cropHeight, boolean crop, int width, int height, int limit) {
        this.takePhoto = takePhoto;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.crop = crop;
        this.width = width;
        this.height = height;
        this.limit = limit;
    }

    public static CustomHelper INSTANCE(TakePhoto takePhoto, String cropWidth, String cropHeight, boolean crop,
                                        String width, String height, int limit) {
        // Size arguments arrive as strings; null or non-numeric ones become 0.
        return new CustomHelper(takePhoto, toInt(cropWidth), toInt(cropHeight), crop, toInt(width), toInt(height), limit);
    }

    /**
     * @param fromCamera true 拍照，false 相册
     */
    public void onClick(boolean fromCamera) {
        // Each call targets a new timestamp-named JPEG under the temp folder of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(file);
        // Camera: crop or plain capture. Gallery: crop, then multi-pick when limit is above 1,
        // else single pick. Crop takes precedence over limit.
        if (fromCamera) {
            if (crop) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else if (crop) {
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
        } else if (limit > 1) {
            takePhoto.onPickMultiple(limit);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    private CropOptions getCropOptions() {
        // An aspect value of 0 or less falls back to 1, so missing sizes crop square. Output sizes
        // pass through as parsed, possibly 0.
        return new CropOptions.Builder()
                .setAspectX(cropWidth > 0 ? cropWidth : 1)
                .setAspectY(cropHeight > 0 ? cropHeight : 1)
                .setOutputX(width)
                .setOutputY(height)
                .create();
    }

    private static int toInt(String value) {
        try {
            // Catching RuntimeException covers both a null value and NumberFormatException.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
