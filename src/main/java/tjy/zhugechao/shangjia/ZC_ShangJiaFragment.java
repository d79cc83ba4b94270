/*
 * Builds a merchant page entirely from local data. There is a two-column staggered grid of sample
 * shops, a horizontal list of placeholder strings, a second placeholder list, and a category tab
 * bar. initData disables pull-to-refresh and fills each list in turn. When a tab is checked, its
 * listener stores the tab id in the shared type field and then calls loadData(false). The first
 * call, loadData(true), comes from initData.
 */
package tjy.zhugechao.shangjia;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ZC_ShangJiaFragment extends ParentFragment {
    KKSimpleRecycleView recycleView_shangjia_resou, recycleView_zc_shangjia;
    KKSimpleRecycleView recycleView_shouye_title_tab;
    View imgv_shangjia_lingshi;

    @Override
    public int initContentViewId() {
        return R.layout.zc_shangjia;
    }
    @Override
    public void initData() {
        refreshLayout.setEnabled(false);
        Common.bindWeiKaiTong(imgv_shangjia_lingshi);
        initList();
        initReSou();
        loadData(true);
        initShangJia();
        initTab();
    }

    private void initList() {
        // Sets up a staggered grid with 2 columns and 10.0 spacing on the parent's recycleView.
        RecycleViewTool.initPuBuLiu(recycleView, 2, 10.0, null, null);
        // The list is typed as Object for setData. The adapter casts each item back to Shop, which
        // works because every entry added is a Shop.
        List<Object> shopList = new ArrayList<>();
        shopList.add(new Shop("东京购物精华日本药妆店便宜必败好物…", "", R.drawable.tem_image1));
        shopList.add(new Shop("银座一越", "", R.drawable.tem_image2));
        shopList.add(new Shop("家常菜", "", R.drawable.tem_image3));
        shopList.add(new Shop("韩国烤肉", "", R.drawable.tem_image4));
        shopList.add(new Shop("食界火锅兔", "", R.drawable.tem_shop1));
        shopList.add(new Shop("火爆牛蛙", "", R.drawable.tem_image2));
        shopList.add(new Shop("西施自助", "", R.drawable.tem_image3));
        shopList.add(new Shop("二哥韩国烤肉", "", R.drawable.tem_image4));
        shopList.add(new Shop("韩国烤肉", "", R.drawable.tem_image4));
        shopList.add(new Shop("食界火锅兔", "", R.drawable.tem_shop1));
        shopList.add(new Shop("火爆牛蛙", "", R.drawable.tem_image2));
        shopList.add(new Shop("西施自助", "", R.drawable.tem_image3));
        shopList.add(new Shop("二哥韩国烤肉", "", R.drawable.tem_image4));
        recycleView.setData(shopList, R.layout.zc_shangjia_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int xuHao, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(i, xuHao, itemView, holder);
                // i indexes shopList directly. Only the name and drawable are shown; dizhi is not
                // displayed.
                Shop s = (Shop) shopList.get(i);
                loadImage(itemView, R.id.imgv_zc_shangjia_img, s.drawable);
                setTextView(itemView, R.id.tv_shangjia_item_name, s.name);
                // Each shop item gets the same Common.bindWeiKaiTong binding as
                // imgv_shangjia_lingshi.
                Common.bindWeiKaiTong(itemView);
            }
        });
    }

    public void initReSou() {
        recycleView_shangjia_resou.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The list is sized by 5, so index 4 is its last item. The null check skips item layouts
        // that lack the separator view.
        recycleView_shangjia_resou.setData(TestData.getTestStrList(5), R.layout.zc_shangjia_top_resou_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int xuHao, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(i, xuHao, itemView, holder);
                View li_zc_shouye_shangin = itemView.findViewById(R.id.tv_zc_shangjia_resou_line);
                if (li_zc_shouye_shangin != null) {
                    if (i == 4) {
                        li_zc_shouye_shangin.setVisibility(View.GONE);
                    } else {
                        li_zc_shouye_shangin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void initShangJia() {
        // This follows the same pattern as initReSou but hides li_zc_shouye_shangin. With five
        // items, only the one at index 4 loses it.
        recycleView_zc_shangjia.setData(TestData.getTestStrList(5), R.layout.zc_shangjia_top_shangjia_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int xuHao, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(i, xuHao, itemView, holder);
                View li_zc_shouye_shangin = itemView.findViewById(R.id.li_zc_shouye_shangin);
                if (li_zc_shouye_shangin != null) {
                    if (i == 4) {
                        li_zc_shouye_shangin.setVisibility(View.GONE);
                    } else {
                        li_zc_shouye_shangin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Holds the id of the last checked tab, written by the tab listener just before
     * loadData(false).
     */
    int type=0;
    /**
     * baoCunYeMian is true for the first call from initData and false for calls after a tab
     * change.
     */
    public void loadData(boolean baoCunYeMian) {

    }


    public void initTab(){
        // Seven categories are built with the name-only constructor. The order they are added in
        // is the order passed to ShouYeTool.initTab.
        List<Data_category_categorys.DataBean.CategoryBean> t = new ArrayList<>();
        t.add(new Data_category_categorys.DataBean.CategoryBean("推荐"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("附近"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("美食"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("玩乐"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("购物"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("酒店"));
        t.add(new Data_category_categorys.DataBean.CategoryBean("电影"));
        ShouYeTool.initTab(false,t, recycleView_shouye_title_tab, new ShouYeTool.OnTabChecked() {
            @Override
            public void onTabChecked(int id, CompoundButton view) {
                // type is assigned before loadData runs, so loadData sees the newly checked tab.
                type=id;
                loadData(false);
            }
        });
    }

    /**
     * Sample shop record holding a display name, a second text field and the drawable resource id
     * for its image. As an inner class it keeps a reference to the fragment.
     */
    class Shop {
        public String name;
        public String dizhi;
        public int drawable;

        public Shop(String name,String dizhi, int drawable) {
            this.name = name;
            this.dizhi = dizhi;
            this.drawable = drawable;
        }
    }
}
