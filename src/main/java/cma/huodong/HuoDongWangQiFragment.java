/*
 * Lists past lucky-draw issues page by page. loadData passes the requested page and the list's
 * page size to Data_lucky_previous.load, and getPageCurrPage and getPageListData read currPage and
 * resultList back for the inherited list. Each row shows the issue title and start time, and
 * tapping it opens that issue's full winners record.
 */
package cma.huodong;

import android.view.View;

import java.util.List;

import cma.huodong.Data_lucky_previous.DataBean.DetailsBean.ResultListBean;
import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.parent.KKViewOnclickListener;

public class HuoDongWangQiFragment extends ParentListFragment<Data_lucky_previous, Data_lucky_previous.DataBean.DetailsBean.ResultListBean> {
    @Override
    public void onDataLoad(Data_lucky_previous data) {

    }


    @Override
    public void loadData(int page) {
        Data_lucky_previous.load(page, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_lucky_previous data) {
        return data.data.details.currPage;
    }

    @Override
    public List<ResultListBean> getPageListData(Data_lucky_previous data) {
        return data.data.details.resultList;
    }


    @Override
    public void initItem(int pos, View view, final ResultListBean resultListBean) {
        // Issue 7 shows as 第7期中奖记录.
        setTextView(view, R.id.tv_huodong_qihao, "第" + resultListBean.issue + "期中奖记录");
        setTextView(view, R.id.tv_huodong_shijian, resultListBean.startTime);
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // false asks for all winners, not only the current user's.
                HuoDongWangQiJiLuFragment.byData(false, resultListBean.issue).go();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("往期");
    }


    @Override
    public int getListItemLayout() {
        return R.layout.shangpin_huodong_wangqi_item;
    }

    @Override
    public int initContentViewId() {
        return R.layout.list_noraml_hui_new;
    }
}
