package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 商户优惠券
 */
public class ShopsCouponsBean {
    /*
    id	[int] 优惠券id
    shopName	[string] 商户名称
    name	[string] 优惠券名称
    image	[string] 商户图片
    dpoint	[string] 兑换所需积分
    stock	[int] 剩余数量
    rule	[string] 使用规则
    details	[string] 使用详情
    validity	[string] 有效天数
    */
    private int id;
    private String shopName;
    private String name;
    private String image;
    private String dpoint;
    private int stock;
    private String rule;
    private String details;
    private String validity;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDpoint() {
        return dpoint;
    }

    public int getStock() {
        return stock;
    }

    public String getRule() {
        return rule;
    }

    public String getDetails() {
        return details;
    }

    public String getValidity() {
        return validity;
    }
}
