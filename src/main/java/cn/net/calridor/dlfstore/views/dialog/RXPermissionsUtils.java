/*
 * Runtime-permission helpers built on RxPermissions. Each method requests a permission and reacts
 * to the result by starting work or recording the outcome. For location, the method requests
 * location access, then configures an AMap client for a single high-accuracy fix. The shared
 * listener stores that fix in shared preferences, or clears them on failure, and posts
 * LocationData on EventBus either way. setLocation hands the client to the listener through a
 * static field, which is how the listener can stop it. For the camera, a QR scan is started; for
 * phone state, one of three codes is recorded and PhoneNumberData is posted.
 */
package cn.net.calridor.dlfstore.views.dialog;

import android.Manifest;
import android.app.Activity;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LocationData;
import cn.net.calridor.dlfstore.event.PhoneNumberData;
import cn.net.calridor.dlfstore.ui.setting.QRScanActivity;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RXPermissionsUtils {
    /**
     * Set in setLocation and reset to null at the start of each location callback.
     */
    static Activity locationActivity;
    /**
     * The client most recently started by setLocation; the listener stops it after a success or an
     * error result.
     */
    static AMapLocationClient locationClient;

    public static void requestPermissionsLocation(Activity context, AMapLocationClient mLocationClient, AMapLocationClientOption mLocationOption) {

        RxPermissions rxPermissions = new RxPermissions(context);

        // requestEach emits one Permission per requested name. Only the coarse-location result is
        // acted on, so each request is handled once instead of twice.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission.name)) {
                            return;
                        }
                        // Granted starts locating. Both denial cases, with or without
                        // never-ask-again, clear the stored location and post LocationData so
                        // subscribers are notified in every outcome.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            //进行定位操作
                            setLocation(mLocationClient, mLocationOption, context);

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            ClearLocationSP(SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()));
                            EventBus.getDefault().post(new LocationData());
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ClearLocationSP(SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()));
                            EventBus.getDefault().post(new LocationData());
                        }
                    }
                });
    }

    /**
     * Resets the stored location to the not-located state: the success flag becomes false and
     * longitude, latitude and city become empty strings.
     */
    public static void ClearLocationSP(SharedPreferencesHelper sp) {
        sp.putBooleanValue("Simone_dlf_storelocation_success", false);
        sp.putStringValue("Simone_dlf_storelongitude", "");
        sp.putStringValue("Simone_dlf_storelatitude", "");
        sp.putStringValue("Simone_dlf_storelocation_city", "");
    }


    /**
     * Expects location permission to be granted already. It registers the shared listener before
     * starting, so the single fix requested here is delivered to that listener.
     */
    public static void setLocation(AMapLocationClient mLocationClient, AMapLocationClientOption mLocationOption, Activity context) {
        locationActivity = context;
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(false);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        //设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Kept so the listener can call stopLocation on this client once the result arrives.
        locationClient = mLocationClient;
    }

    /**
     * 实现定位回调
     */
    public static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored entirely: no preference changes and no event. Other
            // results always end with an event and a stop.
            locationActivity = null;
            if (aMapLocation != null) {
                SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
                // An error code of 0 is success. The coordinates are stored as decimal strings by
                // concatenation, so 116.4 becomes "116.4", and a null city is stored as the text
                // "null".
                if (aMapLocation.getErrorCode() == 0) {
                    sp.putBooleanValue("Simone_dlf_storelocation_success", true);
                    sp.putStringValue("Simone_dlf_storelongitude", "" + aMapLocation.getLongitude());
                    sp.putStringValue("Simone_dlf_storelatitude", "" + aMapLocation.getLatitude());
                    sp.putStringValue("Simone_dlf_storelocation_city", aMapLocation.getCity() + "");
                    EventBus.getDefault().post(new LocationData());
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                } else {
                    //定位失败，清除已保存的定位数据
                    ClearLocationSP(SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()));
                    EventBus.getDefault().post(new LocationData());
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                }
            }
        }
    };


    /**
     * If the camera permission is granted, it starts a QR scan with QRScanActivity as the capture
     * screen, orientation unlocked and a beep on success. Both denial cases show the same short
     * toast.
     */
    public static void requestPermissionsCamera(Activity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            new IntentIntegrator(context)
                                    .setOrientationLocked(false)
                                    .setBeepEnabled(true)
                                    .setCaptureActivity(QRScanActivity.class)
                                    .initiateScan();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            ToastUtils.showShort(context, "相机权限被禁止，请先打开相机权限", 1000);
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtils.showShort(context, "相机权限被禁止，请先打开相机权限", 1000);
                        }
                    }
                });
    }

    /**
     * Records the phone-state outcome under one preference key: 1 if granted, 2 if denied but the
     * app may ask again, and 3 if denied with never-ask-again. It then posts PhoneNumberData
     * carrying isRequest in every case.
     */
    public static void requestPermissionsPhones(Activity context, boolean isRequest) {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            sp.putIntValue("Simone_dlf_storelogin_phone_asking", 1);
                            EventBus.getDefault().post(new PhoneNumberData(isRequest));
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            sp.putIntValue("Simone_dlf_storelogin_phone_asking", 2);
                            EventBus.getDefault().post(new PhoneNumberData(isRequest));
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            sp.putIntValue("Simone_dlf_storelogin_phone_asking", 3);
                            EventBus.getDefault().post(new PhoneNumberData(isRequest));
                        }
                    }
                });
    }
}
