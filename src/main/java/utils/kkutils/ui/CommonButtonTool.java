package utils.kkutils.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice across any CompoundButtons (they need not share a parent): checking one unchecks
 * the others. The listener hears every change, the unchecks included.
 */
public class CommonButtonTool {
    List<CompoundButton> buttons = new ArrayList<>();
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    boolean changing;

    final CompoundButton.OnCheckedChangeListener innerListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && !changing) {
                changing = true;
                try {
                    for (CompoundButton b : buttons) {
                        if (b != buttonView && b.isChecked()) {
                            b.setChecked(false);
                        }
                    }
                } finally {
                    changing = false;
                }
            }
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    /**
     * Adds a button once; adding it again does nothing.
     */
    public void add(CompoundButton button) {
        if (button == null || buttons.contains(button)) {
            return;
        }
        buttons.add(button);
        button.setOnCheckedChangeListener(innerListener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Checks button and unchecks the others, telling the listener.
     */
    public void setChecked(CompoundButton button) {
        if (button == null) {
            return;
        }
        add(button);
        if (button.isChecked()) {
            return;
        }
        button.setChecked(true);
    }

    /**
     * The checked button, or null.
     */
    public CompoundButton getChecked() {
        for (CompoundButton b : buttons) {
            if (b.isChecked()) {
                return b;
            }
        }
        return null;
    }

    public List<CompoundButton> getAllButtons() {
        return buttons;
    }

    /**
     * Forgets every button.
     */
    public void destory() {
        for (CompoundButton b : buttons) {
            b.setOnCheckedChangeListener(null);
        }
        buttons.clear();
    }
}
