/*
 * Shows a filterable two-column feed of content posts, with pull-to-refresh paging and a publish
 * button. initData groups five radio buttons and tags each with the type code it sends. Checking a
 * button stores that code in videoType and starts a refresh, and the refresh layout then calls
 * loadDataImp with a page number. loadDataImp fetches that page into the shared pageControl and
 * rebuilds the list through the static initList, which takes all its state as arguments. Tapping
 * an item opens either a detail page or a video list that receives the same pageControl.
 */
package tjy.meijipin.youwu;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import tjy.meijipin.youwu.fabu.FaBuFragment;
import tjy.meijipin.youwu.shipin.ShiPinListFragment;
import tjy.meijipin.youwu.shipin.ShiPinListTool;
import tjy.meijipin.youwu.shipin.ShiPinTuWenXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class YouWuFragment extends ParentFragment {



    RadioButton rb_youwu_zuixin;
    RadioButton rb_youwu_tuijian;
    RadioButton rb_youwu_guanzhu;
    RadioButton rb_youwu_shipin;
    RadioButton rb_youwu_tuwen;
    CommonButtonTool commonButtonTool;

    @Override
    public void initData() {

        commonButtonTool = new CommonButtonTool();
        commonButtonTool.add(rb_youwu_zuixin);   commonButtonTool.add(rb_youwu_tuijian); commonButtonTool.add(rb_youwu_guanzhu);
        commonButtonTool.add(rb_youwu_shipin);   commonButtonTool.add(rb_youwu_tuwen);
        // Each tag is the type code sent with the list request. The last two buttons carry 1 and
        // 0, the same codes MediaBean.isShiPin and isTuPian test.
        rb_youwu_zuixin.setTag(2); rb_youwu_tuijian.setTag(3); rb_youwu_guanzhu.setTag(4);
        rb_youwu_shipin.setTag(1); rb_youwu_tuwen.setTag(0);
        // Index 0 is rb_youwu_zuixin, the first button added, so type 2 is the initial selection.
        initCommonButton(getActivity(), commonButtonTool, 0, R.drawable.you_line, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The int given to setTag comes back as an Integer, which this cast unboxes.
                    // Every button in the group must therefore carry an Integer tag.
                    videoType = (int)buttonView.getTag();
                    refreshLayout.autoRefresh();;
                }
            }
        });

        // From here on, the refresh layout asks for pages through loadPageData, and pageControl
        // keeps what has been loaded.
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                loadDataImp(pageNum);
            }
        });

    }


    /**
     * Wraps the given listener so every check change first restyles the button, then forwards the
     * event. A checked button gets bold text, color tv_h1 and the given bottom-line image. An
     * unchecked one gets normal weight, tv_h2 and touming_tab_fenlei. A null listener gets only
     * the styling. Last, it checks the button at firstSelIndex, which must be a valid index into
     * the group.
     */
    public static void initCommonButton(Activity activity, CommonButtonTool commonButtonTool, int firstSelIndex,
                                        int imageBottomLine, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                //加粗设置文字颜色和字体;  还要考虑到按钮有下划线
                if (isChecked) {
                    buttonView.getPaint().setFakeBoldText(true);
                    UiTool.setTextColor(buttonView, R.color.tv_h1);
                    UiTool.setCompoundDrawables(activity, buttonView, 0,0,0, imageBottomLine);
                } else {
                    buttonView.getPaint().setFakeBoldText(false);
                    UiTool.setTextColor(buttonView, R.color.tv_h2);
                    UiTool.setCompoundDrawables(activity, buttonView, 0,0,0, R.drawable.touming_tab_fenlei);
                }
                if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        commonButtonTool.setChecked((CompoundButton) commonButtonTool.getAllButtons().get(firstSelIndex));
    }



    /**
     * Stays -1 until a tab is checked. It is sent as text, for example "2".
     */
    int videoType = -1;



    /**
     * Holds every loaded item and the page size. The same instance is handed to ShiPinListFragment
     * when a video item is opened.
     */
    PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl = new PageControl<>();
    /**
     * The page result and the current videoType are read in the callback, so they are the values
     * at reply time, not at request time.
     */
    public void loadDataImp(final int pageNum) {
        Data_content_list.load(pageNum, pageControl.pageSize, videoType +"" ,new HttpUiCallBack<Data_content_list>() {
            @Override
            public void onSuccess(Data_content_list obj) {
                // The refresh stops before the result is checked, so it ends on failure too. On
                // bad data a toast shows, and the list is still rebuilt from what pageControl
                // already holds.
                refreshLayout.stopRefresh(pageControl);
                if (obj.isDataOkAndToast()) {
                    pageControl.setCurrPageNum(obj.data.list.currPage, obj.data.list.resultList);
                }
                initList(recycler_view, pageControl, videoType + "");

            }
        });
    }

    public static void initList(KKSimpleRecycleView recycler_view, final PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl, String videoType) {
        final List<Data_content_list.DataBean.ListBean.MediaBean> allDatas = pageControl.getAllDatas();
        final int padding = CommonTool.dip2px(10);


        // An empty list gets a plain linear layout; any items get a two-column staggered grid.
        if (CollectionsTool.isEmptyList(allDatas)) {
            recycler_view.setLayoutManager(new LinearLayoutManager(recycler_view.getContext()));
        } else {
            RecycleViewTool.initRecycleViewStaggeredGrid(recycler_view, 2);
        }

        recycler_view.setData(allDatas, R.layout.youwu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int viewType, View item) {
                super.initData(position, viewType, item);
                RoundLinearLayoutSimple li_youwu_item = (RoundLinearLayoutSimple) item.findViewById(R.id.li_youwu_item);
                li_youwu_item.roundViewTool.setRoundCornerDp(7);


                //设置图片的宽高
                ImageView imgv_youwu_item = (ImageView) item.findViewById(R.id.imgv_youwu_item);
                // The square image side is the list width minus three paddings (left, middle,
                // right), halved. For example, a width of 1080 px and padding of 30 px gives (1080
                // - 90) / 2 = 495.
                int div = (recycler_view.getWidth() - padding * 3) / 2;
                UiTool.setWH(item.findViewById(R.id.imgv_youwu_item), div, div);
                // The click listener below captures this item and its position.
                Data_content_list.DataBean.ListBean.MediaBean mediaBean = allDatas.get(position);
                ParentFragment.loadImage(imgv_youwu_item, mediaBean.coverImage);
                //圈子内容
                UiTool.setTextView(item, R.id.tv_youwu_content, mediaBean.getTextShort());
                //用户头像
                ParentFragment.loadImage(item, R.id.imgv_youwu_touxiang, mediaBean.headImage);
                //用户名称
                UiTool.setTextView(item, R.id.tv_youwu_name, mediaBean.nickName);
                //点赞
                CompoundButton cb_youwu_dianzhan = (CompoundButton) item.findViewById(R.id.cb_youwu_dianzhan);
                ShiPinListTool.initDianZhan(cb_youwu_dianzhan, mediaBean);
                item.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // An image post opens its detail page; a video opens the video list at the
                        // tapped position with the same type and pageControl, sharing the loaded pages.
                        if (mediaBean.isTuPian()) {
                            ShiPinTuWenXiangQingFragment.byData(mediaBean).go();
                            return;
                        }
                        ShiPinListFragment.byData(position, videoType, pageControl).go();
                    }
                });
            }
        });
    }

    



    /**
     * Tapping the publish button calls FaBuFragment.go, which shows a chooser dialog rather than a
     * screen of its own.
     */
    View btn_youwu_fabu;
    KKRefreshLayout refreshLayout;
    KKSimpleRecycleView recycler_view;
    @Override
    public void initListener() {
        btn_youwu_fabu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new FaBuFragment().go();
            }
        });
    }
    /**
     * Layout holding the radio buttons, refresh layout, recycler view and publish button bound to
     * the fields above.
     */
    @Override
    public int initContentViewId() {return R.layout.youwu;}
}
