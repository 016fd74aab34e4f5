/*
 * Checks the splash activity main against the service. With a normal answer the app reaches
 * HomePage with its drawables, saved colour, notice and pages filled. With no service, or an
 * answer that is not JSON, it shows an error toast and never starts another activity. The failing
 * cases build main directly rather than through home(), which would wait for a HomePage that never
 * comes.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the splash screen loads the service's data and opens HomePage. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Screens {

    @Test
    public void startReachesHomeWithItsPagesFilled() {
        HomePage home = home();
        // WindowManage.drawableList is filled during start with 94 entries, which the crosshair
        // style list later indexes.
        assertEquals(94, WindowManage.drawableList.size());
        assertEquals("#FFFF0000", home.wj.dqwb(WindowManage.colorFile));
        TextView notice = home.findViewById(R.id.Home_v).findViewById(R.id.v1);
        assertEquals(MePageEvent.notice, notice.getText().toString());
        assertTrue(MePageEvent.notice.startsWith("欢迎使用"));
        assertNotNull(text(home.findViewById(R.id.international_v), android.os.Build.MODEL));
        assertNotNull(text(home.findViewById(R.id.Me_v), "当前状态：普通用户"));
    }

    @Test
    public void stoppedServiceSaysNetworkFailureAndStaysOnTheSplash() {
        // Stopping the service before main is built makes its first request fail.
        service.stop();
        main splash = Robolectric.buildActivity(main.class).setup().get();
        idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // On failure R.id.kp1 is hidden.
        assertEquals(android.view.View.GONE, splash.findViewById(R.id.kp1).getVisibility());
        // Waits until splash.countdown is true, then checks that no activity was queued even after
        // the countdown.
        idleUntil(() -> splash.countdown);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void answerThatIsNotJsonSaysBadData() throws Exception {
        HttpServer broken = serve("<html>维护中</html>");
        // main.url is static, so the broken server's address must be in place before
        // buildActivity.
        main.url = "http://127.0.0.1:" + broken.getAddress().getPort() + "/api/";
        main splash = Robolectric.buildActivity(main.class).setup().get();
        idleUntil(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        broken.stop(0);
        // main.info stays null when parsing fails, so nothing from the bad answer is kept.
        assertNull(main.info);
        idleUntil(() -> splash.countdown);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
