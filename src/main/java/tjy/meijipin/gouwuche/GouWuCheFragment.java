/*
 * Loads the cart into one unpaged list through Data_cart_getcart, on pull and on every resume, and
 * redraws the rows and the total from cartList and checkedIds. The row boxes and the select-all
 * box write checkedIds, and each write recomputes the total through initHeJi. The +/- buttons send
 * the count difference to Data_cart_addtocart and then reload. Checkout sends the checked ids,
 * comma-joined in list order, to order confirmation.
 */
package tjy.meijipin.gouwuche;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.meijipin.shouye.bianlidian.JiaJianTool;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

/**
 * The shopping cart: lines with +/- counts and check boxes, the total of the checked lines, and
 * checkout of the checked lines.
 */
public class GouWuCheFragment extends ParentFragment {

    /**
     * Pull to refresh only; load more is turned off in initData.
     */
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    CompoundButton cb_gouwuche_quanxuan;
    View btn_gouwuche_jiesuan;

    /**
     * Lines of the last OK reply. It is never null: a reply without lines gives an empty list.
     */
    List<Data_cart_getcart.DataBean.CartListBean> cartList = new ArrayList<>();
    /**
     * Ids of the checked lines. Kept by id, so a reload keeps the checks of lines still there.
     */
    Set<String> checkedIds = new HashSet<>();

    @Override
    public int initContentViewId() {
        return R.layout.gouwuche_normal;
    }

