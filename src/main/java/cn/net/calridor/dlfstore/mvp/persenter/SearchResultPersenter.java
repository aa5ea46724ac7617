/*
 * Runs a paged product search for the search-result screen and keeps a comma-joined search history
 * in shared preferences. getProduct picks the page to request from mPage and sends the search. On
 * success it stores the server's page number back into mPage, so the next load asks for the page
 * after it. onComplete always ends the view's refresh or load state. saveHistory reads and
 * rewrites one history string for each stored phone value.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.mvp.view.ISearchResultAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPersenter extends ShopScreenPersenter<ISearchResultAct> {
    /**
     * Last page number the server returned; a refresh resets it to 1 before the request.
     */
    private int mPage = 1;
    ISearchResultAct view;
    private SharedPreferencesHelper mHelper;
    // 每页数据量
    private final int rows=10;


    public SearchResultPersenter(ISearchResultAct view, Context context) {
        super(view, context);
        this.view=view;
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {
    }

    /**
     * isLoad true requests the next page (mPage + 1); false refreshes from page 1. The number of
     * rows per page is fixed at 10.
     */
    public void getProduct(boolean isLoad,String content, int categoryId, int brandType, String priceStart,
                           String priceEnd, String goodsTagIds, String spuIds ) {

        //加载还是刷新
        int page = 1;
        if (isLoad) {
            page = mPage + 1;
        } else {
            mPage = 1;
        }

        // The third BaseObserver argument is !isLoad, so it differs between a refresh and a
        // load-more.
        BaseObserver observer = new BaseObserver<SearchBean>(context, mvpView, !isLoad) {
            @Override
            public void onResponseCodeSuccess(SearchBean bean) {

                int page=bean.getPage();
                    //刷新成功之后 更新page
                    mPage = page;

                int total=bean.getTotalPage();
                List<SearchBean.ListBean> data=bean.getList();
                // With a null list nothing reaches the view, but mPage has already been updated
                // above. Example: page 3 with totalPage 3 gives loadAll(true).
                if (data!=null){
                    //是否加载全部
                    view.loadAll(total<=mPage);
                    //数据展示
                    view.setInfo(data,isLoad);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                view.refreshAndLoadFinish();
            }
        };
        addObserver(apiService.searchMethod(2,page,rows,content,categoryId,brandType,priceStart,priceEnd,goodsTagIds,spuIds), observer);


    }
    /**
     * Moves keyword to the front of the history, or adds it there, and writes the joined string
     * back; an empty keyword writes nothing. The key is the history prefix plus the stored phone
     * value, so each phone value has its own list.
     */
    public void saveHistory(String keyword,int type){

        String result=mHelper.getStringValue("Simone_dlf_storesearch_history"+mHelper.getStringValue("Simone_dlf_storephone"));
        // An empty stored string splits into one empty element, so flag then has size 1 and the
        // under-10 branch is taken.
        String[] temp=result.split(",");
        List<String> flag=new ArrayList<>();
        boolean newData=true;
        for (int i=0;i<temp.length;i++){
            flag.add(temp[i]);
            if (keyword.equals(temp[i])){
                newData=false;
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            if (newData){
                // At 10 or more entries the new keyword is prepended and the last entry dropped,
                // so the count stays the same: a..j plus k gives k,a,...,i.
                if (flag.size()>=10){
                    flag.add(0,keyword);
                    flag.remove(flag.size()-1);
                    StringBuffer sb = new StringBuffer();
                    sb.append(flag.get(0));
                    for (int i = 1; i < flag.size(); i++) {

                        sb.append("," + flag.get(i));
                    }

                    keyword =  sb.toString();

                }else {
                    // Below 10 entries the keyword is simply put in front of the stored string, so
                    // "x" with "a,b" stored gives "x,a,b".
                    if (!TextUtils.isEmpty(result)){
                        keyword+=","+result;
                    }

                }
            }else {
                // A repeated keyword is prepended and every later copy is skipped while joining,
                // so "a,b,c" with b becomes "b,a,c".
                flag.add(0,keyword);
                StringBuffer sb = new StringBuffer();
                sb.append(flag.get(0));
                for (int i = 1; i < flag.size(); i++) {
                    if (!keyword.equals(flag.get(i))){
                        sb.append("," + flag.get(i));
                    }

                }
                keyword =  sb.toString();

            }

            mHelper.putStringValue("Simone_dlf_storesearch_history"+mHelper.getStringValue("Simone_dlf_storephone"),keyword);
        }

    }
}
