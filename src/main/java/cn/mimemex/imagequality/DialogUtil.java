/*
 * Drives a colour-picker dialog and a small overlay of frame-rate, CPU temperature and battery
 * temperature readouts. open() builds and sizes the dialog, and init() wires its tab labels,
 * cancel button and hex field. hexSet, rgbSet and hsvSet keep the hex field, the RGB seek bars and
 * the HSV seek bars in step: each reads one source and writes the other two through the conversion
 * helpers. Alpha is carried as a percent from 0 to 100 on the bars and as 0 to 255 in the hex
 * string. startShow runs a Choreographer frame counter and a one-second temperature loop, and both
 * stop once keepShowing is false.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * Holds the state of one colour dialog in static fields, so only one can be live at a time.
 * activity must be set before open(). rgbPage and hsvPage must be set before hexSet, rgbSet or
 * hsvSet run.
 */
public class DialogUtil {
	public static AppCompatDialog appCompatDialog;
	public static View rgbPage, hsvPage;
	/**
	 * keepShowing gates both loops started by startShow: each checks it before doing work or
	 * posting itself again.
	 */
	public static boolean keepShowing, isHexOpen;
	public static Activity activity;
	private static SeekBar rgbView1, rgbView2, rgbView3, rgbView4, hsvView1, hsvView2, hsvView3, hsvView4;
	private static TextView rgbColorView1, rgbColorView2, rgbColorView3, rgbColorView4, hsvColorView1, hsvColorView2, hsvColorView3, hsvColorView4;
	private static TextView currentItem1, currentItem2, currentItem3, cancel, sure;
	private static LinearLayout colorBgView;
	private static ViewPager viewPager;
	private static EditText hexView;
	/**
	 * Length of the hex text just before the latest edit, set in beforeTextChanged and read in
	 * onTextChanged to detect the step up to nine characters.
	 */
	private static int hexCd;
	/**
	 * Frames counted in the current window and that window's start time in nanoseconds; a start
	 * time of 0 means no window is open, and the next frame opens one.
	 */
	private static int mFrameCount;
	private static final long MONITOR_INTERVAL = 160L;//帧率统计间隔(毫秒)
	private static final long MONITOR_INTERVAL_NANOS = MONITOR_INTERVAL * 1000 * 1000;
	private static long mStartFrameTime = 0L;

