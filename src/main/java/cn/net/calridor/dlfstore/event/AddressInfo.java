/*
 * Mutable holder for a chosen address, filled through setters after the no-argument constructor.
 * Any field that is never set stays null, and addressId stays 0.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 提交订单时选中的收货地址
 */
public class AddressInfo {

    /**
     * Because the default is 0, an unset id cannot be told apart by value from a real id of 0.
     */
    private int addressId;
    private String name;
    private String phone;
    /**
     * The accessors keep the getpName, getcName and getaName spelling, so callers must use these
     * exact names.
     */
    private String pName;
    private String cName;
    private String aName;
    private String address;

    public AddressInfo() {
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
