/*
 * Extends IShareAct. setRecyclerData takes HomeBean.ConvertGoodsListBean items with a boxed
 * Boolean flag, while the title, the link URL and the page background colour arrive as strings.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.HomeBean;

import java.util.List;

/**
 * 精选
 */

public interface ISelectedAct extends IShareAct {

    void refreshAndLoadFinish();

    void setTitleData(String searchKey, int currentNum);

    void setImageAndColorData(String linkUrl, String pageBgColor);

    void setRecyclerData(List<HomeBean.ConvertGoodsListBean> convertgoodslist, Boolean isrefresh);

    void loadAll(boolean isLoadAll);

    void getCarNumber(int number );
}
