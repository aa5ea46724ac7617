/*
 * Describes one coupon as shown in a coupon-center list: id, title, remark, create and end times,
 * total count, claimed count, a state code and a checked flag. The three static methods build
 * fixed in-memory lists with hard-coded text and dates, so a list can be shown without any server
 * data.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.ArrayList;
import java.util.List;

public class CouponsCenterBean {
    /*
    id	优惠券id
    title	优惠券标题
    remark	备注
    createTime	创建时间
    endTime	结束时间
    sum	总数量
    havesum	领取总数量
            */
    public int id;
    public String title;
    public String remark;
    public String createTime;
    public String endTime;
    public int sum;
    public int havesum;
    /**
     * The state code is not covered by the field notes above; the sample lists use only the values
     * 1 and 2.
     */
    public int state;
    /**
     * A UI selection flag that is separate from the coupon's own data; it starts false in both
     * constructors.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Sets only state and title, so id, sum and havesum stay 0 and the other strings stay null.
     */
    public CouponsCenterBean(int state, String title) {
        this.state = state;
        this.title = title;
    }

    public CouponsCenterBean(int id, String title, String remark, String createTime, String endTime, int sum, int havesum, int state) {
        this.id = id;
        this.title = title;
        this.remark = remark;
        this.createTime = createTime;
        this.endTime = endTime;
        this.sum = sum;
        this.havesum = havesum;
        this.state = state;
    }

    /**
     * Builds three coupons with ids 0, 1 and 2. The branch below gives item 0 sum 50 and state 1,
     * and gives items 1 and 2 sum 25 and state 2. All three have havesum 100.
     */
    public static List<CouponsCenterBean> getList() {
        List<CouponsCenterBean> list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            int value=50;
            int type = 1;
            if (i==0){
                value=50;
                type=1;
            }else{
                value=25;
                type=2;
            }
            CouponsCenterBean item = new CouponsCenterBean(i, "随机减XX~XX元",
                    "全部(纯现金)商品可用，无限制", "2019-05-16 18:20:09", "2019-06-16 18:20:09", value, 100, type);
            list.add(item);
        }
        return list;
    }

    /**
     * Builds three coupons with ids 0 to 2, each with sum 30, havesum 100 and state 1.
     */
    public static List<CouponsCenterBean> getList1() {
        List<CouponsCenterBean> list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            CouponsCenterBean item = new CouponsCenterBean(i, "随机减XX~XX元",
                    "全部(纯现金)商品可用，无限制", "2019-05-16 18:20:09", "2019-06-16 18:20:09", 30, 100, 1);
            list.add(item);
        }
        return list;
    }

    /**
     * Builds two coupons with ids 0 and 1, each with sum 30, havesum 100 and state 2.
     */
    public static List<CouponsCenterBean> getList2() {
        List<CouponsCenterBean> list = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            CouponsCenterBean item = new CouponsCenterBean(i, "随机减XX~XX元",
                    "全部(纯现金)商品可用，无限制", "2019-05-16 18:20:09", "2019-06-16 18:20:09", 30, 100, 2);
            list.add(item);
        }
        return list;
    }
}
