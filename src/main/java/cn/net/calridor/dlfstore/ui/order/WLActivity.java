/*
 * Shows the tracking history of one shipment as a header with courier image, status and name,
 * followed by a list of trace entries. openAct passes the tracking number, courier code, courier
 * name and image path. onCreate binds the views, builds the header and an empty adapter, and asks
 * the presenter for data only when both the number and the code are non-empty. The presenter
 * answers through hasData, which sets the status text and loads the traces in reversed order.
 * WlAdapter highlights the first row and hides the connector on the last, and showCallPhoneToClick
 * turns an 11-character number in brackets into a tap-to-dial link.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;
import cn.net.calridor.dlfstore.mvp.persenter.WLPersenter;
import cn.net.calridor.dlfstore.mvp.view.IWLAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 物流信息
 */
public class WLActivity extends MvpActivity<WLPersenter> implements IWLAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private LoadingDialog mLoadingDialog;
    private WlAdapter mWlAdapter;
    /**
     * Status text view inside the header; hasData writes to it.
     */
    TextView statusView;
    private String mWlName;
    /**
     * Trace count from the last hasData call; the adapter compares row positions to it to find the
     * last row.
     */
    private int LastSize;
    private View mHeader;


    @Override
    protected WLPersenter createPresenter() {
        return newPresenter();
    }

    public static void openAct(Context context, String expOrderPostId, String orwlName,
                               String orwlCode, String img) {
        Intent intent = new Intent(context, WLActivity.class);
        intent.putExtra("orderPostNo", expOrderPostId);
        intent.putExtra("wlCode", orwlCode);
        intent.putExtra("wlName", orwlName);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl);
        ButterKnife.bind(this);
        initActionBar();
        String orderPostNo = getIntent().getStringExtra("orderPostNo");
        String wlCode = getIntent().getStringExtra("wlCode");
        // With either value missing no request is made, and the list stays empty under the header.
        if (!TextUtils.isEmpty(orderPostNo) && !TextUtils.isEmpty(wlCode))
            presenter.getData(orderPostNo, wlCode);

    }

    private void initRecycler() {
        String img = getIntent().getStringExtra("img");
        mWlName = getIntent().getStringExtra("wlName");
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mWlAdapter = new WlAdapter(R.layout.item_wuliu, new ArrayList<WlBean.TracesBean>());
        // The header is inflated without a parent and added to the adapter, so it takes adapter
        // position 0 and trace rows start at 1.
        mHeader = getLayoutInflater().inflate(R.layout.head_wuliu, null);
        ImageView headerImage = mHeader.findViewById(R.id.img);
        statusView = mHeader.findViewById(R.id.status);
        TextView nameAndNo = mHeader.findViewById(R.id.nameAndNo);
        nameAndNo.setText(mWlName);
        mWlAdapter.addHeaderView(mHeader);
        mRecycler.setAdapter(mWlAdapter);
        // The image path from the intent is appended to the base picture URL.
        ImageLoadManager.Load(mActivity, Constants.PIC_URL + img, headerImage);
    }

    /**
     * 创建 presenter
     */
    protected WLPersenter newPresenter() {
        return new WLPersenter(this, mActivity);
    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("物流详情");
        // Runs from onCreate before the request, so the adapter and statusView exist by the time
        // hasData can be called.
        initRecycler();
    }


    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * Info error codes are ignored on this screen.
     */
    @Override
    public void showInfoError(String code) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void hasData(WlBean wlBean) {
        // Maps the state string to a status label; any code not listed here shows the
        // unknown-status label.
        switch (wlBean.getState()) {
            case "0":
                statusView.setText("无轨迹");
                break;
            case "1":
                statusView.setText("已揽收");
                break;
            case "2":
                statusView.setText("在途中");
                break;
            case "3":
                statusView.setText("已签收");
                break;
            case "4":
                statusView.setText("问题件");
                break;
            case "201":
                statusView.setText("到达派件城市");
                break;
            default:
                statusView.setText("未知状态");
        }

        List<WlBean.TracesBean> traces = wlBean.getTraces();
        // With no traces the status is still shown, but the list keeps whatever rows it had
        // before.
        if (traces == null || traces.size() == 0)
            return;
        // Stored before replaceData so rows bound during the refresh compare against the new
        // count.
        LastSize = traces.size();
        // Reverses the presenter's list in place, so the entry received last is shown first.
        Collections.reverse(traces);
        mWlAdapter.replaceData(traces);

    }

    public class WlAdapter extends BaseQuickAdapter<WlBean.TracesBean, BaseViewHolder> {

        public WlAdapter(int layoutResId, @Nullable List<WlBean.TracesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WlBean.TracesBean item) {
            bindItem(helper, item);
        }

        /**
         * Positions include the header, so position 1 is the first trace and gets the receive icon
         * and accent colour; every other row gets the arrived icon and grey.
         */
        protected void bindItem(BaseViewHolder helper, WlBean.TracesBean itemData) {
            TextView nameTV = helper.getView(R.id.name);
            TextView timeTV = helper.getView(R.id.time);
            int position = helper.getPosition();
            if (position == 1) {
                helper.setImageResource(R.id.icon, R.mipmap.icon_wl_receive);
                helper.setTextColor(R.id.name, Color.parseColor("#eed268"));
                helper.setTextColor(R.id.time, Color.parseColor("#eed268"));
                nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);    //设置单位，默认是SP
                timeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                helper.setImageResource(R.id.icon, R.mipmap.icon_wl_arrived);
                helper.setTextColor(R.id.name, Color.parseColor("#666666"));
                helper.setTextColor(R.id.time, Color.parseColor("#666666"));
                nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                timeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            // With 3 traces the rows are at 1, 2 and 3, and only row 3 hides its connector line;
            // with a single trace, position 1 fails the position > 1 test, so its line stays
            // visible.
            if (position > 1 && position == LastSize) {
                helper.setVisible(R.id.wlline, false);
            } else {
                helper.setVisible(R.id.wlline, true);
            }
            String acceptStation = itemData.getAcceptStation();
            if (acceptStation != null) {
                // The text must contain both brackets before it is checked for a phone number;
                // otherwise it is shown as is.
                if (acceptStation.contains("(") && acceptStation.contains(")")) {
                    showCallPhoneToClick(nameTV, acceptStation);
                } else {
                    nameTV.setText(acceptStation);
                }
            }
            String acceptTime = itemData.getAcceptTime();
            if (acceptTime != null)
                timeTV.setText(acceptTime);
        }
    }

    public void showCallPhoneToClick(TextView textView, String showText) {
        //取括号中的内容作为电话号码
        String showPhone = showText.split("\\(", -1)[1].split("\\)", -1)[0];
        // Only an 11-character value is treated as a phone number; anything else leaves the text
        // plain.
        if (showPhone.length() != 11) {
            textView.setText(showText);
        } else {
            final String phone = showPhone;
            SpannableString text = new SpannableString(showText);
            // The number is quoted so it matches literally, and every occurrence in the text
            // becomes a link.
            Pattern p = Pattern.compile(Pattern.quote(phone));//匹配字符串
            Matcher m = p.matcher(showText);
            while (m.find()) {
                text.setSpan(new ClickableSpan() {//需要重写的点击事件
                    @Override
                    public void onClick(View widget) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//打开拨号界面
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WLActivity.this.startActivity(intent);
                    }
                }, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//最后一个参数，设定范围
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#15A0FF")), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置匹配电话号码的字体样式
                textView.setText(text);//设置整条信息
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to the analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);      //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
