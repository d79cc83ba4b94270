/*
 * Shows the invitation screen: a paged list of team members, header totals and a button leading to
 * the poster screen. The ParentListFragment base calls loadData with a page number. It then reads
 * the page number and rows back through getPageCurrPage and getPageListData, and binds each row
 * with initItem. onDataLoad fills the header only when page 1 arrives.
 */
package tjy.zhugechao.yaoqing;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZC_YaoQingFragment extends ParentListFragment<Data_member_api_personal_recommend, Data_personal_index.DataBean.MemberBaseInfoBean> {

    @Override
    public int initContentViewId() {
        return R.layout.zc_yaoqing;
    }

    @Override
    public int getListItemLayout() {
        return R.layout.zc_yaoqing_item;
    }

    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("邀请");
        titleTool.hideLine();
        // A transparent title bar lets the layout background show behind it.
        titleTool.getTitleParent().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void loadData(int currPage) {
        // The page size comes from pageControl, so the size requested always matches the size the
        // base class pages by.
        Data_member_api_personal_recommend.load(currPage,pageControl.getPageSize(),getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_member_api_personal_recommend data) {
        // Tells the base class which page came back, so it can decide whether to replace or append
        // rows.
        return data.data.pagingList.currPage;
    }

    @Override
    public List<Data_personal_index.DataBean.MemberBaseInfoBean> getPageListData(Data_member_api_personal_recommend data) {
        return data.data.pagingList.resultList;
    }

    @Override
    public void initItem(int position, View itemView, Data_personal_index.DataBean.MemberBaseInfoBean beans) {
        // The shared personal-info binding from GeRenFragment runs first; the name field is then
        // overwritten with the phone number.
        GeRenFragment.initGeRenXinXi(itemView,beans);
        UiTool.setTextView(itemView,R.id.tv_geren_name,beans.phone);
        UiTool.setTextView(itemView,R.id.tv_yaoqing_time,beans.registerTime);
        loadImage(itemView,R.id.imgv_group_dengji,beans.groupGradeImg);
        UiTool.setTextView(itemView,R.id.tv_yaoqing_fensi,"粉丝:"+beans.fans);
        // Tapping a row dials that member's phone number.
        itemView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                UiTool.tellPhone(beans.phone, AppTool.currActivity);
            }
        });

        TextView tv_yaoqing_kings = (TextView) itemView.findViewById(R.id.tv_yaoqing_kings);
        // With kings 3 the label reads "王者 3 次"; with 0 it is GONE and the row closes up. Both
        // branches set visibility, so the result depends only on this item.
        if (beans.kings>0){
            tv_yaoqing_kings.setVisibility(View.VISIBLE);
            UiTool.setTextView(tv_yaoqing_kings,"王者 "+beans.kings+" 次");
        }else {
            tv_yaoqing_kings.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDataLoad(final Data_member_api_personal_recommend data) {
//        左标题 总粉丝: 26(+2) 今日新增
//        右标题 总直推粉丝: 8(+1) 今日新增
        if (data.data.pagingList.currPage==1){
            Data_member_api_personal_recommend.DataBean.RecommendCountBean recommendCount=data.data.recommendCount;
            UiTool.setTextView(parent,R.id.tv_yaoqing_left,"总粉丝: "+recommendCount.teamTotal);
            TextView tv_yaoqing_left_small=(TextView) parent.findViewById(R.id.tv_yaoqing_left_small);
            if (data.data.todayRecommendCount.todayTeamTotal>0){
                tv_yaoqing_left_small.setVisibility(View.VISIBLE);
                UiTool.setTextView(tv_yaoqing_left_small,"+"+data.data.todayRecommendCount.todayTeamTotal);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space, so the header layout does
                // not shift when today's count is 0.
                tv_yaoqing_left_small.setVisibility(View.INVISIBLE);
            }
            UiTool.setTextView(parent,R.id.tv_yaoqing_right,"总直推粉丝: "+recommendCount.recommendTotal);
            TextView tv_yaoqing_right_small=(TextView) parent.findViewById(R.id.tv_yaoqing_right_small);
            if (data.data.todayRecommendCount.todayRecommendTotal>0){
                tv_yaoqing_right_small.setVisibility(View.VISIBLE);
                UiTool.setTextView(tv_yaoqing_right_small,"+"+data.data.todayRecommendCount.todayRecommendTotal);
            }else {
                tv_yaoqing_right_small.setVisibility(View.INVISIBLE);
            }


            // The header group is shown only after the first page has supplied its numbers.
            parent.findViewById(R.id.vg_yaoqing_renshu).setVisibility(View.VISIBLE);

            // Re-attached on every page-1 load, so the poster screen opens with the recommendInfo
            // from the latest refresh.
            parent.findViewById(R.id.btn_go_yaoqing_haibao).setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    ZC_YaoQingHaiBaoFragment.byData(data.data.recommendInfo).go();
                }
            });



        }
    }

}
