/*
 * Item with an id, a text label, an optional remark and an int image resource. Three static
 * factories each build a fresh ArrayList of fixed items for a different menu. Each call creates
 * new objects, so a caller may change the returned list without affecting later calls. Ids restart
 * at 1 within every list, so an id identifies an item only together with the list it came from.
 */
package cn.net.calridor.dlfstore.mvp.bean;

import cn.net.calridor.dlfstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 我的
 */
public class MineToolsBean {
    private String name;
    /**
     * Holds an R.mipmap resource id, not image data.
     */
    private int image;
    private int id;
    /**
     * Null for items built by the three-argument constructor; only getIntegralStrategy supplies
     * remarks.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * Leaves remark null.
     */
    public MineToolsBean(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public MineToolsBean(int id, String name, String remark, int image) {
        this.id = id;
        this.name = name;
        this.remark = remark;
        this.image = image;
    }

    //获取我的个工具
    public static List<MineToolsBean> getTools() {
        // Seven items with ids 1 to 7, added in id order, so list position equals id minus one;
        // position 0 holds id 1.
        List<MineToolsBean> tools = new ArrayList<>();
        MineToolsBean tool1 = new MineToolsBean(1, "每日签到", R.mipmap.icon_mine_tool1);
        MineToolsBean tool2 = new MineToolsBean(2, "点我抽奖", R.mipmap.icon_mine_tool2);
        MineToolsBean tool3 = new MineToolsBean(3, "兑换明细", R.mipmap.icon_mine_tool3);
        MineToolsBean tool4 = new MineToolsBean(4, "交易明细", R.mipmap.icon_mine_tool4);
        MineToolsBean tool5 = new MineToolsBean(5, "我的优惠券", R.mipmap.icon_mine_tool5);
        MineToolsBean tool6 = new MineToolsBean(6, "积分卡激活", R.mipmap.icon_mine_tool6);
        MineToolsBean tool7 = new MineToolsBean(7, "领劵中心", R.mipmap.icon_mine_tool7);
        tools.add(tool1);
        tools.add(tool2);
        tools.add(tool3);
        tools.add(tool4);
        tools.add(tool5);
        tools.add(tool6);
        tools.add(tool7);
        return tools;
    }

    //合作伙伴
    public static List<MineToolsBean> getCooperation() {
        // Two items with ids 1 and 2, so these ids overlap the ids from getTools.
        List<MineToolsBean> cops = new ArrayList<>();
        MineToolsBean cop1 = new MineToolsBean(1, "商户合作", R.mipmap.icon_mine_commercial);
        MineToolsBean cop2 = new MineToolsBean(2, "供应商合作", R.mipmap.icon_mine_supplier);
        cops.add(cop1);
        cops.add(cop2);
        return cops;
    }

    //积分攻略
    public static List<MineToolsBean> getIntegralStrategy() {
        // Six items with remark text and ids 1 to 6. The label used for id 1 in getTools appears
        // here with id 3, so matching must go by list and id, not by label alone.
        List<MineToolsBean> strategys = new ArrayList<>();
        MineToolsBean strategy1 = new MineToolsBean(1, "线下消费", "查看合作商户>", R.mipmap.icon_integral_qr1);
        MineToolsBean strategy2 = new MineToolsBean(2, "激活积分卡", "便捷激活通道>", R.mipmap.icon_integral_qr2);
        MineToolsBean strategy3 = new MineToolsBean(3, "每日签到", "快速签到入口>", R.mipmap.icon_integral_qr3);
        MineToolsBean strategy4 = new MineToolsBean(4, "新人注册", "注册立即得分>", R.mipmap.icon_integral_qr4);
        MineToolsBean strategy5 = new MineToolsBean(5, "关注公众号", "最新送分活动>", R.mipmap.icon_integral_qr5);
        MineToolsBean strategy6 = new MineToolsBean(6, "粉丝群福利", "扫码咨询进群>", R.mipmap.icon_integral_qr6);
        strategys.add(strategy1);
        strategys.add(strategy2);
        strategys.add(strategy3);
        strategys.add(strategy4);
        strategys.add(strategy5);
        strategys.add(strategy6);
        return strategys;
    }

}
