/*
 * Pairs an int selection flag with a parameter string, for example one option in a shop-type list.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class ShopTypeModel {
    public ShopTypeModel(int isSelect, String param) {
        this.isSelect = isSelect;
        this.param = param;
    }


    int isSelect;
    String param;

    /**
     * Although its name reads like a boolean check, this returns the raw int flag.
     */
    public int isSelect() {
        return isSelect;
    }

    public void setSelect(int select) {
        isSelect = select;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
