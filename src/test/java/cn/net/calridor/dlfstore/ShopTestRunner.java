package cn.net.calridor.dlfstore;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import example.shop.api.ShopServer;

/**
 * Robolectric with the shop server's stand-in started and the app pointed at it. The server's classes stay
 * outside Robolectric's sandbox, so tests and the app's requests meet the same store.
 */
public class ShopTestRunner extends RobolectricTestRunner {

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        ShopServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("example.shop.api")
                .build();
    }
}
