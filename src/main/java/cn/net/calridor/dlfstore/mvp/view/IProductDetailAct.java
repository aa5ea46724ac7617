/*
 * Extends IShareAct. Its setInfo takes the same three ShopDetailBean parts as IGroupOrderAct's
 * setInfo but without isOpen, which instead travels with FindGroupingBean. Freight, shop number
 * and score arrive as ints.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.FindGroupingBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;

import java.util.List;

/**
 * 产品详情(商品详情)
 */

public interface IProductDetailAct extends IShareAct {
    void setInfo(ShopDetailBean.GoodsDetailBean goodsDetailBean, ShopDetailBean.SpecBean specBean, List<ShopDetailBean.GoodsSpecParamBean> goodsSpecParamBeans);

    void getFreight(int freight);

    void getShopNumber(int number);

    void getScoreSuccess(int score);

    void addCarSuccess();

    void setFindGroupInfo(FindGroupingBean findGroupingBean, boolean isOpen);
}
