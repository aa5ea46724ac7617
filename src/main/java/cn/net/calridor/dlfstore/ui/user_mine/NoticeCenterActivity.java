/*
 * Shows the user's messages in a pull-to-refresh, load-more list and lets the user open them, mark
 * them read or delete them, singly or all at once. Every request goes through
 * NoticeCenterPersenter: getUserMessage(false) reloads from the start and getUserMessage(true)
 * asks for the next page. The presenter answers through the INoticeCenterAct callbacks: setInfo,
 * isLoadAll, refreshAndLoadFinish, openMessageSuccess and the show* state methods. A successful
 * read or delete always triggers a fresh reload.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.NoticeAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.mvp.persenter.NoticeCenterPersenter;
import cn.net.calridor.dlfstore.mvp.view.INoticeCenterAct;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.views.dialog.DialogView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NoticeCenterActivity extends MvpActivity implements INoticeCenterAct, LoadingLayout.OnReloadListener {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.leftText)
    TextView mLeftText;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    /**
     * Holds the confirmation dialog shown last, whether from a long press or from the delete-all
     * popup, so that the dialog's own OK handler can dismiss it.
     */
    Dialog dialog;



    /**
     * Passed to NoticeAdapter when it is built. The click and long-click handlers read rows from
     * it by adapter position.
     */
    private List<UserMessageBean.ListBean> mItemsBeans = new ArrayList<>();
    private NoticeAdapter mNoticeAdapter;
    /**
     * Inflated once in initRecycler. setInfo installs it as the adapter's empty view only when a
     * full reload returns no items.
     */
    private View viewEmpty;

    @Override
    protected BasePresenter createPresenter() {
        return createNoticeCenterPresenter();
    }


    public static void openAct(Context context) {
        context.startActivity(new Intent(context, NoticeCenterActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_center);
        ButterKnife.bind(this);
        // The action bar is set up and the first page is requested before initRecycler creates the
        // adapter and attaches the listeners.
        initActionBar();
        ((NoticeCenterPersenter) presenter).getUserMessage(false);
        initRecycler();
    }

    private void initRecycler() {
        mLoadingLayout.setOnReloadListener(this);
        viewEmpty = getLayoutInflater().inflate(R.layout.view_notice_empty, null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        mNoticeAdapter = new NoticeAdapter(R.layout.item_notice_center, mItemsBeans);
        mRecycler.setAdapter(mNoticeAdapter);
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setEnableRefresh(true);
        // Pull-down refresh reloads from the first page, and setInfo then replaces every row.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((NoticeCenterPersenter) presenter).getUserMessage(false);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A next page is requested only when ClickFilter.filter() returns true. Otherwise
                // the load-more footer is finished at once so its spinner does not stay running.
                if (ClickFilter.filter()) {
                    ((NoticeCenterPersenter) presenter).getUserMessage(true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }

            }
        });

        mNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //只有新消息才需去除消息中的红点（个数）
                if (mItemsBeans.get(position).getStateList() == 2 && mItemsBeans.get(position).getMsgStatus().equals("NEW")) {
                    ((NoticeCenterPersenter) presenter).openUserMessage(mItemsBeans.get(position).getId() + "", "READ");
                }
                // Every tapped message opens its content in WebActivity, whether or not a read
                // request was sent first.
                WebActivity.openAct(mActivity, true, mItemsBeans.get(position).getContent());
            }

        });
        mNoticeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose getStateList() is 2 can be deleted one at a time. Returning true
                // consumes the long press for every row, so no normal click follows it.
                if (mItemsBeans.get(position).getStateList() == 2) {
                    // The OK handler sends a DELETED request for this row's id. The list is
                    // reloaded when the presenter reports success through openMessageSuccess.
                    dialog = DialogView.getAlertTextDialog(mActivity, "删除通知", new View.OnClickListener() {
                        @Override
                        public void onClick(View vv) {
                            ((NoticeCenterPersenter) presenter).openUserMessage(mItemsBeans.get(position).getId() + "", "DELETED");
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                return true;
            }
        });
    }


    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("消息中心");
        mRightIcon.setVisibility(View.VISIBLE);
        // The right icon opens the popup of bulk actions built in popupWindow.
        mRightIcon.setImageResource(R.mipmap.icon_message_operation);

    }

    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void showContent() {

        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showInfoError(String error) {
    }

    @Override
    public void showEmpty() {

        mLoadingLayout.setStatus(1);
    }

    @Override
    public void showError(String error) {
        mLoadingLayout.setStatus(2);

    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(3);

    }

    @Override
    public void setInfo(boolean isLoad, List<UserMessageBean.ListBean> list) {

        if (isLoad) {
            // With isLoad true the page is appended. With false all rows are replaced, and if the
            // new list is empty, viewEmpty becomes the empty view. For example, a refresh
            // returning 0 items clears the list and shows viewEmpty, while an empty next page just
            // adds nothing.
            mNoticeAdapter.addData(list);
        } else {
            mNoticeAdapter.replaceData(list);
            if (list.size() == 0) {
                mNoticeAdapter.setEmptyView(viewEmpty);
            }
        }
    }

    @Override
    public void isLoadAll(boolean isAll) {
        // When isAll is true, load-more is marked finished and the footer requests no more pages.
        // The presenter decides when that is.
        mSmartRefresh.setLoadmoreFinished(isAll);
    }

    @Override
    public void refreshAndLoadFinish() {
        // finishRefresh runs only while a refresh is in progress, but finishLoadmore always runs.
        // One callback therefore ends whichever gesture started the request.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();

    }

    @Override
    public void openMessageSuccess(String oper, String messageId) {
        // The toast is chosen from the arguments as passed: the second one is compared with
        // DELETED and the first with -1. In every case the list is then reloaded from the start.
        if (messageId.equals("DELETED")) {
            showToast("删除成功");
        } else if (oper.equals("-1")) {
            showToast("操作成功");
        }
        ((NoticeCenterPersenter) presenter).getUserMessage(false);
    }


    protected NoticeCenterPersenter createNoticeCenterPresenter() {
        return new NoticeCenterPersenter(this, mActivity);
    }


    /**
     * Called from LoadingLayout's reload action in an error or no-network state. It requests the
     * first page again.
     */
    @Override
    public void onReload(View v) {
        ((NoticeCenterPersenter) presenter).getUserMessage(false);
    }

    @OnClick({R.id.leftIcon, R.id.rightIcon})
    public void onViewClicked(View view) {
        // Only the back and right icons are bound to this handler. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rightIcon:
                popupWindow();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume and pause to Umeng analytics. The two calls are kept paired
        // across the lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Shows a full-screen popup at the top of the window with mark-all-read and delete-all
     * actions. Both actions send the id "-1" in place of a single message id.
     */
    public void popupWindow() {
        //利用layoutInflater获得View
        View view = this.getLayoutInflater().inflate(R.layout.pop_message, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // A background is set together with focusable and outside-touchable so that back presses
        // and touches outside dismiss the popup.
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // With clipping off, the full-screen popup may extend past the screen bounds.
        popup.setClippingEnabled(false);
        popup.update();

        //设置popupWindow里的按钮的事件

        view.findViewById(R.id.tvAllRead).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((NoticeCenterPersenter) presenter).openUserMessage("-1", "READ");
                popup.dismiss();
            }
        });

        view.findViewById(R.id.tvAllDelete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog opens, and delete-all is sent
                // only when that dialog is confirmed.
                popup.dismiss();
                dialog = DialogView.getAlertTextDialog(mActivity, "删除全部", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((NoticeCenterPersenter) presenter).openUserMessage("-1", "DELETED");
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
        // The popup fills the screen, so a tap on its background outside the two buttons dismisses
        // it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        popup.showAtLocation(mRightIcon, Gravity.TOP, 0, 0);
    }
}
