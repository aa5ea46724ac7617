/*
 * Serializable holder for one order line: several text fields, an image string, an int price, a
 * point value kept as a String, a quantity and several integer identifiers. The seven-argument
 * constructor sets only the text, image, price, point and quantity fields. The identifiers stay
 * zero and isCrossBorder stays null until the setters supply them. The no-argument constructor
 * leaves every field at its default.
 */
package cn.net.calridor.dlfstore.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields breaks deserializing instances stored earlier.
 */
public class ConformOrderBean implements Serializable{

    private String title;
    private String name;
    private String nameTwo;
    private String images;
    /**
     * An int, whereas dpoint below is kept as a String.
     */
    private int price;
    private String dpoint;
    private int number;
    /**
     * The explicit zero equals the int default, so goodId reads 0 until setGoodId is called.
     */
    private int goodId = 0;
    private int cartId;
    private int specParamId;
    private int groupId;
    private int groupBuyingId;
    /**
     * A String rather than a boolean; it starts null and no particular value is enforced.
     */
    private String isCrossBorder;

    public ConformOrderBean(){

    }

    /**
     * For example, new ConformOrderBean(t, n, n2, img, 100, "5", 2) gives getPrice() 100 and
     * getNumber() 2, while getCartId() and getGoodId() both return 0.
     */
    public ConformOrderBean(String title,String name,String nameTwo,String images,int price, String dpoint, int number) {
        this.title = title;
        this.name = name;
        this.nameTwo = nameTwo;
        this.images = images;
        this.price = price;
        this.dpoint = dpoint;
        this.number = number;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getSpecParamId() {
        return specParamId;
    }

    public void setSpecParamId(int specParamId) {
        this.specParamId = specParamId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(int groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public String getIsCrossBorder() {
        return isCrossBorder;
    }

    public void setIsCrossBorder(String isCrossBorder) {
        this.isCrossBorder = isCrossBorder;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNameTwo() {
        return nameTwo;
    }

    public void setNameTwo(String nameTwo) {
        this.nameTwo = nameTwo;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDpoint() {
        return dpoint;
    }

    public void setDpoint(String dpoint) {
        this.dpoint = dpoint;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
