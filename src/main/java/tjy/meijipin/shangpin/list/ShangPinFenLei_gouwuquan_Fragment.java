/*
 * Lists, with a tab for every category, the goods that accept shopping vouchers. go builds a
 * category titled 可使用"购物券" that has no serial and whose children are all categories, and passes it
 * as the argument. initTitle marks the search as a voucher search, so Data_shangpin_list uses the
 * coupon endpoint unless a later rule in load overrides it.
 */
package tjy.meijipin.shangpin.list;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.zhugechao.R;

import utils.kkutils.parent.KKViewOnclickListener;

public class ShangPinFenLei_gouwuquan_Fragment extends ShangPinFenLei_1_Fragment {

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public ShangPinListFragment initTitle() {
        ShangPinListFragment f = ShangPinFenLei_2_Fragment
                .initTitle(this, titleTool, categoryBean.name);
        // Set before refresh so the very first request already goes to the coupon endpoint.
        f.dataSearchBean.isGouWuQuan = true;
        f.dataSearchBean.serial = categoryBean.serial;
        // Seeds sub from the first tab, which initTab checks first.
        f.dataSearchBean.sub = categoryBean.children.get(0).serial;

        titleTool.setTitleRight(R.drawable.search_icon_cart, new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                GouWuCheFragment.byData().go();
            }
        });

        f.setSortBarYuanJiao();

        f.refresh();

        return f;
    }

    @Override
    public void go() {
        Data_category_categorys.DataBean.CategoryBean categoryBean = new Data_category_categorys.DataBean.CategoryBean();
        categoryBean.name = "可使用\"购物券\"";
        // Copying into a new list keeps the "全部" insertion made in initViews off the list that
        // getAllCategory returns.
        categoryBean.children = new ArrayList<>(Data_category_categorys.getAllCategory());

        Bundle b = new Bundle();
        b.putSerializable("categoryBean", categoryBean);

        // The arguments must be set before super.go() shows the fragment, because initData reads
        // them.
        setArguments(b);

        super.go();
    }
}
