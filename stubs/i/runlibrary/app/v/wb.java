/* Stand-in for the app builder's runtime (not served by any registry): a wrapped TextView. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.TextView;

public class wb extends V<TextView> {
    public wb(View view) {
        super(view);
    }
}
