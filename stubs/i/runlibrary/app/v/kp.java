/* Stand-in for the app builder's runtime (not served by any registry): a wrapped CardView. */
package i.runlibrary.app.v;

import android.view.View;
import androidx.cardview.widget.CardView;

public class kp extends V<CardView> {
    public kp(View view) {
        super(view);
    }
}
