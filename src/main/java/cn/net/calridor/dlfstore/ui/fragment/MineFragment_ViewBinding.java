/*
 * Wires the views of a MineFragment layout into the fragment's fields and sends clicks on eleven
 * of them to the fragment's single onViewClicked(View) handler, then undoes all of it in unbind.
 * The constructor looks up each view by id under the given root, casts it to the field's type and
 * stores it on the fragment. Clickable views are also kept in this class's own fields so that
 * unbind can later detach their listeners. unbind may run only once; after it, the fragment's
 * bound fields and the kept views are all null.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; it is set to null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are kept only so unbind can clear the listeners set on them. Each anonymous
   * listener captures the fragment, so a listener left attached would keep the fragment reachable
   * from its view.
   */
  private View headIconClickView;

  private View loginClickView;

  private View creditsClickView;

  private View allOrderClickView;

  private View payOrderClickView;

  private View sendOrderClickView;

  private View receiveOrderClickView;

  private View returnOrderClickView;

  private View rightIconClickView;

  private View evaluationOrderClickView;

  private View flMessageClickView;

  /**
   * Must run on the UI thread with source being the root of the fragment's inflated layout. Every
   * lookup is required: if an id is missing or the view has another type, ButterKnife's Utils
   * throws with the field and method text passed here, and any fields assigned before that point
   * stay set.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Uses findRequiredView then castView, not findRequiredViewAsType, because the untyped view is
    // needed again for the kept field and the listener.
    view = Utils.findRequiredView(source, R.id.headIcon, "field 'mHeadIcon' and method 'onViewClicked'");
    fragment.mHeadIcon = Utils.castView(view, R.id.headIcon, "field 'mHeadIcon'", ImageView.class);
    headIconClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been let
    // through, so a quick double tap does not call onViewClicked twice. Every listener forwards to
    // the same method, so onViewClicked has to tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    fragment.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.credits, "field 'mCredits' and method 'onViewClicked'");
    fragment.mCredits = Utils.castView(view, R.id.credits, "field 'mCredits'", TextView.class);
    creditsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allOrder, "field 'mAllOrder' and method 'onViewClicked'");
    fragment.mAllOrder = Utils.castView(view, R.id.allOrder, "field 'mAllOrder'", RelativeLayout.class);
    allOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payOrder, "field 'mPayOrder' and method 'onViewClicked'");
    fragment.mPayOrder = Utils.castView(view, R.id.payOrder, "field 'mPayOrder'", TextView.class);
    payOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendOrder, "field 'mSendOrder' and method 'onViewClicked'");
    fragment.mSendOrder = Utils.castView(view, R.id.sendOrder, "field 'mSendOrder'", TextView.class);
    sendOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiveOrder, "field 'mReceiveOrder' and method 'onViewClicked'");
    fragment.mReceiveOrder = Utils.castView(view, R.id.receiveOrder, "field 'mReceiveOrder'", TextView.class);
    receiveOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnOrder, "field 'mReturnOrder' and method 'onViewClicked'");
    fragment.mReturnOrder = Utils.castView(view, R.id.returnOrder, "field 'mReturnOrder'", TextView.class);
    returnOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The count labels are only displayed, so they are bound without listeners and need nothing
    // beyond being nulled in unbind.
    fragment.mPayOrderNumber = Utils.findRequiredViewAsType(source, R.id.payOrderNumber, "field 'mPayOrderNumber'", TextView.class);
    fragment.mSendOrderNumber = Utils.findRequiredViewAsType(source, R.id.sendOrderNumber, "field 'mSendOrderNumber'", TextView.class);
    fragment.mReceiveOrderNumber = Utils.findRequiredViewAsType(source, R.id.receiveOrderNumber, "field 'mReceiveOrderNumber'", TextView.class);
    fragment.mReturnOrderNumber = Utils.findRequiredViewAsType(source, R.id.returnOrderNumber, "field 'mReturnOrderNumber'", TextView.class);
    fragment.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    fragment.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluationOrder, "field 'mEvaluationOrder' and method 'onViewClicked'");
    fragment.mEvaluationOrder = Utils.castView(view, R.id.evaluationOrder, "field 'mEvaluationOrder'", TextView.class);
    evaluationOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mEvaluationOrderNumber = Utils.findRequiredViewAsType(source, R.id.evaluationOrderNumber, "field 'mEvaluationOrderNumber'", TextView.class);
    fragment.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tvMessageNumber, "field 'mTvMessageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flMessage, "field 'mFlMessage' and method 'onViewClicked'");
    fragment.mFlMessage = Utils.castView(view, R.id.flMessage, "field 'mFlMessage'", FrameLayout.class);
    flMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The two lists and the loading wrapper are also display-only; their adapters and states are
    // left to the fragment.
    fragment.mRvTools = Utils.findRequiredViewAsType(source, R.id.rvTools, "field 'mRvTools'", RecyclerView.class);
    fragment.mRvCooperation = Utils.findRequiredViewAsType(source, R.id.rvCooperation, "field 'mRvCooperation'", RecyclerView.class);
    fragment.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment no longer holds views from a
    // destroyed layout.
    target.mHeadIcon = null;
    target.mLogin = null;
    target.mCredits = null;
    target.mAllOrder = null;
    target.mPayOrder = null;
    target.mSendOrder = null;
    target.mReceiveOrder = null;
    target.mReturnOrder = null;
    target.mPayOrderNumber = null;
    target.mSendOrderNumber = null;
    target.mReceiveOrderNumber = null;
    target.mReturnOrderNumber = null;
    target.mSmartRefresh = null;
    target.mRightIcon = null;
    target.mEvaluationOrder = null;
    target.mEvaluationOrderNumber = null;
    target.mTvMessageNumber = null;
    target.mFlMessage = null;
    target.mRvTools = null;
    target.mRvCooperation = null;
    target.mLoadingLayout = null;

    // Listener removal needs the kept views, which is why each view is nulled only after its
    // setOnClickListener(null) call.
    headIconClickView.setOnClickListener(null);
    headIconClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    creditsClickView.setOnClickListener(null);
    creditsClickView = null;
    allOrderClickView.setOnClickListener(null);
    allOrderClickView = null;
    payOrderClickView.setOnClickListener(null);
    payOrderClickView = null;
    sendOrderClickView.setOnClickListener(null);
    sendOrderClickView = null;
    receiveOrderClickView.setOnClickListener(null);
    receiveOrderClickView = null;
    returnOrderClickView.setOnClickListener(null);
    returnOrderClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    evaluationOrderClickView.setOnClickListener(null);
    evaluationOrderClickView = null;
    flMessageClickView.setOnClickListener(null);
    flMessageClickView = null;
  }
}
