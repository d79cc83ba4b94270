/*
 * Shows a contribution reward screen. On initData it fetches Data_contribute_index, and when the
 * response passes isDataOkAndToast it fills the activity period and two lists. initYeJi binds the
 * consumeInfo prizes with a medal per grade. initJibie binds the gradeInfo prizes with either one
 * image or a three-column image grid. Both pass each prize's winners to initMemberList. The two
 * KKSimpleRecycleView fields must already be set when the response arrives, because the binders
 * call setData on them directly.
 */
package cma.gongxianjiang;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class GongXianJiangLiFragment extends ParentFragment {

    /**
     * Holds the consumeInfo prize rows bound in initYeJi.
     */
    KKSimpleRecycleView recycleView_yeji;
    /**
     * Holds the gradeInfo prize rows bound in initJibie.
     */
    KKSimpleRecycleView recycleView_gongxian_dengji;

    @Override
    public int initContentViewId() {
        return R.layout.gongxian_jiangli;
    }

    @Override
    public void initData() {
        titleTool.setTitle("");
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        loadData();
    }


    public void loadData() {
        Data_contribute_index.load(new HttpUiCallBack<Data_contribute_index>() {
            @Override
            public void onSuccess(Data_contribute_index o) {
                // When this check returns false, no view on the screen is filled from the
                // response.
                if (o.isDataOkAndToast()) {
                    initYeJi(o.data.contribute.consumeInfo);
                    initJibie(o.data.contribute.gradeInfo);
                    // Both times are inserted exactly as received, without any formatting.
                    setTextView(parent, R.id.tv_gongxian_shijian, "活动时间：" + o.data.contributePhase.startTime + "至" + o.data.contributePhase.endTime);
                }

            }
        });

    }

    public void initJibie(Data_contribute_index.DataBean.ContributeBean.GradeInfoBean gradeInfo) {
        // A missing gradeInfo leaves this section and its list untouched.
        if (gradeInfo == null) {
            return;
        }
        setTextView(parent, R.id.tv_jiebie_title, gradeInfo.prizeDesc);

        recycleView_gongxian_dengji.setData(gradeInfo.prizeList, R.layout.gongxian_jiangli_huojiang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override

            public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, view, holder);
                // Each row reads its bean by position from the same gradeInfo.prizeList given to
                // setData, so rows and data stay aligned.
                Data_contribute_index.DataBean.ContributeBean.GradeInfoBean.PrizeListBean prizeListBeanX = gradeInfo.prizeList.get(position);
                setTextView(view, R.id.tv_dengji_huojiang_mingdan_title, prizeListBeanX.prizeGradeName);
                KKSimpleRecycleView recycleViewMember = view.findViewById(R.id.recycleView_huojiang_yonghu);
                initMemberList(recycleViewMember, prizeListBeanX.memberList);
                // image holds one or more comma-separated image references. For example,
                // "a.png,b.png" splits into two parts and takes the grid branch, while "a.png"
                // gives one part and takes the single-image branch.
                String[] mult = prizeListBeanX.image.split(",");
                View vg_jiangli_single = view.findViewById(R.id.vg_jiangli_single);
                View vg_jiangli_mult = view.findViewById(R.id.vg_jiangli_mult);
                // On each bind, exactly one of the two containers is made visible and the other is
                // hidden, so a row never shows both layouts.
                if (mult.length == 1) {
                    vg_jiangli_single.setVisibility(View.VISIBLE);
                    vg_jiangli_mult.setVisibility(View.GONE);
                    setTextView(view, R.id.tv_jiangli_shangpin_single_name, prizeListBeanX.name);
                    loadImage(view, R.id.imgv_jiangli_shangpin_single, prizeListBeanX.image);
                } else {
                    vg_jiangli_mult.setVisibility(View.VISIBLE);
                    vg_jiangli_single.setVisibility(View.GONE);
                    // The split parts are copied into a List because setData takes a list, and the
                    // inner adapter reads this same list by position.
                    List<String> imags = new ArrayList<>();
                    for (String str : mult) {
                        imags.add(str);
                    }

                    KKSimpleRecycleView recycleView_huojiang = view.findViewById(R.id.recycleView_huojiang_img);
                    // The grid uses three columns, so five images, for example, fill one row of
                    // three and a second row of two.
                    RecycleViewTool.initRecycleViewGrid(recycleView_huojiang, 3, 0, 0, null, null);
                    recycleView_huojiang.setData(imags, R.layout.gongxian_jiangli_img_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override

                        public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                            super.initData(position, viewType, view, holder);
                            loadImage(view, R.id.imgv_jiangli_shangpin_mult, imags.get(position));
                        }
                    });
                }


            }
        });
    }

    public void initYeJi(Data_contribute_index.DataBean.ContributeBean.ConsumeInfoBean consumeInfo) {
        // A missing consumeInfo leaves this section and its list untouched.
        if (consumeInfo == null) {
            return;
        }
        setTextView(parent, R.id.tv_yeji_title, consumeInfo.prizeDesc);

        recycleView_yeji.setData(consumeInfo.prizeList, R.layout.gongxian_jiangli_yeji_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override

            public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, view, holder);
                Data_contribute_index.DataBean.ContributeBean.ConsumeInfoBean.PrizeListBeanX prizeListBeanX = consumeInfo.prizeList.get(position);
                setTextView(view, R.id.tv_yeji_jiangli_title, prizeListBeanX.prizeGradeName);
                loadImage(view, R.id.imgv_jiangli_shangpin, prizeListBeanX.image);
                setTextView(view, R.id.tv_jiangli_shangpin, prizeListBeanX.name);
                TextView tv_yeji_jiangli_title = view.findViewById(R.id.tv_yeji_jiangli_title);
                // Grades 1, 2 and 3 pick the three medal drawables. Any other grade keeps 0; grade
                // 4, for example, passes 0 to setCompoundDrawables.
                int medal_id = 0;
                if (prizeListBeanX.grade == 1) {
                    medal_id = R.drawable.award_medal01;
                }
                if (prizeListBeanX.grade == 2) {
                    medal_id = R.drawable.award_medal02;
                }
                if (prizeListBeanX.grade == 3) {
                    medal_id = R.drawable.award_medal03;
                }
                // This runs on every bind, including the 0 case, so each row's drawable follows
                // its own grade.
                UiTool.setCompoundDrawables(getActivity(), tv_yeji_jiangli_title, 0, 0, medal_id, 0);
                KKSimpleRecycleView recycleView_mingdan = view.findViewById(R.id.recycleView_jiangli_mingdan);
                initMemberList(recycleView_mingdan, prizeListBeanX.memberList);
            }
        });
    }

    /**
     * Binds a winners list into the given view. When the list counts as empty, a single default
     * MemberListBean takes its place, so one row showing "-" for rank, name and phone appears
     * instead of nothing.
     */
    public void initMemberList(KKSimpleRecycleView recycleView_mingdan, List<Data_contribute_index.DataBean.MemberListBean> listBeans) {
        if (CollectionsTool.isEmptyList(listBeans)) {
            listBeans = new ArrayList<>();
            Data_contribute_index.DataBean.MemberListBean memberListBean = new Data_contribute_index.DataBean.MemberListBean();
            listBeans.add(memberListBean);
        }
        // listBeans may be reassigned above, so the anonymous adapter captures this effectively
        // final copy, which is the same list passed to setData.
        List<Data_contribute_index.DataBean.MemberListBean> finalListBeans = listBeans;
        recycleView_mingdan.setData(listBeans, R.layout.gongxian_jiangli_mingdan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override

            public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, view, holder);
                Data_contribute_index.DataBean.MemberListBean memberListBean = finalListBeans.get(position);
                setTextView(view, R.id.tv_mingdan_paiming, memberListBean.rank);
                setTextView(view, R.id.tv_mingdan_xingming, memberListBean.name);
                setTextView(view, R.id.tv_mingdan_dianhua, memberListBean.phone);

            }
        });
    }
}
