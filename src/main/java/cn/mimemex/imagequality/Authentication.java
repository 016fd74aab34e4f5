/*
 * Holds the shared unlock flag and device id, and decides whether the app is unlocked. getInfo
 * checks the card path first and re-verifies its contents through card; only when that path is
 * absent does the task path alone set unlock. card builds JSON of device, card and a seconds
 * timestamp, encrypts it with AesService and passes it as data= to wl.hq with main.url plus Card.
 * It then decrypts the reply and sets unlock only for code 200 with a close enough time.
 * unlockDialog needs the static activity assigned beforehand.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.wb;

import org.json.JSONObject;

public class Authentication extends iClass {
    public final Authentication lei = this;
    public final Authentication 类 = this;
    /**
     * Static and shared with Card and Browser, which set it to true themselves after their own
     * success paths.
     */
    public static boolean unlock = false;
    public static String device = null;
    /**
     * The same paths are written by Card.writeFile and Browser.writeFile.
     */
    public static String cardPath = "$card.txt";
    public static String taskPath = "$task.txt";
    public static Activity activity = null;
    public wb cardView = null;
    public wb taskView = null;
    public AppCompatDialog unlockDialog = null;

    public Authentication(AppInfo app) {
        super(app);
    }

    public void getInfo() {
        boolean cardExists = wj.cz(cardPath);
        boolean taskExists = wj.cz(taskPath);
        // The card path takes precedence, so the task path is ignored whenever the card path
        // exists, even if card verification fails.
        if (cardExists) {
            String cardData = wj.dqwb(cardPath);
            card(cardData);
        } else if (taskExists) {
            unlock = true;
        }
    }

    private void card(String cacheCard) {
        String cacheStringTime = sj.zh(xt.sj(4)).zstring();
        // 取前10位作为秒级时间戳
        long time = Long.parseLong(zf.qc(cacheStringTime, 0, 10));
        try {
            JSONObject cacheJson = new JSONObject();
            cacheJson.put("device", device);
            cacheJson.put("card", cacheCard);
            cacheJson.put("time", time);
            String astring = cacheJson.toString();
            String data = AesService.encrypt(astring);
            String[] split = {"data=" + data};
            String cacheUrl = main.url + "Card";
            String hq = wl.hq(cacheUrl, split, "utf-8");
            // A null or empty reply leaves unlock unchanged.
            if (!zf.dy(hq, null) && !zf.dy(hq, "")) {
                String jiamihou = AesService.decrypt(hq);
                JSONObject status = new JSONObject(jiamihou);
                int code = status.getInt("code");
                // getString throws JSONException when msg is absent, which the catch swallows, so
                // such a reply never unlocks.
                status.getString("msg");
                if (code == 200) {
                    JSONObject data2 = status.getJSONObject("data");
                    long time2 = data2.getLong("time");
                    // d is local time minus the reply's time in seconds, and unlock needs 0 <= d
                    // <= 60. For example, local 1000 with reply 970 gives 30 and unlocks, while
                    // reply 1005 gives -5 and returns.
                    long d = time - time2;
                    if (d > 60 || d < 0) {
                        return;
                    }
                    unlock = true;
                }
            }
        } catch (Throwable th2) {
        }
    }

    public void unlockDialog() {
        // The dialog is built on the static activity, which must be set before this call.
        this.unlockDialog = new AppCompatDialog(activity, R.style.DialogTransBgDark);
        View view = View.inflate(activity, R.layout.Unlock, null);
        this.unlockDialog.setContentView(view);
        this.unlockDialog.setCancelable(true);
        this.unlockDialog.setCanceledOnTouchOutside(true);
        this.unlockDialog.show();
        PermissionDialogUtil.setWindow(this.unlockDialog);
        // wb5 leads to Card and wb4 to Browser. Each click passes the target class to gj.tz and
        // then dismisses the dialog.
        this.cardView = st.wb(view, Integer.valueOf(R.id.wb5));
        this.taskView = st.wb(view, Integer.valueOf(R.id.wb4));
        this.cardView.sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Authentication.this.gj.tz(Card.class);
                Authentication.this.unlockDialog.dismiss();
            }
        });
        this.taskView.sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Authentication.this.gj.tz(Browser.class);
                Authentication.this.unlockDialog.dismiss();
            }
        });
    }
}
