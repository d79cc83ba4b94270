/*
 * Payment collection page for one store order. It shows the amount and a QR code built from the
 * order's qrCode, runs a per-second countdown from the order's timeout, and polls the order state
 * every three seconds until payment is seen. A cash button lets staff mark the order as paid
 * offline after confirming. Both the polling path and the cash path end in finish, which closes
 * the host activity and asks the order detail page to refresh its state. initData reads the
 * orderBean argument that byData sets; without it, initData returns early and skips the display,
 * the countdown and the polling.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.QrCodeTool;
import utils.kkutils.http.HttpRequest;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;

public class BianLiDianGuanLiShouQianFragment extends ParentFragment
{
    Data_order_detail.OrderBean orderBean;
    ImageView imgv_shouqian_erweima;
    View btn_xianjin_shoukuan;
    TextView tv_shoukuan_daojishi;

    @Override
    public void initData() {
        titleTool.setTitle("收钱");
        StatusBarTool.setStatusBarColor(getActivity(),0,false,true);


        orderBean = (Data_order_detail.OrderBean) getArgument("orderBean", null);
        if (orderBean == null)return;


        setTextView(parent, R.id.tv_shouqian_dingdan_jine,Common.getPrice2(orderBean.getAllMonry()));
        Bitmap bitmap = QrCodeTool.initQrCode(orderBean.qrCode);
        imgv_shouqian_erweima.setImageBitmap(bitmap);



        btn_xianjin_shoukuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                DialogUtils.showTiShiDialog(
                        "收款提示",
                        "该操作将直接影响订单是否已经付款成功，你已经收到客户的现金付款了吗？",
                        "是", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        showWaitingDialog("");
                        // Sends the order serial and its store serial. The page closes only when
                        // the server accepts; otherwise the user sees only the toast from
                        // isDataOkAndToast.
                        Data_storeorder_offlinepay.load(orderBean.serial, orderBean.storeSerial, new HttpUiCallBack<Data_storeorder_offlinepay>() {
                            @Override
                            public void onSuccess(Data_storeorder_offlinepay data) {
                                hideWaitingDialog();
                                if (data.isDataOkAndToast()) {
                                    finish();
                                }
                            }
                        });

                    }
                }, "否", null
                );
            }
        });


        initDaoJiShi(tv_shoukuan_daojishi,orderBean.timesOut);


        /**
         * 轮询请求订单状态
         *
         */
        autoRefresh();
    }

    /**
     * Closes the host activity first, then calls WoDeDingDanXiangQingFragment.refreshOrderState.
     */
    public void finish() {
        getActivity().finish();
        WoDeDingDanXiangQingFragment.refreshOrderState();
    }

    /**
     * The first query goes out 3000 ms after initData. Each later query is scheduled only from the
     * previous response, so a new one never starts before the last one has answered.
     */
    public void autoRefresh() {
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps a reference to this Runnable so the response callback can post the same
                // task again.
                Runnable task = this;
                Data_storeorder_querystate.load(orderBean.serial, new HttpUiCallBack<Data_storeorder_querystate>() {
                    @Override
                    public void onSuccess(Data_storeorder_querystate data) {
                        if (data.isDataOkAndToast()) {

                            // A state above 0 counts as paid. Polling stops once it is paid, and
                            // also after a response that the server refuses. A request that fails
                            // polls again.
                            if (data.data.state > 0) {

                                DialogUtils.showTiShiDialog(
                                        "提示",
                                        "收款成功",
                                        "知道了", new KKViewOnclickListener() {
                                    @Override
                                    public void onClickKK(View view) {
                                        finish();
                                    }
                                }, "", null
                                );

                            } else {
                                parent.postDelayed(task, 3000);
                            }
                        } else if (data.code == HttpRequest.CODE_ERROR) {
                            parent.postDelayed(task, 3000);
                        }
                    }
                });

            }
        }, 3000);
    }

    /**
     * The counter is decremented before it is shown, so a timeout of 60 first shows 59, and a
     * timeout of 1 or less hides the label on the first run. Each later tick is posted 1000 ms
     * after the previous one.
     */
    public void initDaoJiShi(TextView tv_shoukuan_daojishi,long timesOut) {
        tv_shoukuan_daojishi.post(new Runnable() {
            // A mutable copy is held in the Runnable because the captured parameter cannot change.
            long time = timesOut;
            @Override
            public void run() {
                time--;
                if (time > 0) {
                    setTextView(tv_shoukuan_daojishi, "收款剩余时间" + time + "s");
                    tv_shoukuan_daojishi.postDelayed(this, 1000);
                } else {
                    tv_shoukuan_daojishi.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Passes the order as a Serializable argument under the key that initData reads.
     */
    public static ParentFragment byData(Data_order_detail.OrderBean orderBean) {
        ParentFragment fragment = new BianLiDianGuanLiShouQianFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("orderBean", orderBean);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli_shouqian;
    }

    @Override
    public void initListener() {

    }
}
