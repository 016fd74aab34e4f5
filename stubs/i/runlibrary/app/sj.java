/*
 * Stand-in for the app builder's runtime (not served by any registry): i.runlibrary.app.sj,
 * view events, value conversion and the data of list rows.
 */
package i.runlibrary.app;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

import i.runlibrary.app.v.v7lb;

public class sj {
    private final View view;

    public sj(View view) {
        this.view = view;
    }

    public void dj(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void cp(View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    public static zh zh(Object value) {
        return new zh(value);
    }

    /** The row data of the list row that holds view. */
    public static lb lb(View view) {
        while (!(view.getTag() instanceof lb)) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) parent;
        }
        return (lb) view.getTag();
    }

    public static class zh {
        private final Object value;

        zh(Object value) {
            this.value = value;
        }

        public String zstring() {
            return String.valueOf(value);
        }

        public int zint() {
            try {
                return Integer.parseInt(zstring().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int dpzpx() {
            return Math.round(Float.parseFloat(zstring()) * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    public static class lb {
        private final v7lb.UserAdapter adapter;
        private final int position;
        private final int[] ids;
        private final Object[] data;

        public lb(v7lb.UserAdapter adapter, int position, int[] ids, Object[] data) {
            this.adapter = adapter;
            this.position = position;
            this.ids = ids;
            this.data = data;
        }

        /** The value given for id (a negative id is data that no view shows). */
        public Object lbcfsj(int id) {
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    return data[i];
                }
            }
            return null;
        }

        public int lbcfwz() {
            return position;
        }

        public v7lb.UserAdapter v7lbspq() {
            return adapter;
        }
    }
}
