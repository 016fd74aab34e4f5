/*
 * Activation screen where a card code is entered, verified and stored. onSubmitClick checks the
 * input, opens a loading toast and works on a worker thread. There it encrypts device, card and a
 * seconds timestamp, passes them as data= to wl.hq with main.url plus Card, decrypts the reply and
 * checks code and time. Success hands writeFile to gj.jmxc, which saves the card at
 * Authentication.cardPath and sets Authentication.unlock. Failures end in showToast, and onCreate
 * assigns CustomToast.activity before any toast is shown.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.wb;

import org.json.JSONObject;

public class Card extends iActivity {
    public final Card lei = this;
    public final Card 类 = this;
    public bjk cardView;
    public wb buyView;
    public wb loginView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.Card);
        _$_viewAutomaticSettingEvent();
        // 透明状态栏
        xt.pm().ztl("#00000000", Integer.valueOf(1));
        st.wb(Integer.valueOf(R.id.wb1)).g(Integer.valueOf(xt.pm().ztl));
        this.cardView = st.bjk(Integer.valueOf(R.id.bjk1));
        this.buyView = st.wb(Integer.valueOf(R.id.wb3));
        this.loginView = st.wb(Integer.valueOf(R.id.wb4));
        CustomToast.activity = this.lei;
    }


    /**
     * Callable from the worker thread because it hands both steps to gj.jmxc. Every call also runs
     * closeLoad, ending the loading toast opened in onSubmitClick.
     */
    public void showToast(int type, final String content) {
        gj.jmxc(new Runnable() {
            @Override
            public void run() {
                CustomToast.show(type, 0, content);
                CustomToast.closeLoad();
            }
        });
    }

    /**
     * Reached only on a verified reply, and shows the reply's msg. The stored card text is what
     * Authentication.getInfo re-sends through card later.
     */
    public void writeFile(String card, String msg) {
        String cardPath = Authentication.cardPath;
        String content = card;
        wj.xrwb(cardPath, content);
        Authentication.unlock = true;
        CustomToast.show(0, 1, msg);
        gj.gb();
    }


    private void onBackClick(View view) {
        gj.gb();
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSubmitClick(view);
        }
    };

    private View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBuyClick(view);
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick(view);
        }
    };


    private void onSubmitClick(View view) {
        xt.ycxnjp();
        cardView.st.clearFocus();
        final String cacheCard = cardView.zf();
        // Empty input returns before CustomToast.loading, so there is nothing to close.
        if (zf.dy(cacheCard, null) || zf.dy(cacheCard, "")) {
            CustomToast.show(1, 0, "请输入卡密信息");
            return;
        }

        CustomToast.loading();
        gj.xc(new Thread() {

            @Override
            public void run() {
                String cacheStringTime = sj.zh(xt.sj(4)).zstring();
                // 取前10位作为秒级时间戳
                long time = Long.parseLong(zf.qc(cacheStringTime, 0, 10));

                try {
                    JSONObject cacheJson = new JSONObject();
                    cacheJson.put("device", Authentication.device);
                    cacheJson.put("card", cacheCard);
                    cacheJson.put("time", time);
                    String astring = cacheJson.toString();
                    String data = AesService.encrypt(astring);
                    String[] split = {"data=" + data};
                    String cacheUrl = main.url + "Card";
                    String hq = wl.hq(cacheUrl, split, "utf-8");

                    if (zf.dy(hq, null) || zf.dy(hq, "")) {
                        showToast(2, "网络异常");
                        return;
                    }

                    // Decrypt or JSON failures fall to the catch, which shows type 3 数据异常.
                    String jiamihou = AesService.decrypt(hq);
                    JSONObject status = new JSONObject(jiamihou);
                    int code = status.getInt("code");
                    final String cacheMsg = status.getString("msg");

                    if (code == 200) {
                        JSONObject data2 = status.getJSONObject("data");
                        long time2 = data2.getLong("time");
                        long d = time - time2;

                        // Accepts up to 60 seconds of difference either way. For example, local
                        // 1000 with reply 1050 gives -50 and passes, while 1070 gives -70 and is
                        // rejected.
                        if (d > 60 || d < -60) {
                            showToast(0, "数据异常");
                            return;
                        }

                        // On success the outcome is shown by writeFile with msg rather than by
                        // showToast.
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                writeFile(cacheCard, cacheMsg);
                            }
                        });
                    } else {
                        // 请求失败提示
                        showToast(2, cacheMsg);
                    }
                } catch (Throwable th2) {
                    showToast(3, "数据异常");
                }
            }
        });
    }


    /**
     * The loading toast is closed on the main thread after gj.zt(300) runs on a worker thread.
     * Meanwhile wl.fw with buyCard runs straight away on the calling thread.
     */
    private void onBuyClick(View view) {
        CustomToast.loading();

        // 此处必须新建线程使用
        gj.xc(new Thread() {
            @Override
            public void run() {
                gj.zt(300);
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.closeLoad();
                    }
                });
            }
        });

        wl.fw(MePageEvent.buyCard);
    }


    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        LinearLayout linearLayout = (LinearLayout) findViewById(activity, view, R.id.xxbj2);
        linearLayout.setOnClickListener(backClickListener);
        // wb3 submits the card and wb4 runs onBuyClick. The fields buyView and loginView hold
        // these same two views.
        TextView wb = (TextView) findViewById(activity, view, R.id.wb3);
        wb.setOnClickListener(submitClickListener);
        TextView wb2 = (TextView) findViewById(activity, view, R.id.wb4);
        wb2.setOnClickListener(buyClickListener);
        __layoutIsLoaded(activity, view);
    }
}
