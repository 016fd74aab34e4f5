/*
 * Stand-in for the app builder's runtime (not served by any registry): the common part of the
 * view wrappers in i.runlibrary.app.v; st is the wrapped view.
 */
package i.runlibrary.app.v;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import i.runlibrary.app.sj;

public class V<T extends View> {
    public final T st;
    public final sj sj;

    @SuppressWarnings("unchecked")
    public V(View view) {
        st = (T) view;
        sj = new sj(view);
    }

    /** A size in pixels: a number, or a text such as "15dp". */
    static int px(Object size) {
        String text = String.valueOf(size);
        if (text.endsWith("dp")) {
            return i.runlibrary.app.sj.zh(text.substring(0, text.length() - 2)).dpzpx();
        }
        return (int) Float.parseFloat(text);
    }

    public String zf() {
        return ((TextView) st).getText().toString();
    }

    public void zf(Object text) {
        ((TextView) st).setText(text == null ? "" : String.valueOf(text));
    }

    public void zfys(String colour) {
        ((TextView) st).setTextColor(Color.parseColor(colour));
    }

    public int k() {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        return params != null && params.width >= 0 ? params.width : st.getWidth();
    }

    public int g() {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        return params != null && params.height >= 0 ? params.height : st.getHeight();
    }

    public void k(Object width) {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        params.width = px(width);
        st.setLayoutParams(params);
    }

    public void g(Object height) {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        params.height = px(height);
        st.setLayoutParams(params);
    }

    /** Top margin. */
    public void wbjsb(Object margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) st.getLayoutParams();
        params.topMargin = px(margin);
        st.setLayoutParams(params);
    }

    /** Left margin. */
    public void wbjzb(Object margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) st.getLayoutParams();
        params.leftMargin = px(margin);
        st.setLayoutParams(params);
    }

    /** "visible", "invisible" or "gone". */
    public void kjd(String visibility) {
        st.setVisibility("gone".equals(visibility) ? View.GONE
                : "invisible".equals(visibility) ? View.INVISIBLE : View.VISIBLE);
    }

    public void bj(int drawable) {
        st.setBackgroundResource(drawable);
    }

    /** An image resource id or a Drawable. */
    public void tx(Object image) {
        if (image instanceof Drawable) {
            ((ImageView) st).setImageDrawable((Drawable) image);
        } else {
            ((ImageView) st).setImageResource((Integer) image);
        }
    }

    public void kpyjdx(Object radius) {
        ((CardView) st).setRadius(px(radius));
    }

    public int jdz() {
        return ((SeekBar) st).getProgress();
    }
}
