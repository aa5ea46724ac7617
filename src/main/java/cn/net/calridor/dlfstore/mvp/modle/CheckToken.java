package cn.net.calridor.dlfstore.mvp.modle;

public class CheckToken {
    /*
    token	[string] 新的用户凭证
    nextUrl	[string] 抽奖页面地址（不含域名）
    */
    private String token;
    private String nextUrl;

    public String getToken() {
        return token;
    }

    public String getNextUrl() {
        return nextUrl;
    }
}
