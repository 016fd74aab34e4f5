/*
 * Covers the update offer. serveWith() restarts ServiceStandIn with text replaced in its data,
 * such as a higher version or a missing APK name, and allFiles() sets the all-files access app-op
 * that the download needs. The main test walks the whole path: the offer sheet, a refusal that
 * opens the permission settings, the download into the Download folder, the install intent, and
 * the next start of main deleting the file named in $upDateDel.txt.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceStandIn;

/** Job 18: a newer version is offered, downloaded and installed; the next start deletes the APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends Screens {

    static void allFiles(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Registers an external directory so storage paths exist in the shadow environment, then
        // sets the app-op for this app's uid to mode.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    /** Restarts the stand-in service with each pair's first text in its data replaced by the second. */
    void serveWith(String... pairs) throws Exception {
        String text = read(new File("stubs/standin/service.json"));
        // Pairs must come in twos, and each replaces every occurrence of its first text, applied
        // in order.
        for (int i = 0; i < pairs.length; i += 2) {
            text = text.replace(pairs[i], pairs[i + 1]);
        }
        File data = File.createTempFile("service", ".json");
        write(data, text);
        // The old service is stopped before the new one is made, and main.url then points at the
        // new one before any activity is built.
        service.stop();
        service = new ServiceStandIn(data);
        main.url = service.api();
    }

    @Test
    public void newerVersionIsOfferedDownloadedInstalledAndDeletedAtTheNextStart() throws Exception {
        // The quotes limit the change to the JSON string "1.0.0", giving 1.0.1, which is newer
        // than the app.
        serveWith("\"1.0.0\"", "\"1.0.1\"");
        allFiles(AppOpsManager.MODE_ERRORED);
        HomePage home = home();
        View sheet = dialog();
        // The change log is shown as numbered lines.
        assertNotNull(text(sheet, "1."));
        assertNotNull(text(sheet, "新增国际服音质方案"));
        assertNotNull(text(sheet, "2."));
        click(sheet, "立即更新");
        // Without all-files access the sheet asks for it first, and the grant button opens the
        // system settings page.
        click(dialog(), "立即授权");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        allFiles(AppOpsManager.MODE_ALLOWED);
        click(sheet, "立即更新");
        // The APK is named after the app name followed by the version, in the Download folder of
        // external storage.
        File apk = storage("Download/" + home.getString(R.string.app_name) + "1.0.1.apk");
        // Waits for both the file and the record, so the record is checked only after it has been
        // written.
        idleUntil(() -> apk.exists() && home.wj.cz("$upDateDel.txt"));
        // 64 KiB is the size of the APK the service serves.
        assertEquals(64 * 1024, apk.length());
        assertEquals(apk.getPath(), home.wj.dqwb("$upDateDel.txt"));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.xxbj5).getVisibility());
        // A new main reads the record at start and deletes the APK.
        Robolectric.buildActivity(main.class).setup();
        assertFalse(apk.exists());
    }

    @Test
    public void versionsCompareByEachPartAsANumber() throws Exception {
        // The parts 0, 9, 10 fall below 1, 0, 0 at the first part, so no offer is made and the
        // manual check reports the app as up to date.
        serveWith("\"1.0.0\"", "\"0.9.10\"");
        HomePage home = home();
        click(home.findViewById(R.id.Me_v), "检查更新");
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadBringsTheUpdateButtonBack() throws Exception {
        // Renaming app.apk to missing.apk makes the download point at a file the service does not
        // have.
        serveWith("\"1.0.0\"", "\"1.0.1\"", "app.apk", "missing.apk");
        allFiles(AppOpsManager.MODE_ALLOWED);
        home();
        View sheet = dialog();
        click(sheet, "立即更新");
        idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure xxbj6 is hidden and xxbj4 is shown again.
        assertEquals(View.GONE, sheet.findViewById(R.id.xxbj6).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.xxbj4).getVisibility());
    }
}
