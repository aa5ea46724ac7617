package cn.net.calridor.dlfstore.mvp.modle;

public class LoginUserBean {
    /*
    token	[string] 用户凭证
    id	[string] 用户id
    phone	[string] 手机号码
    nickname	[string] 昵称
    headImg	[string] 头像
    createdAt	[string] 注册时间 yyyy-MM-dd HH:mm:ss
    */
    private String token;
    private String id;
    private String phone;
    private String nickname;
    private String headImg;
    private String createdAt;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
