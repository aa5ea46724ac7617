/*
 * Stand-in for crazycodeboy's TakePhoto (com.jph.takephoto) TakePhotoImpl: starts the system camera
 * (ACTION_IMAGE_CAPTURE into a new MediaStore entry, whose picture then is copied into the given file and the entry
 * removed) or album (ACTION_PICK, or ACTION_GET_CONTENT for several pictures; the pictures are copied from their
 * content Uri into files in the cache dir); a crop keeps the largest centred part of the asked aspect, scaled to the
 * asked size. The files go to the TakeResultListener as a TResult.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 1001;
    private static final int RC_PICK = 1002;
    private static final int RC_PICK_MULTIPLE = 1003;

    private static final String KEY_CAMERA = "takephoto_camera_uri";
    private static final String KEY_OUT = "takephoto_out_uri";
    private static final String KEY_CROP = "takephoto_crop";
    private static final String KEY_LIMIT = "takephoto_limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri cameraUri;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(KEY_CAMERA);
            outPutUri = savedInstanceState.getParcelable(KEY_OUT);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAMERA, cameraUri);
        outState.putParcelable(KEY_OUT, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null, 1);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options, 1);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(null, null, limit);
    }

    /**
     * The camera writes into a temporary MediaStore entry that is then copied into outPutUri's
     * file, unlike TakePhoto, which hands the camera outPutUri itself (through a FileProvider on
     * newer Android).
     */
    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = 1;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(intent, RC_CAPTURE);
    }

    private void pick(Uri outPutUri, CropOptions options, int limit) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        this.limit = Math.max(1, limit);
        Intent intent;
        if (this.limit > 1) {
            // The system picker does not cap the count, so pictures past limit are dropped after
            // the pick, whereas TakePhoto's own multi-picker stops the user at limit.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            start(intent, RC_PICK_MULTIPLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            start(intent, RC_PICK);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == RC_CAPTURE) {
                removeCameraEntry();
            }
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == RC_CAPTURE) {
                File photo = new File(outPutUri.getPath());
                try {
                    copy(cameraUri, photo);
                } finally {
                    removeCameraEntry();
                }
                if (photo.length() == 0) {
                    throw new IOException("拍照失败，没有得到照片");
                }
                if (cropOptions != null) {
                    crop(photo, photo, cropOptions);
                }
                images.add(TImage.of(photo.getPath()));
            } else {
                List<Uri> uris = pickedUris(data);
                if (uris.isEmpty()) {
                    throw new IOException("没有选中图片");
                }
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    File copy = copyToCache(uris.get(i), i);
                    if (cropOptions != null && outPutUri != null) {
                        File cropped = new File(outPutUri.getPath());
                        crop(copy, cropped, cropOptions);
                        images.add(TImage.of(cropped.getPath()));
                    } else {
                        images.add(TImage.of(copy.getPath()));
                    }
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private void removeCameraEntry() {
        if (cameraUri != null) {
            try {
                activity.getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException e) {
                // left in the gallery
            }
            cameraUri = null;
        }
    }

    private File copyToCache(Uri uri, int index) throws IOException {
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + index + ".jpg");
        copy(uri, file);
        return file;
    }

    private void copy(Uri uri, File file) throws IOException {
        if (uri == null) {
            throw new IOException("读取图片失败");
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("读取图片失败");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Keeps the largest centred part of the picture with the options' aspect, scaled to their output size.
     */
    private static void crop(File source, File target, CropOptions options) throws IOException {
        // Cuts and scales without showing the user anything, unlike TakePhoto, which opens a crop
        // screen (its own or a system one) for choosing the area.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int width = bounds.outWidth, height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("裁剪失败，不是图片");
        }
        int aspectX = Math.max(1, options.getAspectX()), aspectY = Math.max(1, options.getAspectY());
        int cropWidth = width, cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        int outWidth = options.getOutputX() > 0 ? options.getOutputX() : cropWidth;
        int outHeight = options.getOutputY() > 0 ? options.getOutputY() : cropHeight;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (cropWidth / (decode.inSampleSize * 2) >= outWidth && cropHeight / (decode.inSampleSize * 2) >= outHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("裁剪失败，不是图片");
        }
        int regionWidth = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropWidth * bitmap.getWidth() / (float) width)));
        int regionHeight = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropHeight * bitmap.getHeight() / (float) height)));
        Bitmap region = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - regionWidth) / 2,
                (bitmap.getHeight() - regionHeight) / 2, regionWidth, regionHeight);
        Bitmap result = Bitmap.createScaledBitmap(region, outWidth, outHeight, true);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
