/*
 * Tracks open activities in a single shared list, in the order they were added, and finishes
 * groups of them on request. Stack positions come from list indexes: index 0 is the first activity
 * added. `goHomeActivity` works through intent flags instead and does not touch the list.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.net.calridor.dlfstore.ui.HomePageActivity;

/**
 * Activity 栈管理：BaseSupportActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    /**
     * Created eagerly when the class loads. The list is not synchronized, so calls are expected on
     * the main thread.
     */
    private static final AppManager sAppManager = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭最上面的两个页面（当前页与打开它的页面）
     */
    public void finishTwoActivity() {
        // Visits at most the last two indexes. With 5 entries it finishes indexes 4 and 3; with 1
        // entry only index 0.
        for (int i = mActivities.size() - 1; i >= 0 && i >= mActivities.size() - 2; i--) {
            mActivities.get(i).finish();
        }
    }

    /**
     * 回到首页：关闭首页以外的页面
     */
    public void finishActivityGetMain() {
        finishActivityExitOne(HomePageActivity.class);
    }

    /**
     * 关闭栈底两个页面（首页与订单列表）以上的页面
     */
    public void finishActivityGetMain2() {
        // Keeps indexes 0 and 1 and finishes everything above them. With 4 entries, indexes 3 and
        // 2 are finished; with 2 or fewer, nothing is.
        for (int i = mActivities.size() - 1; i >= 2; i--) {
            mActivities.get(i).finish();
        }
    }

    /**
     * 关闭 cls 以外的页面
     */
    public void finishActivityExitOne(Class<?> cls) {
        // Iterates over a copy, so changes to the list while activities finish do not disturb the
        // loop. The class match is exact, so subclasses of cls are finished too.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 回到首页的第 tab 个页签：1 首页，2 分类，3 购物车，4 我的
     */
    public static void goHomeActivity(Activity activity, int tab) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        // CLEAR_TOP finishes the activities above an existing home page, and SINGLE_TOP delivers
        // the intent to that instance instead of recreating it, so the tab extra arrives through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(HomePageActivity.TAB, tab);
        activity.startActivity(intent);
    }
}
