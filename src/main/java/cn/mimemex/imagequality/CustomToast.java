/*
 * Static helpers that show styled Toasty messages and a blocking loading dialog for the activity
 * stored in the static activity field, which must be set before any of them is called. loading
 * creates the dialog and starts the spinner, and closeLoad tears down the pair that the latest
 * loading call created.
 */
package cn.mimemex.imagequality;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class CustomToast extends iClass {
    public static Activity activity;
    public static RotateLoading loadingView;
    public static AppCompatDialog loadDialog;

    public static void show(int type, int time, String content) {
        // Any non-zero time becomes 1; for example, time 3000 gives 1, passed to Toasty as its
        // duration.
        int timeInt = time == 0 ? 0 : 1;
        // 0 is success, 1 is info, 2 is warning, and every other value, including negatives, is
        // error.
        if (type == 0) {
            Toasty.success(activity,content,timeInt, true).show();
        } else if (type == 1) {
            Toasty.info(activity,content,timeInt, true).show();
        } else if (type == 2) {
            Toasty.warning(activity,content,timeInt, true).show();
        } else {
            Toasty.error(activity,content,timeInt, true).show();
        }
    }
    /**
     * Each call replaces loadDialog and loadingView, so closeLoad only affects the most recent
     * dialog.
     */
    public static void loading() {
        loadDialog=new AppCompatDialog(activity,R.style.DialogTransBgDark);
        View rootView = View.inflate(activity, R.layout.Loading, null);
        loadDialog.setContentView(rootView);
        // The dialog cannot be cancelled by the user, so only closeLoad dismisses it.
        loadDialog.setCancelable(false);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.show();
        PermissionDialogUtil.setWindow(loadDialog);

        //动画效果
        loadingView = rootView.findViewById(R.id.loadingView);
        loadingView.start();
    }

    /**
     * Must follow loading, since loadDialog and loadingView are only assigned there and are null
     * before the first call.
     */
    public static void closeLoad() {
        loadDialog.dismiss();
        loadingView.stop();
    }

    public CustomToast(AppInfo args) {
        super(args);
    }

    public final CustomToast lei = this;
    public final CustomToast 类 = this;
}
