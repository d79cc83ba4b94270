package utils.kkutils.ui.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom navigation with every label shown (no shifting) and selection by index.
 */
public class KKNavigation extends BottomNavigationView {
    public KKNavigation(Context context) {
        super(context);
        init();
    }

    public KKNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KKNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(false);
    }

    /**
     * Selects the item at index; the item-selected listener is told even if it was selected already.
     */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        if (index < 0 || index >= menu.size()) {
            return;
        }
        setSelectedItemId(menu.getItem(index).getItemId());
    }
}
