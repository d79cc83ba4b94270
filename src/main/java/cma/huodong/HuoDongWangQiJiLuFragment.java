/*
 * Shows one issue's winners as a paged list, either all winners or only the current user's. byData
 * stores isMy and issue as arguments, initData copies them into fields, and loadData sends them
 * with each page to Data_lucky_winners.load. HuoDongFragment also calls initItem to bind its own
 * winner rows.
 */
package cma.huodong;

import android.graphics.Color;
import android.view.View;

import java.util.List;

import cma.huodong.Data_lucky_index.DataBean.LuckyInfoBean.WinnersBean;
import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.common.ResourcesTool;
import utils.kkutils.parent.KKParentFragment;

public class HuoDongWangQiJiLuFragment extends ParentListFragment<Data_lucky_winners, WinnersBean> {

    public boolean isMy;
    public String issue;

    public static KKParentFragment byData(boolean isMy, String issue) {
        // Build the page through this method so initData finds both arguments.
        return new HuoDongWangQiJiLuFragment().addArgument("isMy", isMy).addArgument("issue", issue);
    }


    @Override
    public void onDataLoad(Data_lucky_winners data) {

    }

    @Override
    public void loadData(int page) {
        Data_lucky_winners.load(isMy, issue, page, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_lucky_winners data) {
        return data.data.details.currPage;
    }

    @Override
    public List<Data_lucky_index.DataBean.LuckyInfoBean.WinnersBean> getPageListData(Data_lucky_winners data) {
        return data.data.details.resultList;
    }

    @Override
    public void initItem(int pos, View view, WinnersBean winnersBean) {
        View vg_zhongjiang_jilu = view.findViewById(R.id.vg_zhognjiang_jilu);
        // Even positions get a white background and odd ones a light tint, striping the rows.
        if(pos%2==0){
            vg_zhongjiang_jilu.setBackgroundColor(ResourcesTool.getColor(Color.WHITE));
        }else {
            vg_zhongjiang_jilu.setBackgroundColor(ResourcesTool.getColor(Color.parseColor("#F9F3F2")));
        }
        setTextView(view, R.id.tv_zhongjiang_dengji, winnersBean.prizeGradeName);
        setTextView(view, R.id.tv_zhongjiang_phone, winnersBean.phone);
        setTextView(view, R.id.tv_zhongjiang_name, winnersBean.prizeName);
    }

    @Override
    public void initData() {
        // Arguments are copied before super.initData(), so both fields already hold them during
        // the inherited setup; a missing issue becomes the empty string.
        isMy = (boolean) getArgument("isMy", false);
        issue = "" + getArgument("issue", "");

        super.initData();
        titleTool.setTitle("第" + issue + "期中奖记录");
    }

    @Override
    public int getListItemLayout() {
        return R.layout.shangpin_huodong_zhongjiang_item;
    }

    @Override
    public int initContentViewId() {
        return R.layout.list_noraml_hui_new;
    }
}
