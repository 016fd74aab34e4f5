/*
 * Screen that shows the app name and the installed version, prefixed with V, and runs handleClick
 * when the xxbj3 layout is tapped. onCreate sets the layout first and only then wires the click
 * listener through the two-step _$_viewAutomaticSettingEvent hook, because findViewById needs the
 * inflated layout. After that it fills the status-bar spacer and the two text views.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class About extends iActivity {
    public final About lei = this;
    public final About 类 = this;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.About);
        _$_viewAutomaticSettingEvent();

        // 透明状态栏
        xt.pm().ztl("#00000000", 1);
        st.wb(R.id.wb1).g(xt.pm().ztl);
        st.wb(R.id.wb4).zf(lei.getString(R.string.app_name));
        // If the package lookup throws, the version view is left as the layout had it. Otherwise
        // versionName 1.2 is shown as V1.2.
        try {
            st.wb(R.id.wb5).zf("V" + lei.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Throwable th) {
        }
    }

    private void handleClick(View view) {
        gj.gb();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleClick(view);
        }
    };

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        LinearLayout linearLayout = (LinearLayout) findViewById(activity, view, R.id.xxbj3);
        linearLayout.setOnClickListener(clickListener);
        __layoutIsLoaded(activity, view);
    }
}
