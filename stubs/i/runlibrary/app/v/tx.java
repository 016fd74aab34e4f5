/* Stand-in for the app builder's runtime (not served by any registry): a wrapped ImageView. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ImageView;

public class tx extends V<ImageView> {
    public tx(View view) {
        super(view);
    }
}