	public static void open() {
		appCompatDialog = new AppCompatDialog(activity, R.style.DialogTransBgDark);
		appCompatDialog.setContentView(R.layout.FPS_TextColor);
		appCompatDialog.setCancelable(true);
		appCompatDialog.setCanceledOnTouchOutside(false);
		appCompatDialog.show();
		// The window is changed only after show(). Its width is set to the full display width, and
		// because gravity is centred, the negative y moves the dialog up by the status bar height.
		Window window = appCompatDialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(window.getAttributes());
			DisplayMetrics displayMetrics = new DisplayMetrics();
			window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			layoutParams.width = displayMetrics.widthPixels;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.y = -getStatusBarHeight();
			window.setAttributes(layoutParams);
		}
		// init() must run after setContentView, since every lookup it makes is inside the dialog's
		// content.
		init();
	}

	static void init() {
		viewPager = appCompatDialog.findViewById(R.id.v1);
		currentItem1 = appCompatDialog.findViewById(R.id.wb2);
		currentItem2 = appCompatDialog.findViewById(R.id.wb3);
		currentItem3 = appCompatDialog.findViewById(R.id.wb4);
		cancel = appCompatDialog.findViewById(R.id.wb5);
		sure = appCompatDialog.findViewById(R.id.wb6);
		hexView = appCompatDialog.findViewById(R.id.bjk1);
		colorBgView = appCompatDialog.findViewById(R.id.xxbj1);
		currentItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateControls(currentItem1, currentItem2, currentItem3, 0);
			}
		});

		currentItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateControls(currentItem2, currentItem1, currentItem3, 1);
			}
		});

		currentItem3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateControls(currentItem3, currentItem1, currentItem2, 2);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appCompatDialog.dismiss();
			}
		});

		hexView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Records the old length, before the edit is applied.
				hexCd = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Calls hexSet only when an edit takes the text from under nine characters to
				// exactly nine, that is "#" plus eight digits. When rgbSet or hsvSet replace a
				// full value with another full value through setText, the old length is already 9,
				// so hexSet is not called back.
				if (hexCd < 9) {
					if (s.length() == 9) {
						hexSet();
						hexCd = 0;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field is reset to "#"; the nested change this causes sees length 1
				// and changes nothing further.
				if (s.length() == 0) {
					hexView.setText("#");
					return;
				}
				String text = s.toString();
				// If the first character is not "#", it is replaced by "#" rather than prefixed,
				// so "12" becomes "#2".
				if (!text.startsWith("#")) {
					text = "#" + text.substring(1);
				}
				if (text.length() > 1) {
					// Letters after the leading "#" are upper-cased and any further "#" is
					// removed, so "#ab#1" becomes "#AB1".
					text = text.substring(0, 1) + text.substring(1).toUpperCase();
					text = text.substring(0, 1) + text.substring(1).replace("#", "");
				}
				if (!s.toString().equals(text)) {
					// The watcher is detached while the cleaned text is written back, so this
					// setText does not re-enter it; the cursor is then moved to the end.
					hexView.removeTextChangedListener(this);
					hexView.setText(text);
					hexView.setSelection(text.length());
					hexView.addTextChangedListener(this);
				}
				// Only a full "#AARRGGBB" value is applied to the preview background.
				if (hexView.getText().toString().matches("#[0-9A-F]{8}")) {
					colorBgView.setBackgroundColor(Color.parseColor(hexView.getText().toString()));
				}
			}
		});
	}

	/**
	 * The temperature loop runs at once, then every 1000 ms while keepShowing is true. After it
	 * sees false it stops posting and does not resume on its own.
	 */
	public static void startShow(TextView fpsView, TextView cpuView, TextView batteryView) {
		startFps(fpsView);
		Handler handler = new Handler(Looper.getMainLooper());
		// Posted with zero delay, so the first temperature reading comes on the next pass of the
		// main loop.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (keepShowing) {
					updateCpuTemperature(cpuView);
					updateBatteryTemperature(batteryView);
					handler.postDelayed(this, 1000);
				}
			}
		}, 0);
	}

	public static void hexSet() {
		initSeekBar();//初始化view
		int[] rgb;
		try {
			rgb = hexToRgba(hexView.getText().toString());
		} catch (IllegalArgumentException e) {
			// Not a colour yet, such as "#1234567#" before the watcher strips the second "#".
			return;
		}
		// hexToRgba gives alpha as a percent and rgbaToHsva passes it through unchanged, so
		// rgbView4 and hsvView4 receive the same value.
		float[] hsva = rgbaToHsva(rgb[0], rgb[1], rgb[2], rgb[3]);
		rgbView1.setProgress(rgb[0]);
		rgbView2.setProgress(rgb[1]);
		rgbView3.setProgress(rgb[2]);
		rgbView4.setProgress(rgb[3]);
		// Hue (0 to 360) and saturation and value (0 to 100) are truncated to int for the bars.
		hsvView1.setProgress((int) hsva[0]);
		hsvView2.setProgress((int) hsva[1]);
		hsvView3.setProgress((int) hsva[2]);
		hsvView4.setProgress((int) hsva[3]);
		setProgressText();
	}

	public static void rgbSet(boolean shouldShow) {
		initSeekBar();
		// The RGB bars are the source here. Setting the hex text also runs the watcher, which
		// upper-cases the text and repaints colorBgView.
		int r = rgbView1.getProgress();
		int g = rgbView2.getProgress();
		int b = rgbView3.getProgress();
		int a = rgbView4.getProgress();
		float[] hsva = rgbaToHsva(r, g, b, a);
		String hex = rgbaToHex(r, g, b, a);
		hsvView1.setProgress((int) hsva[0]);
		hsvView2.setProgress((int) hsva[1]);
		hsvView3.setProgress((int) hsva[2]);
		hsvView4.setProgress((int) hsva[3]);
		hexView.setText(hex);
		setProgressText();
	}

	public static void hsvSet(boolean shouldShow) {
		initSeekBar();
		// The HSV bars are the source here: hue in degrees, and saturation, value and alpha as
		// percents.
		int h = hsvView1.getProgress();
		int s = hsvView2.getProgress();
		int v = hsvView3.getProgress();
		int a = hsvView4.getProgress();
		int[] rgb = hsvaToRgba(h, s, v, a);
		String hex = rgbaToHex(rgb[0], rgb[1], rgb[2], rgb[3]);
		rgbView1.setProgress(rgb[0]);
		rgbView2.setProgress(rgb[1]);
		rgbView3.setProgress(rgb[2]);
		rgbView4.setProgress(rgb[3]);
		hexView.setText(hex);
		setProgressText();
	}

	/**
	 * Color.RGBToHSV gives hue from 0 to 360 and saturation and value from 0 to 1, which are
	 * scaled here to 0 to 100; alpha is passed through as given. Example: (255, 0, 0, 50) gives
	 * {0, 100, 100, 50}.
	 */
	static float[] rgbaToHsva(int r, int g, int b, int a) {
		float[] hsv = new float[3];
		Color.RGBToHSV(r, g, b, hsv);
		hsv[1] *= 100;
		hsv[2] *= 100;
		float[] hsva = new float[4];
		hsva[0] = hsv[0];
		hsva[1] = hsv[1];
		hsva[2] = hsv[2];
		hsva[3] = a;
		return hsva;
	}

	/**
	 * Alpha arrives as a percent and is turned into 0 to 255 only for HSVToColor; slot 3 returns
	 * the percent. Example: h 120, s 100, v 100, a 50 gives alpha 127 inside, RGB (0, 255, 0) and
	 * rgba[3] = 50.
	 */
	static int[] hsvaToRgba(float h, float s, float v, float a) {
		a /= 100;
		int alpha = (int) (255 * a);
		float[] hsv = {h, s / 100, v / 100};
		int color = Color.HSVToColor(alpha, hsv);
		int[] rgba = new int[4];
		rgba[0] = Color.red(color);
		rgba[1] = Color.green(color);
		rgba[2] = Color.blue(color);
		rgba[3] = (int) (a * 100);
		return rgba;
	}

	/**
	 * Looks up the platform's status_bar_height dimension and returns 0 when that id is not found.
	 */
	static int getStatusBarHeight() {
		Resources resources = activity.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = 0;
		if (resourceId > 0) {
			statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException on text it cannot parse, and hexSet catches
	 * it. Alpha becomes an integer percent: "#80FF0000" gives 128 * 100 / 255 = 50, with red 255.
	 */
	static int[] hexToRgba(String hexValue) {
		int color = Color.parseColor(hexValue);
		int alpha = Color.alpha(color);
		int[] rgba = new int[4];
		rgba[0] = Color.red(color);
		rgba[1] = Color.green(color);
		rgba[2] = Color.blue(color);
		rgba[3] = alpha * 100 / 255;
		return rgba;
	}

	/**
	 * The alpha percent is turned back into 0 to 255 by integer division and written first, in
	 * lower-case hex: (255, 0, 0, 50) gives 50 * 255 / 100 = 127, so the result is "#7fff0000".
	 */
	static String rgbaToHex(int r, int g, int b, int a) {
		return String.format("#%02x%02x%02x%02x", a * 255 / 100, r, g, b);
	}

	/**
	 * Shows page pagerType (0, 1 or 2) and marks its label bold in the theme colour, with the
	 * other two plain grey. Each tab's listener passes its own label first.
	 */
	static void updateControls(TextView currentItem, TextView nextItem1, TextView nextItem2, int pagerType) {
		viewPager.setCurrentItem(pagerType);
		currentItem.setTypeface(null, Typeface.BOLD);
		currentItem.setTextColor(activity.getColor(R.color.themeColor));
		nextItem1.setTypeface(null, Typeface.NORMAL);
		nextItem1.setTextColor(Color.parseColor("#808080"));
		nextItem2.setTypeface(null, Typeface.NORMAL);
		nextItem2.setTextColor(Color.parseColor("#808080"));
	}

	/**
	 * Alpha and the HSV saturation and value are shown as fractions of 100, so progress 50 shows
	 * "0.5"; RGB channels and hue are shown as whole numbers.
	 */
	static void setProgressText() {
		rgbColorView1.setText(String.valueOf(rgbView1.getProgress()));
		rgbColorView2.setText(String.valueOf(rgbView2.getProgress()));
		rgbColorView3.setText(String.valueOf(rgbView3.getProgress()));
		rgbColorView4.setText(String.valueOf(rgbView4.getProgress() / 100f));
		hsvColorView1.setText(String.valueOf(hsvView1.getProgress()));
		hsvColorView2.setText(String.valueOf(hsvView2.getProgress() / 100f));
		hsvColorView3.setText(String.valueOf(hsvView3.getProgress() / 100f));
		hsvColorView4.setText(String.valueOf(hsvView4.getProgress() / 100f));
		hexView.setSelection(hexView.getText().length());
	}

	/**
	 * Both pages reuse the same view ids, so each lookup must be scoped to rgbPage or hsvPage rather
	 * than the dialog.
	 */
	static void initSeekBar() {
		rgbView1 = rgbPage.findViewById(R.id.tdt1);
		rgbView2 = rgbPage.findViewById(R.id.tdt2);
		rgbView3 = rgbPage.findViewById(R.id.tdt3);
		rgbView4 = rgbPage.findViewById(R.id.tdt4);
		hsvView1 = hsvPage.findViewById(R.id.tdt1);
		hsvView2 = hsvPage.findViewById(R.id.tdt2);
		hsvView3 = hsvPage.findViewById(R.id.tdt3);
		hsvView4 = hsvPage.findViewById(R.id.tdt4);
		rgbColorView1 = rgbPage.findViewById(R.id.wb2);
		rgbColorView2 = rgbPage.findViewById(R.id.wb4);
		rgbColorView3 = rgbPage.findViewById(R.id.wb6);
		rgbColorView4 = rgbPage.findViewById(R.id.wb8);
		hsvColorView1 = hsvPage.findViewById(R.id.wb2);
		hsvColorView2 = hsvPage.findViewById(R.id.wb4);
		hsvColorView3 = hsvPage.findViewById(R.id.wb6);
		hsvColorView4 = hsvPage.findViewById(R.id.wb8);
	}

	static void startFps(TextView textView) {
		// Returns below API 16, where Choreographer frame callbacks are not available.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return;
		}
		Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
			@Override
			public void doFrame(long frameTimeNanos) {
				if (!keepShowing) {
					return;
				}
				// The first frame of a window only stores its start time.
				if (mStartFrameTime == 0) {
					mStartFrameTime = frameTimeNanos;
				}
				float intervalTime = (float) (frameTimeNanos - mStartFrameTime) / 1000000;
				// Once more than 160 ms has passed, fps = frames * 1000 / elapsed ms, so 10 frames
				// over 166.7 ms gives 60. The counters then reset, and the next frame opens a new
				// window.
				if (intervalTime > MONITOR_INTERVAL) {
					double fps = mFrameCount * 1000.0 / intervalTime;
					mFrameCount = 0;
					mStartFrameTime = 0;
					int finalFps = (int) Math.round(fps);
					textView.setText("FPS帧率：" + String.valueOf(finalFps));
				} else {
					++mFrameCount;
				}
				// Re-posting on each frame keeps the callback alive; the early return above ends
				// it when keepShowing is false.
				Choreographer.getInstance().postFrameCallback(this);
			}
		});
	}

	static void updateBatteryTemperature(TextView temperatureView) {
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering a null receiver returns the
		// last one without subscribing.
		Intent batteryStatus = activity.registerReceiver(null, intentFilter);
		int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
		if (temperature == -1) {
			return;
		}
		// The extra is in tenths of a degree, so 315 gives 31.5°C.
		final float actualTemp = temperature / 10.0f;
		temperatureView.post(new Runnable() {
			@Override
			public void run() {
				temperatureView.setText("电池温度：" + String.format(Locale.getDefault(), "%.1f°C", actualTemp));
			}
		});
	}

	static void updateCpuTemperature(final TextView textView) {
		String temperatureFile = "/sys/class/thermal/thermal_zone0/temp";
		float temperature = -1;
		try (RandomAccessFile reader = new RandomAccessFile(temperatureFile, "r")) {
			String line = reader.readLine();
			// The first line of the file holds millidegrees, so "42000" gives 42.0°C. A read or
			// parse failure leaves -1, and then no text is set.
			temperature = Float.parseFloat(line) / 1000.0f;
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
		}
		if (temperature == -1) {
			return;
		}
		final float actualTemp = temperature;
		textView.post(new Runnable() {
			@Override
			public void run() {
				textView.setText("CPU温度：" + String.format(Locale.getDefault(), "%.1f°C", actualTemp));
			}
		});
	}
}
