/*
 * Runs a product search screen: a keyword box, a tab row of five sources, and an embedded product
 * list fragment that shows the results. A tab selection or the search button runs search, which
 * copies the trimmed keyword and current sourceType into the list fragment's dataSearchBean and
 * restarts its loading. byData opens the screen with a preset keyword and starting tab, and
 * goByAdType maps ad target codes onto those tabs. goChoose opens it in choose mode, where tapping
 * a product sends it back as the "goods" extra and closes the activity.
 */
package tjy.meijipin.shangpin.list;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.listener.OnTabSelectListener;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.KTabNormalLayout;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;

public class ShangPinSouShuoFragment extends ParentFragment
{
    /**
     * Read from the "choose" argument. When true, product taps return a result instead of behaving
     * as a normal list.
     */
    boolean                choose;

    public String sourceType;

    ShangPinListFragment  fragment;
    View                  btn_sousuo;
    EditText              et_sousuo;
    KTabNormalLayout tab_sousuo;

    int index = 0;

    @Override
    public void initData()
    {
        // Arguments must be read before initTab, which selects the tab stored in index.
        choose = (boolean) getArgument("choose", false);
        index = (int) getArgument("index", 0);

        CommonTool.setSoftInputAdjustPan(getActivity());

        StatusBarTool.setStatusBarColor(getActivity(), R.color.bg_qian, true, false);

        // Keeps the list fragment returned here, because search writes into its dataSearchBean and
        // refresh layout.
        fragment = ShangPinFenLei_2_Fragment.initTitle(this, titleTool, "搜索");

        if (choose)
        {
            fragment.onChooseGoodsItem = new ShangPinListFragment.OnChooseGoodsItem()
            {
                @Override
                public void onChooseGoods(Data_goods_details.DataBean.GoodsBean bean)
                {
                    Intent intent = new Intent();
                    intent.putExtra("goods", bean);
                    getActivity().setResult(0, intent);
                    getActivity().finish();
                }
            };
        }

        // Concatenating with "" turns an argument that isn't a String into text, and a non-empty
        // keyword fills the box before the first search reads it.
        String keyword = getArgument("keyword", "") + "";
        if (StringTool.notEmpty(keyword))
            UiTool.setTextView(et_sousuo, keyword);

        initTab();
    }

    public void initTab()
    {
        tab_sousuo.setTabData(0,"自营","淘宝","拼多多","京东","天猫");
        initTabEqual(tab_sousuo);
        tab_sousuo.setCurrentTab(index);
        OnTabSelectListener listener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Tab positions 0 to 4 map to sourceType "1" to "5"; the order follows the labels
                // passed to setTabData.
                if(index == 0)
                    sourceType = "1";
                if(index == 1)
                    sourceType = "2";
                if(index == 2)
                    sourceType = "3";
                if(index == 3)
                    sourceType = "4";
                if(index == 4)
                    sourceType = "5";
                ShangPinSouShuoFragment.this.index = index;
                search();
            }

            @Override
            public void onTabReselect(int tabPosition) {

            }
        };
        tab_sousuo.setOnTabSelectListener(listener);
        // The listener is attached after setCurrentTab, so it is called directly here to set
        // sourceType and run the first search for the starting tab.
        listener.onTabSelect(index);

    }

    //等宽标签样式
    public static void initTabEqual(utils.kkutils.ui.tablayout.KTabNormalLayout layout)
    {
        layout.setIndicatorHeight(0.0F);
        layout.setTextsize(15.0F);
        layout.setTextBold(1);
        layout.setTabSpaceEqual(true);
        layout.setTextSelectColor(Color.parseColor("#E2231A"));
        layout.setTextUnselectColor(Color.parseColor("#333333"));
        layout.setIndicatorColor(Color.parseColor("#E2231A"));
        layout.notifyDataSetChanged();
    }

    public static void goByAdType(String adType)
    {
        // An ad type matching none of the cases leaves in at -1, and no screen opens.
        int in = -1;
        switch (adType)
        {
            case "TARGET_SEARCH_TAOBAO":
                in = 0;       //淘宝
                break;
            case "TARGET_SEARCH_JD":
                in = 1;       //京东
                break;
            case "TARGET_SEARCH_PDD":
                in = 2;       //拼多多
                break;
            case "TARGET_SEARCH_TM":
                in = 3;       //天猫
                break;
        }
        switch (in)
        {
            case 0:

                // The tab index follows the labels in initTab: 1 is 淘宝, 3 is 京东, 2 is 拼多多, 4 is
                // 天猫.
                ShangPinSouShuoFragment.byData("",1).go();
                break;
            case 1:

                ShangPinSouShuoFragment.byData("",3).go();
                break;
            case 2:

                ShangPinSouShuoFragment.byData("",2).go();
                break;
            case 3:

                ShangPinSouShuoFragment.byData("",4).go();
                break;
        }
    }

    @Override
    public void initListener()
    {
        btn_sousuo.setOnClickListener(new KKViewOnclickListener()
        {
            @Override
            public void onClickKK(View v)
            {
               search();
            }
        });
    }

    public void search(){
        // Reads the box on every call, so a tab switch also searches with whatever keyword is
        // currently typed.
        String keyword = et_sousuo.getText().toString().trim();
        fragment.dataSearchBean.keyword = keyword;
        fragment.dataSearchBean.sourceType = sourceType;
        fragment.KK_refresh.autoRefresh();
    }

    public static KKParentFragment byData(String keyword,int index)
    {
        return new ShangPinSouShuoFragment().addArgument("keyword", keyword).addArgument("index",index);
    }

    public static void goChoose(KKParentFragment fragment)
    {
        // Request code 2 marks the result for the caller, which reads the product from the "goods"
        // extra.
        new ShangPinSouShuoFragment().addArgument("choose", true)
                                     .goForResult(fragment, 2);
    }

    @Override
    public int initContentViewId()
    {
        return R.layout.shangpin_sousuo;
    }
}
