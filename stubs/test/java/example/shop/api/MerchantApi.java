/*
 * Part of the shop server's stand-in (see ShopServer): partner stores, their coupons, partner applications.
 */
package example.shop.api;

public class MerchantApi {

    private final ShopServer server;

    MerchantApi(ShopServer server) {
        this.server = server;
    }
}
