/*
 * Checks under Robolectric what the application sets up at start: the instance getter returns the
 * running application, the WeChat API handle is set, and a new LoadingLayout's error page carries
 * the app's texts.
 */
package cn.net.calridor.dlfstore.app;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DingLFApplicationTest {

    @Test
    public void onCreateRegistersWeChatAndSetsTheStatusPages() {
        assertSame(RuntimeEnvironment.getApplication(), DingLFApplication.getInstance());
        assertNotNull(DingLFApplication.mWxApi);

        LoadingLayout layout = new LoadingLayout(RuntimeEnvironment.getApplication());
        layout.setStatus(LoadingLayout.Error);
        // Child 0 of the layout is the error page, with its message at child 1 and its refresh
        // button at child 2.
        LinearLayout page = (LinearLayout) layout.getChildAt(0);
        assertEquals("出错啦~请稍后重试！", ((TextView) page.getChildAt(1)).getText().toString());
        assertEquals("点击刷新", ((Button) page.getChildAt(2)).getText().toString());
    }
}
