/*
 * Lets the user view and edit the game's UserCustom.ini in a text editor widget, showing the part
 * ahead of the "[BackUp DeviceProfile]" section in decrypted form and writing it back before that
 * section, which is kept as found in the file. onCreate resolves the path, reads the SDK level and
 * the editor view, then calls getFileCode to load. On Android 11 (API R) and later the file goes
 * through AndroidDataUtil, and on earlier versions through wj. The fields path, content and
 * sdkVersion are shared and rewritten by both loading and saving, and six toolbar listeners
 * forward to private handlers.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mimemex.utils.Convert;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;

public class CustomOptimize extends iActivity {
    /**
     * Relative location of the config file; onCreate passes it through wj.hqml before any read or
     * write uses it.
     */
    public String path = "Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini";

    public Convert convert;
    public int sdkVersion;
    public bjk codeView;
    /**
     * Created in onCreate with this activity and used only on API R and later.
     */
    AndroidDataUtil dataUtil;
    /**
     * Raw text of the last file read, overwritten by every load and every save.
     */
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.CustomOptimize);
        _$_viewAutomaticSettingEvent();

        // 透明状态栏，并让顶部文本占位状态栏高度
        xt.pm().ztl("#00000000", 1);

        st.wb(R.id.wb1).g(xt.pm().ztl);
        path = wj.hqml(path);
        convert = new Convert();
        sdkVersion = xt.sbxx().sdk;
        codeView = st.bjk(R.id.bjk1);
        // lei is already assigned here, because instance field initializers run before onCreate is
        // called.
        dataUtil = new AndroidDataUtil(lei);
        // Must come last, because getFileCode reads path, sdkVersion, codeView and dataUtil.
        getFileCode();
    }

    public String encrypt(String code) {
        return convert.encrypt(code);
    }

    /**
     * When zf.cz matches the decoded text against "问题", the input is returned unchanged, so the
     * editor shows the raw text instead of the decoded result.
     */
    public String decrypt(String code) {
        String decodeCode = convert.decrypt(code);
        return zf.cz(decodeCode,"问题") ? code : decodeCode;
    }

    public void getFileCode() {
        if(sdkVersion >= Build.VERSION_CODES.R) {
            // The path field is rewritten in place, so this removal of the
            // HomePage.nationalPackage prefix runs again on every load and save.
            path = zf.th(path, HomePage.nationalPackage + "/",  "");
            content = dataUtil.readFileText(path);
        } else {
            content = wj.dqwb(path);
        }

        // If the file could not be read, loading stops here with a message and the editor keeps
        // its previous text.
        if(zf.dy(content, null)) {
            gj.ts("信息获取失败");
            return;
        }

        // Only text ahead of the backup header is shown; a file without the header is rejected
        // rather than shown whole.
        if(zf.cz(content, "[BackUp DeviceProfile]")){
            content = zf.qc(content, null, "[B");
        } else {
            gj.ts("信息获取失败");
            return;
        }

        codeView.zf(decrypt(content));
    }

    /**
     * Rebuilds the file as the editor text followed by the backup section taken from the current
     * file, then writes it back.
     */
    public void save() {
        // The added newline makes sure the text ends with a line break before the header is joined
        // at the newNewContent step below.
        String code = codeView.zf() + "\n";
        while(zf.cz(code, "\n\n")) {
            code = zf.th(code, "\n\n", "\n");
        }
        // Text containing "r." is treated as plaintext and encrypted; text without it is written
        // as it stands.
        if(zf.cz(code, "r.")) { code = encrypt(code); }

        // The file is read again so that the backup section comes from its current state and not
        // from content loaded earlier.
        if(sdkVersion >= Build.VERSION_CODES.R) {
            path = zf.th(path, HomePage.nationalPackage + "/",  "");
            content = dataUtil.readFileText(path);
        } else {
            content = wj.dqwb(path);
        }

        if(zf.dy(content, null)) {
            gj.ts("保存失败");
            return;
        }

        String backUpCode;
        if(zf.cz(content, "[BackUp DeviceProfile]")){
            backUpCode = zf.qc(content, "[BackUp DeviceProfile]",null);
        } else {
            gj.ts("保存失败");
            return;
        }

        // For example, editor text "a\n" and backup "X" give "a\n\n[BackUp DeviceProfile]X".
        String newContent = code + "\n[BackUp DeviceProfile]" + backUpCode;

        if(sdkVersion >= Build.VERSION_CODES.R) {
            // dataUtil reports success as 1; any other value is shown as a failed save.
            if(dataUtil.writeFile(path, newContent) == 1){
                gj.ts("保存成功");
            } else {
                gj.ts("保存失败");
            }
        } else {
            if(wj.xrwb(path, newContent)){
                gj.ts("保存成功");
            } else {
                gj.ts("保存失败");
            }
        }
    }

    /**
     * The six listeners are kept as fields so that _$_viewAutomaticSettingEvent can attach them to
     * the layout rows.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick(v);
        }
    };
    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onToggleClick(v);
        }
    };
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadClick(v);
        }
    };
    private View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCopyClick(v);
        }
    };
    private View.OnClickListener pasteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPasteClick(v);
        }
    };
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSaveClick(v);
        }
    };

    /**
     * Both refer to this activity; lei is passed to AndroidDataUtil in onCreate.
     */
    public final CustomOptimize lei = this;
    public final CustomOptimize 类 = this;

    private void onBackClick(View v) {
        gj.gb();
    }
    /**
     * Chooses the direction from the current text: if it contains "r.", it is encrypted and the
     * wb3 label becomes "解密". Otherwise it is decrypted and the label becomes "加密".
     */
    private void onToggleClick(View v) {
        String code = codeView.zf();
        if(code.contains("r.")){
            // 加密
            st.wb(R.id.wb3).zf("解密");
            codeView.zf(encrypt(code));
        } else {
            // 解密
            String decodeCode = decrypt(code);
            // If decryption produced the "问题" result, that text is shown as a message and the
            // editor and label stay unchanged.
            if (zf.cz(decodeCode,"问题")) {
                gj.ts(decodeCode);
            } else {
                st.wb(R.id.wb3).zf("加密");
                codeView.zf(decodeCode);
            }
        }
    }
    private void onReloadClick(View v) {
        getFileCode();
    }
    private void onCopyClick(View v) {
        xt.jqbxr(st.bjk(R.id.bjk1).zf());
    }
    private void onPasteClick(View v) {
        st.bjk(R.id.bjk1).zf(xt.jqbhq());
    }
    private void onSaveClick(View v) {
        save();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity _activitySrc, View _viewAttrSource) {
        // Looks up each row in the inflated CustomOptimize layout; a missing id would fail on the
        // setOnClickListener calls below.
        LinearLayout xxbj3 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj3);
        TextView wb2 = (TextView) findViewById(_activitySrc, _viewAttrSource, R.id.wb2);
        LinearLayout xxbj6 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj6);
        LinearLayout xxbj8 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj8);
        LinearLayout xxbj10 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj10);
        LinearLayout xxbj12 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj12);
        LinearLayout xxbj14 = (LinearLayout) findViewById(_activitySrc, _viewAttrSource, R.id.xxbj14);
        xxbj3.setOnClickListener(backClickListener);
        xxbj6.setOnClickListener(toggleClickListener);
        xxbj8.setOnClickListener(reloadClickListener);
        xxbj10.setOnClickListener(copyClickListener);
        xxbj12.setOnClickListener(pasteClickListener);
        xxbj14.setOnClickListener(saveClickListener);

        // Called only after all six listeners are attached.
        __layoutIsLoaded(_activitySrc, _viewAttrSource);
    }
}
