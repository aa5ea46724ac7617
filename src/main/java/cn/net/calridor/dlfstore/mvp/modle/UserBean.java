/*
 * Pairs the dpoint balance, kept as a String, with the login user object; both stay null until
 * they are set.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class UserBean {
    /*
    dpoint	[string] 盯粉币
    loginUser	[LoginUserBean] 用户实体类
    */
    private String dpoint;
    private LoginUserBean loginUser;

    public LoginUserBean getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUserBean loginUser) {
        this.loginUser = loginUser;
    }

    public String getDpoint() {
        return dpoint;
    }

    public void setDpoint(String dpoint) {
        this.dpoint = dpoint;
    }
}