    @Override
    public void initData() {
        titleTool.setTitle("购物车");
        // The whole cart arrives in one reply, so there is no next page and the page number is
        // ignored.
        KK_refresh.setEnableLoadMore(false);
        KK_refresh.bindLoadDataAndRefreshNotRefresh(null, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadData();
            }
        });
    }

    /**
     * Reloads on every return, e.g. from checkout.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void loadData() {
        Data_cart_getcart.load(new HttpUiCallBack<Data_cart_getcart>() {
            @Override
            public void onSuccess(Data_cart_getcart data) {
                KK_refresh.stopRefresh(null);
                // A failed reply keeps the old lines and checks.
                if (data.isDataOkAndToast()) {
                    cartList = data.data.cartList != null ? data.data.cartList : new ArrayList<Data_cart_getcart.DataBean.CartListBean>();
                    // Checks carry over by id. With {a, b} checked and a reply holding lines b and
                    // c, only {b} stays checked, so checkedIds holds only ids still present in
                    // cartList.
                    Set<String> ids = new HashSet<>();
                    for (Data_cart_getcart.DataBean.CartListBean bean : cartList) {
                        if (checkedIds.contains(bean.id)) ids.add(bean.id);
                    }
                    checkedIds = ids;
                    initList();
                }
            }
        });
    }

    public void initList() {
        recycler_view.setData(cartList, R.layout.gouwuche_normal_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                initItem(itemView, cartList.get(position));
            }
        });
        initHeJi();
    }

    public void initItem(View itemView, final Data_cart_getcart.DataBean.CartListBean bean) {
        loadImage(itemView, R.id.imgv_gouwuche_item, bean.goodsCoverImage);
        setTextView(itemView, R.id.tv_gouwuche_item_name, bean.goodsName);
        setTextView(itemView, R.id.tv_gouwuche_item_attr, StringTool.getNotNullText(bean.goodsAttributes));
        setTextView(itemView, R.id.tv_gouwuche_item_jiage, Common.getPrice2RMB(bean.goodsSellPrice));
        setTextView(itemView, R.id.tv_gouwuche_count, bean.count + "");

        CompoundButton cb_gouwuche_item = itemView.findViewById(R.id.cb_gouwuche_item);
        // The listener is cleared first, so restoring the state of a recycled row changes nothing.
        cb_gouwuche_item.setOnCheckedChangeListener(null);
        // The row state is taken from checkedIds, so a recycled view shows the check of the line
        // it now holds.
        cb_gouwuche_item.setChecked(checkedIds.contains(bean.id));
        cb_gouwuche_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIds.add(bean.id);
                } else {
                    checkedIds.remove(bean.id);
                }
                initHeJi();
            }
        });

        // Each bind wires the +/- buttons again for the line now shown in this view.
        initJiaJian(itemView, new OnCountChange() {
            @Override
            public void onCountChange(int count) {
                changeCount(bean, count);
            }
        });

        // A tap on the picture opens this line's goods detail page.
        itemView.findViewById(R.id.imgv_gouwuche_item).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShangPinXiangQingParentFragment.byData(bean.goodsSerial).go();
            }
        });
    }

    /**
     * The cart takes the difference: going from 2 to 3 adds 1, from 3 to 2 adds -1.
     */
    public void changeCount(final Data_cart_getcart.DataBean.CartListBean bean, final int count) {
        int change = count - bean.count;
        // A reported count equal to the current one, such as 2 for a line of 2, sends no request.
        if (change == 0) return;
        showWaitingDialog("");
        Data_cart_addtocart.load(bean.goodsSerial, bean.goodsAttributes, change, new HttpUiCallBack<Data_cart_addtocart>() {
            @Override
            public void onSuccess(Data_cart_addtocart data) {
                hideWaitingDialog();
                // The call is made only for its message; its result is not used.
                data.isDataOkAndToast();
                // Reloaded either way, so a refused change puts the old count back.
                loadData();
            }
        });
    }

    /**
     * Total of the checked lines, e.g. 2 × 9.9 and 1 × 5 give ¥24.8. The select-all box follows.
     */
    public void initHeJi() {
        double heji = 0;
        for (Data_cart_getcart.DataBean.CartListBean bean : cartList) {
            if (checkedIds.contains(bean.id)) {
                try {
                    // Prices arrive as strings and are parsed per line, then multiplied by the
                    // line count.
                    heji += Double.valueOf(bean.goodsSellPrice) * bean.count;
                } catch (Exception e) {
                    // A price that is not a number adds nothing.
                }
            }
        }
        // Rounding to cents turns a float sum such as 24.799999999999997 into 24.8.
        setTextView(parent, R.id.tv_gouwuche_heji, "合计：" + Common.getPrice2RMB(Math.round(heji * 100) / 100.0));
        // With its listener removed, the box can be set to match the lines without clearing or
        // filling checkedIds.
        cb_gouwuche_quanxuan.setOnCheckedChangeListener(null);
        // The box is checked only when the cart has lines and all of them are checked. An empty
        // cart leaves it unchecked.
        cb_gouwuche_quanxuan.setChecked(CollectionsTool.NotEmptyList(cartList) && checkedIds.size() == cartList.size());
        cb_gouwuche_quanxuan.setOnCheckedChangeListener(quanXuanListener);
    }

    /**
     * Unchecking clears every check; checking checks each line. initList then redraws the rows
     * and, through initHeJi, the total.
     */
    CompoundButton.OnCheckedChangeListener quanXuanListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            checkedIds.clear();
            if (isChecked) {
                for (Data_cart_getcart.DataBean.CartListBean bean : cartList) {
                    checkedIds.add(bean.id);
                }
            }
            initList();
        }
    };

    @Override
    public void initListener() {
        cb_gouwuche_quanxuan.setOnCheckedChangeListener(quanXuanListener);
        btn_gouwuche_jiesuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Ids are collected in cart order, not in the order they were checked.
                StringTool.StringItems ids = new StringTool.StringItems(",");
                for (Data_cart_getcart.DataBean.CartListBean bean : cartList) {
                    if (checkedIds.contains(bean.id)) {
                        ids.addItem(bean.id);
                    }
                }
                // With nothing checked, a prompt is shown and checkout does not open.
                if (checkedIds.isEmpty()) {
                    CommonTool.showToast("请选择商品");
                    return;
                }
                DingDanQueRenFragment.byDataCart(ids.toString()).go();
            }
        });
    }

    public static ParentFragment byData() {
        return new GouWuCheFragment();
    }

    /**
     * Wires btn_jia, btn_jian and tv_gouwuche_count in root: each change reports the new count,
     * which never goes below 1; a tap on the count lets the user type it.
     */
    public static void initJiaJian(View root, final OnCountChange onCountChange) {
        // JiaJianTool reports a double, which is cut to an int for the cart, so 3.0 becomes 3.
        new JiaJianTool(false, 1).initJiaJian(root, new JiaJianTool.OnCountChange() {
            @Override
            public void onCountChange(double count) {
                if (onCountChange != null) {
                    onCountChange.onCountChange((int) count);
                }
            }
        });
    }

    /**
     * Receives the new count of one line.
     */
    public interface OnCountChange {
        void onCountChange(int count);
    }
}
