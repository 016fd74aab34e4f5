/* Stand-in for the app builder's runtime (not served by any registry): a wrapped LinearLayout. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.LinearLayout;

public class xxbj extends V<LinearLayout> {
    public xxbj(View view) {
        super(view);
    }
}
