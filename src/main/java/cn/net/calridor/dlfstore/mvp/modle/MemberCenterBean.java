/*
 * Holds the member-center summary: order counts by status, the dpoint balance, the search-box
 * keyword, a new-notice value and the logged-in user object. The class has only accessors, so the
 * int fields default to 0 and the object and String fields default to null until they are set.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class MemberCenterBean {
    /*
    wfk	[int] 待付款订单
    dfh	[int] 待发货订单
    dsh	[int] 待收货订单
    dpj	[int] 待评价订单
    th	[int] 退货订单（包括全部）
    dpoint	[string] 当前盯粉币
    token	[object] 用户信息
    searchwords	[string] 搜索框显示关键词
    */
    private String searchwords;
    /**
     * wfk, dfh, dsh, dpj and th are order counts. They are ints, so a missing value reads as 0
     * rather than null.
     */
    private int wfk;
    private int dfh;
    private int dsh;
    private int dpj;
    /**
     * Unlike the counts, dpoint is kept as a String.
     */
    private String dpoint;
    private int th;
    /**
     * Although the field is named token, it holds a LoginUserBean user object, not a token string.
     */
    private LoginUserBean token;
    /**
     * newNotice does not appear in the field notes above; it is an int like the order counts.
     */
    private int newNotice;

    public int getNewNotice() {
        return newNotice;
    }

    public void setNewNotice(int newNotice) {
        this.newNotice = newNotice;
    }

    public String getSearchwords() {
        return searchwords;
    }

    public void setSearchwords(String searchwords) {
        this.searchwords = searchwords;
    }

    public int getTh() {
        return th;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public int getDfh() {
        return dfh;
    }

    public void setDfh(int dfh) {
        this.dfh = dfh;
    }

    public int getDsh() {
        return dsh;
    }

    public void setDsh(int dsh) {
        this.dsh = dsh;
    }

    public int getWfk() {
        return wfk;
    }

    public void setWfk(int wfk) {
        this.wfk = wfk;
    }

    public int getDpj() {
        return dpj;
    }

    public void setDpj(int dpj) {
        this.dpj = dpj;
    }

    public String getDpoint() {
        return dpoint;
    }

    public void setDpoint(String dpoint) {
        this.dpoint = dpoint;
    }

    public LoginUserBean getToken() {
        return token;
    }

    public void setToken(LoginUserBean token) {
        this.token = token;
    }
}
