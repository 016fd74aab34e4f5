package cn.mimemex.imagequality;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import i.app.iActivity;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class main extends iActivity {

	public static String info;
	public static String carousel;
	public static String url = "http://service.example/api/";
	public int duration = 3;
	public boolean countdown = false;
	public boolean load = false;
	
	public static String appId = "YOUR_APP_ID";
	
	/*------------------------------------------控件配置----------------------------------------------*/
	public final main lei = this;
	public final main 类 = this;
	
	

	
	/*----------------------------------------控件配置结束---------------------------------------------*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);
		st.xxbj(R.id.xxbj1).g((xt.pm().g + xt.pm().ztl) / 3 * 2);
		st.kp(R.id.kp1).wbjsb(xt.pm().ztl + sj.zh(3).dpzpx());
		CustomToast.activity = lei;
		
		final boolean loadColor = wj.cz(WindowManage.colorFile);
		Authentication.device = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!loadColor) {
			wj.xrwb(WindowManage.colorFile, "#FFFF0000");
		}
		
		gj.xc(new Thread(){
				@Override
				public void run() {
					Authentication auth = new Authentication(_APPINFO);
					int carouselValue = loadInfo("GetCarousel");
					int infoValue = loadInfo("GetInfo");
					
					auth.getInfo();
					if ((carouselValue == 1) || (infoValue == 1)) {
						gj.jmxc(new Runnable(){
								@Override
								public void run()
								{
									st.kp(R.id.kp1).kjd("gone");
									CustomToast.show(2, 1, "网络异常");
								}
							});
						return;
					}
					if ((carouselValue == 2) || (infoValue == 2)) {
						gj.jmxc(new Runnable(){
								@Override
								public void run()
								{
									st.kp(R.id.kp1).kjd("gone");
									CustomToast.show(2, 0, "数据异常");
								}
							});
						return;
					}
					load = true;
					pretreatment();
					jump();
				}
			});
			
			//计时初始化
		gj.xc(new Thread(){
				@Override
				public void run() {
					while (duration > 0) {
						gj.zt(500);
						duration -= 1;
						gj.jmxc(new Runnable(){
								@Override
								public void run() {
									textAnimation();
									st.wb(R.id.wb3).zf(duration);
								}
							});
							gj.zt(500);
						}
						countdown = true;
						jump();
					}
				});
				
		if (wj.cz("$upDateDel.txt")) {
			String apkName = wj.dqwb("$upDateDel.txt");
			wj.sc(apkName);
		}
	}
	
	public void pretreatment() {
		gj.xc(new Thread(){
				@Override
				public void run() {
					for (int i = 1; i <= 94; i++) {
						int drawableID = getResources().getIdentifier("cool_color_zx" + i, "mipmap", getPackageName());
						Drawable drawable = getResources().getDrawable(drawableID);
						WindowManage.drawableList.add(drawable);
					}
				}
			});
	}
	
	public void textAnimation() {
		final CardView onceText = st.kp(R.id.kp1).st;
		final TextView displayText = st.wb(R.id.wb3).st;
		
		final int originalWidth = onceText.getWidth();
        final int originalHeight = onceText.getHeight();
        
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int currentWidth = (int) (originalWidth * value);
                    int currentHeight = (int) (originalHeight * value);
                    ViewGroup.LayoutParams layoutParams = displayText.getLayoutParams();
                    layoutParams.width = currentWidth;
                    layoutParams.height = currentHeight;
                	displayText.setLayoutParams(layoutParams);
                }
            });
        animator.setDuration(500);
        animator.start();
	}
	
	public synchronized void jump() {
		if (countdown&load) {
			countdown = false;
			gj.tz(HomePage.class);
			gj.gb();
		}
	}
	
	public int loadInfo(String target) {
		String response = wl.hq(url + target, "utf-8");
		if ((zf.dy(response, null)) || (zf.dy(response, ""))) {
			return 1;
		}
		try {
			
			zf.json json = zf.json(response);
			JSONObject obj = json.json;
			// 返回码不是数字时按数据异常处理
			Integer.parseInt(String.valueOf(json.hq(obj, "code")));
			String data = String.valueOf(json.hq(obj, "data"));
			if (zf.dy(target, "GetInfo")) {
				info = AesService.decrypt(data);
			} else {
				carousel = AesService.decrypt(data);
			}
		} catch (Throwable e) {
			info = null;
			carousel = null;
			return 2;
		}
		return 0;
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
