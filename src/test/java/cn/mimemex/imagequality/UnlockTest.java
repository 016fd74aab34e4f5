/*
 * Tests the unlock gate held in the static Authentication.unlock. A locked feature opens the
 * unlock dialog, whose buttons lead to Card and Browser. A saved task.txt unlocks at start unless
 * a saved card.txt is also present and the service refuses it. The card screen checks its input
 * and shows the refusal, and the task page unlocks either when its finished page loads or when its
 * script calls the bridge. appFile() points at the app's files directory, where these records are
 * kept.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 5: the unlock gate, the card and the task. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest extends Screens {

    static File appFile(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @Test
    public void lockedTapOpensTheUnlockDialogWhoseButtonsOpenCardAndTask() {
        HomePage home = home();
        click(home.findViewById(R.id.Home_v), "陀螺仪");
        click(dialog(), "卡密解锁");
        assertEquals(Card.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.Me_v), "任务解锁");
        assertEquals(Browser.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening these screens alone must not unlock anything.
        assertFalse(Authentication.unlock);
    }

    @Test
    public void savedTaskUnlocksAtStart() throws Exception {
        // The file is written before home(), so it is already there when the app starts.
        write(appFile("task.txt"), "true");
        HomePage home = home();
        assertTrue(Authentication.unlock);
        assertEquals("当前状态：VIP用户", home.vipStatusView.zf());
        assertEquals(View.GONE, home.activateView.st.getVisibility());
    }

    @Test
    public void savedCardIsCheckedAgainAndTheRefusalKeepsTheGate() throws Exception {
        // With both files present, the card is checked with the service, and the refusal leaves
        // the app locked even though task.txt says true.
        write(appFile("card.txt"), "KEY-1");
        write(appFile("task.txt"), "true");
        HomePage home = home();
        assertFalse(Authentication.unlock);
        assertEquals("当前状态：普通用户", home.vipStatusView.zf());
    }

    @Test
    public void cardAsksForAKeyAndShowsTheServiceRefusal() {
        HomePage home = home();
        click(home.findViewById(R.id.Me_v), "卡密解锁");
        Card card = follow(home, Card.class);
        View screen = card.getWindow().getDecorView();
        // An empty key is refused with a toast.
        click(screen, "立即激活");
        assertEquals("请输入卡密信息", ShadowToast.getTextOfLatestToast());
        // cardView.zf is given the key before the tap; the service refuses it, and card.txt must
        // not be written for a refused key.
        card.cardView.zf("KEY-1");
        click(screen, "立即激活");
        idleUntil(() -> "卡密无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Authentication.unlock);
        assertFalse(appFile("card.txt").exists());
        click(screen, "购买卡密");
        assertEquals(MePageEvent.buyCard, shadowOf(card).getNextStartedActivity().getDataString());
    }

    @Test
    public void taskPageThatSaysAllRightUnlocks() throws Exception {
        HomePage home = home();
        HttpServer page = serve("<html><title>答题结果</title><body>恭喜，全部答对</body></html>");
        // taskLink is static, so it is pointed at the test's own server before Browser opens.
        MePageEvent.taskLink = "http://127.0.0.1:" + page.getAddress().getPort() + "/done";
        click(home.findViewById(R.id.Me_v), "任务解锁");
        Browser browser = follow(home, Browser.class);
        assertEquals(MePageEvent.taskLink, shadowOf(browser.webView.st).getLastLoadedUrl());
        // onPageFinished is called by hand because Robolectric's WebView does not load pages; the
        // client then checks the finished page and unlocks.
        shadowOf(browser.webView.st).getWebViewClient().onPageFinished(browser.webView.st, MePageEvent.taskLink);
        idleUntil(() -> Authentication.unlock);
        // The server is stopped only after the unlock, since the check needs it running.
        page.stop(0);
        // The unlock is stored as the text true at Authentication.taskPath, and Browser finishes.
        assertEquals("true", browser.wj.dqwb(Authentication.taskPath));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void taskPageScriptClosesTheTaskFromTheBridgeThread() throws Exception {
        unlockByTask(home());
        // The bridge call saves task.txt and shows the completion toast.
        assertTrue(appFile("task.txt").exists());
        assertEquals("恭喜完成所有任务", ShadowToast.getTextOfLatestToast());
    }
}
