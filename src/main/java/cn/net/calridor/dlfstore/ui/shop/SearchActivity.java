/*
 * Drives a product search screen: the user types a keyword or taps a history or hot-word tag, and
 * the screen opens SearchResultActivity with that keyword and the current history size. onCreate
 * binds the views, shows the launching keyword as the hint, builds two tag adapters over lists
 * that are later filled in place, then asks SearchPersenter for data. The presenter answers
 * through the ISearchAct callbacks (setHistoryData, setSearchHotData, clearHistory and the loading
 * and error states), which refill those lists. While registered with EventBus, between onCreate
 * and onDestroy, a RefreshSearchHistory event reloads the history.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.RefreshSearchHistory;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.SearchHotWordBean;
import cn.net.calridor.dlfstore.mvp.persenter.SearchPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISearchAct;
import cn.net.calridor.dlfstore.utils.apputil.HideKeyBroadUtils;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:商品搜索
 */

public class SearchActivity extends MvpActivity implements ISearchAct {

    @BindView(R.id.searchTxt)
    DeleteEditText mSearchTxt;
    @BindView(R.id.searchBtn)
    TextView mSearchBtn;
    @BindView(R.id.history)
    TagFlowLayout mHistory;
    @BindView(R.id.guess)
    TagFlowLayout mGuess;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.clear_history)
    ImageView mClearHistory;
    /**
     * 传入的提示关键词
     */
    private String mHintKeyword;
    /**
     * 加载历史记录
     */
    private List<String> mHistoryStrings = new ArrayList<>();
    /**
     * 猜你想搜
     */
    private List<String> mGuessStrings = new ArrayList<>();
    /**
     * Created anew on each showLoading call; the show* state callbacks dismiss it only when it is
     * still showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Kept in a field so the confirm-clear dialog's own button listeners can reach it and dismiss
     * it.
     */
    Dialog alertDialog;
    /**
     * 加载历史记录和猜你搜
     */
    private TagAdapter mHisAdapter, mGuessAdapter;


    /**
     * Delegates to createSearchPresenter, so the presenter is a SearchPersenter, which the casts
     * of presenter throughout this class rely on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * The keyword travels as the "keyword" extra read by initActionBar; if it is null or empty,
     * the layout's own hint stays in place.
     */
    public static void openAct(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initActionBar and the tag setup touch them.
        ButterKnife.bind(this);
        initActionBar();
        initHistory();
        // Both adapters exist before the presenter is asked for data, because its callbacks call
        // notifyDataChanged on them.
        initGuess();

        ((SearchPersenter) presenter).getData();
        // Paired with unregister in onDestroy; while registered, each RefreshSearchHistory post
        // reloads the history through updataHistory.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only the history from the presenter; the hot-word list is left untouched.
     */
    @Subscribe
    public void updataHistory(RefreshSearchHistory mEventBusBean) {
        ((SearchPersenter) presenter).getHistoryData();
    }

    protected SearchPersenter createSearchPresenter() {
        return new SearchPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {

        // The passed-in keyword replaces the hint only when it is non-empty; toResult later
        // compares the hint with it.
        mHintKeyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(mHintKeyword)) {
            mSearchTxt.setHint(mHintKeyword);
        }
        mSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toResult();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showInfoError(String error) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @OnClick({R.id.searchBtn, R.id.leftIcon, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                toResult();
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.clear_history:
                // Confirmation comes first: the second listener asks the presenter to clear the
                // history, while the first only dismisses the dialog.
                alertDialog = DialogView.getAlertDialog(mActivity, "您确定要清空历史记录？", "", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SearchPersenter) presenter).clearData();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    private void toResult() {
        // Proceeds when the box holds text, or when the hint differs from the literal "搜索商品".
        // Typed text wins and is saved to history. Otherwise the hint is searched without being
        // saved. Example: opened with "shoes" and nothing typed, content becomes "shoes" and the
        // history is unchanged.
        if (!TextUtils.isEmpty(mSearchTxt.getText().toString().trim())
                || !mSearchTxt.getHint().toString().trim().equals("搜索商品")) {
            String content = "";
            if (!TextUtils.isEmpty(mSearchTxt.getText().toString().trim())) {
                content = mSearchTxt.getText().toString().trim();
                ((SearchPersenter) presenter).saveHistory(mHistoryStrings, content);
            } else if (mSearchTxt.getHint().toString().trim().equals(mHintKeyword)) {
                content= mSearchTxt.getHint().toString().trim();
            }
            // Hides the soft keyboard before leaving for the results screen.
            HideKeyBroadUtils.HideSoftInput(mActivity, mSearchTxt.getWindowToken());
            // The history size is read after saveHistory, so it reflects the list as the presenter
            // left it.
            SearchResultActivity.openAct(mActivity, content, mHistoryStrings.size());


        }

    }

    /**
     * 初始化加载历史记录TagFlowLayout
     */
    private void initHistory() {

        // The adapter wraps mHistoryStrings itself rather than a copy, so setHistoryData and
        // clearHistory change that list in place and then notify the adapter.
        mHisAdapter = new TagAdapter<String>(mHistoryStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getLayoutInflater().inflate(R.layout.item_product_info, mHistory, false);
                ((TextView) view.findViewById(R.id.txt)).setText(s);
                return view;
            }
        };
        mHistory.setAdapter(mHisAdapter);
        mHistory.setOnTagClickListener((view, position, parent) -> {
            // position indexes mHistoryStrings directly, so the list must match what the adapter
            // last drew. The tapped entry is handed to saveHistory again before the results open,
            // and returning true marks the tap handled.
            String content = mHistoryStrings.get(position);//获取到点击内容
            ((SearchPersenter) presenter).saveHistory(mHistoryStrings, content);
            SearchResultActivity.openAct(mActivity, content, mHistoryStrings.size());
            return true;
        });

    }

    /**
     * 初始化加载猜你搜TagFlowLayout
     */
    private void initGuess() {
        mGuessAdapter = new TagAdapter<String>(mGuessStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getLayoutInflater().inflate(R.layout.item_product_info, mGuess, false);
                ((TextView) view.findViewById(R.id.txt)).setText(s);
                return view;
            }
        };
        mGuess.setAdapter(mGuessAdapter);
        mGuess.setOnTagClickListener((view, position, parent) -> {
            // Hot words open results directly and, unlike history tags and typed text, are not
            // passed to saveHistory.
            String content = mGuessStrings.get(position);
            SearchResultActivity.openAct(mActivity, content, mHistoryStrings.size());
            return true;
        });

    }

    @Override
    public void setHistoryData(List<String> datas) {
        // Both branches end with the list holding exactly datas; filling the same instance keeps
        // the adapter's reference valid.
        if (mHistoryStrings.size() != 0) {
            mHistoryStrings.clear();
            mHistoryStrings.addAll(datas);
        } else {
            mHistoryStrings.addAll(datas);
        }
        mHisAdapter.notifyDataChanged();
    }

    @Override
    public void clearHistory() {
        mHistoryStrings.clear();
        // Emptying in place and notifying leaves the history tag layout with no tags.
        mHisAdapter.notifyDataChanged();
    }

    @Override
    public void setSearchHotData(List<SearchHotWordBean.WordsBean> datas) {
        // Appends each word's content after whatever entries the list already holds.
        for (SearchHotWordBean.WordsBean bean : datas) {
            mGuessStrings.add(bean.getWordContent());
        }
        mGuessAdapter.notifyDataChanged();
    }


}
