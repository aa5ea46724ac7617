/*
 * Shows a product's HTML description in a WebView. initView binds the WebView and configures it
 * through WebViewUtil. onVisible then loads DingLFApplication.mDetailContent each time the base
 * class calls it, so the page reflects whatever content is stored at that moment.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.base.LazyLoadFragment;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.WebViewUtil;

import com.umeng.analytics.MobclickAgent;

public class ProductDetailFragment extends LazyLoadFragment {


    @BindView(R.id.web)
    WebView mWeb;
    Unbinder unbinder;

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Configured once here, before onVisible loads any content.
        WebViewUtil.setWeb(mContext, mWeb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detaill;
    }

    @Override
    protected void onVisible() {
        // Relative image and resource paths in the markup resolve against Constants.PIC_URL. The
        // null last argument leaves no history URL.
        mWeb.loadDataWithBaseURL(Constants.PIC_URL,
                DingLFApplication.mDetailContent, "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView field bound in initView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 商品详情
         */
        MobclickAgent.onPageStart("productDetailScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("productDetailScreen");
    }
}
