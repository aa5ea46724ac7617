package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class AddressBean {
    /*
    addressList	[list] 收货地址列表
    */
    private List<AddressListBean> addressList;

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public static class AddressListBean {
        /*
        id	[int] 地址id
        name	[string] 收货人
        phone	[string] 手机号码
        province	[string] 省
        city	[string] 市
        county	[string] 区/县
        detail	[string] 详细地址
        cityCode	[string] 区/县编码
        isDefault	[int] 1 默认地址，0 非默认
        */
        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String detail;
        private String cityCode;
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDetail() {
            return detail;
        }

        public String getCityCode() {
            return cityCode;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
