/*
 * Drives the invite screen. It first fills the header from the logged-in member's profile, and
 * then each pull-to-refresh or load-more calls loadDataImp, which requests a page of
 * Data_personal_recommend. An OK reply updates the invite link (also kept in a static field), the
 * A0 to A6 level count grid, the paged member list in pageControl and the poster button's target.
 * initList then redraws the recycler from every row loaded so far. The title's right text opens
 * the team screen, and tv_yaoqing_genggai_jiedian opens the parent-account change screen.
 */
package tjy.meijipin.geren.yaoqing;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;
import utils.kkutils.ui.textview.SpanTextTool;

public class YaoQingFragment extends ParentFragment {


    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    TextView tv_tuijian_lianjie;
    KKSimpleRecycleView recycleView_yaoqing_renshu;
    TextView tv_yaoqing_genggai_jiedian;
    View btn_go_haibao;
    /**
     * Collects member rows across pages; its page size is sent with each request, and getAllDatas
     * feeds initList.
     */
    PageControl<Data_personal_index.DataBean.MemberBaseInfoBean> pageControl = new PageControl<>();
    /**
     * Holds the last OK reply, which the poster button's click handler reads at click time.
     */
    public Data_personal_recommend data_personal_recommend;

    /**
     * Static, so the most recent link from an OK reply outlives any one instance of this screen;
     * it stays an empty string until such a reply arrives.
     */
    public static String yaoqing_lianjie = "";

    @Override
    public void initData() {
        titleTool.setTitle("邀请");
        titleTool.setTitleRightTv("我的团队", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new YaoQingTuanDuiFragment().go();
            }
        });

        Common.setStatusBarAlpha(getActivity());

        // Fills the header from the cached login info right away, before any request completes.
        GeRenFragment.initGeRenXinXi(parent,Data_login.getLoginBaseInfo());

        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                loadDataImp(pageNum);
            }
        });

    }

    public void loadDataImp(int pageNum) {
        Data_personal_recommend.load(pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_personal_recommend>() {
            @Override
            public void onSuccess(Data_personal_recommend data_personal_recommend) {
                // Stopped first, so the loading indicator ends whether or not the reply is OK.
                KK_refresh.stopRefresh(pageControl);
                if (data_personal_recommend.isDataOkAndToast()) {
                    yaoqing_lianjie = data_personal_recommend.data.recommendURL;

                    YaoQingFragment.this.data_personal_recommend = data_personal_recommend;

                    setTextView(tv_tuijian_lianjie, data_personal_recommend.data.recommendURL);
                    UiTool.bindFuZhi(tv_tuijian_lianjie, tv_tuijian_lianjie);
                    initYaoQing(data_personal_recommend.data.recommend);

                    // Hands the reply's currPage and rows to pageControl, which keeps the rows
                    // from earlier pages for initList.
                    pageControl.setCurrPageNum(data_personal_recommend.data.recommendList.currPage,
                            data_personal_recommend.data.recommendList.resultList);


                    // The listener is replaced on every OK reply and reads the field when clicked,
                    // so a tap uses the newest reply; the null checks return early without opening
                    // anything.
                    btn_go_haibao.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            if(YaoQingFragment.this.data_personal_recommend ==null){
                                return;
                            }
                            if(YaoQingFragment.this.data_personal_recommend.data ==null){
                                return;
                            }

                            YaoQingHaiBaoFragment.byData(YaoQingFragment.this.data_personal_recommend.data.redAdsImg).go();
                        }
                    });
                }
                // Called after every reply, OK or not, so the list is rebuilt from whatever
                // pageControl already holds.
                initList();
            }

        });
    }

    public void initYaoQing(Data_personal_recommend.DataBean.RecommendInfoBean recommend) {
        // total is already a String, so appending an empty string leaves its text unchanged.
        setTextView(parent, R.id.tv_wodeyaoqing, recommend.total + "");
        initYaoQingRenShu(recycleView_yaoqing_renshu, recommend);
    }

    /**
     * Static, so any caller with a RecommendInfoBean can fill a grid with it. It builds seven
     * label/value pairs in the fixed order A0 to A6 and lays them out with the grid helper, called
     * with 4.
     */
    public static void initYaoQingRenShu(KKSimpleRecycleView view, Data_personal_recommend.DataBean.RecommendInfoBean bean) {
        RecycleViewTool.initRecycleViewGrid(view, 4, 0, 0.0, null, null);
        List<RecommedBean> list = new ArrayList<>();

        list.add(new RecommedBean("A0:", bean.a0Total));
        list.add(new RecommedBean("A1:", bean.a1Total));
        list.add(new RecommedBean("A2:", bean.a2Total));
        list.add(new RecommedBean("A3:", bean.a3Total));
        list.add(new RecommedBean("A4:", bean.a4Total));
        list.add(new RecommedBean("A5:", bean.a5Total));
        list.add(new RecommedBean("A6:", bean.a6Total));

        view.setData(list, R.layout.yaoqing_renshu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, itemView, holder);
                // Each cell shows the label in the default style followed by the count in bold
                // #333333; for example, a label of A2: followed by a bold dark grey 3.
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                StyleSpan textSpan = new StyleSpan(Typeface.BOLD);

                TextView tv_yaoqing_renshu = (TextView) itemView.findViewById(R.id.tv_yaoqing_renshu);
                // This list is the local one built above, which is effectively final and therefore
                // captured by the anonymous adapter.
                RecommedBean bean = list.get(position);

                new SpanTextTool(bean.name).addStringSpan(bean.value, span1, textSpan)
                        .setTextView(tv_yaoqing_renshu);
            }
        });
    }

    public void initList() {
        recycler_view.setEmptyView(null);

        final List<Data_personal_index.DataBean.MemberBaseInfoBean> allDatas = pageControl.getAllDatas();

        recycler_view.setData(allDatas, R.layout.yaoqing_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int itemViewType, View itemView) {
                super.initData(position, itemViewType, itemView);

                Data_personal_index.DataBean.MemberBaseInfoBean itemData = allDatas.get(position);
                GeRenFragment.initGeRenXinXi(itemView, itemData);

                // Overwrites the name view that initGeRenXinXi filled with the member's phone, so
                // this call must stay after that one.
                UiTool.setTextView(itemView, R.id.tv_geren_name, itemData.phone);
                setTextView(itemView, R.id.tv_yaoqing_time, itemData.registerTime);
            }
        });
    }

    @Override
    public void initListener() {
        bindFragmentBtn(tv_yaoqing_genggai_jiedian, new YaoQingGengGaiJieDianFragment());
    }

    @Override
    public int initContentViewId() {
        return R.layout.yaoqing;
    }


    /**
     * A plain label/value pair for one cell of the level count grid; value is the server's string
     * as received.
     */
    static class RecommedBean {
        public String name;
        public String value;

        public RecommedBean(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
