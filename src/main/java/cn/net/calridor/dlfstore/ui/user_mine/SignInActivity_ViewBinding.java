/*
 * Connects the sign-in layout's views to SignInActivity's fields. It gives the left icon, sign-in
 * image, calendar text and right icon one debouncing click listener each, and every listener
 * forwards to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. The four clickable views are also kept in their own fields so unbind can remove
 * their listeners. unbind clears the eight fields and four listeners and throws if called again.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View viewLeftIcon;

  private View viewIvSignIn;

  private View viewTvSignInCalendar;

  private View viewRightIcon;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Each clickable view is looked up once and used for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.ivSignIn, "field 'mIvSignIn' and method 'onViewClicked'");
    target.mIvSignIn = Utils.castView(view, R.id.ivSignIn, "field 'mIvSignIn'", ImageView.class);
    viewIvSignIn = view;
    // Clicks that arrive before the debouncer re-enables itself on the main thread are dropped, so
    // a quick double tap on the sign-in image reaches onViewClicked, and so the presenter, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignInDay = Utils.findRequiredViewAsType(source, R.id.tvSignInDay, "field 'mTvSignInDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSignInCalendar, "field 'mTvSignInCalendar' and method 'onViewClicked'");
    target.mTvSignInCalendar = Utils.castView(view, R.id.tvSignInCalendar, "field 'mTvSignInCalendar'", TextView.class);
    viewTvSignInCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInteger = Utils.findRequiredViewAsType(source, R.id.tvInteger, "field 'mTvInteger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // The target is copied into a local and its field nulled first, so a second unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mIvSignIn = null;
    target.mTvSignInDay = null;
    target.mTvSignInCalendar = null;
    target.mTvInteger = null;
    target.mRightIcon = null;
    target.mRecycler = null;

    // The kept view references let the listeners be removed even though the target's fields are
    // already null.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewIvSignIn.setOnClickListener(null);
    viewIvSignIn = null;
    viewTvSignInCalendar.setOnClickListener(null);
    viewTvSignInCalendar = null;
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
  }
}
