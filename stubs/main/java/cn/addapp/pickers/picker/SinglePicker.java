/*
 * Stand-in for addappcn's android-pickers SinglePicker: one column of items (shown by toString()); 确定 calls
 * OnItemPickListener with the chosen index and item.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel();
        List<String> values = new ArrayList<>();
        for (T item : items) {
            values.add(String.valueOf(item));
        }
        setWheelValues(wheel, values, 0);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty() || onItemPickListener == null) {
            return;
        }
        int index = clamp(wheel.getValue(), items.size());
        onItemPickListener.onItemPicked(index, items.get(index));
    }
}
