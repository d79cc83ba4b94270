/*
 * Subclasses the library wheel view without adding behaviour. Its three constructors forward to
 * the matching super constructors, for use from code or XML.
 */
package tjy.meijipin.geren.zhuanpan;

import android.content.Context;
import android.util.AttributeSet;

public class ZhuanPanViewWithText extends utils.kkutils.ui.zhuanpan.ZhuanPanViewWithText {
	public ZhuanPanViewWithText(Context context) {
		super(context);
	}

	public ZhuanPanViewWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZhuanPanViewWithText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
