package tjy.meijipin.geren.shoucang;

import android.view.View;

import java.util.List;

import tjy.meijipin.shangpin.Data_cart_collectlist;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.parent.ParentListFragment;

/**
 * Goods favourites: the goods starred on their detail page (Data_cart_collect), paged by
 * ParentListFragment; a row opens its goods.
 */
public class ShouCangFragment extends ParentListFragment<Data_cart_collectlist, Data_goods_details.DataBean.GoodsBean> {

    boolean shown;

    @Override
    public int initContentViewId() {
        return R.layout.list_noraml_hui_new;
    }

    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("商品收藏");
    }

    /**
     * Back from a goods page, where the star may have been taken off, the list loads again from
     * page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            loadData(pageControl.init());
        }
        shown = true;
    }

    @Override
    public void loadData(int page) {
        Data_cart_collectlist.load(page, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_cart_collectlist data) {
        return data.data.currPage;
    }

    @Override
    public List<Data_goods_details.DataBean.GoodsBean> getPageListData(Data_cart_collectlist data) {
        return data.data.resultList;
    }

    @Override
    public void onDataLoad(Data_cart_collectlist data) {

    }

    @Override
    public int getListItemLayout() {
        return R.layout.zc_shouye_top_tuijian_item_chang;
    }

    @Override
    public void initItem(int position, View itemView, Data_goods_details.DataBean.GoodsBean item) {
        ShouYeTool.initShangPinItem(itemView, item);
    }

    @Override
    public void initListener() {

    }
}
