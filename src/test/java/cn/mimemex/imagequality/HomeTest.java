/*
 * Robolectric tests that drive the home activity reached through home(), tap its labelled views
 * with click() and check which activity, link, dialog or toast results. The helper started() takes
 * the next queued intent, so each check must follow its own tap in the same order, or it would
 * read an earlier intent. Tests that tap gated buttons run unlockByTask first, so the tap reaches
 * the button's own action instead of the unlock dialog.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 16, 17, 19 and 20: the home screen, its pages and links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    /**
     * Returns the component's class name when the intent names one, and otherwise its data string,
     * so one helper checks both in-app screens and outside links. If no activity was started since
     * the last read, the queue gives null and this throws a NullPointerException.
     */
    static String started(HomePage home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void tabsSwitchPagesAndBackAsksBeforeLeaving() {
        HomePage home = home();
        // R.id.v1 holds the three pages, and the bottom tabs set its current item: 0 and 2 for the
        // two tabs tapped here.
        ViewPager pages = home.findViewById(R.id.v1);
        click(home.bottomLayout, "我的");
        assertEquals(2, pages.getCurrentItem());
        click(home.bottomLayout, "首页");
        assertEquals(0, pages.getCurrentItem());
        // Back is sent straight to onKeyDown, so the test sees the activity's own handling: a
        // confirmation dialog, with the activity finishing only after its positive button is
        // pressed.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出程序吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(dialog(), "确定");
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerShowsTheCarouselAndItsLinkItemOpensTheLink() {
        HomePage home = home();
        ViewGroup cards = (ViewGroup) home.bannerView.getChildAt(0);
        // The carousel fills its cards only after the service answers, so the looper runs until
        // the first card exists; reading children earlier would find none.
        idleUntil(() -> cards.getChildCount() > 0);
        assertNotNull(text(cards, "画质优化教程"));
        // The click goes to the card's image child, and the expected link is built from the
        // service's base plus the tutorial path.
        cards.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(service.base + "tutorial", started(home));
    }

    @Test
    public void internationalTabShowsTheDevice() {
        HomePage home = home();
        BatteryManager battery = (BatteryManager) home.getSystemService(Context.BATTERY_SERVICE);
        // The capacity is set before the tab is tapped, so it is already in place when the page is
        // shown.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        click(home.bottomLayout, "国际");
        View page = home.findViewById(R.id.international_v);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.v1)).getCurrentItem());
        int width = home.getResources().getDisplayMetrics().widthPixels;
        int height = home.getResources().getDisplayMetrics().heightPixels;
        // Each value must appear as a whole text somewhere on the page: the resolution as
        // width*height and the battery as the capacity set above with a percent sign. Each string
        // is also the assertion message, so a failure names the missing value.
        for (String shown : new String[] { Build.MODEL, Build.VERSION.RELEASE, Build.BOARD, width + "*" + height, "76%", "35" }) {
            assertNotNull(shown, text(page, shown));
        }
    }

    @Test
    public void mePageRowsOpenTheirLinksUpdateAndShare() {
        HomePage home = home();
        View me = home.findViewById(R.id.Me_v);
        // The ordinary-user status is expected because Screens resets Authentication.unlock to
        // false before each test.
        assertEquals("当前状态：普通用户", home.vipStatusView.zf());
        click(me, "购买卡密");
        assertEquals(MePageEvent.buyCard, started(home));
        click(me, "联系客服");
        assertEquals(MePageEvent.service, started(home));
        click(me, "加入群聊");
        assertEquals(MePageEvent.group, started(home));
        click(me, "检查更新");
        // The default service data carries the same version the app has (UpdateTest changes it to
        // get an offer), so the check ends in the up-to-date toast.
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());
        click(me, "分享软件");
        // Sharing goes through a chooser, so the shared text is read from the intent wrapped in
        // its EXTRA_INTENT extra.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MePageEvent.share, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noteAndQqButtonsStartTheirViewIntents() throws Exception {
        HomePage home = home();
        unlockByTask(home);
        View page = home.findViewById(R.id.Home_v);
        click(page, "使用教程");
        // Only the scheme and host prefix are fixed, so the rest of the tutorial link may change
        // without breaking this check.
        assertTrue(started(home).startsWith("https://note.example/"));
        click(page, "QQ礼包");
        // The QQ link is also wrapped in a chooser; only its VIEW action and its scheme prefix are
        // checked.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent qq = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqapi://forward/url?plg_auth=1&url_prefix="));
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        HomePage home = home();
        click(home.findViewById(R.id.Me_v), "关于软件");
        // follow() waits for the About intent and builds that activity itself, because Robolectric
        // does not launch started activities on its own.
        About about = follow(home, About.class);
        View screen = about.getWindow().getDecorView();
        assertNotNull(text(screen, about.getString(R.string.app_name)));
        assertNotNull(text(screen, "V1.0.0"));
        // The back label finishes About itself rather than returning through the home activity.
        click(screen, "返回");
        assertTrue(about.isFinishing());
    }
}
