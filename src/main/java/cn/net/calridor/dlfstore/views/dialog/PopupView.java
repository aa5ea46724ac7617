/*
 * Builds the app's full-screen popup windows. Each static method inflates its own layout into a
 * PopupWindow, fills it from its arguments, wires any buttons and shows it anchored to a view the
 * caller passes in. No state is kept between calls: each window lives only through the listener
 * closures that capture it. Most click handlers dismiss the window and then open another screen,
 * post an EventBus event or hand the choice back through a callback. Most methods show the window
 * at once, but the advertisement and version-update popups post the show call to the anchor's
 * message queue.
 */
package cn.net.calridor.dlfstore.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.SignInDateAdapter;
import cn.net.calridor.dlfstore.adapter.SignInWeekAdapter;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.event.RefreshPersonInfo;
import cn.net.calridor.dlfstore.mvp.modle.SignInBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SelectedActivity;
import cn.net.calridor.dlfstore.ui.user_info.PersonInfoActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.apputil.GetApp;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.CustomHelper;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;
import cn.net.calridor.dlfstore.views.widget.InnerGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupView {


    /**
     * 弹出框
     */
    public static void popupWindow(Activity context, LinearLayout ll, int type, String data) {
        // Shows a full-screen message with the given text. After 800 ms it closes the message and
        // runs the follow-up chosen by type: 1 opens the login screen, 2 opens personal info and
        // posts RefreshPersonInfo, 3 posts RefreshOrder and finishes the activity, 6 finishes it,
        // and 8 goes to the home activity with argument 1. For 5, 7 and any other value the window
        // is only dismissed.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_success_remind, null);
        // The -1, -1 sizes are MATCH_PARENT for width and height, and the final true makes the
        // window focusable so it takes input while shown.
        final PopupWindow window = new PopupWindow(contentView, -1, -1, true);
        window.setOutsideTouchable(false);
        // With clipping disabled the full-screen window may extend beyond the screen edges instead
        // of being kept inside them.
        window.setClippingEnabled(false);
        TextView txt = (TextView) contentView.findViewById(R.id.txt);
        txt.setText(data);
        window.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread. Nothing cancels the posted task, so the follow-up
        // runs 800 ms later even if the window was already dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();

                if (type == 1) {
                    LoginCodeActivity.openAct(context);
                } else if (type == 2) {
                    PersonInfoActivity.openAct(context);
                    EventBus.getDefault().post(new RefreshPersonInfo());
                } else if (type == 3) {
                    EventBus.getDefault().post(new RefreshOrder());
                    context.finish();
                } else if (type == 5) {

                } else if (type == 6) {
                    context.finish();
                } else if (type == 7) {

                } else if (type == 8) {
                    AppManager.goHomeActivity(context, 1);
                }
            }
        }, 800);
    }


    /**
     * 选择照片
     */
    public static void popupWindowChoosePhoto(Activity context, LinearLayout ll, CustomHelper customHelper) {
        // Bottom sheet that asks for camera or gallery. The window is dismissed first, then
        // customHelper.onClick gets true for the camera button and false for the gallery button;
        // close only dismisses.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_photo, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, true);
        window.setOutsideTouchable(false);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        TextView camera = (TextView) contentView.findViewById(R.id.camera);
        TextView choosePhoto = (TextView) contentView.findViewById(R.id.choosePhoto);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                customHelper.onClick(true);
            }
        });
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                customHelper.onClick(false);
            }
        });
        window.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });
    }

    /**
     * 购买商品时候所需积分不足，需要获取积分
     */
    public static void getCredits(final Activity context, LinearLayout ll, float creditMoney) {
        // Tells the user their points balance is too low and offers a button that opens the
        // team-store screen.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_lack_credit, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, true);
        window.setContentView(contentView);
        // A background drawable together with outside-touchable lets taps outside the content and
        // the back key dismiss the window; on older platform releases a PopupWindow with no
        // background ignores both.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        TextView tvLackCredit = (TextView) contentView.findViewById(R.id.tvLackCredit);

        // Tapping the rl view dismisses the window. The ll view gets an empty listener, which
        // makes it clickable, so it consumes taps on itself instead of passing them on to views
        // beneath it.
        contentView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();

            }
        });

        contentView.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A positive balance is formatted through MyUtils.countMoneyStr; zero or a negative value
        // is always shown as a literal 0.
        if (creditMoney > 0) {
            tvLackCredit.setText("您当前积分为 " + MyUtils.countMoneyStr(String.valueOf(creditMoney)) + "，积分余额不足！");
        } else {
            tvLackCredit.setText("您当前积分为 0，积分余额不足！");
        }

        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamStoreActivity.openAct(context);
                window.dismiss();
            }
        });
        window.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });
    }


    /**
     * 二维码弹出
     */
    public static void popupQRCode(Activity context, LinearLayout ll, int type) {
        // QR-code popup. The final false leaves the window unfocusable, so it does not handle the
        // back key, and outside touches are ignored too; the close button holds the only listener
        // that dismisses it.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_qr_code, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, false);
        window.setOutsideTouchable(false);
        window.setClippingEnabled(false);
        ImageView qr = (ImageView) contentView.findViewById(R.id.qr);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        // Types 1 and 2 each pick one of two images and captions; any other type keeps the
        // layout's default image and text.
        if (type == 1) {
            qr.setImageResource(R.mipmap.img_integral_qr_code1);
            text.setText("微信关注示例商城公众号\n及时了解最新送分活动");
        } else if (type == 2) {
            qr.setImageResource(R.mipmap.img_integral_qr_code2);
            text.setText("微信加“示例小助手”\n拉你进群领积分");
        }

        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(ll, Gravity.CENTER, 0, 0);
    }

    /**
     * 地图导航
     */
    public static void openMap(Context context, double latitude, double longitude, String title, View view2) {
        // Bottom sheet for handing the coordinates and title to one of two map apps through
        // OpenMapUtils, dismissing afterwards. Only a Context is given, so inflation goes through
        // LayoutInflater.from, and the window token comes from the anchor view2.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_map, null);
        PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setOutsideTouchable(true);//设置点击弹框以外区域是否消失弹框
        // The window is shown before its button listeners are set. This still works because clicks
        // can only be delivered later on this same thread.
        popupWindow.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {


            }
        });
        view.findViewById(R.id.baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtils.openBaidu(context, latitude, longitude, title);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMapUtils.openGaoDe(context, latitude, longitude, title);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 广告弹框
     */
    public static void popupWindowAdvertisement(Activity context, LinearLayout ll, UserMessageBean.ExtraDataBean data) {
        // Advertisement popup. When the data has an image, the view is sized by
        // DensityUtil.getHeight and the image is loaded without the memory cache. A tap routes by
        // getChoose(): 0 opens the product with goodsId, 1 opens the selected-module screen with
        // operationModuleId, and any other value opens the web URL.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_advertisement, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, false);
        window.setOutsideTouchable(false);
        window.setClippingEnabled(false);
        ImageView advertisement = (ImageView) contentView.findViewById(R.id.advertisement);

        // With a null image only the close button is wired, and the image view gets no click
        // handler.
        if (data.getImg() != null) {
            DensityUtil.getHeight(context, advertisement, 1);
            ImageLoadManager.LoadSkipMemoryCache(context, Constants.PIC_URL + data.getImg(),
                    advertisement, R.mipmap.load_error_product_detail);
            advertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getChoose() == 0) {
                        // The ids are strings parsed with Integer.parseInt, so a non-numeric value
                        // throws NumberFormatException. A null or empty id skips navigation, but
                        // the window is still dismissed after the branch.
                        if (!TextUtils.isEmpty(data.getGoodsId())) {
                            ProductDetailActivity.openActivity(context, Integer.parseInt(data.getGoodsId()));
                        }
                    } else if (data.getChoose() == 1) {
                        if (!TextUtils.isEmpty(data.getOperationModuleId())) {
                            SelectedActivity.openAct(context, Integer.parseInt(data.getOperationModuleId()));
                        }
                    } else {
                        WebActivity.openAct(context, data.getWebviewUrl());
                    }
                    window.dismiss();
                }
            });
        }
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Showing is posted to the anchor's queue so it runs after the anchor is attached. Calling
        // showAtLocation before the anchor has a window token fails with a bad-token error.
        ll.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(ll, Gravity.CENTER, 0, 0);
            }
        });

    }


    /**
     * 版本弹框
     */
    public static void popupWindowVersionUpdate(Activity context, LinearLayout ll, String versionName,
                                                List<String> stringList, boolean isCloseGone) {
        // Version-update popup. It shows the version name and release notes, and its update button
        // sends the user to an installed app market or to a web page for the app.
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_version_update, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, false);
        window.setOutsideTouchable(false);
        window.setClippingEnabled(false);
        TextView tv = (TextView) contentView.findViewById(R.id.versionName);
        tv.setText(versionName);

        TextView contentTv = (TextView) contentView.findViewById(R.id.versionContent);
        // Notes are joined with a newline after each entry, so ["Fix A", "Fix B"] becomes "Fix A",
        // newline, "Fix B", newline. A null list leaves the layout's text. The scrolling movement
        // method lets long notes scroll inside the TextView.
        if (stringList != null) {
            String s = "";
            for (String string : stringList) {
                s = s + string + "\n";
            }
            contentTv.setText(s);
            contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        }
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        // When isCloseGone is true the cancel button is hidden. Because the window is unfocusable
        // and ignores outside touches, the update button is then the only listener that dismisses
        // it.
        if (isCloseGone) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });
        }
        contentView.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按顺序查找已安装的应用市场
                List<String> markets = new ArrayList<>();
                markets.add("com.tencent.android.qqdownloader");
                markets.add("com.qihoo.appstore");
                markets.add("com.baidu.appsearch");
                markets.add("com.xiaomi.market");
                markets.add("com.huawei.appmarket");
                markets.add("com.android.vending");
                markets.add("com.meizu.mstore");
                markets.add("com.taobao.appcenter");
                markets.add("com.oppo.market");
                markets.add("com.bbk.appstore");
                markets.add("com.sogou.androidtool");
                markets.add("com.hiapk.marketpho");
                markets.add("cn.goapk.market");
                markets.add("com.wandoujia.phoenix2");
                String pkg = "";
                // Markets are checked in list order and the first installed one wins; the break
                // stops later matches from replacing it, and pkg stays empty if none is installed.
                for (String pkgs : markets) {
                    if (GetApp.isAvilible(context, pkgs)) {
                        pkg = pkgs;
                        break;
                    }
                }
                // If a market was found, it opens the detail page for the app's own package.
                // Otherwise a browser intent for a web download page is started with ACTION_VIEW.
                if (!TextUtils.isEmpty(pkg)) {
                    GetApp.launchAppDetail(context, "cn.net.calridor.dlfstore", pkg);
                } else {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=cn.net.calridor.dlfstore");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }

                window.dismiss();
            }
        });

        ll.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(ll, Gravity.CENTER, 0, 0);
            }
        });

    }


    /**
     * 签到：规则弹框
     */
    public static void showPopWindowRule(Activity context, ImageView view) {
        //设置contentView
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_sign_in_rule, null);
        // Sign-in rules popup. Being focusable with a background, it closes on the back key as
        // well as on its I-know image, but not on outside taps.
        final PopupWindow mPopWindow = new PopupWindow(contentView, -1,
                -1, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setClippingEnabled(false);
        ImageView i_know = (ImageView) contentView.findViewById(R.id.ivIKnow);
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    /**
     * 签到：成功弹框
     */
    public static void showPopWindowSuccess(Activity context, ImageView view, SignInBean bean) {
        //设置contentView
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_sign_in_success, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, -1, -1, true
        );
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setClippingEnabled(false);


        TextView tvSuccessInteger = (TextView) contentView.findViewById(R.id.tvSuccessInteger);
        TextView tvSuccessIntegerCount = (TextView) contentView.findViewById(R.id.tvSuccessIntegerCount);

        // The daily points go through MyUtils.countMoney only when positive, and zero or negative
        // values are printed raw. The extra line for consecutive sign-ins is shown only when that
        // bonus is positive and hidden otherwise.
        if (bean.getDayDpoint() > 0) {
            tvSuccessInteger.setText("恭喜您获得" + MyUtils.countMoney(bean.getDayDpoint()) + "积分！");
        } else {
            tvSuccessInteger.setText("恭喜您获得" + bean.getDayDpoint() + "积分！");
        }
        if (bean.getContinuousDpoint() > 0) {
            tvSuccessIntegerCount.setText("累计签到额外领取" + MyUtils.countMoney(bean.getContinuousDpoint()) + "积分！");
            tvSuccessIntegerCount.setVisibility(View.VISIBLE);
        } else {
            tvSuccessIntegerCount.setVisibility(View.GONE);
        }
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        View iv_close = contentView.findViewById(R.id.ivSuccessClose);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }


    /**
     * 积分签到弹框
     */
    public static void showPopWindow(Activity context, TextView view, List<SignInInfoBean.SignInListBean> mList) {
//        设置contentView
        View contentView = context.getLayoutInflater().inflate(R.layout.pop_sign_in, null);
        // Sign-in calendar popup. One grid gets the weekday header adapter and the other shows
        // mList through SignInDateAdapter; only the close image dismisses it besides the back key.
        final PopupWindow mPopWindow = new PopupWindow(contentView, -1, -1, true
        );
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setClippingEnabled(false);


        InnerGridView gvWeek = contentView.findViewById(R.id.gvWeek);
        InnerGridView gvDate = contentView.findViewById(R.id.gvDate);
        ImageView iv_close = contentView.findViewById(R.id.ivClose);
        gvWeek.setAdapter(new SignInWeekAdapter(context));
        gvDate.setAdapter(new SignInDateAdapter(context, mList));

        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }
}
