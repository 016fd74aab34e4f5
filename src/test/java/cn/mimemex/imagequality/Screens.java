/*
 * Shared base for the Robolectric screen tests. Before each test it starts ServiceStandIn from its
 * JSON file, points main.url at it, registers the storage provider and resets the app's static
 * unlock, overlay and dialog state, so no test sees another's. The static helpers drive the app as
 * a user would: home() launches main and follows it to HomePage, text() finds labels, click() taps
 * them, follow() builds the activity an intent asked for, and idleUntil() runs the main looper
 * until a condition holds. Started intents are read from a queue that each read empties, so the
 * helpers must be called in the order the screens open.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.externalstorage.ExternalStorageProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.ServiceStandIn;

/** Starts the app as its host would: the stand-in service, the storage provider, then main. */
public abstract class Screens {
    /**
     * Replaced per test, and UpdateTest swaps it for one built from changed data, so stopService
     * stops whichever service is current.
     */
    protected ServiceStandIn service;

    @Before
    public void startService() throws Exception {
        service = new ServiceStandIn(new File("stubs/standin/service.json"));
        // main.url is static, so it must be set before any main activity is built; other tests
        // override it the same way.
        main.url = service.api();
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        Authentication.unlock = false;
        // These fields are static and outlive a test in the same JVM; resetting them keeps a shown
        // overlay, unlock or dialog from leaking into the next test.
        WindowManage.isShow = WindowManage.sightIsShow = false;
        WindowManage.showStatus = new int[3];
        WindowManage.fpsWindow = WindowManage.sightWindow = null;
        WindowManage.drawableList.clear();
        DialogUtil.appCompatDialog = null;
        // frames come at 60 Hz as on a screen, so the FPS counter's frame loop ends each idle
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Overlay permission is granted by default; OverlayTest denies it for the one case that
        // needs a refusal.
        ShadowSettings.setCanDrawOverlays(true);
        // what the device's battery service keeps
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
    }

    @After
    public void stopService() {
        // Stops the current service, which after UpdateTest.serveWith is the replacement.
        service.stop();
    }

    /** Runs the main looper until done holds. */
    public static void idleUntil(BooleanSupplier done) {
        // The limit is 15 seconds of wall time, not looper time: work on other threads runs in
        // real time, so each round idles the looper 20 ms and then sleeps 20 ms to let that work
        // progress.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, so the wait never ends early without
                // notice.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The activity that from started, created and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // A one-slot array lets the lambda keep the intent it found. The intent is taken off the
        // queue, so a second follow from the same activity needs a second start.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // setup() runs create, start, resume and makes the window visible, so the returned
        // activity is ready for click().
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** main, through its countdown, to HomePage with its pages filled. */
    public static HomePage home() {
        // main starts HomePage only after its countdown, and follow keeps idling until that intent
        // appears.
        main splash = Robolectric.buildActivity(main.class).setup().get();
        HomePage home = follow(splash, HomePage.class);
        // A set vipView and a filled Me list mark the service data as applied; without this wait,
        // tests would read empty pages.
        idleUntil(() -> home.vipView != null && ((ViewGroup) home.findViewById(R.id.Me_v).findViewById(R.id.v7lb1)).getChildCount() > 0);
        return home;
    }

    /** The first shown view under root whose text is text. */
    public static View text(View root, String text) {
        // Searches depth-first and returns the earliest match in tree order. The text must match
        // exactly, and null comes back when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String label) {
        View view = text(root, label);
        assertNotNull(label, view);
        // Labels often sit inside a row that holds the listener, so the loop climbs the parents
        // until one has a listener; some ancestor must have one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // 50 ms of looper time lets work posted by the tap, such as dialogs and toasts, run before
        // the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The shown part of the newest dialog. */
    public static View dialog() {
        // Reads the most recently shown dialog; with none shown, getLatestDialog gives null.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Unlocks as a user does: the task page from the unlock dialog, whose script calls android.closure(). */
    public static void unlockByTask(HomePage home) throws Exception {
        // The dialog is opened directly rather than through a gated button, and its task button
        // then leads to Browser.
        new Authentication(home._APPINFO).unlockDialog();
        click(dialog(), "任务解锁");
        Browser browser = follow(home, Browser.class);
        // The bridge is registered on the WebView under the name android. Its closure is called on
        // a new thread that is joined here, as a script's call would come from a thread other than
        // the main one.
        Browser.JsInterface bridge = (Browser.JsInterface) shadowOf(browser.webView.st).getJavascriptInterface("android");
        Thread javaBridge = new Thread(bridge::closure);
        javaBridge.start();
        javaBridge.join();
        // The unlock is applied through the looper after the bridge call, so the looper runs until
        // the flag is set.
        idleUntil(() -> Authentication.unlock);
    }

    /** Hands the folder picker's answer for the game's folder to HomePage. */
    public static void grant(HomePage home, String game) {
        // Builds a tree URI for primary:Android/data/<game> under the external storage authority,
        // the form a folder picker returns, and hands it over with the request code HomePage
        // expects.
        Intent result = new Intent().setData(DocumentsContract.buildTreeDocumentUri(
                ExternalStorageProvider.AUTHORITY, "primary:Android/data/" + game));
        home.onActivityResult(AndroidDataUtil.REQUEST_CODE, Activity.RESULT_OK, result);
    }

    public static File storage(String path) {
        // The path is relative to the external storage root of the shadow environment.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** The file's text, or null when there is none. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file gives null instead of an exception, so tests can assert
            // that a file is absent.
            return null;
        }
    }

    public static void write(File file, String text) throws Exception {
        // Parent folders are created first because Files.write does not create them.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A server of the test's own that answers every path with body. */
    public static HttpServer serve(String body) throws Exception {
        // Port 0 takes a free port on the loopback address; callers read it back from getAddress()
        // and must stop the server themselves.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The length sent is the count of UTF-8 bytes, not characters, since the body may hold
            // Chinese text.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
