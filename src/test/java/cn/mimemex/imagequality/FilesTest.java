package cn.mimemex.imagequality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.mimemex.utils.Convert;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 12: the game's files, reached through the folder grant. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends Screens {
    static final String CONFIG = "Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/";

    @Test
    public void nationalPresetAsksForTheFolderThenRewritesUserCustom() throws Exception {
        Authentication.unlock = true;
        File userCustom = storage(CONFIG + "UserCustom.ini");
        write(userCustom, "[UserCustom DeviceProfile]\n+CVars=r.Old=1\n");
        HomePage home = home();
        View homePage = home.findViewById(R.id.Home_v);
        click(homePage, "一键流畅");
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(dialog, "立即授权");
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        grant(home, HomePage.movingPath1);
        click(homePage, "一键流畅");
        idleUntil(() -> "优化成功".equals(ShadowToast.getTextOfLatestToast()));
        String preset = new Convert().encrypt(home.wj.dqwb("@1.ini"));
        assertEquals(preset + "\n\n[BackUp DeviceProfile]\n+CVars=r.Old=1\n", read(userCustom));
    }
}
