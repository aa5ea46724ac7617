/*
 * Connects a LoginCodeActivity to the views of its layout and sends their clicks back to it. The
 * constructor finds twelve views by resource id under a root view, casts each one and stores it in
 * the activity's fields. Nine of those views also get a click listener that calls the activity's
 * onViewClicked, and they are kept here so that unbind can detach them. unbind may run only once;
 * after it, the activity's view fields are null and none of those views calls back into the
 * activity.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind uses a null
   * here to detect a second call.
   */
  private LoginCodeActivity target;

  /**
   * These nine fields hold the views that receive click listeners, kept only so unbind can remove
   * those listeners. mPhone, mCode and mTvAgreement get no listener and are not kept here.
   */
  private View mBackView;
  private View mTimeView;
  private View mTvLoginView;
  private View mCodeLoginView;
  private View mOneKeyLoginView;
  private View mPsdLoginView;
  private View mWechatLoginView;
  private View mQqLoginView;
  private View mRegisterView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The whole window is searched from its decor view, so the activity's content view must
    // already be set when this runs. Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity loginActivity, View source) {
    this.target = loginActivity;

    View view;
    loginActivity.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    loginActivity.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap calls onViewClicked only once. Each
    // listener passes the tapped view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    loginActivity.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
    // The time view is a required TextView and is also clickable, so the same view object is both
    // stored in mTime and wired to onViewClicked.
    loginActivity.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    loginActivity.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    mTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLogin, "field 'mCodeLogin' and method 'onViewClicked'");
    loginActivity.mCodeLogin = Utils.castView(view, R.id.codeLogin, "field 'mCodeLogin'", TextView.class);
    mCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneKeyLogin, "field 'mOneKeyLogin' and method 'onViewClicked'");
    loginActivity.mOneKeyLogin = Utils.castView(view, R.id.oneKeyLogin, "field 'mOneKeyLogin'", TextView.class);
    mOneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.psdLogin, "field 'mPsdLogin' and method 'onViewClicked'");
    loginActivity.mPsdLogin = Utils.castView(view, R.id.psdLogin, "field 'mPsdLogin'", TextView.class);
    mPsdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLogin, "field 'mWechatLogin' and method 'onViewClicked'");
    loginActivity.mWechatLogin = Utils.castView(view, R.id.wechatLogin, "field 'mWechatLogin'", TextView.class);
    mWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "field 'mQqLogin' and method 'onViewClicked'");
    loginActivity.mQqLogin = Utils.castView(view, R.id.qqLogin, "field 'mQqLogin'", TextView.class);
    mQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    loginActivity.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        loginActivity.onViewClicked(v);
      }
    });
    // This view is bound last and gets no listener, so it is not kept for unbind.
    loginActivity.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to views from a layout that is being
    // released.
    target.mPhone = null;
    target.mBack = null;
    target.mCode = null;
    target.mTime = null;
    target.mTvLogin = null;
    target.mCodeLogin = null;
    target.mOneKeyLogin = null;
    target.mPsdLogin = null;
    target.mWechatLogin = null;
    target.mQqLogin = null;
    target.mRegister = null;
    target.mTvAgreement = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped; otherwise the views would keep the activity reachable after unbind.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mTimeView.setOnClickListener(null);
    mTimeView = null;
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mCodeLoginView.setOnClickListener(null);
    mCodeLoginView = null;
    mOneKeyLoginView.setOnClickListener(null);
    mOneKeyLoginView = null;
    mPsdLoginView.setOnClickListener(null);
    mPsdLoginView = null;
    mWechatLoginView.setOnClickListener(null);
    mWechatLoginView = null;
    mQqLoginView.setOnClickListener(null);
    mQqLoginView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
  }
}
