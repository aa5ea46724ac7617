/*
 * Part of the shop server's stand-in (see ShopServer): an answer with another code than "0000".
 */
package example.shop.api;

public class ApiException extends Exception {

    final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    /** "0001": a missing or unknown token. */
    static ApiException notLoggedIn() {
        return new ApiException("0001", "请先登录");
    }

    static ApiException bad(String message) {
        return new ApiException("0002", message);
    }
}
