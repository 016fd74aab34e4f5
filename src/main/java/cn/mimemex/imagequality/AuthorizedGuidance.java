/*
 * Screen that only inflates its layout and then calls __layoutIsLoaded through the same two-step
 * _$_viewAutomaticSettingEvent hook as the other screens, wiring no listeners of its own.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class AuthorizedGuidance extends iActivity {
    public final AuthorizedGuidance lei = this;
    public final AuthorizedGuidance 类 = this;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.AuthorizedGuidance);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        __layoutIsLoaded(activity, view);
    }

}
