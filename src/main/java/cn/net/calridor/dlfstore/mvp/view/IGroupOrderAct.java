/*
 * Extends IShareAct with a GroupOrderBean setter, and a setInfo that takes goods detail, spec and
 * spec parameters from ShopDetailBean plus an isOpen flag.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;

import java.util.List;

/**
 * 拼团列表
 */

public interface IGroupOrderAct extends IShareAct {
    void getGroupInfo(GroupOrderBean groupOrderBean);

    void setInfo(ShopDetailBean.GoodsDetailBean goodsDetailBean, ShopDetailBean.SpecBean specBean, List<ShopDetailBean.GoodsSpecParamBean> goodsSpecParamList, boolean isOpen);
}
