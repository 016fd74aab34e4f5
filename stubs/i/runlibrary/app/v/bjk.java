/* Stand-in for the app builder's runtime (not served by any registry): a wrapped EditText. */
package i.runlibrary.app.v;

import android.view.View;
import android.widget.EditText;

public class bjk extends V<EditText> {
    public bjk(View view) {
        super(view);
    }
}
