/*
 * Binds shipping-address rows for a BaseQuickAdapter list. Each item is cast to an address bean,
 * and its default flag, name, joined address and phone go into the row views. The set-default,
 * delete and edit controls are registered as child clicks, so the owning screen handles those
 * actions.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter {
    public AddressAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAddress(helper, (AddressBean.AddressListBean) item);
    }

    protected void bindAddress(BaseViewHolder holder, AddressBean.AddressListBean addressBean) {
        // These three views report taps through the adapter's item-child click listener, so the
        // screen can tell which control in which row was pressed.
        holder.addOnClickListener(R.id.setDefult)
                .addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.edit);

        // Only the value 1 counts as default and gets the selected icon. Any other value,
        // including 0, shows the unselected one.
        if (addressBean.getIsDefault() == 1) {
            holder.setImageResource(R.id.setDefult, R.mipmap.icon_shop_car_choose_sel);
        } else {
            holder.setImageResource(R.id.setDefult, R.mipmap.icon_shop_car_choose_nor);
        }

        String name = addressBean.getName();
        if (name != null) {
            holder.setText(R.id.name, name);
        }

        // The four parts are joined with no separator between them.
        holder.setText(R.id.address, addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + addressBean.getDetail());

        String phone = addressBean.getPhone();
        if (phone != null) {
            holder.setText(R.id.phonenumber, phone);
        }

    }
}
