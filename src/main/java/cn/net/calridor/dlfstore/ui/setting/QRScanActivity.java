/*
 * Hosts a barcode scanner screen: after the layout and views are bound, a CaptureManager is built
 * over the DecoratedBarcodeView, configured from the launching intent and any saved state, and
 * told to start decoding. Each lifecycle callback below forwards to that same CaptureManager, so
 * it must exist before they run, which holds because onCreate creates it.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRScanActivity extends BaseSupportActivity {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.dbv)
    DecoratedBarcodeView mDbv;

    /**
     * Created once in onCreate and shared by every lifecycle forward below.
     */
    private CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);

        ButterKnife.bind(this);

        mTitle.setText("扫一扫");
        //初始化二维码识别
        captureManager = new CaptureManager(this, mDbv);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume fall through to the
        // default activity handling.
        return mDbv.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The platform calls this overload only for activities in persistent mode; both overloads
        // forward the same bundle, so the scanner state is saved either way.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }


}
