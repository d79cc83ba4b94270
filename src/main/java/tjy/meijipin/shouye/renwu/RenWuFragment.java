/*
 * Shows a paged task list under a header row, loading each page from the mission data endpoint
 * into a shared PageControl. initData binds the refresh layout so that pull-to-refresh and
 * load-more both call loadDataImp. It also listens for the login-change, action_refresh_renwu and
 * evaluation-success broadcasts, and on any of them reloads from the first page. Every successful
 * response is merged into pageControl, and initListView then rebuilds the whole list from all
 * accumulated rows. Row 0 of that list is a placeholder rendered as a header that shows tRemain,
 * and tapping a task opens a share screen or a video-learning screen depending on missionType.
 */
package tjy.meijipin.shouye.renwu;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.shouye.renwu.shipinxuexi.ShiPingXueXiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;

/**
 * 任务
 *
 */
public class RenWuFragment extends ParentFragment {
    @Override
    public void initListener() {

    }

    /**
     * Holds the page position and every row loaded so far; loadDataImp writes into it and
     * initListView reads getAllDatas from it.
     */
    PageControl<Data_mission_missiondata.DataBean.MissionListBean.ResultListBean> pageControl =new PageControl<>();
    /**
     * 展示数据类
     */
    Data_mission_missiondata data;
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;


    public static String action_refresh_renwu="action_refresh_renwu";
    @Override
    public void initData() {
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageSkip) {
                loadDataImp(pageSkip);
            }
        });

        // The value returned by pageControl.init() is passed as the page skip, so each of these
        // broadcasts restarts paging; the literal "action_ceping_success" equals
        // CePingFragment.action_ceping_success, so a passed evaluation refreshes this list.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadDataImp(pageControl.init());
            }
        }, Data_login.action_login_change,action_refresh_renwu,"action_ceping_success");
    }

    /**
     * Lets other screens request a reload without holding a reference to this fragment; it only
     * has an effect while the broadcast binding made in initData is active.
     */
    public static void refresh(){
        BroadcastReceiverTool.sendAction(action_refresh_renwu);
    }
    @Override
    public int initContentViewId() {
        return R.layout.renwu;
    }


    public void loadDataImp(int pageSkip){
        Data_mission_missiondata.load(pageSkip, pageControl.getPageSize(), new HttpUiCallBack<Data_mission_missiondata>() {
            @Override
            public void onSuccess(Data_mission_missiondata object) {
                // Refreshing stops before the data check, so the spinner ends even when the
                // response is an error.
                KK_refresh.stopRefresh(pageControl);
                if(object.isDataOkAndToast()){
                    data=object;
                    // The server's currPage tells pageControl whether to replace the list or
                    // append to it, and getAllDatas then returns the combined rows.
                    pageControl.setCurrPageNum(data.data.MissionList.currPage,data.data.MissionList.resultList);
                    initListView(pageControl.getAllDatas());
                }
            }
        });
    }
    public void initListView(final List<Data_mission_missiondata.DataBean.MissionListBean.ResultListBean> datas) {
        final List<Data_mission_missiondata.DataBean.MissionListBean.ResultListBean>items=new ArrayList<>();
        // An empty bean occupies index 0 as the header, so the header shows even when there are no
        // tasks, and list index n maps to task n-1.
        items.add(new Data_mission_missiondata.DataBean.MissionListBean.ResultListBean());
        if(CollectionsTool.NotEmptyList(datas))
            items.addAll(datas);

        recycler_view.setDividerDp(13,0);

        final int[] types=new int[]{
                R.layout.renwu_top,
                R.layout.renwu_item

        };
        recycler_view.setData(items, types, types, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int runTimeIndex, int viewType, View view) {
                super.initData(runTimeIndex, viewType, view);
                // Rows are recycled, so a listener left from an earlier row is cleared first;
                // tasks whose missionType is neither 0 nor 1 therefore stay unclickable.
                view.setOnClickListener(null);
                if(viewType==types[0]){
                    // data is null until the first successful load, and the header text is left
                    // as-is until then.
                    if(data!=null) {
                        setTextView(view, R.id.tv_renwu_redu, Common.getPrice2C(Double.valueOf(data.data.tRemain)));
                    }
                }else{
                    // Only the last row shows its bottom line, for example row 3 when there are
                    // three tasks plus the header.
                    if(runTimeIndex==items.size()-1){
                        view.findViewById(R.id.line_renwu_item_bottom).setVisibility(View.VISIBLE);
                    }else {
                        view.findViewById(R.id.line_renwu_item_bottom).setVisibility(View.GONE);
                    }
                    // runTimeIndex indexes items, which already includes the header, so no offset
                    // is needed here.
                    final Data_mission_missiondata.DataBean.MissionListBean.ResultListBean item = items.get(runTimeIndex);
                    setTextView(view, R.id.tv_renwu_name, item.missionName);
                    setTextView(view, R.id.tv_renwu_jiangli, Common.getPrice2C(Double.valueOf(item.missionAward)));
                    loadImage(view, R.id.imgv_renwu, item.missionImage);
                    TextView tv_renwu_yiwancheng = (TextView) view.findViewById(R.id.tv_renwu_yiwancheng);
                    // Reset on every bind because a recycled view may still show the label;
                    // missionState 1 marks a completed task.
                    tv_renwu_yiwancheng.setVisibility(View.INVISIBLE);

                    if(item.missionState==1){
                        tv_renwu_yiwancheng.setVisibility(View.VISIBLE);
                    }
                    // Type 0 binds the share screen, and type 1 opens video learning for the same
                    // missionIssue.
                    if(item.missionType==0){
                        bindFragmentBtn(view, RenWuFenXiangFragment.byData(item.missionIssue));
                    }else if (item.missionType==1){
                        view.setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View view) {
                                ShiPingXueXiFragment.byData(item.missionIssue).go();
                            }
                        });
                    }

                }

            }
            @Override
            public int getItemViewType(int position) {
                // Only position 0 uses the header layout, and every later position uses the task
                // layout.
                if(position==0)
                    return types[0];
                return types[1];
            }
        });
    }


    /**
     * Sets up a two-column grid whose decoration shifts positions down by one so the header gets
     * no offsets.
     */
    public void initReycle() {
        RecycleViewTool.initRecycleViewGrid(recycler_view, 2, 1, 0, null, new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For example, adapter position 1 becomes grid position 0, (0+1)%2==1 puts it in
                // the left column with top -margin and right -margin/2, and adapter position 2
                // becomes the right column with left -margin/2.
                int margin = CommonTool.dip2px(10);
                try {
                    int lastPosition = parent.getAdapter().getItemCount() - 1;
                    // 第一项是顶部布局，网格项从0开始计
                    int position = parent.getChildAdapterPosition(view) - 1;
                    boolean isLastLine = RecycleViewTool.isLastLine(lastPosition, position, 2);
                    boolean isFrist = position < 0;
                    if (isFrist)
                        outRect.set(0, 0, 0, 0);
                    else {
                        if ((position + 1) % 2 == 1) {
                            outRect.set(0, -margin, -margin / 2, 0);
                        } else if ((position + 1) % 2 == 0) {
                            outRect.set(-margin / 2, -margin, 0, 0);
                        }
                    }
                } catch (Exception ex) {
                    // Failures here, such as a missing adapter, are only logged, and the item
                    // keeps the default offsets.
                    LogTool.ex(ex);
                }
            }

        });
    }

}
