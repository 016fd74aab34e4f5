/*
 * Reads basic device facts for display: model, Android release, hardware name, screen size,
 * battery charge and SDK level. Most values come from static Build fields, and only resolution and
 * battery use the stored Context to reach system services.
 */
package cn.mimemex.imagequality;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo {

    /**
     * Used only to look up the window and battery system services.
     */
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * 获取设备型号
     * @return 设备型号
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取安卓版本
     * @return 安卓版本
     */
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取CPU信息
     * @return CPU信息
     */
    public String getCpuInfo() {
        return Build.HARDWARE;
    }

    /**
     * 获取设备分辨率
     * @return 设备分辨率
     */
    public String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Built as width then height joined by "*", for example "1080*2340".
        return width + "*" + height;
    }

    /**
     * 获取电池电量
     * @return 电池电量
     */
    public int getBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage, so the result is
        // normally in the 0 to 100 range.
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return batteryLevel;
    }

    /**
     * 获取系统SDK版本
     * @return 系统SDK版本
     */
    public int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

}
