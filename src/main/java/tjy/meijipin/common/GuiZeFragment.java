/*
 * Displays a rule text under a title. byData stores both values in the arguments, and initData
 * shows the title in the title bar and in tv_title, and the text in tv_guize_content.
 */
package tjy.meijipin.common;

import android.os.Bundle;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class GuiZeFragment extends ParentFragment {
    @Override
    public void initData() {
        detail = getArgument("detail", detail) + "";
        // With no title argument the rule text is used as the title.
        title = getArgument("title", detail) + "";
        titleTool.setTitle(title);

        setTextView(tv_title, title);
        setTextView(tv_guize_content, detail);
    }

    /**
     * Takes the title first and the text second, unlike the order the argument keys are read back.
     */
    public static ParentFragment byData(String title, String detail) {
        ParentFragment result = new GuiZeFragment();
        Bundle intent = new Bundle();
        intent.putString("detail", detail);
        intent.putString("title", title);
        result.setArguments(intent);

        return result;
    }

    String title;
    TextView tv_title;
    String detail = "";
    TextView tv_guize_content;

    @Override
    public void initListener() {

    }

    @Override
    public int initContentViewId() {
        return R.layout.guize;
    }
}
