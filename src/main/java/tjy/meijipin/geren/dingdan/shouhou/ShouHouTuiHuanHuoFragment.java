/*
 * Builds the return, exchange and third after-sale form on top of FaBuShiPingFragment. byData
 * stores the type and the ordered goods as arguments. initData reads them, fills the product
 * summary through ShouHouXuanZheFragment.initShangPing, shows the refund total, runs the base
 * setup and then sets the title by type. commitFaBu forwards the media and text it receives, with
 * the goods id and type, to Data_order_aftersale.
 */
package tjy.meijipin.geren.dingdan.shouhou;

import android.view.View;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.meijipin.youwu.fabu.FaBuShiPingFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;

public class ShouHouTuiHuanHuoFragment extends FaBuShiPingFragment {

    /**
     * Holds 0, 1 or 2 for the three after-sale kinds; it picks the title and is sent as applyType.
     */
    public int type;

    @Override
    public int getMediaType() {
        // This value is sent as mediatype with every request from this form.
        return 1;
    }

    @Override
    public int initContentViewId() {
        return R.layout.shouhou_tuihuan;
    }

    Data_order_detail.OrderBean.GoodsesBean goodsesBean;
    View vg_tuikuan_jine;

    @Override
    public void initData() {
        CommonTool.setSoftInputAdjustPan(getActivity());
        // A missing type argument falls back to 0, the return form.
        type = getArgument("type", 0);
        // A missing goods argument yields an empty bean, so the summary and total are built from
        // its default field values.
        goodsesBean = getArgument("goodsesBean"
                , new Data_order_detail.OrderBean.GoodsesBean());

        ShouHouXuanZheFragment.initShangPing(parent, goodsesBean);

        // The refund total is unit price times quantity; for example, a sell price of 50 and a
        // quantity of 3 give 150 before formatting.
        setTextView(parent, R.id.tv_tuikuan_jine
                , Common.getPrice2RMB(goodsesBean.goodsSellprice
                        * goodsesBean.goodsQuantity)
        );

        inputErr="请输入退款说明（%d-%d个字）";

        super.initData();
        if (type == 0) {
            titleTool.setTitle("退货");
        }
        if (type == 1) {
            titleTool.setTitle("换货");
        }
        // For type 2, the refund amount row is hidden.
        if (type == 2) {
            titleTool.setTitle("补货");
            vg_tuikuan_jine.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitFaBu(String media, String text) {
        // The goods id is sent as orderGoodsId and type as applyType. Only a successful response
        // passing isDataOkAndToast shows the toast and closes the activity.
        Data_order_aftersale.load(media,text,getMediaType(),goodsesBean.id,type,
                new HttpUiCallBack<Data_order_aftersale>(){
                    @Override
                    public void onSuccess(Data_order_aftersale data_order_aftersale) {
                        hideWaitingDialog();
                        if(data_order_aftersale.isDataOkAndToast()){
                            CommonTool.showToast("提交成功,请等待审核");
                            getActivity().finish();
                        }

                    }
                });

    }

    public static KKParentFragment byData(int type, Data_order_detail.OrderBean.GoodsesBean goodsesBean) {
        return new ShouHouTuiHuanHuoFragment()
                .addArgument("goodsesBean", goodsesBean)
                .addArgument("type", type)
                ;
    }
}
