/*
 * Robolectric tests for the floating overlays the home screen adds through the window manager: the
 * FPS counter, the rows that depend on it, the colour dialog for its text and the crosshair screen
 * with its orientation service. They read the app's static WindowManage fields directly, so every
 * test relies on Screens resetting those fields first. overlays() lists the views the shadow
 * window manager holds, which is how a test tells whether an overlay is shown. Most tests unlock
 * by task first, because locked rows answer with the unlock dialog instead.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** Jobs 13 to 15: the FPS overlay, its colour and the crosshair. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest extends Screens {

    /**
     * Lists the views added through the application's window service, read from the Robolectric
     * shadow; a removed overlay drops out of this list.
     */
    static List<View> overlays() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    /**
     * row is an index into the list R.id.v7lb3 on the home page: row 0 switches the FPS overlay
     * and row 1 depends on it.
     */
    static View fpsRow(HomePage home, int row) {
        return ((ViewGroup) home.findViewById(R.id.Home_v).findViewById(R.id.v7lb3)).getChildAt(row);
    }

    @Test
    public void fpsRowShowsTheOverlayAndTheOtherRowsWaitForIt() throws Exception {
        HomePage home = home();
        unlockByTask(home);
        // Row 1 is tapped before any overlay exists and must be refused with a toast, which checks
        // the order rule.
        click(fpsRow(home, 1), "立即开启");
        assertEquals("请先开启FPS帧率显示才能使用", ShadowToast.getTextOfLatestToast());
        click(fpsRow(home, 0), "立即开启");
        // The overlay window is the parent of WindowManage.fpsView.st, so that parent is the view
        // looked for among the window manager's views.
        View overlay = (View) WindowManage.fpsView.st.getParent();
        assertTrue(overlays().contains(overlay));
        // The row's label changes through a posted update, so the looper runs until the close
        // label shows.
        idleUntil(() -> text(fpsRow(home, 0), "立即关闭") != null);
        click(fpsRow(home, 1), "立即开启");
        assertEquals(View.VISIBLE, WindowManage.cpuView.st.getVisibility());
        // Closing the FPS overlay also resets row 1 to its open label, which is waited for below.
        click(fpsRow(home, 0), "立即关闭");
        assertFalse(overlays().contains(overlay));
        idleUntil(() -> text(fpsRow(home, 1), "立即开启") != null);
    }

    @Test
    public void withoutOverlayPermissionTheRowAsksForIt() throws Exception {
        HomePage home = home();
        unlockByTask(home);
        // Both the settings flag and the app-op are denied, so the permission check fails
        // whichever of the two the app reads.
        ShadowSettings.setCanDrawOverlays(false);
        AppOpsManager appOps = (AppOpsManager) home.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), home.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(fpsRow(home, 0), "立即开启");
        // The app asks for the permission with startActivityForResult, so the result queue of the
        // shadow is read, not the plain one.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The FPS slot of showStatus stays 0, so nothing is marked as shown while the permission
        // is missing.
        assertEquals(0, WindowManage.showStatus[0]);
    }

    @Test
    public void colourDialogMovesTheSlidersAndSavesOnlyAValidColour() throws Exception {
        HomePage home = home();
        unlockByTask(home);
        click(fpsRow(home, 0), "立即开启");
        click(home.findViewById(R.id.Home_v), "文字颜色");
        View dialog = dialog();
        EditText hex = dialog.findViewById(R.id.bjk1);
        // The dialog opens on the saved colour, which starts as the default #FFFF0000.
        assertEquals("#FFFF0000", hex.getText().toString());
        // The hex is typed in two steps, so the watcher sees a partial value first; only the full
        // #8000FF00 moves the sliders. Green 0xFF gives 255 on tdt2, pure green is hue 120 on
        // tdt1, and alpha 0x80 is 128 of 255, about 50 percent, which is what tdt4 shows.
        hex.setText("#80");
        hex.append("00FF00");
        assertEquals(255, ((SeekBar) DialogUtil.rgbPage.findViewById(R.id.tdt2)).getProgress());
        assertEquals(50, ((SeekBar) DialogUtil.rgbPage.findViewById(R.id.tdt4)).getProgress());
        assertEquals(120, ((SeekBar) DialogUtil.hsvPage.findViewById(R.id.tdt1)).getProgress());
        click(dialog, "确定");
        // Confirming saves the hex as typed and applies it to the overlay's text colour at once.
        assertEquals("#8000FF00", home.wj.dqwb(WindowManage.colorFile));
        assertEquals(Color.parseColor("#8000FF00"), WindowManage.fpsView.st.getCurrentTextColor());
        click(home.findViewById(R.id.Home_v), "文字颜色");
        dialog = dialog();
        hex = dialog.findViewById(R.id.bjk1);
        // #8000FF0 is one digit short; the appended # is rejected, so the field keeps its seven
        // characters.
        hex.setText("#8000FF0");
        hex.append("#");
        assertEquals("#8000FF0", hex.getText().toString());
        // A five-digit hex is not a valid colour, so confirming must leave the saved colour as it
        // was.
        hex.setText("#12345");
        click(dialog, "确定");
        assertEquals("#8000FF00", home.wj.dqwb(WindowManage.colorFile));
    }

    @Test
    public void presetColourGoesIntoTheHexFieldAndTheSliders() {
        HomePage home = home();
        click(home.findViewById(R.id.Home_v), "文字颜色");
        View dialog = dialog();
        click(dialog, "预设");
        // The presets list sits in a page of the dialog held in DialogUtil.appCompatDialog. Child
        // 5 is #FF2196F3, and its green part 0x96 (150) must land on tdt2.
        ViewGroup presets = (ViewGroup) DialogUtil.appCompatDialog.findViewById(R.id.v1).findViewById(R.id.v7lb1);
        presets.getChildAt(5).performClick();
        assertEquals("#FF2196F3", ((TextView) dialog.findViewById(R.id.bjk1)).getText().toString());
        assertEquals(0x96, ((SeekBar) DialogUtil.rgbPage.findViewById(R.id.tdt2)).getProgress());
    }

    @Test
    public void crosshairShowsMovesResizesAndTakesAStyle() throws Exception {
        HomePage home = home();
        // Still locked here: opening the crosshair shows the unlock dialog, and moving it before
        // it is shown is refused with an alert.
        click(home.findViewById(R.id.Home_v), "准星");
        FrontSight sight = follow(home, FrontSight.class);
        View screen = sight.getWindow().getDecorView();
        click(screen, "开启准星");
        assertNotNull(text(dialog(), "卡密解锁"));
        click(screen, "上调");
        assertEquals("请先开启准星", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Unlocking happens through the home activity while the crosshair screen stays open, and
        // the same screen then shows the overlay.
        unlockByTask(home);
        click(screen, "开启准星");
        View overlay = (View) WindowManage.sightView.st.getParent();
        assertTrue(overlays().contains(overlay));
        assertNotNull(text(screen, "关闭准星"));
        // Showing the crosshair also starts OrientationService, which places the crosshair again
        // when the screen turns.
        assertEquals(OrientationService.class.getName(), shadowOf(sight).getNextStartedService().getComponent().getClassName());
        // WindowManage.sightWindow.gz is held by reference, so its y is read again after the move:
        // moving up subtracts 5, and enlarging adds 10 to k().
        WindowManager.LayoutParams place = WindowManage.sightWindow.gz;
        int y = place.y;
        click(screen, "上调");
        assertEquals(y - 5, place.y);
        int width = WindowManage.sightView.k();
        click(screen, "放大");
        assertEquals(width + 10, WindowManage.sightView.k());
        click(screen, "切换样式");
        ViewGroup styles = dialog().findViewById(R.id.v7lb1);
        // Style thumbnails are added after the dialog opens, so the looper runs until index 3
        // exists.
        idleUntil(() -> styles.getChildCount() > 3);
        styles.getChildAt(3).performClick();
        assertEquals(3, WindowManage.imageIndex);
        // Choosing a style stores its index and puts the drawable at that index in
        // WindowManage.drawableList on the crosshair view.
        assertEquals(WindowManage.drawableList.get(3), ((android.widget.ImageView) WindowManage.sightView.st).getDrawable());
        click(screen, "关闭准星");
        assertFalse(overlays().contains(overlay));
        // Closing removes the overlay and stops the orientation service again.
        assertNotNull(shadowOf(sight).getNextStoppedService());
    }

    @Test
    public void turningTheScreenKeepsTheCrosshairPlaced() throws Exception {
        HomePage home = home();
        unlockByTask(home);
        click(home.findViewById(R.id.Home_v), "准星");
        FrontSight sight = follow(home, FrontSight.class);
        click(sight.getWindow().getDecorView(), "开启准星");
        // The saved position is 100 across and 300 down.
        WindowManage.widthPosition = 100;
        WindowManage.heightPosition = 300;
        OrientationService service = Robolectric.buildService(OrientationService.class).create().get();
        Configuration turned = new Configuration();
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        // In portrait, x and y are set back exactly as saved.
        service.onConfigurationChanged(turned);
        assertEquals(100, WindowManage.sightWindow.gz.x);
        assertEquals(300, WindowManage.sightWindow.gz.y);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape swaps the axes: x becomes the saved 300 less half the crosshair width k(), and
        // y becomes the saved 100. With a k() of 60, for example, x would be 270.
        service.onConfigurationChanged(turned);
        assertEquals(300 - WindowManage.sightView.k() / 2, WindowManage.sightWindow.gz.x);
        assertEquals(100, WindowManage.sightWindow.gz.y);
    }
}
