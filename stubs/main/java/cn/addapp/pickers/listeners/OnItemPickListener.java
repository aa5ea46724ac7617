/*
 * Stand-in for addappcn's android-pickers OnItemPickListener: the item chosen in a SinglePicker.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
