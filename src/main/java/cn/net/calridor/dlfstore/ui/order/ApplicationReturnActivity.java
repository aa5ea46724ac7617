/*
 * Lets the user file a return request for one or more order items and submit it through
 * ApplicationReturnPersenter. openAct supplies the items, state and freight; the screen shows the
 * items with their points-and-money total, lets the user pick a reason from a list the presenter
 * loads, and takes up to three photos through TakePhoto. The activity forwards TakePhoto's
 * lifecycle, result and permission callbacks to it. mList (photo paths plus a trailing empty add
 * slot) and mFileList (the picked files) are edited together by index. On submit with photos, the
 * flow runs commitPic, then updataSuccess, then commentContent; without photos it calls
 * commentContent directly, and both paths end in commentSuccess.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ApplicationReturnAdapter;
import cn.net.calridor.dlfstore.adapter.ChoosePhotoAdapter;
import cn.net.calridor.dlfstore.adapter.ReturnReasonAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.AppleRefundBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnReason;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;
import cn.net.calridor.dlfstore.mvp.persenter.ApplicationReturnPersenter;
import cn.net.calridor.dlfstore.mvp.view.IApplicationReturnAct;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.CustomHelper;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyGridLayoutManager;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks, TakePhoto's result listener, and InvokeListener so
 * that TakePhoto's permission checks come back through invoke.
 */
