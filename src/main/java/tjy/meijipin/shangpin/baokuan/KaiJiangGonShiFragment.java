/*
 * Shows the winner announcement list for one issue. byData puts the issue into the arguments;
 * initData reads it, shows it in the header, binds pull-to-refresh and load-more to loadDataImp,
 * and loads page 1. Each response is added to PageControl, which accumulates pages. initList then
 * rebinds the whole accumulated list to the recycler view, and initItem fills each row.
 */
package tjy.meijipin.shangpin.baokuan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class KaiJiangGonShiFragment extends ParentFragment {

    String issue;
    PageControl<Data_lucky_luckydata.DataBean.ZhongJiangBean> pageControl = new PageControl<>();

    KKSimpleRecycleView recycleView;
    KKRefreshLayout KK_refresh;

    @Override
    public void initData() {
        // Concatenating with "" always yields a String; if the argument comes back null, issue
        // becomes the text "null". The fallback is the field itself, which is still null at this
        // point.
        issue = "" + getArgument("issue", issue);
        titleTool.setTitle("开奖公示");


        setTextView(parent, R.id.tv_kaijiang_qishu, "第"+ issue +"期");

        KK_refresh.setRefreshPrimaryColor(Color.parseColor("#FCFAF1"), R.color.tv_h3);
        // Refresh and load-more both route into loadDataImp with the page to fetch, while
        // PageControl keeps track of the paging.
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadDataImp(page);
            }
        });
        // Loads page 1 directly once the listeners are bound.
        loadDataImp(1);

    }

    public void loadDataImp(int page) {

        // false selects the public announcement endpoint rather than the user's own wins. The page
        // size comes from PageControl, so the request and the local paging agree.
        Data_lucky_luckydata.load(false,issue,page, pageControl.getPageSize(), new HttpUiCallBack<Data_lucky_luckydata>() {
            @Override
            public void onSuccess(Data_lucky_luckydata data) {
                // The refresh indicator is stopped before the result is checked, so a failed
                // response does not leave it spinning.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                }
                // Runs even when the response failed, so the list is rebound with whatever pages
                // were already accumulated.
                initList(pageControl.getAllDatas());
            }
        });

    }

    public void initList(List<Data_lucky_luckydata.DataBean.ZhongJiangBean> allDatas) {
        recycleView.setData(allDatas, R.layout.shangpin_xiangqing_baokuan_kaijiang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View parent) {
                super.initData(position, type, parent);
                initItem(parent, allDatas.get(position));
            }
        });
    }

    /**
     * Static, so it needs only a row view and a bean. Rows are recycled, so both branches must set
     * boldness and colour; without the else branch, a reused top-prize row would stay red and
     * bold.
     */
    public static void initItem(View parent, Data_lucky_luckydata.DataBean.ZhongJiangBean data) {
        loadImage(parent, R.id.imgv_geren_touxiang, data.baseHeadImg);
        UiTool.setTextView(parent, R.id.tv_geren_name, Common.getPhone(data.basePhone));
        GeRenFragment.setDengJi(parent, R.id.imgv_huiyuan_dengji, data.baseGrade);

        TextView tvdengji = (TextView) parent.findViewById(R.id.tv_jiangxiang_dengji);
        TextView tvprice = (TextView) parent.findViewById(R.id.tv_jiangxiang_miaosu);
        //特等奖加粗
        if (data.bonusGrade == 0) {
            tvdengji.getPaint().setFakeBoldText(true);
            tvprice.getPaint().setFakeBoldText(true);
            UiTool.setTextColor(tvdengji, R.color.index_hongse);
            UiTool.setTextColor(tvprice, R.color.index_hongse);
        } else {
            tvdengji.getPaint().setFakeBoldText(false);
            tvprice.getPaint().setFakeBoldText(false);
            UiTool.setTextColor(tvdengji, R.color.tv_h1);
            UiTool.setTextColor(tvprice, R.color.tv_h1);


        }

        // Uses the server-supplied grade name, not the static index lookup.
        UiTool.setTextView(tvdengji, data.getBounGradeStr());
        UiTool.setTextView(tvprice, Common.getPrice2RMB(data.bonusAmount));
    }


    /**
     * Stores the issue under the same "issue" key that initData reads.
     */
    public static KaiJiangGonShiFragment byData(String issue) {
        KaiJiangGonShiFragment fragment = new KaiJiangGonShiFragment();

        Bundle data = new Bundle();
        data.putSerializable("issue", issue);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.kaijiang_gongshi;
    }
}
