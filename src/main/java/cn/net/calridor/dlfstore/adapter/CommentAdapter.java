/*
 * Binds product review rows. Each row shows a masked nickname, a shortened timestamp, the review
 * text, an optional shop reply, and an optional grid of review photos. The photo grid is a nested
 * RecyclerView with its own CommentPhotoAdapter, created on each bind. Tapping a photo opens
 * SeePhotoActivity with the full photo list and the tapped index.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;
import cn.net.calridor.dlfstore.ui.shop.SeePhotoActivity;
import cn.net.calridor.dlfstore.views.manager.FullyGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter<T> extends BaseQuickAdapter {

    /**
     * Replaced on every bind, so it refers only to the photo adapter of the most recently bound
     * row that has images.
     */
    CommentPhotoAdapter photoAdapter;

    public CommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (ShopAppraiseResultBean.ListBean) item);
    }

    protected void bindComment(BaseViewHolder holder, ShopAppraiseResultBean.ListBean bean) {
        if (bean.getNickname() != null) {
            if (bean.getNickname().length() > 7) {
                // Names longer than 7 characters keep the first 3 and last 4 characters around
                // "****". For example, "13812345678" (11 characters) shows as "138****5678". Names
                // of 7 characters or fewer show unchanged.
                holder.setText(R.id.phone, bean.getNickname().substring(0, 3) + "****" + bean.getNickname().substring((bean.getNickname().length() - 4), bean.getNickname().length()));
            } else {
                holder.setText(R.id.phone, bean.getNickname());
            }
        }
        String createdAt = bean.getCreatedAt();
        if (createdAt != null) {
            // Keeps only the first 10 characters of longer values. Values of 10 characters or
            // fewer show as they are.
            if (createdAt.length() > 10) {
                holder.setText(R.id.time, createdAt.substring(0, 10));
            } else {
                holder.setText(R.id.time, createdAt);
            }
        }
        String content = bean.getContent();
        if (content != null) {
            holder.setText(R.id.content, content);
        }
        TextView reply = holder.getView(R.id.reply);
        // The reply view is hidden with GONE when there is no reply text, so a recycled row does
        // not keep an earlier row's reply.
        if (!TextUtils.isEmpty(bean.getReturnContext())) {
            reply.setText("掌柜回复:" + bean.getReturnContext());
            reply.setVisibility(View.VISIBLE);
        } else {
            reply.setVisibility(View.GONE);
        }
        String images = bean.getImages();
        RecyclerView recycler = holder.getView(R.id.recycler);
        if (images != null) {
            // The field is a comma-separated list of relative image paths. split drops trailing
            // empty strings, so the array is empty only when the value consists solely of commas.
            String[] strings = images.split(",");
            if (strings.length > 0) {
                List<String> photos = Arrays.asList(strings);
                List<String> thisPhots = new ArrayList<>();
                // Drops empty entries. For example, "a.jpg,,b.jpg" leaves [a.jpg, b.jpg], so grid
                // positions match indexes in thisPhots.
                for (int i = 0; i < photos.size(); i++) {
                    if (!TextUtils.isEmpty(photos.get(i))) {
                        thisPhots.add(photos.get(i));
                    }
                }

                // A new three-column layout manager and a new photo adapter are attached on every
                // bind, replacing those left by any earlier row in this recycled view.
                recycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
                photoAdapter = new CommentPhotoAdapter(R.layout.item_product_detaill_appraise_pic, thisPhots);
                recycler.setAdapter(photoAdapter);
                recycler.setVisibility(View.VISIBLE);
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> thisPhoto = new ArrayList<>();
                        for (int i = 0; i < thisPhots.size(); i++) {
                            String string = thisPhots.get(i);
                            if (i >= position) {
                                thisPhoto.add(string);
                            }
                        }

                        for (int i = 0; i < thisPhots.size(); i++) {
                            String string = thisPhots.get(i);
                            if (i < position) {
                                thisPhoto.add(string);
                            }
                        }
                        // The viewer gets the filtered list and the tapped position. The position
                        // is valid here because the grid's data is that same list.
                        SeePhotoActivity.openAct(mContext, thisPhots, position);
                    }
                });
            } else {
                recycler.setVisibility(View.GONE);
            }
        } else {
            recycler.setVisibility(View.GONE);
        }
    }
}
