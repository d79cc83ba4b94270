/*
 * Shows the detail screen for one draw issue. initData reads the "issue" argument, sets up the
 * title and starts the lucky/detail request; the success callback stores the reply in data and
 * calls initViews. initViews builds the spec tool once and disables the buy button unless state is
 * 1. It then fills the tab pager, the top section with its prize table, and the comment list, all
 * from the shared data field. A scroll behaviour listener switches between the transparent header
 * and the standard title, and the listeners set in initListener reuse issue and guiGeTool.
 */
package tjy.meijipin.shangpin.baokuan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.common.ZhongJiangToast;
import tjy.meijipin.shangpin.Data_goods_commentList;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.GuiGeTool;
import tjy.meijipin.shangpin.ShangPinXiangPingLunFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingTuWenFragment;
import tjy.meijipin.shangpin.ShareShangPin;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;
import dortaro.parent.XWebView;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKScrollView;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

/**
 * Built through byData, which stores the issue string in the arguments that initData reads.
 */
public class BaoKuanShangPinXiangQingFragment extends ParentFragment {
    View rl_title_touming;
    KKScrollView nestedScrollView;
    View btn_wode_choujiangma;
    TextView tv_shangpin_name;
    TextView tv_shangpin_jiage;
    TextView btn_goumai_baokuan;
    TableLayout tl_baokuan_jiangxiang;
    KKRefreshLayout refreshLayout;
    CommonTabLayout tab_baokuan;
    ViewPager viewPager;
    XWebView webView_baokuan_tuwen;
    KKSimpleRecycleView recycler_view_pingjia;
    KKSimpleRecycleView recycler_view_kaijiang;
    /**
     * Reply from the last successful lucky/detail request; it stays null until loadData's callback
     * runs, and every init method called from initViews reads from it.
     */
    Data_lucky_detail data;
    /**
     * Issue id taken from the arguments; reused for the detail request, the my-codes request and
     * the link to the full draw list.
     */
    String issue;
    /**
     * Created once in initViews from the first reply; the buy button uses it to open the spec
     * dialog.
     */
    GuiGeTool guiGeTool;

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.shangpin_xiangqing_baokuan;
    }

    @Override
    public void initData() {
        // Prefixing with an empty string turns whatever object getArgument returns into a String.
        issue = "" + getArgument("issue", "");
        // The title is set up before the request returns because it needs only views, not data.
        initTitle();
        loadData();
        ZhongJiangToast.init(parent);
    }

    public void loadData() {
        Data_lucky_detail.loadData(issue, new HttpUiCallBack<Data_lucky_detail>() {
            @Override
            public void onSuccess(Data_lucky_detail data) {
                // data is assigned before initViews because every init method reads this field
                // rather than taking the reply as a parameter.
                BaoKuanShangPinXiangQingFragment.this.data = data;
                initViews();
            }
        });
    }

    public void initViews() {
        // The guard keeps the first tool if initViews runs again, so it is not rebuilt from a
        // later reply.
        if (guiGeTool == null) {
            // attrs is copied into a list typed as the base GoodsBean, which LuckyGoodsBean
            // extends, so it matches the type GuiGeTool takes; a null attrs leaves the copy empty.
            List<Data_goods_details.DataBean.GoodsBean> lis = new ArrayList<>();
            if (data.data.attrs != null) {
                for (Data_lucky_detail.LuckyGoodsBean item : data.data.attrs) {
                    lis.add(item);
                }
            }

            // luckyBonus goes in as the main goods item, attrlist as the attribute definitions and
            // the copied list as the goods per attribute combination; the last argument is null.
            guiGeTool = new GuiGeTool(data.data.luckyBonus, data.data.attrlist, lis, null);
        }
        // Only state 1 keeps the buy button enabled; for example, state 2 disables it and shows
        // the label getStateString returns for 2.
        if (data.data.luckyBonus.state != 1) {
            btn_goumai_baokuan.setEnabled(false);
            setTextView(btn_goumai_baokuan, data.data.luckyBonus.getStateString());
        }
        // The pager runs first so that the description, the draw list and the tab switching are
        // set up before the top section and the comments are filled.
        initViewPager();
        initTopView();
        initPingJia();
        // Pull refresh and load-more both start off; choosing the third tab later turns load-more
        // back on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public void initTopView() {
        Data_lucky_detail.LuckyGoodsBean item = data.data.luckyBonus;
        // The carousel and the item binding are shared helpers from other screens and fill views
        // found through parent.
        ShangPinXiangQingFragment.initLunBo(parent, item.getImages());
        BaoKuanShangPinListFragment.initBaoLuanItem(parent, item);
        initJiangXiang();

        // The share button receives the item's share setting together with the whole DataBean,
        // which extends ShareSdkTool.ShareData.
        ShareShangPin.initShareBaoKun((TextView) parent.findViewById(R.id.btn_share), data.data.luckyBonus.shareBonus, data.data);
    }

    public void initTitle() {
        titleTool.setTitle("美吉品爆款");
        // One listener opens the rules page and is attached both to the right-hand title text and
        // to the rules view in the transparent header.
        KKViewOnclickListener clickListener = new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                BangZhuFragment.byDataAppUrl("lucky/ruleapp.htm", "爆款规则").go();
            }
        };
        titleTool.setTitleRightTv(getString(R.string.liaojie_guize), clickListener);
        titleTool.hideTitle(false);

        // The scroll view's layout params must carry a BaoKuanBlackTitleBehavior; otherwise this
        // cast throws.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) nestedScrollView.getLayoutParams();
        BaoKuanBlackTitleBehavior behavior = (BaoKuanBlackTitleBehavior) params.getBehavior();
        behavior.setOnDependentViewChangedListener(new BaoKuanBlackTitleBehavior.OnDependentViewChangedListener() {
            // The threshold is 200dp converted to pixels and negated. At a density of 2 it is
            // -400, so a dependency Y of -450 shows the normal title and hides the transparent
            // header, while -300 does the reverse.
            int max = -CommonTool.dip2px(200.0);

            @Override
            public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
                float t = dependency.getY();
                if (t < max) {
                    titleTool.showTitle();
                    rl_title_touming.setVisibility(View.GONE);
                } else {
                    titleTool.hideTitle(false);
                    rl_title_touming.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        rl_title_touming.findViewById(R.id.iv_baokuan_back).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The back view in the transparent header closes the whole activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        rl_title_touming.findViewById(R.id.tv_baokuan_guize).setOnClickListener(clickListener);
    }

    public void initViewPager() {
        tab_baokuan.setTextSelectColor(getResources().getColor(R.color.index_hongse));
        tab_baokuan.setTextUnselectColor(getResources().getColor(R.color.tv_h1));
        tab_baokuan.setIndicatorColor(getResources().getColor(R.color.index_hongse));
        tab_baokuan.setIndicatorHeight(2);
        tab_baokuan.setTextsize(15);
        tab_baokuan.setTabWidth(84);
        tab_baokuan.setTabSpaceEqual(false);

        // There are three text-only tabs, and each one returns 0 for both icon methods.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "商品详情";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });

        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "晒单评价";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });

        list.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "开奖公示";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tab_baokuan.setTabData(list);
        // The tab index picks one of three content views: 0 for the web description, 1 for the
        // comment list, 2 for the draw list. Only index 2 enables load-more on the refresh layout.
        tab_baokuan.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    webView_baokuan_tuwen.setVisibility(View.VISIBLE);
                    recycler_view_pingjia.setVisibility(View.GONE);
                    recycler_view_kaijiang.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(false);
                }
                if (position == 1) {
                    webView_baokuan_tuwen.setVisibility(View.GONE);
                    recycler_view_pingjia.setVisibility(View.VISIBLE);
                    recycler_view_kaijiang.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadMore(false);
                }
                if (position == 2) {
                    webView_baokuan_tuwen.setVisibility(View.GONE);
                    recycler_view_pingjia.setVisibility(View.GONE);
                    recycler_view_kaijiang.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The description HTML of luckyBonus is loaded into the web view through the shared detail
        // helper.
        ShangPinXiangQingTuWenFragment.initTuWenXiangQing(webView_baokuan_tuwen, data.data.luckyBonus.desc);

        // The draw list is bound here so it is ready before the user switches to its tab.
        initKaijiang();
    }

    public void initPingJia() {
        // When comments exist, an empty Comments object is added as a sentinel so that the last
        // row becomes the footer. With 3 comments the size is 4: positions 0 to 2 are comment rows
        // and position 3 is the footer. With none, the list stays empty and no footer appears.
        List<Data_goods_commentList.DataBean.CommentsBean.Comments> list = new ArrayList<>();
        if (CollectionsTool.NotEmptyList(data.data.comments.resultList)) {
            list.addAll(data.data.comments.resultList);
            list.add(new Data_goods_commentList.DataBean.CommentsBean.Comments());
        }

        int item1 = R.layout.shangpin_xiangqing_baokuan_pingjia_item;
        int item2 = R.layout.shangpin_xiangqing_baokuan_pingjia_item_bottom;
        // The layout ids also serve as the view type values; getItemViewType returns one of them
        // and initData compares against them.
        int[] types = new int[]{item1, item2};

        // size is captured once, so the last-position test in the adapter matches the list built
        // above.
        int size = list.size();
        recycler_view_pingjia.setData(list, types, types, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public int getItemViewType(int position) {
                if (position == size - 1) return types[1];
                return types[0];
            }

            @Override
            public void initData(final int position, int viewType, View convertView) {
                super.initData(position, viewType, convertView);
                if (viewType == types[0]) {
                    ShangPinXiangPingLunFragment.initPingLunListItem(convertView, list.get(position));
                } else {
                    // The footer shows totalRecord from the reply, and a click opens the full
                    // comment screen for goodsSerial with the flag set to true.
                    setTextView(convertView, R.id.btn_quanbu_pinglun, "全部评论(" + data.data.comments.totalRecord + ")");
                    convertView.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ShangPinXiangPingLunFragment.byData(data.data.luckyBonus.goodsSerial, true).go();
                        }
                    });
                }
            }
        });
    }

    public void initKaijiang() {
        List<Data_lucky_luckydata.DataBean.ZhongJiangBean> list = new ArrayList<>();
        // The same sentinel pattern as in initPingJia: a blank ZhongJiangBean is added after the
        // records to act as the footer, and only when records exist.
        if (CollectionsTool.NotEmptyList(data.data.luckyDatas.resultList)) {
            list.addAll(data.data.luckyDatas.resultList);
            list.add(new Data_lucky_luckydata.DataBean.ZhongJiangBean());
        }

        int item1 = R.layout.shangpin_xiangqing_baokuan_kaijiang_item;
        int item2 = R.layout.shangpin_xiangqing_baokuan_kaijiang_item_bottom;
        int[] types = new int[]{item1, item2};

        int size = list.size();
        recycler_view_kaijiang.setData(list, types, types, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public int getItemViewType(int position) {
                if (position == size - 1) return types[1];
                return types[0];
            }

            @Override
            public void initData(final int position, int viewType, View convertView) {
                super.initData(position, viewType, convertView);
                // Record rows get no click action; only the footer opens the full draw list screen
                // for this issue.
                if (viewType == types[0]) {
                    KaiJiangGonShiFragment.initItem(convertView, list.get(position));
                    convertView.setOnClickListener(null);
                } else {
                    convertView.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            KaiJiangGonShiFragment.byData(issue).go();
                        }
                    });
                }
            }
        });
    }

    public void initJiangXiang() {
        // Local holder for one prize row: a grade label, a winner count and an amount, all kept as
        // the strings the server sent.
        class Bean {
            public Bean(String name, String count, String price) {
                this.name = name;
                this.count = count;
                this.amount = price;
            }

            public String name;
            public String count;
            public String amount;
        }

        // Builds five rows for grade indexes 0 to 4, each pairing the grade label with the
        // matching countN and amountN of luckyBonus.
        Bean bean0 = new Bean(Data_lucky_luckydata.DataBean.ZhongJiangBean.getBounGradeStr(0), data.data.luckyBonus.count0, data.data.luckyBonus.amount0);
        Bean bean1 = new Bean(Data_lucky_luckydata.DataBean.ZhongJiangBean.getBounGradeStr(1), data.data.luckyBonus.count1, data.data.luckyBonus.amount1);
        Bean bean2 = new Bean(Data_lucky_luckydata.DataBean.ZhongJiangBean.getBounGradeStr(2), data.data.luckyBonus.count2, data.data.luckyBonus.amount2);
        Bean bean3 = new Bean(Data_lucky_luckydata.DataBean.ZhongJiangBean.getBounGradeStr(3), data.data.luckyBonus.count3, data.data.luckyBonus.amount3);
        Bean bean4 = new Bean(Data_lucky_luckydata.DataBean.ZhongJiangBean.getBounGradeStr(4), data.data.luckyBonus.count4, data.data.luckyBonus.amount4);
        List<Bean> list = new ArrayList<>();
        list.add(bean0);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);

        for (int i = 0; i < list.size(); i++) {
            Bean item = list.get(i);
            // Each row is inflated new and appended to the table; nothing clears the table first,
            // so a second call adds another five rows.
            TableRow view = (TableRow) LayoutInflaterTool.getInflater(5, R.layout.shangpin_xiangqing_baokuan_jiangxiang_tv).inflate();
            TextView tv_name = view.findViewById(R.id.tv_jiangxiang_left);
            setTextView(tv_name, item.name);
            TextView tv_center = view.findViewById(R.id.tv_jiangxiang_center);
            // The count is shown followed by a fixed suffix, and the amount is formatted by
            // Common.getPrice2RMB.
            setTextView(tv_center, item.count + "名");
            TextView tv_right = view.findViewById(R.id.tv_jiangxiang_right);
            setTextView(tv_right, Common.getPrice2RMB(item.amount));

            // Only the first row (grade 0) is drawn in fake bold and in the highlight colour.
            if (i == 0) {
                tv_name.getPaint().setFakeBoldText(true);
                tv_center.getPaint().setFakeBoldText(true);
                tv_right.getPaint().setFakeBoldText(true);

                UiTool.setTextColor(tv_name, R.color.index_hongse);
                UiTool.setTextColor(tv_center, R.color.index_hongse);
                UiTool.setTextColor(tv_right, R.color.index_hongse);
            }
            tl_baokuan_jiangxiang.addView(view);
        }
    }

    @Override
    public void initListener() {
        btn_wode_choujiangma.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The waiting dialog is hidden in onSuccess, and the codes dialog opens only when
                // isDataOkAndToast returns true.
                showWaitingDialog("");
                Data_lucky_mylucky.load(issue, new HttpUiCallBack<Data_lucky_mylucky>() {
                    @Override
                    public void onSuccess(Data_lucky_mylucky myLucky) {
                        hideWaitingDialog();
                        if (myLucky.isDataOkAndToast()) {
                            // luckyResult is a list of lists, which matches the grouped dialog
                            // variant.
                            ChouJiangMa.showChouJiangMaWithTitleDialog(myLucky.data.luckyResult);
                        }
                    }
                });
            }
        });

        btn_goumai_baokuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // gouMai may return null, and then nothing else happens. Otherwise the add-to-cart
                // button is set INVISIBLE, which hides it but keeps its space in the dialog
                // layout.
                Dialog dialog = guiGeTool.gouMai(null);
                if (dialog != null) {
                    View btn_dialog_addcart = dialog.findViewById(R.id.btn_dialog_addcart);
                    btn_dialog_addcart.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static ParentFragment byData(String issue) {
        Bundle bundle = new Bundle();
        bundle.putString("issue", issue);
        BaoKuanShangPinXiangQingFragment fragment = new BaoKuanShangPinXiangQingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
