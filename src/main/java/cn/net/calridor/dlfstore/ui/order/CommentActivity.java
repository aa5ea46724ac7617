/*
 * Implements the order-review screen: it shows the order's items, collects review text and up to
 * five photos, and submits them through CommentPersenter. onCreate reads the order from the
 * launching Intent in initActionBar before initRecycler uses it. The photo grid is driven by
 * mList, which holds picked image paths plus an empty entry that shows as the "add" tile.
 * mFileList holds the matching files. TakePhoto callbacks fill both lists, and the close button
 * trims them. On submit, any photos are uploaded first; updataSuccess then posts the text together
 * with the returned file names.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ChoosePhotoAdapter;
import cn.net.calridor.dlfstore.adapter.OrderListInfoAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;
import cn.net.calridor.dlfstore.mvp.persenter.CommentPersenter;
import cn.net.calridor.dlfstore.mvp.view.ICommentAct;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.views.CustomHelper;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyGridLayoutManager;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//评价页面
public class CommentActivity extends MvpActivity implements ICommentAct, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.commentTxt)
    DeleteEditText mCommentTxt;
    @BindView(R.id.photoList)
    RecyclerView mPhotoList;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    private LoadingDialog mLoadingDialog;
    /**
     * Order passed in through openAct under the "data" extra; initRecycler reads its items and
     * submit reads its id.
     */
    private OrderInfoBean mData;
    //选择图片的适配器
    private ChoosePhotoAdapter mChoosePhotoAdapter;
    /**
     * Paths shown in the photo grid, in the same order as mFileList; an empty string marks the add
     * tile, kept last while fewer than five photos are shown.
     */
    private List<String> mList = new ArrayList<>();

    //还可以选择的照片数量
    int remainingPhotoCount = 5;
    private List<File> mFileList = new ArrayList<>();
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    //图片工具类
    private CustomHelper mCustomHelper;

    public static void openAct(Context context, OrderInfoBean data) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto is created and restores its saved state before the layout is set, so a result
        // that arrives after the activity is recreated can still be handled.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Must run before initRecycler, because initActionBar is where mData is read from the
        // Intent and initRecycler calls mData.getItems().
        initActionBar();
        initRecycler();
    }

    private void initRecycler() {
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(mLayoutManager);
        OrderListInfoAdapter orderListInfoAdapter = new OrderListInfoAdapter(R.layout.item_order_list_info, mData.getItems());
        mRecycler.setAdapter(orderListInfoAdapter);


        //图片列表
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPhotoList.setLayoutManager(gridLayoutManager);
        // Seeds the grid with the add tile, so an empty review shows one tappable slot.
        mList.add("");
        mChoosePhotoAdapter = new ChoosePhotoAdapter(R.layout.item_order_detaill_photo, mList, mActivity, 2);
        mPhotoList.setAdapter(mChoosePhotoAdapter);

        //适配器item的内部点击事件
        mChoosePhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch ((view.getId())) {
                    case R.id.img:
                        // Only the add tile, which has an empty path, opens the picker; tapping an
                        // existing photo does nothing here.
                        if (TextUtils.isEmpty(mList.get(position)) || mList.get(position) == null) {

                            // A new helper is built on each tap, so the picker's limit always
                            // matches the current remainingPhotoCount.
                            mCustomHelper = CustomHelper.INSTANCE(getTakePhoto(), "600", "600", false, "600", "600", remainingPhotoCount);
                            PopupView.popupWindowChoosePhoto(mActivity, mParentLayout, mCustomHelper);
                        }
                        break;
                    case R.id.close:
                        // Removes the same index from both lists, which relies on mFileList and
                        // mList sharing order, with the add tile only at the end of mList.
                        mFileList.remove(position);
                        mList.remove(position);

                        remainingPhotoCount++;

                        // 列表中是否已有空的添加位
                        boolean b = false;
                        for (int i = 0; i < mList.size(); i++) {
                            b = b || TextUtils.isEmpty(mList.get(i)) || mList.get(i) == null;
                        }

                        if (!b) {
                            mList.add("");
                        }
                        mChoosePhotoAdapter.notifyDataSetChanged();
                        break;


                }

            }

        });


    }

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    protected CommentPersenter createCommentPresenter() {
        return new CommentPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mTitle.setText("评价");
        mLeftIcon.setVisibility(View.VISIBLE);
        mData = (OrderInfoBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void showInfoError(String code) {
        // Only code "0001" is handled: this screen is closed and AppManager is asked to close
        // activities using HomePageActivity.class; every other code is ignored.
        if (code.equals("0001")) {
            finish();
            AppManager.getAppManager().finishActivityExitOne(HomePageActivity.class);

        }
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call; the show* methods below dismiss whichever one was
        // created last, and they rely on this method having run first.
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
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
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

    @OnClick({R.id.leftIcon, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.btn:
                // An empty review is rejected with a toast before anything is sent.
                if (TextUtils.isEmpty(mCommentTxt.getText())) {
                    showToast("请输入评价");
                    return;
                }
                // With photos, only the upload is started here, and the review is posted later
                // from updataSuccess; without photos, the review goes out at once with an empty
                // picture string.
                if (mFileList.size() > 0) {
                    ((CommentPersenter) presenter).commitPic(mFileList);
                } else {

                    ((CommentPersenter) presenter).commentContent(mData.getId(), mCommentTxt.getText().toString(), "");
                }
                break;
        }
    }

    @Override
    public void updataSuccess(UploadImgbean resultDataBean) {
        // Joins the returned names with a trailing comma, for example files "a" and "b" give
        // "a,b,"; an empty file list gives "".
        String pics = "";
        for (int i = 0; i < resultDataBean.getFile().size(); i++) {
            pics += resultDataBean.getFile().get(i) + ",";
        }
        ((CommentPersenter) presenter).commentContent(mData.getId(), mCommentTxt.getText().toString(), pics);
    }

    @Override
    public void commentSuccess() {
        PopupView.popupWindow(mActivity, mParentLayout, 3, "评价成功");
    }

    @Override
    public void takeSuccess(TResult result) {
        showImg(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    private void showImg(ArrayList<TImage> images) {

        // Each picked image replaces the current last entry, assumed to be the add tile, and a new
        // tile is appended while the list is under five. Picking two images into [""] gives
        // [p1,""] and then [p1,p2,""]; the fifth photo leaves no tile.
        remainingPhotoCount -= images.size();
        for (int i = 0; i < images.size(); i++) {
            // The compressed path is used for both the preview and the uploaded File.
            String path = images.get(i).getCompressPath();
            mFileList.add(new File(path));
            mList.remove(mList.size() - 1);
            mList.add(path);
            if (mList.size() < 5) {
                mList.add("");
            }

        }
        mChoosePhotoAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its pending state alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to TakePhoto first, and it reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // When the permission is still pending, the call is kept so that
        // onRequestPermissionsResult can resume it once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back to the library, which either continues the pending
        // photo action or reports the denial.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and wrapped by TakePhotoInvocationHandler with this activity as the
            // InvokeListener, so TakePhoto calls first pass the permission check in invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计(SDK)
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// 友盟统计(SDK)
    }
}
