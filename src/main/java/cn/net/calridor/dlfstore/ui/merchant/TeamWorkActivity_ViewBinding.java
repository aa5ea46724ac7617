/*
 * Connects TeamWorkActivity's header, labels, five input fields and submit button to its fields,
 * and routes clicks on the back icon and the submit button to its onViewClicked handler. The two
 * clickable views are also kept here so unbind can remove their listeners. unbind clears the
 * target first, then nulls every bound field, and throws if it is called again.
 */
package cn.net.calridor.dlfstore.ui.merchant;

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
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

public class TeamWorkActivity_ViewBinding implements Unbinder {
  private TeamWorkActivity target;

  private View viewLeftIcon;

  private View viewBtn;

  @UiThread
  public TeamWorkActivity_ViewBinding(TeamWorkActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamWorkActivity_ViewBinding(final TeamWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Both listeners forward to the same handler, which separates the back icon from the submit
    // button by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWorkObj = Utils.findRequiredViewAsType(source, R.id.workObj, "field 'mWorkObj'", TextView.class);
    target.mWorkName = Utils.findRequiredViewAsType(source, R.id.workName, "field 'mWorkName'", DeleteEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", DeleteEditText.class);
    // The phone input is cast to a plain EditText, unlike the other inputs, so its layout element
    // must be an EditText or a subclass of it.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", DeleteEditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target before the teardown makes any repeated call fail at the null check.
    TeamWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mWorkObj = null;
    target.mWorkName = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mBtn = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
