/*
 * Subclass of the library's RoundRelativeLayoutSimple under the same name in this package. Its
 * four constructors pass their arguments straight through and add no behaviour, so layouts can
 * refer to the widget by this package's name.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRelativeLayoutSimple extends utils.kkutils.ui.clicp.RoundRelativeLayoutSimple {
    public RoundRelativeLayoutSimple(Context context) {
        super(context);
    }

    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



}
