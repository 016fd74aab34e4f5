/*
 * Robolectric tests that drive the real HomePage screens through helpers taken from Screens. Each
 * test writes files under storage, unlocks the app, grants the game's folder, taps buttons by
 * their labels and waits for a toast or for file content. The expected file text is built from the
 * app's own assets, through home.wj.dqwb and Convert. A saved picture preset has the form:
 * encrypted preset, a blank line, "[BackUp DeviceProfile]", then the text that was in the file
 * before.
 */
package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.mimemex.utils.Convert;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 12: the game's files, reached through the folder grant. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends Screens {
    /**
     * Path inside the game's package folder that all the config and save files sit under.
     */
    static final String SAVED = "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/";
    static final String NATIONAL = "Android/data/" + HomePage.nationalPackage + SAVED;
    static final String INTERNATIONAL = "Android/data/" + HomePage.internationalPackage + SAVED;
    /**
     * Stands for a UserCustom.ini that was there before, so the tests can check that it gets kept
     * as the backup part.
     */
    static final String OLD = "[UserCustom DeviceProfile]\n+CVars=r.Old=1\n";

    static String preset(HomePage home, String asset) {
        // The text expected from a preset: the asset read through home.wj.dqwb, then passed
        // through Convert.encrypt.
        return new Convert().encrypt(home.wj.dqwb(asset));
    }

    /** The "立即优化" button of a row in one of a page's lists. */
    static void optimize(View page, int list, int row) {
        // Takes the row-th child of the list's ViewGroup and taps the "立即优化" label inside that
        // row.
        View item = ((ViewGroup) page.findViewById(list)).getChildAt(row);
        click(item, "立即优化");
    }

    static void awaitToast(String text) {
        // Runs the looper until the latest toast shows exactly this text.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nationalPresetAsksForTheFolderThenRewritesUserCustom() throws Exception {
        File userCustom = storage(NATIONAL + "Config/Android/UserCustom.ini");
        write(userCustom, OLD);
        HomePage home = home();
        unlockByTask(home);
        View homePage = home.findViewById(R.id.Home_v);
        click(homePage, "一键流畅");
        click(dialog(), "立即授权");
        // The first tap has no grant yet, so it only leads to the folder picker and the file is
        // left unchanged.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        grant(home, HomePage.nationalPackage);
        // After the grant, the same button writes preset @1.ini on top of the old text, which is
        // kept as the backup.
        click(homePage, "一键流畅");
        awaitToast("优化成功");
        assertEquals(preset(home, "@1.ini") + "\n\n[BackUp DeviceProfile]" + OLD, read(userCustom));
    }

    @Test
    public void presetListKeepsTheFirstBackupAndAMissingFileFails() throws Exception {
        File userCustom = storage(NATIONAL + "Config/Android/UserCustom.ini");
        write(userCustom, OLD);
        HomePage home = home();
        unlockByTask(home);
        grant(home, HomePage.nationalPackage);
        View homePage = home.findViewById(R.id.Home_v);
        optimize(homePage, R.id.v7lb1, 3);
        awaitToast("优化成功");
        // List row 3 maps to @4.ini, following the "@" + (index + 1) rule.
        assertEquals(preset(home, "@4.ini") + "\n\n[BackUp DeviceProfile]" + OLD, read(userCustom));
        click(homePage, "一键超清");
        idleUntil(() -> String.valueOf(read(userCustom)).startsWith(preset(home, "@5.ini")));
        // The second preset still carries the original OLD text as its backup, not the @4.ini
        // content, so only the first backup is ever kept.
        assertEquals(preset(home, "@5.ini") + "\n\n[BackUp DeviceProfile]" + OLD, read(userCustom));
        assertTrue(userCustom.delete());
        click(homePage, "一键超清");
        awaitToast("优化失败");
        // A missing UserCustom.ini gives the failure toast and is not created.
        assertFalse(userCustom.exists());
    }

    @Test
    public void soundButtonAndListSetTheNationalSoundQuality() throws Exception {
        File settings = storage(NATIONAL + "Config/Android/UserSettings.ini");
        write(settings, "[ScalabilityGroups]\n+CVars=SoundQualityType=0\n");
        HomePage home = home();
        unlockByTask(home);
        grant(home, HomePage.nationalPackage);
        View homePage = home.findViewById(R.id.Home_v);
        click(homePage, "超高音质");
        awaitToast("优化成功");
        // "超高音质" sets SoundQualityType to 2 and leaves the rest of the file as it was.
        assertEquals("[ScalabilityGroups]\n+CVars=SoundQualityType=2\n", read(settings));
        optimize(homePage, R.id.v7lb2, 1);
        // Row 1 of the sound list sets the value 1.
        idleUntil(() -> String.valueOf(read(settings)).contains("=1"));
    }

    @Test
    public void internationalPresetCopiesItsSaveFileAndSoundSetsItsQuality() throws Exception {
        File settings = storage(INTERNATIONAL + "Config/Android/UserSettings.ini");
        write(settings, "+CVars=SoundQualityType=0\n");
        HomePage home = home();
        unlockByTask(home);
        grant(home, HomePage.internationalPackage);
        View page = home.findViewById(R.id.international_v);
        optimize(page, R.id.v7lb1, 1);
        awaitToast("优化成功");
        // In the international list, row 1 copies asset @7.ini into SaveGames/Active.sav
        // unchanged, without encrypting it.
        assertEquals(home.wj.dqwb("@7.ini"), read(storage(INTERNATIONAL + "SaveGames/Active.sav")));
        // No file named "." plus the app's package is left behind in storage after the copy.
        assertFalse(storage("." + home.getPackageName()).exists());
        optimize(page, R.id.v7lb2, 2);
        idleUntil(() -> String.valueOf(read(settings)).equals("+CVars=SoundQualityType=2\n"));
    }

    @Test
    public void internationalPresetThatCannotBeSavedFails() throws Exception {
        // A plain file sits where the SaveGames folder should be, so writing the save file has to
        // fail.
        write(storage(INTERNATIONAL + "SaveGames"), "a file where the folder belongs");
        HomePage home = home();
        unlockByTask(home);
        grant(home, HomePage.internationalPackage);
        optimize(home.findViewById(R.id.international_v), R.id.v7lb1, 0);
        awaitToast("优化失败");
    }

    @Test
    public void editorShowsTheDecodedSettingsAndSavesThemAboveTheBackup() throws Exception {
        File userCustom = storage(NATIONAL + "Config/Android/UserCustom.ini");
        HomePage home = home();
        write(userCustom, preset(home, "@1.ini") + "\n\n[BackUp DeviceProfile]" + OLD);
        unlockByTask(home);
        grant(home, HomePage.nationalPackage);
        click(home.findViewById(R.id.Home_v), "自定义优化");
        CustomOptimize editor = follow(home, CustomOptimize.class);
        View screen = editor.getWindow().getDecorView();
        // The editor shows the decrypted settings of the file, not the stored encrypted text.
        String shown = editor.codeView.zf();
        assertTrue(shown, shown.contains("+CVars=r.UserQualitySetting=0"));
        click(screen, "加密");
        // "加密" and "解密" convert the shown text back and forth, and the round trip returns exactly
        // the text that was shown first.
        assertEquals(preset(home, "@1.ini").trim(), editor.codeView.zf().trim());
        click(screen, "解密");
        assertEquals(shown, editor.codeView.zf());
        editor.codeView.zf(shown.replace("r.UserQualitySetting=0", "r.UserQualitySetting=3"));
        click(screen, "复制");
        editor.codeView.zf("");
        click(screen, "粘贴");
        click(screen, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String saved = read(userCustom);
        // Saving replaces only the part before the backup marker and keeps the backup after it.
        assertTrue(saved.endsWith("\n[BackUp DeviceProfile]" + OLD));
        assertTrue(new Convert().decrypt(saved.substring(0, saved.indexOf("[B"))).contains("r.UserQualitySetting=3"));
        write(userCustom, OLD);
        click(screen, "重新读取");
        // Once the file no longer holds the preset-plus-backup layout, reloading shows "信息获取失败"
        // and saving shows "保存失败".
        assertEquals("信息获取失败", ShadowToast.getTextOfLatestToast());
        click(screen, "保存");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gyroPresetWritesBothSavesAndRestoreDeletesThem() throws Exception {
        File active = storage(NATIONAL + "SaveGames/Active.sav");
        File cached = storage(NATIONAL + "SaveGames/Cached.sav");
        HomePage home = home();
        unlockByTask(home);
        grant(home, HomePage.nationalPackage);
        View homePage = home.findViewById(R.id.Home_v);
        click(homePage, "陀螺仪");
        click(dialog(), "预设二");
        awaitToast("设置成功，重启游戏生效");
        assertEquals(home.wj.dqwb("@12.ini"), read(active));
        // "预设二" writes asset @12.ini unchanged into both Active.sav and Cached.sav.
        assertEquals(home.wj.dqwb("@12.ini"), read(cached));
        click(homePage, "陀螺仪");
        click(dialog(), "还原默认");
        awaitToast("还原成功，重启游戏生效");
        // "还原默认" deletes both save files.
        assertFalse(active.exists() || cached.exists());
        click(homePage, "陀螺仪");
        click(dialog(), "关闭");
        // "关闭" only closes the dialog.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
