/*
 * Launches the app as the other tests do, then prints the visible texts of the splash screen and
 * of each of the three home pages instead of asserting anything. print() walks each view tree
 * through collect(), which skips hidden branches and empty texts, so the output lists what a user
 * would read.
 */
package cn.mimemex.imagequality;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): the app as its host would run it, under Robolectric. It starts the stand-in
 * service and the storage provider, launches main, follows it to HomePage and prints what each
 * screen shows. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Screens {

    @Test
    public void start() {
        BatteryManager battery = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        // The capacity is set before main is built, so the pages have a level to show.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        main splash = Robolectric.buildActivity(main.class).setup().get();
        print("main", splash.getWindow().getDecorView());
        HomePage home = follow(splash, HomePage.class);
        // Waits only for vipView, then idles one more second of looper time so that posted page
        // updates land before printing.
        idleUntil(() -> home.vipView != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pages = home.findViewById(R.id.v1);
        String[] names = { "Home", "International", "Me" };
        // The ViewPager's children are taken by index and labelled in the order of names.
        for (int i = 0; i < names.length; i++) {
            print("HomePage / " + names[i], pages.getChildAt(i));
        }
    }

    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen + " ==" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so returning here also drops its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
