/*
 * Contract for views: an action-bar setup hook, plus methods that switch among error, empty,
 * no-network, content and loading displays.
 */
package cn.net.calridor.dlfstore.mvp.base;

public interface BaseView {

    void initActionBar();

    void showError(final String msg);

    void showEmpty();

    void showNoNetwork();

    void showContent();

    void showLoading();

    void showInfoError(final String msg);

}
