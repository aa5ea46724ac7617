/*
 * Stand-in for addappcn's android-pickers County: a county (district).
 */
package cn.addapp.pickers.entity;

public class County {

    private String areaId;
    private String areaName;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
