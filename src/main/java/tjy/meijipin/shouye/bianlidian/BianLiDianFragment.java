/*
 * Shows one store's page. initData reads storeSerial, binds paging to loadGoods, subscribes to the
 * store cart refresh broadcast and calls loadData. The store index reply sets storeInfo and
 * replaces storeSerial with the server's serial. It then draws the header, builds the category
 * tabs and loads the cart. Building the tabs selects the first category and loads its goods.
 * Goods, cart, search and checkout all use storeSerial, so they depend on that reply. initShangPin
 * and initGouWuLanList are static and take everything they need as parameters.
 */
package tjy.meijipin.shouye.bianlidian;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.SaoMaUtils;
import tjy.meijipin.shouye.bianlidian.goumai.DingDanQueRenBianLiDianFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * One convenience store for members: store header, goods by category, search and scan, and the
 * store cart with checkout.
 */
public class BianLiDianFragment extends ParentFragment {

    /**
     * The shown store; empty opens the store the server picks.
     */
    public String storeSerial = "";

    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view_bianlidian_fenlei;
    KKSimpleRecycleView recycler_view;
    KKSimpleRecycleView recycler_view_gouwulan;
    View vg_bianlidian_gouwulan;
    View vg_bianlidian_gouwuche;
    View btn_bianlidian_jiesuan;
    View btn_bianlidian_sousuo;
    View btn_bianlidian_saoma;
    TextView et_bianlidian_sousuo;

