/*
 * Stand-in for the app builder's runtime (not served by any registry): a wrapped RecyclerView
 * whose rows are made from a layout and bound to a row class of the app.
 */
package i.runlibrary.app.v;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.sj;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v7lb extends V<RecyclerView> {
    private final AppInfo app;

    public v7lb(View view, AppInfo app) {
        super(view);
        this.app = app;
    }

    public UserAdapter v7lbspq(Class<?> rowClass, int layout) {
        UserAdapter adapter = new UserAdapter(app, rowClass, layout);
        if (st.getLayoutManager() == null) {
            st.setLayoutManager(new LinearLayoutManager(st.getContext()));
        }
        st.setAdapter(adapter);
        return adapter;
    }

    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AppInfo app;
        private final Class<?> rowClass;
        private final int layout;
        private final List<int[]> ids = new CopyOnWriteArrayList<>();
        private final List<Object[]> data = new CopyOnWriteArrayList<>();
        private int shown;

        UserAdapter(AppInfo app, Class<?> rowClass, int layout) {
            this.app = app;
            this.rowClass = rowClass;
            this.layout = layout;
        }

        /** Adds a row: a positive id fills that view, a negative id is row data. Shown at sx(). */
        public void j(int[] rowIds, Object[] rowData) {
            ids.add(rowIds);
            data.add(rowData);
        }

        public void sx() {
            shown = ids.size();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return shown;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            int[] rowIds = ids.get(position);
            Object[] rowData = data.get(position);
            row.setTag(new sj.lb(this, position, rowIds, rowData));
            for (int i = 0; i < rowIds.length; i++) {
                View view = rowIds[i] > 0 ? row.findViewById(rowIds[i]) : null;
                if (view instanceof ImageView && rowData[i] instanceof Drawable) {
                    ((ImageView) view).setImageDrawable((Drawable) rowData[i]);
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource((Integer) rowData[i]);
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(String.valueOf(rowData[i]));
                }
            }
            iActivity rowObject = create(rowClass, app);
            rowObject._$_viewAutomaticSettingEvent(app.activity, row);
        }
    }

    /** A page or row object of the app, bound to the host activity. */
    static iActivity create(Class<?> type, AppInfo app) {
        try {
            iActivity object = (iActivity) type.getDeclaredConstructor().newInstance();
            object.__bind(app);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
