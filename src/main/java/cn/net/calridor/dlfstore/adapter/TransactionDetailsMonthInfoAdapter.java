/*
 * Renders one transaction record per list row: convert casts each item to a transaction list bean
 * and passes it to bindDetail, which fills the time, amount, title and icon views. The state field
 * chooses income (1) or expense (-1), which sets the sign and colour of the amount. When the
 * source code is present and positive it chooses the title and icon; otherwise the type field
 * does. Codes with no fixed title fall back to the bean's detail text.
 */
package cn.net.calridor.dlfstore.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionDetailsMonthInfoAdapter extends BaseQuickAdapter {
    /**
     * The adapter is raw, so items arrive as Object; every element of the data list must be a
     * UserDpointCountBean.ListBean or this cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        TransactionBean.UserDpointCountBean.ListBean bean = (TransactionBean.UserDpointCountBean.ListBean) o;
        bindDetail(holder, bean);

    }

    /**
     * layoutResId must contain views with the ids time, money, name and image, because bindDetail
     * writes to each of them.
     */
    public TransactionDetailsMonthInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Only the time is written for every record; a state other than 1 or -1 leaves money, name and
     * image unwritten by this method.
     */
    protected void bindDetail(BaseViewHolder holder, TransactionBean.UserDpointCountBean.ListBean model) {
        holder.setText(R.id.time, model.getUpdatedAt());
        if (model.getState() == 1) {//收入
            holder.setTextColor(R.id.money, Color.parseColor("#e54848"));
            // Only positive amounts pass through MyUtils.countMoney; zero or negative values are
            // appended raw after the plus sign, so the sign shown comes from state, not from the
            // number.
            if (model.getNumber() > 0) {
                holder.setText(R.id.money, "+ " + MyUtils.countMoney(model.getNumber()));
            } else {
                holder.setText(R.id.money, "+ " + model.getNumber());
            }
            // The source string is parsed as an integer and must hold digits; a null or empty
            // source, or one that parses to zero or below, falls through to the type-based labels.
            if (!TextUtils.isEmpty(model.getSource()) && Integer.parseInt(model.getSource()) > 0) {
                if (Integer.parseInt(model.getSource()) == 1) {
                    holder.setText(R.id.name, "店铺消费获赠");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_give);
                } else if (Integer.parseInt(model.getSource()) == 3 ||
                        Integer.parseInt(model.getSource()) == 4 ||
                        Integer.parseInt(model.getSource()) == 6 ||
                        Integer.parseInt(model.getSource()) == 7) {
                    // Sources 3, 4, 6 and 7 share the reward icon and differ only in title.
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_reward);
                    if (Integer.parseInt(model.getSource()) == 3) {
                        holder.setText(R.id.name, "邀请奖励");
                    } else if (Integer.parseInt(model.getSource()) == 4) {
                        holder.setText(R.id.name, "注册奖励");
                    } else if (Integer.parseInt(model.getSource()) == 6) {
                        holder.setText(R.id.name, "收银员奖励");
                    } else if (Integer.parseInt(model.getSource()) == 7) {
                        holder.setText(R.id.name, "二次消费奖励");
                    }
                } else if (Integer.parseInt(model.getSource()) == 5) {
                    holder.setText(R.id.name, "签到奖励");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_sign);
                } else if (Integer.parseInt(model.getSource()) == 8) {
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_refunde);
                    holder.setText(R.id.name, "订单退款");
                } else if (Integer.parseInt(model.getSource()) == 9) {
                    holder.setText(R.id.name, "激活积分卡");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_integral);
                } else {
                    // Source 2, source 10 and any other positive code not matched above get the
                    // platform icon; only 2 and 10 have fixed titles, and the rest show detail,
                    // where string concatenation turns a null detail into the text "null".
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_platform);
                    if (Integer.parseInt(model.getSource()) == 2) {
                        holder.setText(R.id.name, "积分抽奖-中奖积分");
                    } else if (Integer.parseInt(model.getSource()) == 10) {
                        holder.setText(R.id.name, "商户优惠券退回");
                    } else {
                        holder.setText(R.id.name,model.getDetail()+"");
                    }
                }
            } else {
                // Without a usable source, types 0, 1 and 3 map to fixed titles and icons; any
                // other type shows detail with the platform icon.
                if (model.getType() == 0) {
                    holder.setText(R.id.name, "店铺消费获赠");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_give);
                } else if (model.getType() == 1) {
                    holder.setText(R.id.name, "订单退款");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_refunde);
                } else if (model.getType() == 3) {
                    holder.setText(R.id.name, "平台奖励");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_reward);
                } else {
                    holder.setText(R.id.name, model.getDetail()+"");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_platform);
                }
            }

        } else if (model.getState() == -1) {//支出
            holder.setTextColor(R.id.money, Color.parseColor("#333333"));
            // The same formatting rule as income applies with a minus prefix, so a positive stored
            // amount of an expense is shown negated.
            if (model.getNumber() > 0) {
                holder.setText(R.id.money, "- " + MyUtils.countMoney(model.getNumber()));
            } else {
                holder.setText(R.id.money, "- " + model.getNumber());
            }
            // Expense source codes form their own table, separate from income: 1 and 3 share the
            // income icon, 2 and 4 have fixed titles under the platform icon, and any other code
            // shows detail.
            if (!TextUtils.isEmpty(model.getSource()) && Integer.parseInt(model.getSource()) > 0) {
                if (Integer.parseInt(model.getSource()) == 1 || Integer.parseInt(model.getSource()) == 3) {
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_income);
                    if (Integer.parseInt(model.getSource()) == 1) {
                        holder.setText(R.id.name, "订单支出");
                    } else {
                        holder.setText(R.id.name, "线下兑换");
                    }
                } else {
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_platform);
                    if (Integer.parseInt(model.getSource()) == 2) {
                        holder.setText(R.id.name, "积分抽奖-抽奖消耗");
                    } else if (Integer.parseInt(model.getSource()) == 4) {
                        holder.setText(R.id.name, "商户优惠券购买消耗");
                    } else {
                        holder.setText(R.id.name, "" + model.getDetail());
                    }
                }
            } else {
                // Without a usable source, types 0 and 2 both read as an order expense; other
                // types fall back to detail with the platform icon.
                if (model.getType() == 0 || model.getType() == 2) {
                    holder.setText(R.id.name, "订单支出");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_income);
                } else {
                    holder.setText(R.id.name, model.getDetail()+"");
                    holder.setImageResource(R.id.image, R.mipmap.icon_transaction_platform);
                }
            }
        }
    }

}
