/*
 * Stand-in for the Toasty library (es.dmoral.toasty, not served by the registries here): the four
 * toast kinds that CustomToast shows, as plain Android toasts.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        // This is a plain toast: Toasty's coloured background and the withIcon icon are dropped.
        return Toast.makeText(context, text, duration);
    }

    public static Toast info(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast warning(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