public class ApplicationReturnActivity extends MvpActivity implements IApplicationReturnAct,TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.leftText)
    TextView mLeftText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.returnReason)
    DeleteEditText mReturnReason;
    @BindView(R.id.credits)
    TextView mCredits;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.btn)
    TextView mBtn;
    ApplicationReturnAdapter orderAdapter;
    @BindView(R.id.photoList)
    RecyclerView mPhotoList;
    private ChoosePhotoAdapter mChoosePhotoAdapter;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    /**
     * Picked photo files in selection order; file i matches path i in mList, which the close
     * handler relies on when it removes the same position from both.
     */
    private List<File> mFileList = new ArrayList<>();
    private CustomHelper mCustomHelper;
    //剩余选择照片数量
    int remainingPhotoSlots = 3;
    /**
     * Adapter data for the photo grid: chosen paths, followed by one empty string that acts as the
     * add cell while fewer than three paths exist.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Rebuilt on every submit and kept in a field because updataSuccess needs it after the photo
     * upload returns.
     */
    String goodsSpec = "";
    int orderId;
    @BindView(R.id.chooseBack)
    TextView mChooseBack;
    List<OrderReturnReason.ReturnReasonBean> returnReasons = new ArrayList<>();
    /**
     * Tentative pick inside the reason popup; it changes on every tap, before the user confirms.
     */
    int selectedReasonIndex = -1;//选中的原因索引 -1未选择
    /**
     * Reason accepted with the popup's confirm button; setCheckReason restores selectedReasonIndex
     * to this value.
     */
    private int confirmedReasonIndex = -1;//已确认的原因索引 -1未选择
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * state and freight are read from the intent and passed unchanged to commentContent.
     */
    int state;
    int freight;
    private LoadingDialog mLoadingDialog;
    List<OrderShopItemBean> orderItems;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }


    /**
     *
     * @param context
     * @param list  退货的商品集合
     * @param state 申请退款类型
     * @param freight 运费
     */
    public static void openAct(Context context, List<OrderShopItemBean> list,int state,int freight) {
        Intent starter = new Intent(context, ApplicationReturnActivity.class);
        // The cast only works if the caller passes a Serializable List such as ArrayList; any
        // other List throws ClassCastException here.
        starter.putExtra("list", (Serializable) list);
        starter.putExtra("state", state);
        starter.putExtra("freight", freight);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the TakePhoto instance lazily, so it exists and has received the
        // saved bundle before the base class runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_return);
        // Binding has to happen before initActionBar and initRecycler, because both use the bound
        // views.
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
    }

    protected ApplicationReturnPersenter createPresenter() {
        return new ApplicationReturnPersenter(this, mActivity);
    }
    /**
     * RecyclerView初始化
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity){
            // Turns off the item list's own vertical scrolling.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        mPhotoList.setLayoutManager(gridLayoutManager);
        // Seeds the single empty add cell, so the grid starts with only the add button.
        mList.add("");
        mChoosePhotoAdapter = new ChoosePhotoAdapter(R.layout.item_order_detaill_photo, mList,mActivity, 2);
        mPhotoList.setAdapter(mChoosePhotoAdapter);
        mChoosePhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img:
                        // Only the empty add cell opens the chooser; tapping a cell that already
                        // holds a photo does nothing.
                        if (TextUtils.isEmpty(mList.get(position))||mList.get(position)==null) {
                            mCustomHelper = CustomHelper.INSTANCE(getTakePhoto(),"600","600",false,"600","600",remainingPhotoSlots);
                            PopupView.popupWindowChoosePhoto(mActivity, mParentLayout,mCustomHelper);
                        }
                        break;
                    case R.id.close:
                        // Example: with [p1,p2,p3], closing position 1 leaves [p1,p3], raises
                        // remainingPhotoSlots from 0 to 1, and the check below appends "" to give
                        // [p1,p3,""].
                        mFileList.remove(position);
                        mList.remove(position);
                        remainingPhotoSlots++;//移除一个图片，数值加1
                        //判断，如果图片移除到不足3张并且集合里面没有空字符串，则添加空字符串
                        boolean isHaveEmptyStr = false;
                        for (int i = 0; i < mList.size(); i++) {
                            if (TextUtils.isEmpty(mList.get(i)) || mList.get(i) == null) {
                                isHaveEmptyStr = true;
                            }
                        }
                        // Re-adds the add cell only if none exists, so a list already below three
                        // with its placeholder never gets a second one.
                        if(!isHaveEmptyStr){
                            mList.add("");
                        }
                        mChoosePhotoAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("申请退货");
        ((ApplicationReturnPersenter) presenter).returnReason();
        state = getIntent().getIntExtra("state",0);
        freight = getIntent().getIntExtra("freight",0);
        // The "list" extra must be present, because the loop below iterates it directly.
        orderItems = (List<OrderShopItemBean>)getIntent().getSerializableExtra("list");
        orderAdapter = new ApplicationReturnAdapter(R.layout.item_order_list_info, orderItems);
        mRecycler.setAdapter(orderAdapter);
        int usedDpoint = 0;
        int sumPrice = 0;
        for (OrderShopItemBean orderItem : orderItems) {//每个订单商品详情
            int goodsNum = orderItem.getGoodsNum();
            int goodsPrice = orderItem.getGoodsPrice();
            // Example: items 2 × 500 and 1 × 300 give sumPrice 1300; with freight 100, total is
            // 1400.
            sumPrice += (goodsNum*goodsPrice);//商品总价
            float g = Float.parseFloat(orderItem.getGoodsDpoint());//商品兑换积分
            // The cast to int runs after each item, so fractions are dropped per step: two items
            // of 1 × "0.5" give 0, then 0.
            usedDpoint = (int) (goodsNum * g + usedDpoint);
        }
        int total = sumPrice + freight;
        DrawableView.setPointAndMoneyStr(mActivity,R.mipmap.icon_lifang_price_24,mCredits,3,String.valueOf(usedDpoint),total);
        // The freight note is set only when freight is positive; otherwise the view keeps its
        // layout text.
        if (freight > 0) {
            mFreight.setText("(含运费 ¥ " + MyUtils.countMoney(freight) + ")");
        }
    }

    @Override
    public void showInfoError(String code) {
        // Only code "0001" is handled: this screen closes and AppManager's finishActivityExitOne
        // is called with HomePageActivity; every other code is ignored.
        if(code.equals("0001")){
            finish();
            AppManager.getAppManager().finishActivityExitOne(HomePageActivity.class);
        }
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and keeps only the latest one in mLoadingDialog, which the
        // other show methods dismiss.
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
        // Re-enables the submit button that onViewClicked disabled, so the user can retry after a
        // failure.
        mBtn.setClickable(true);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        mBtn.setClickable(true);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @OnClick({R.id.btn, R.id.leftIcon,R.id.chooseBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The prompt text in mChooseBack doubles as the "no reason confirmed" marker; the
                // popup's confirm button writes either it or the chosen reason.
                if(mChooseBack.getText().toString().trim().equals("请选择退款原因")){
                    showToast("请选择退款原因");
                    return;
                }
                goodsSpec="";
                for (OrderShopItemBean orderItem : orderItems) {
                    // Example: items with id 7 × 2 and id 9 × 1 give "7:2,9:1,", keeping the
                    // trailing comma.
                    goodsSpec = goodsSpec + orderItem.getId() + ":" + orderItem.getGoodsNum() + ",";
                }
                // Blocks repeat submits until commentSuccess, showError or showNoNetwork makes the
                // button clickable again.
                mBtn.setClickable(false);
                // With photos, the upload goes first and updataSuccess sends the request; without
                // photos, the request goes out now with an empty image string.
                if (mFileList.size() > 0) {
                    ((ApplicationReturnPersenter)presenter).commitPic(mFileList);
                } else {
                    ((ApplicationReturnPersenter) presenter).commentContent(mReturnReason.getText().toString().trim(), "",goodsSpec,state,returnReasons.get(selectedReasonIndex).getReturnReasonId(),freight);
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.chooseBack:
                // The popup opens only after returnReason has filled the list; earlier taps do
                // nothing.
                if(returnReasons!=null&&returnReasons.size()>0){
                    showPopBackReasonWindow();
                }
                break;
        }
    }

    @Override
    public void returnReason(OrderReturnReason data) {
        // Appends to the same list the popup's adapter reads, so later popups show these reasons.
        returnReasons.addAll(data.getReturnReason());
    }

    public void showPopBackReasonWindow(){
        View view = getLayoutInflater().inflate(R.layout.pop_choose_back_reason, null);
        // Created focusable, full width and sized to its content, with outside touches allowed to
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        ReturnReasonAdapter backAdapter = new ReturnReasonAdapter(R.layout.item_rb_reason,returnReasons);
        rv.setAdapter(backAdapter);
        backAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped row ends up checked; confirmedReasonIndex stays unchanged until
                // the confirm button is pressed.
                selectedReasonIndex = position;
                for (int i = 0; i < returnReasons.size(); i++) {
                    returnReasons.get(i).setCheck(false);
                    if(i == position){
                        returnReasons.get(i).setCheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // A tap on rl puts the checks back to the confirmed state before closing, which discards
        // any unconfirmed tap.
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckReason();
                popupWindow.dismiss();
            }
        });
        // The empty listener makes rlPop clickable, so its taps are handled there instead of
        // passing to the views beneath it.
        view.findViewById(R.id.rlPop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pick, the popup stays open and mChooseBack shows the prompt again.
                if(selectedReasonIndex == -1){
                    mChooseBack.setText("请选择退款原因");
                    showToast("请选择退款原因");
                }else{
                    mChooseBack.setText(""+returnReasons.get(selectedReasonIndex).getReturnReason());
                    confirmedReasonIndex = selectedReasonIndex;
                    popupWindow.dismiss();
                }
            }
        });
        // Posts the show call through runOnUiThread instead of calling it inline.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(mChooseBack, Gravity.BOTTOM, 0, 0);
            }
        });
        // Every way the popup closes runs setCheckReason, so the shared check flags always match
        // the confirmed choice the next time it opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCheckReason();
            }
        });
    }
    /**
     * Example: the user confirmed index 1, then tapped index 3 and closed the popup;
     * selectedReasonIndex returns to 1 and only row 1 stays checked. With no confirmed reason, all
     * flags are cleared and the index goes back to -1.
     */
    private void setCheckReason(){
        if(mChooseBack.getText().toString().trim().equals("请选择退款原因")){
            selectedReasonIndex = -1;
            for (int i = 0; i < returnReasons.size(); i++) {
                returnReasons.get(i).setCheck(false);
            }
        } else {
            selectedReasonIndex = confirmedReasonIndex;
            for (int i = 0; i < returnReasons.size(); i++) {
                returnReasons.get(i).setCheck(i == confirmedReasonIndex);
            }
        }
    }


    /***************************图片选择部分*****************************/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwarded so that TakePhoto can keep its pending state if the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that TakePhoto can handle camera and gallery results and report back
        // through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // showImg reads each image's compressed path, not the original.
        showImg(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the requested method; WAIT means a system prompt is pending,
        // so the call is stored for onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant result to a permission type and lets PermissionManager finish or drop the
        // stored invokeParam call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps a TakePhotoImpl in a proxy built from this InvokeListener, so TakePhoto's
            // calls pass through invoke for the permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    private void showImg(ArrayList<TImage> images) {
        // Example: starting at 3 and adding two images leaves 1.
        remainingPhotoSlots -= images.size();//减去添加图片的数量
        for (int i = 0; i < images.size(); i++) {
            String paths = images.get(i).getCompressPath();
            mFileList.add(new File(paths));
            // The last entry is the empty add cell, which is replaced by the new path. Example:
            // [""] with two images becomes [p1,""], then [p1,p2,""]; a third image gives
            // [p1,p2,p3] with no placeholder.
            mList.remove(mList.size()-1);//移除最后一个空字符串
            mList.add(paths);//添加完图片后再添加一个空字符串
            if (mList.size() < 3) {
                mList.add("");
            }
        }
        mChoosePhotoAdapter.notifyDataSetChanged();
    }



    @Override
    public void updataSuccess(UploadImgbean data) {
        String headImg="";
        List<String> file = data.getFile();
        for (int i = 0; i < file.size(); i++) {
            // Example: uploaded paths a and b give "a,b,", and this string is sent as the images
            // argument.
            headImg = headImg + file.get(i) + ",";
        }
        ((ApplicationReturnPersenter) presenter).commentContent(mReturnReason.getText().toString().trim(), headImg,goodsSpec,state,returnReasons.get(selectedReasonIndex).getReturnReasonId(),freight);
    }

    @Override
    public void commentSuccess(AppleRefundBean refundBean) {
        PopupView.popupWindow(mActivity, mParentLayout,3, "申请成功");
        mBtn.setClickable(true);
        // Calls AppManager's finishTwoActivity before the detail screen opens.
        AppManager.getAppManager().finishTwoActivity();
        if(orderItems != null && orderItems.size() > 0){
            orderId = orderItems.get(0).getId();
        }
        // Opens the return detail screen using the refundId from the server reply.
        OrderReturnDetailActivity.openAct(mActivity, refundBean.refundId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng's MobclickAgent for session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
