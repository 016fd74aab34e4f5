/*
 * Stand-in for the app builder's runtime (not served by any registry): a wrapped ViewPager whose
 * pages are made from layouts and bound to page classes of the app.
 */
package i.runlibrary.app.v;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import i.runlibrary.app.AppInfo;

public class hdct extends V<ViewPager> {
    private final AppInfo app;

    public hdct(View view, AppInfo app) {
        super(view);
        this.app = app;
    }

    public View[] jm(Class<?>[] classes, int[] layouts) {
        final View[] pages = new View[classes.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = LayoutInflater.from(st.getContext()).inflate(layouts[i], st, false);
            v7lb.create(classes[i], app)._$_viewAutomaticSettingEvent(app.activity, pages[i]);
            // every page is in the view tree at once; the adapter only places them
            st.addView(pages[i]);
        }
        st.setOffscreenPageLimit(pages.length);
        st.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (pages[position].getParent() == null) {
                    container.addView(pages[position]);
                }
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pages;
    }

    public void zsjm(int page) {
        st.setCurrentItem(page);
    }
}
