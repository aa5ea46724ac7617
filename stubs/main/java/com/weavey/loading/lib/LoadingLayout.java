/*
 * Stand-in for weavey's LoadingLayout: a FrameLayout that shows its content, the loading page, or an empty,
 * error or no-network page with the texts, images and reload button that getConfig() set.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config config = new Config();

    public interface OnReloadListener {
        void onReload(View v);
    }

    private OnReloadListener listener;
    private View page;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's isFirstVisible layout attribute is not read here. Content children keep their
     * XML visibility until the first setStatus call.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        if (page != null) {
            removeView(page);
            page = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(status == Success ? VISIBLE : GONE);
        }
        if (status == Loading) {
            page = LayoutInflater.from(getContext()).inflate(config.loadingLayout, this, false);
        } else if (status != Success) {
            page = statusPage(status);
        }
        if (page != null) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private View statusPage(int status) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        TextView text = new TextView(getContext());
        text.setTextSize(config.tipTextSize);
        text.setGravity(Gravity.CENTER);
        int imageRes = status == Empty ? config.emptyImage : status == Error ? config.errorImage : config.noNetworkImage;
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        text.setText(status == Empty ? config.emptyText : status == Error ? config.errorText : config.noNetworkText);
        box.addView(image);
        box.addView(text);
        if (status != Empty) {
            Button reload = new Button(getContext());
            reload.setText(config.reloadButtonText);
            reload.setTextSize(config.reloadButtonTextSize);
            if (config.reloadButtonBackground != 0) {
                reload.setBackgroundResource(config.reloadButtonBackground);
            }
            if (config.reloadButtonTextColor != 0) {
                reload.setTextColor(getResources().getColor(config.reloadButtonTextColor));
            }
            box.addView(reload, new LinearLayout.LayoutParams(dp(config.reloadButtonWidth), dp(config.reloadButtonHeight)));
            reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return box;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class Config {
        /**
         * The default loading page here is the platform's plain list-row layout with no text, not
         * the library's own progress page. Call setLoadingPageLayout to get a visible loading
         * indicator.
         */
        int loadingLayout = android.R.layout.simple_list_item_1;
        String errorText = "", emptyText = "", noNetworkText = "", reloadButtonText = "";
        int emptyImage, errorImage, noNetworkImage;
        int tipTextSize = 14, reloadButtonTextSize = 14;
        int reloadButtonBackground, reloadButtonTextColor;
        int reloadButtonWidth = 150, reloadButtonHeight = 40;

        public Config setLoadingPageLayout(int layout) {
            loadingLayout = layout;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setEmptyImage(int res) {
            emptyImage = res;
            return this;
        }

        public Config setErrorImage(int res) {
            errorImage = res;
            return this;
        }

        public Config setNoNetworkImage(int res) {
            noNetworkImage = res;
            return this;
        }

        public Config setAllTipTextSize(int size) {
            tipTextSize = size;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int size) {
            reloadButtonTextSize = size;
            return this;
        }

        public Config setReloadButtonBackgroundResource(int res) {
            reloadButtonBackground = res;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadButtonWidth = width;
            reloadButtonHeight = height;
            return this;
        }
    }
}