    /**
     * Null until the store index reply arrives. Checkout refuses while it is null.
     */
    Data_storeinfo_info.StoreInfo storeInfo;
    /**
     * The checked category. It is sent with every goods page request and is empty when the store
     * has no categories.
     */
    String categorySerial = "";
    /**
     * Replaced by every cart reply and never null. Its ids make up the checkout request.
     */
    List<Data_store_cart_cartdata.DataBean.CartListBean> cartList = new ArrayList<>();
    PageControl<Data_goods_details.DataBean.GoodsBean> pageControl = new PageControl<>();

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_dianpu;
    }

    @Override
    public void initData() {
        storeSerial = "" + getArgument("storeSerial", "");
        titleTool.setTitle("门店");

        // The first goods page is requested by initFenLei once the categories are known, not by
        // this binding.
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadGoods(page);
            }
        });
        // Any sender of Data_store_cart_cartdata.action_refresh_store_cart makes this screen
        // reload its cart and totals.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadCart();
            }
        }, Data_store_cart_cartdata.action_refresh_store_cart);

        loadData();
    }

    public void loadData() {
        // Page 1 is requested with pageControl's page size along with the store.
        Data_store_index.load(storeSerial, 1, pageControl.getPageSize(), new HttpUiCallBack<Data_store_index>() {
            @Override
            public void onSuccess(Data_store_index data) {
                // A reply without storeInfo leaves the screen as it is. No categories, goods or
                // cart load in that case.
                if (data.isDataOkAndToast() && data.data.storeInfo != null) {
                    storeInfo = data.data.storeInfo;
                    // The server's serial replaces the requested one, so a request with an empty
                    // serial takes on the store the server chose. The goods, cart and search that
                    // follow use this serial.
                    storeSerial = storeInfo.serial;
                    initStore();
                    initFenLei(data.data.storeGoodsCategories);
                    loadCart();
                }
            }
        });
    }

    public void initStore() {
        titleTool.setTitle(storeInfo.name);
        loadImage(parent, R.id.imgv_bianlidian_dianpu, storeInfo.coverImage);
        setTextView(parent, R.id.tv_bianlidian_dianpu_name, storeInfo.name);
        setTextView(parent, R.id.tv_bianlidian_dianpu_dizhi, storeInfo.address);
        // State 0 shows resting and 2 shows busy. Any other value shows open.
        setTextView(parent, R.id.tv_bianlidian_dianpu_zhuangtai, storeInfo.state == 0 ? "休息中" : storeInfo.state == 2 ? "忙碌" : "营业中");
    }

    /**
     * Category tabs; the first starts checked and its goods load.
     */
    public void initFenLei(final List<Data_category_categorys.DataBean.CategoryBean> categories) {
        // Null categories become an empty list. categorySerial then ends up empty.
        final List<Data_category_categorys.DataBean.CategoryBean> list = categories == null ? new ArrayList<Data_category_categorys.DataBean.CategoryBean>() : categories;
        final CommonButtonTool commonButtonTool = new CommonButtonTool();
        recycler_view_bianlidian_fenlei.setData(list, R.layout.bianlidian_dianpu_fenlei_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                CompoundButton rb_bianlidian_fenlei = itemView.findViewById(R.id.rb_bianlidian_fenlei);
                Data_category_categorys.DataBean.CategoryBean categoryBean = list.get(position);
                setTextView(rb_bianlidian_fenlei, categoryBean.name);
                rb_bianlidian_fenlei.setTag(categoryBean.serial);
                commonButtonTool.add(rb_bianlidian_fenlei);
                // The row whose serial equals categorySerial is checked, so the current tab stays
                // checked when rows are bound again.
                if (StringTool.getNotNullText(categoryBean.serial).equals(categorySerial)) {
                    commonButtonTool.setChecked(rb_bianlidian_fenlei);
                }
                commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the newly checked button acts. It stores its category and reloads
                        // the goods list.
                        if (isChecked) {
                            categorySerial = "" + buttonView.getTag();
                            KK_refresh.autoRefresh();
                        }
                    }
                });
            }
        });
        // The first category becomes current. For example, categories A and B make categorySerial
        // A's serial, with an empty serial read as "". A row bound with that serial shows as
        // checked.
        categorySerial = CollectionsTool.NotEmptyList(list) ? StringTool.getNotNullText(list.get(0).serial) : "";
        // Resets the paging and loads the page number that init returns, so an earlier category's
        // rows are dropped.
        loadGoods(pageControl.init());
    }

    public void loadGoods(int page) {
        Data_store_categorygoods.load(page, storeSerial, categorySerial, new HttpUiCallBack<Data_store_categorygoods>() {
            @Override
            public void onSuccess(Data_store_categorygoods data) {
                // The spinner stops before the result is checked, so a failure still ends the
                // refresh.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                    // All pages so far are rebound. storeInfo is passed along so the add buttons
                    // can refuse a resting store.
                    initShangPin(storeInfo, storeSerial, recycler_view, pageControl.getAllDatas());
                }
            }
        });
    }

    public void loadCart() {
        Data_store_cart_cartdata.load(false, storeSerial, new HttpUiCallBack<Data_store_cart_cartdata>() {
            @Override
            public void onSuccess(Data_store_cart_cartdata data) {
                if (data.isDataOkAndToast()) {
                    // A null list becomes empty, so checkout then reports an empty cart.
                    cartList = data.data.cartList != null ? data.data.cartList : new ArrayList<Data_store_cart_cartdata.DataBean.CartListBean>();
                    // The count and the total come from the server as they are and are not summed
                    // from the lines.
                    setTextView(parent, R.id.tv_bianlidian_gouwuche_shuliang, data.data.totalCount + "");
                    setTextView(parent, R.id.tv_bianlidian_gouwuche_heji, "合计：" + Common.getPrice2RMB(data.data.totalPrice));
                    // false sends the count changes to the member's cart, not the cashier's.
                    initGouWuLanList(false, recycler_view_gouwulan, cartList);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The cart bar opens and closes the list of cart lines.
        vg_bianlidian_gouwuche.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                vg_bianlidian_gouwulan.setVisibility(vg_bianlidian_gouwulan.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        btn_bianlidian_jiesuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // A null storeInfo means the store has not loaded. Both cases show the same empty
                // cart message.
                if (storeInfo == null || CollectionsTool.isEmptyList(cartList)) {
                    CommonTool.showToast("购物车是空的");
                    return;
                }
                StringTool.StringItems ids = new StringTool.StringItems(",");
                for (Data_store_cart_cartdata.DataBean.CartListBean cart : cartList) {
                    ids.addItem(cart.id);
                }
                DingDanQueRenBianLiDianFragment.byDataCart(storeInfo, ids.toString()).go();
            }
        });
        btn_bianlidian_sousuo.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                String keyword = UiTool.checkNullAndToast(et_bianlidian_sousuo);
                // Only a non-empty keyword opens the search, which is limited to this store's
                // serial.
                if (StringTool.notEmpty(keyword)) {
                    BianLiDianShangPinSouSuoFragment.byData(storeSerial, keyword).go();
                }
            }
        });
        btn_bianlidian_saoma.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                SaoMaUtils.scan(BianLiDianFragment.this);
            }
        });
    }

    /**
     * A scanned goods code opens its spec choice for this store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SaoMaUtils.parseScan with its request code after the parent has
        // handled it.
        SaoMaUtils.parseScan(this, requestCode, resultCode, data);
    }

    /**
     * Store goods rows: a tap opens the goods, the cart button adds it to the store cart (through
     * the spec dialog when it has specs). A resting store (storeInfo state 0) takes no adds;
     * storeInfo may be null.
     */
    public static void initShangPin(final Data_storeinfo_info.StoreInfo storeInfo, final String storeSerial, KKSimpleRecycleView recycleView, final List<Data_goods_details.DataBean.GoodsBean> list) {
        recycleView.setData(list, R.layout.bianlidian_dianpu_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                // The row's goods is captured as final so both click listeners act on that same
                // item.
                final Data_goods_details.DataBean.GoodsBean goods = list.get(position);
                loadImage(itemView, R.id.imgv_shangpin, goods.coverImage);
                UiTool.setTextView(itemView, R.id.tv_shangpin_name, goods.name);
                UiTool.setTextView(itemView, R.id.tv_shangpin_jiage, Common.getPrice2RMB(goods.sellPrice));
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        ShangPinXiangQingBianLiDianFragment.byData(goods.getSerial(), storeSerial).go();
                    }
                });
                itemView.findViewById(R.id.btn_bianlidian_jiarugouwuche).setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // Only state 0 blocks adds. A busy store (state 2), an open store or a
                        // null storeInfo all let the request through.
                        if (storeInfo != null && storeInfo.state == 0) {
                            CommonTool.showToast("店铺休息中");
                            return;
                        }
                        ParentActivity.showWaitingDialogStac("");
                        // The full store details are fetched first, so the spec choice has the
                        // goods' specs for this store.
                        Data_goods_details.loadBianLiDian(goods.getSerial(), storeSerial, new HttpUiCallBack<Data_goods_details>() {
                            @Override
                            public void onSuccess(Data_goods_details data_goods_details) {
                                // The waiting dialog closes as soon as the reply arrives, before
                                // the reply is checked.
                                ParentActivity.hideWaitingDialogStac();
                                if (data_goods_details.isDataOkAndToast()) {
                                    ShangPinXiangQingBianLiDianFragment.showGuiGe(false, storeSerial, data_goods_details, null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Store cart lines with +/-; a count of 0 takes the line out. The change goes to the member
     * or, with isManager, the cashier's cart, which then broadcasts the refresh.
     */
    public static void initGouWuLanList(final boolean isManager, KKSimpleRecycleView recycleView, List<Data_store_cart_cartdata.DataBean.CartListBean> list) {
        // A null list becomes empty, so the list is cleared instead of failing.
        final List<Data_store_cart_cartdata.DataBean.CartListBean> cartList = list == null ? new ArrayList<Data_store_cart_cartdata.DataBean.CartListBean>() : list;
        recycleView.setData(cartList, R.layout.bianlidian_gouwulan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                final Data_store_cart_cartdata.DataBean.CartListBean cart = cartList.get(position);
                UiTool.setTextView(itemView, R.id.tv_gouwulan_name, cart.goodsName);
                UiTool.setTextView(itemView, R.id.tv_gouwulan_attr, StringTool.getNotNullText(cart.goodsAttributes));
                UiTool.setTextView(itemView, R.id.tv_gouwulan_jiage, Common.getPrice2RMB(cart.goodsSellPrice));
                UiTool.setTextView(itemView, R.id.tv_gouwuche_count, cart.count + "");
                new JiaJianTool(false, 0).initJiaJian(itemView, new JiaJianTool.OnCountChange() {
                    @Override
                    public void onCountChange(double count) {
                        ParentActivity.showWaitingDialogStac("");
                        // The count arrives as a double and is sent as a whole number, so 2.0 goes
                        // out as "2". isManager picks which cart the line id belongs to.
                        Data_store_cart_countcart.load(isManager, cart.id, (int) count + "", new HttpUiCallBack<Data_store_cart_countcart>() {
                            @Override
                            public void onSuccess(Data_store_cart_countcart data) {
                                ParentActivity.hideWaitingDialogStac();
                                // A refused change reloads the cart, which puts the old count back.
                                if (!data.isDataOkAndToast()) {
                                    Data_store_cart_cartdata.refresh();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public static KKParentFragment byData(String storeSerial) {
        // initData reads this key. An empty serial lets the server pick the store.
        return new BianLiDianFragment().addArgument("storeSerial", storeSerial);
    }
}
