/*
 * Holds a city's id, name, pinyin and latitude/longitude strings, fixed at construction. Equality
 * and hash use only id and name, so two entries that differ only in pinyin or coordinates count as
 * duplicates.
 */
package cn.net.calridor.dlfstore.views.cityselect.bean;

/**
 * 城市：编码、名称、名称的拼音(排序和字母索引用)、经纬度
 */
public class City {
    private String areaId;
    private String areaName;
    private String pinyin;
    private String lat;
    private String lng;

    public City(String areaId, String areaName, String pinyin, String lat, String lng) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.pinyin = pinyin;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * 编码和名称都相同的是同一个城市（列表去重用）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof City)) return false;
        City city = (City) o;
        // Null-safe: two cities with null ids and equal names are equal.
        return same(areaId, city.areaId) && same(areaName, city.areaName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal cities always hash alike.
        int result = areaId != null ? areaId.hashCode() : 0;
        return 31 * result + (areaName != null ? areaName.hashCode() : 0);
    }

    private static boolean same(String a, String b) {
        // A null value matches only null.
        return a == null ? b == null : a.equals(b);
    }
}
