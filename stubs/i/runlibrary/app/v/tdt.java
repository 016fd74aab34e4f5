/* Stand-in for the app builder's runtime (not served by any registry): a wrapped SeekBar. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.SeekBar;

public class tdt extends V<SeekBar> {
    public tdt(View view) {
        super(view);
    }
}
