package cn.mimemex.imagequality;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class WindowPermission extends iActivity {
	
	/*------------------------------------------控件配置----------------------------------------------*/
	public final WindowPermission lei = this;
	public final WindowPermission 类 = this;
	
	/*----------------------------------------控件配置结束---------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.WindowPermission);
		_$_viewAutomaticSettingEvent();
		
		
	}

	
	/*------------------------------------------控件调用----------------------------------------------*/
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity _$_binder, View _$_root) {
		super.__layoutIsLoaded(_$_binder, _$_root);
		
		
	}
	/*----------------------------------------控件调用结束----------------------------------------------*/
}
