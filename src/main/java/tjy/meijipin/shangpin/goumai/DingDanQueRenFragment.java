/*
 * Order confirmation screen, created by byDataCart or byDataShangPin. initData reads the
 * arguments, and loadData requests a provisional order: from the cart when cart ids are present,
 * otherwise for the single product. huoquDiangDanWanCheng stores a good result and initViews
 * renders goods, count, address and amounts; on failure it closes the activity. Picking another
 * address reruns loadData with that id through onActivityResult, so totals and freight are fetched
 * again. The submit button checks the delivery option and address, then tijiaoDingDan places the
 * order and opens the payment screen with the reply.
 */
package tjy.meijipin.shangpin.goumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import tjy.meijipin.geren.dizhi.Data_address_list;
import tjy.meijipin.geren.dizhi.DiZhiGuanLiFragment;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.zhifu.Data_order_orderpay;
import tjy.meijipin.zhifu.DingDanZhiFuFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class DingDanQueRenFragment extends ParentFragment {

    //-----------业务参数
    public String cartIds;
    /**
     * Read only when cartIds is empty, and then it must be set, because loadShangPin reads its
     * fields directly.
     */
    public Data_goods_details.DataBean.GoodsBean goodsBean;
    public String count;

    /**
     * Null until the first successful provisional-order response; initViews returns early while it
     * is null.
     */
    public Data_order_temporder data_order_temporder;

    //-----------控件
    public KKSimpleRecycleView recycler_view;
    public View vg_wuliu;
    public android.view.View btn_tijiaodingdan;
    public CompoundButton rb_wuliu_shangmeng;
    public CompoundButton rb_wuliu_guamai;
    public CompoundButton rb_wuliu_putong;

    @Override
    public void initData() {
        titleTool.setTitle("订单信息");
        // A missing cartIds becomes "", which sends loadData to the single-product branch.
        cartIds = "" + getArgument("cartIds", "");
        goodsBean = (Data_goods_details.DataBean.GoodsBean) getArgument("goodsBean", null);
        count = "" + getArgument("count", "");

        //先要读取一次订单数据
        loadData("");
    }

    public void loadData(String addressId) {
        // Cart ids take priority: if both arguments were set, the cart branch would be used.
        if (StringTool.notEmpty(cartIds)) {
            showWaitingDialog("");
            Data_order_temporder.loadCart(cartIds, addressId, new HttpUiCallBack<Data_order_temporder>() {
                @Override
                public void onSuccess(Data_order_temporder data) {
                    huoquDiangDanWanCheng(data);
                }
            });

        } else {
            showWaitingDialog("");
            Data_order_temporder.loadShangPin(goodsBean, count, addressId, new HttpUiCallBack<Data_order_temporder>() {
                @Override
                public void onSuccess(Data_order_temporder data) {
                    huoquDiangDanWanCheng(data);
                }
            });


        }

    }

    /**
     * Shared handler for both branches. It hides the waiting dialog opened in loadData before
     * checking the result.
     */
    public void huoquDiangDanWanCheng(Data_order_temporder data) {
        hideWaitingDialog();
        if (data.isDataOkAndToast()) {
            data_order_temporder = data;
            initViews();
        } else {
            //获取订单信息失败
            getActivity().finish();
        }
    }

    /**
     * goods+收货地址
     */
    public void initViews() {
        if (data_order_temporder == null)//订单数据尚未加载
        {
            return;
        }
        // Only the first goods entry decides, so at least one entry is needed. Type 2 shows the
        // guamai option and selects it.
        if (data_order_temporder.data.goodses.get(0).type == 2) {
            rb_wuliu_guamai.setVisibility(View.VISIBLE);
            // performClick selects the option as a tap would, so its check-change listeners run.
            rb_wuliu_guamai.performClick();
        } else {
            rb_wuliu_guamai.setVisibility(View.GONE);
        }

        //商品列表
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setData(data_order_temporder.data.goodses, R.layout.fragment_shangcheng_dingdanqueren_img_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View parent) {
                super.initData(position, type, parent);
                loadImage(parent, R.id.imgv_dingdan_queren, data_order_temporder.data.goodses.get(position).coverImage);
            }
        });
        setTextView(parent, R.id.tv_zong_shuliang, "共" + data_order_temporder.data.total + "件");

        //地址
        initDiZhi(data_order_temporder.data.address, parent);
        // Tapping the address area opens address management for a result with request code 1;
        // onActivityResult receives the chosen address.
        vg_wuliu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                DiZhiGuanLiFragment.byDataForResult().goForResult(DingDanQueRenFragment.this, 1);
            }
        });

        setTextView(parent, R.id.tv_dingdan_jine, Common.getPrice(data_order_temporder.data.totalAmount));
        setTextView(parent, R.id.tv_dingdan_yunfei, Common.getPrice(data_order_temporder.data.freight));
        // The amount to pay is totalAmount plus freight, formatted by Common.getPrice; for example
        // 99.0 plus 10.0 is shown as 109.0.
        setTextView(parent, R.id.tv_zhifu_jine, Common.getPrice(data_order_temporder.data.totalAmount + data_order_temporder.data.freight));


    }

    /**
     * Static. With a null address nothing is changed, so earlier text stays. The default tag may
     * be absent from the layout, and it is shown only when isDefault is 1.
     */
    public static void initDiZhi(Data_address_list.DataBean.AddressesBean addressesBean, android.view.View parent) {
        if (addressesBean != null) {
            UiTool.setTextView(parent, R.id.tv_name_phone, addressesBean.getShowName());
            UiTool.setTextView(parent, R.id.tv_address_detail, addressesBean.getShowDiZhi());

            TextView tv = (TextView) parent.findViewById(R.id.tv_address_default);
            if (tv != null) {
                if (addressesBean.isDefault == 1) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled pick or a missing extra leaves data or addr null; the exception is
            // caught and logged, and the current order stays unchanged. requestCode is not
            // checked, so any returning result that carries an address triggers a reload.
            Data_address_list.DataBean.AddressesBean addr = (Data_address_list.DataBean.AddressesBean) data.getSerializableExtra("address");
            loadData(addr.id);
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    @Override
    public void initListener() {
        // The address row is visible only while the ordinary delivery option is checked.
        rb_wuliu_putong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!rb_wuliu_putong.isChecked()) {
                    vg_wuliu.setVisibility(View.GONE);
                } else {
                    vg_wuliu.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_tijiaodingdan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                //提交并支付
                if (rb_wuliu_putong.isChecked()) {//需要地址
                    // Only ordinary delivery requires an address; the other options may submit
                    // with an empty address id.
                    if (data_order_temporder.data.address == null) {
                        CommonTool.showToast("请先选择收货地址");
                        return;
                    }
                }
                String addressId = "";
                if (data_order_temporder.data.address != null) {
                    addressId = data_order_temporder.data.address.id;
                }
                // buyType 0 always selects the regular order endpoint here. The take type is "0"
                // for ordinary delivery and "1" for any other option.
                tijiaoDingDan(0, rb_wuliu_putong.isChecked() ? "0" : "1", addressId);

            }
        });

    }

    public void tijiaoDingDan(int buyType, String txt_type, String address) {
        showWaitingDialog("");
        Data_order_order.load(buyType,
                txt_type,
                address,
                new HttpUiCallBack<Data_order_orderpay>() {
                    @Override
                    public void onSuccess(Data_order_orderpay data) {
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            //下单成功,跳转到支付界面
                            DingDanZhiFuFragment.byData(data).go();
                            // Finishes this screen once payment opens. If the result is not OK,
                            // isDataOkAndToast shows the message and the screen stays open.
                            getActivity().finish();
                        }
                    }
                });

    }

    @Override
    public int initContentViewId() {
        return R.layout.fragment_shangcheng_dingdanqueren;
    }

    /**
     * Cart entry: only cartIds is set, so loadData takes the cart branch.
     */
    public static ParentFragment byDataCart(String cartIds) {
        Bundle data = new Bundle();
        data.putString("cartIds", cartIds);

        DingDanQueRenFragment fragment = new DingDanQueRenFragment();
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * Product entry: goodsBean is stored as a Serializable and count as text. With no cartIds,
     * loadData takes the single-product branch.
     */
    public static ParentFragment byDataShangPin(Data_goods_details.DataBean.GoodsBean goodsBean, String count) {
        Bundle data = new Bundle();
        data.putSerializable("goodsBean", goodsBean);
        data.putString("count", count);

        DingDanQueRenFragment fragment = new DingDanQueRenFragment();
        fragment.setArguments(data);

        return fragment;
    }


}
