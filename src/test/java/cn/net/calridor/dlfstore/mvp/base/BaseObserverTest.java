/*
 * Runs canned HttpResponse streams through an anonymous BaseObserver and checks, as one recorded
 * list, which BaseView methods it calls and in what order. The recorded view and the
 * onResponseCodeSuccess override both write into calls, so the view's calls and the delivered data
 * appear interleaved in one string. A success code, another code and two kinds of failure are each
 * covered.
 */
package cn.net.calridor.dlfstore.mvp.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import cn.net.calridor.dlfstore.Screens;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final List<String> calls = Screens.calls();
    private final BaseView view = Screens.recorder(BaseView.class, calls);

    /**
     * Observable.just and Observable.error emit during subscribe with no scheduler involved, so
     * the recorded calls are complete when this returns and the assertions can follow at once.
     */
    private void answer(Observable<HttpResponse<String>> response, boolean showLoading) {
        response.subscribe(new BaseObserver<String>(RuntimeEnvironment.getApplication(), view, showLoading) {
            @Override
            public void onResponseCodeSuccess(String data) {
                calls.add("success(" + data + ")");
            }
        });
    }

    /**
     * The anonymous TypeToken carries the full generic type HttpResponse<String>, so Gson parses
     * data as a String.
     */
    private static Observable<HttpResponse<String>> json(String json) {
        return Observable.just(new Gson().<HttpResponse<String>>fromJson(json, new TypeToken<HttpResponse<String>>() {
        }.getType()));
    }

    @Test
    public void successCodeShowsContentAndHandsOnTheData() {
        answer(json("{\"code\":\"0000\",\"message\":\"成功\",\"data\":\"a\"}"), true);
        assertEquals("[showLoading(), showContent(), success(a)]", calls.toString());
    }

    @Test
    public void otherCodeGoesToShowInfoErrorWithTheServersMessage() {
        answer(json("{\"code\":\"0001\",\"message\":\"请先登录\"}"), false);
        assertEquals("[showInfoError(0001)]", calls.toString());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureShowsNoNetworkAndOtherFailuresAnError() {
        answer(Observable.<HttpResponse<String>>error(new IOException("refused")), false);
        answer(Observable.<HttpResponse<String>>error(new IllegalStateException("bad json")), false);
        assertEquals("[showNoNetwork(), showError(bad json)]", calls.toString());
    }
}
