package cn.mimemex.imagequality;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.st;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WindowManage extends iClass {
	
	public static Activity activity;
	public static String colorFile = "$color.txt";
	
	/*-------------------------------------------悬浮窗配置-------------------------------------------*/
	public final WindowManage lei = this;
	public final WindowManage 类 = this;
	
	public WindowManager mWindowManager;
	public static st.xfc fpsWindow;
	public static wb fpsView;
	public static wb cpuView;
	public static wb batteryView;
	
	public static st.xfc sightWindow;
	public static tx sightView;
	public static tx showSightView;
	
	public static int heightPosition;
	public static int widthPosition;
	/*-----------------------------------------悬浮窗配置结束-----------------------------------------*/
	
	/*------------------------------------------控件状态变量--------------------------------------------*/
	public static boolean isShow;
	public static boolean sightIsShow;
	public static int[] showStatus = new int[3];
	public static ArrayList<Drawable> drawableList = new ArrayList<Drawable>();
	public static int imageIndex = 48;
	/*----------------------------------------控件状态变量结束------------------------------------------*/	
	
	public WindowManage(AppInfo app) {
		super(app);
	}
	
	public void initFpsWindow() {
		
		View fpsWin = View.inflate(activity,R.layout.FPS_Window,null);
		fpsWindow = st.xfc(fpsWin,-2,-2,0,0);
		fpsWindow.xysj(true);
		fpsWindow.yc();
		fpsParams = fpsWindow.gz;
		xxbj fpsLayout = st.xxbj(fpsWin,R.id.FPS_Window_v);	
		fpsView = st.wb(fpsWin,R.id.wb1);
		cpuView = st.wb(fpsWin,R.id.wb2);
		batteryView = st.wb(fpsWin,R.id.wb3);
		
		fpsLayout.sj.cp(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View p1, MotionEvent event)
			{
				{
					int eventaction = event.getAction();
					switch (eventaction) { 
						case MotionEvent.ACTION_DOWN: // 触屏开始
							dragged = false;
							//获取手指在屏幕上的触屏位置
							mTouchStartX = (int) event.getRawX();
							mTouchStartY = (int) event.getRawY();
							//记下按下时手指在屏幕上的位置，抬起时比较是否拖动过
							mStartX = (int) event.getRawX();
							mStartY = (int) event.getRawY();
							break; 
						case MotionEvent.ACTION_MOVE: // 触屏移动
							//手指移动的X,Y坐标
							mTouchCurrentX = (int) event.getRawX();
							mTouchCurrentY = (int) event.getRawY();
							fpsParams.x += mTouchCurrentX - mTouchStartX;
							fpsParams.y += mTouchCurrentY - mTouchStartY;
							fpsWindow.xy(fpsParams.x, fpsParams.y);
							fpsWindow.gx();
							
							mTouchStartX = mTouchCurrentX;
							mTouchStartY = mTouchCurrentY;
							break; 
						case MotionEvent.ACTION_UP: //触屏结束
							mStopX = (int) event.getRawX();
							mStopY = (int) event.getRawY();
							if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
								dragged = true;
							} 
							break;
					} 
				}
				return dragged; //仅在拖动过悬浮窗时消费该事件
			}
		});
	}
	
	public void initSightWindow() {
		
		int screenWidth = xt.pm().k;
		int screenHeight = xt.pm().g;
		
		int x = screenWidth / 2;
		int y = screenHeight / 2;
		View sightWin = View.inflate(activity, R.layout.FrontSight_Window, null);
		sightWindow = st.xfc(sightWin, -2, -2, x, y);
		xxbj sightV = st.xxbj(sightWin, R.id.FrontSight_Window_v);
		sightView = st.tx(sightV, R.id.tx1);
		int widthCenter = x - sightView.k() / 2;
		int heightCenter = y - sightView.g() / 2;
		sightParams = sightWindow.gz;
		widthPosition = widthCenter;
		heightPosition = heightCenter;
		sightView.tx(drawableList.get(imageIndex));
		sightWindow.xy(widthCenter,heightCenter);
		sightWindow.gx();
		sightWindow.yc();
	}
	
	public boolean isWindowPermission() {
		
		int sdkNumber = xt.sbxx().sdk;
		boolean isFloatPermission = false;
		if (sdkNumber >= Build.VERSION_CODES.M) {
			isFloatPermission = Settings.canDrawOverlays(activity);
		}
		if (!isFloatPermission && sdkNumber >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager opsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
			if (!zf.dy(opsManager, null)) {
				String packageName = activity.getPackageName();
				String opsName = AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW;
				int callingApp = android.os.Process.myUid();
				int allowed = opsManager.noteOpNoThrow(opsName, callingApp, packageName);
				if (allowed != AppOpsManager.MODE_ALLOWED) {
					return isFloatPermission;
				}
			}
			// 无法获取AppOpsManager时视为已授权
			isFloatPermission = true;
		}
		return isFloatPermission;
	}

	public void getWindowPermission() {
		int sdkNumber = xt.sbxx().sdk;
		if (sdkNumber >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivityForResult(intent, 0);
		} else {
			CustomToast.show(1, 0, "请手动前往设置开启悬浮窗权限");
		}
	}
	
	public void upData(String data) {
		Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");
		Matcher matcher = pattern.matcher(data);
		if (matcher.matches()) {
			wj.xrwb(colorFile,data);
			if (!zf.dy(fpsWindow, null)) {
				fpsView.zfys(data);
				cpuView.zfys(data);
				batteryView.zfys(data);
				fpsWindow.gx();
			}
		}
		if (!zf.dy(DialogUtil.appCompatDialog, null)) {
			DialogUtil.appCompatDialog.dismiss();
		}
	}
	
	public void startShow() {
		DialogUtil.keepShowing = true;
		DialogUtil.startShow(fpsView.st, cpuView.st, batteryView.st);
	}
	
	public void stopShow() {
		DialogUtil.keepShowing = false;
	}
	
	public WindowManager.LayoutParams fpsParams;
	public WindowManager.LayoutParams sightParams;
	public boolean dragged;

	public int mStartX;
	public int mStartY;
	public int mStopX;
	public int mStopY;
	
	public int mTouchStartX;
	public int mTouchStartY;

	public int mTouchCurrentX;
	public int mTouchCurrentY;
	
	public void adjust(String direction, int distance) {
		if (!sightIsShow) {
			st.tc(null, "提示", "请先开启准星", "确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface arg0, int arg1) { }
				});
		} else {
			if (zf.dy(sightParams, null)) {
				sightParams = sightWindow.gz;
			}
			int x = sightParams.x;
			int y = sightParams.y;
			if (zf.dy(direction, "上调")) {
				y -= distance;
			} else if (zf.dy(direction, "下调")) {
				y += distance;
			} else if (zf.dy(direction, "左调")) {
				x -= distance;
			} else {
				x += distance;
			}
			widthPosition = x;
			heightPosition = y;
			sightWindow.xy(x, y);
			sightWindow.gx();
		}
		
	}
	
	public void resize(String type, int add) {
		if (!sightIsShow) {
			st.tc(null, "提示", "请先开启准星", "确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface arg0, int arg1) { }
				});
		} else {
			int screenWidth = xt.pm().k;
			int screenHeight = xt.pm().g;
			int width = sightView.k();
			int height = sightView.g();
			int adjustWidth = width;
			int adjustHeight = height;
		    if (zf.dy(type, "small")) {
				adjustWidth = width - add;
				adjustHeight = height - add;
			} else {
				adjustWidth = width + add;
				adjustHeight = height + add;
			}
			
			if (adjustWidth >= screenWidth || adjustHeight >= screenHeight) {
				adjustWidth = screenWidth;
				adjustHeight = screenHeight;
			} 
			if (adjustWidth <= 0 || adjustHeight <= 0) {
				adjustWidth = 1;
				adjustHeight = 1;
			}
			int positionX = (screenWidth - adjustWidth) / 2;
			int positionY = (screenHeight - adjustHeight) / 2;
			widthPosition = positionX;
			heightPosition = positionY;
			
			sightView.k(adjustWidth);
			sightView.g(adjustHeight);
			sightWindow.xy(positionX, positionY);
			sightWindow.gx();
		}
		
	}
	
	public static void updateDirection(int x, int y) {
		if (!sightIsShow) {
			return;
		}
		if (x > y) {
            int halfW = sightView.k() / 2;
			x = heightPosition - halfW;
        }
		sightWindow.xy(x, y);
		sightWindow.gx();
	}
}
