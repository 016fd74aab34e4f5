/* Stand-in for the app builder's runtime (not served by any registry): a wrapped RelativeLayout. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.RelativeLayout;

public class xdbj extends V<RelativeLayout> {
    public xdbj(View view) {
        super(view);
    }
}
