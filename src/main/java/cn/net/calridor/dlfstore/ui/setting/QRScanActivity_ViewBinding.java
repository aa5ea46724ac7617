/*
 * Binds the scan screen's views to QRScanActivity fields and wires the back icon's click to
 * onViewClicked; unbind reverses this, clearing every field and the listener so the binding no
 * longer references the activity.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRScanActivity_ViewBinding implements Unbinder {
  private QRScanActivity target;

  /**
   * Held so unbind can detach the click listener from the same view it was set on.
   */
  private View clickableView;

  @UiThread
  public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; a missing view fails here with the
    // given description.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDbv = Utils.findRequiredViewAsType(source, R.id.dbv, "field 'mDbv'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mDbv = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
