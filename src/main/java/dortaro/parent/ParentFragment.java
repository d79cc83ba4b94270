package dortaro.parent;

import android.view.View;

import dortaro.common.TitleTool;

import utils.kkutils.parent.KKParentActivity;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

/**
 * Base of the app's screens. Over KKParentFragment it adds the title bar (built on the layout's
 * title views before initData runs) and the list views that many layouts hold under these ids:
 * they are bound by field name like a subclass's own fields, and stay null when the layout has
 * no such view. Screens open in ParentActivity.
 */
public abstract class ParentFragment extends KKParentFragment {
    public TitleTool titleTool;

    public KKRefreshLayout refreshLayout;
    public KKSimpleRecycleView recycleView;
    public KKSimpleRecycleView recycler_view;

    @Override
    protected void onContentViewCreated(View parent) {
        super.onContentViewCreated(parent);
        titleTool = new TitleTool(getActivity(), parent);
    }

    @Override
    protected Class<? extends KKParentActivity> getHostActivityClass() {
        return ParentActivity.class;
    }
}
