/*
 * Lists the user's group-buy red packets page by page, with the balance breakdown at the top and a
 * claim button on each unclaimed row. The list base class calls loadData with a page number and
 * reads the reply through getPageCurrPage and getPageListData. onDataLoad then fills the header
 * and shows or hides the withdraw button. Claiming a packet opens a bottom dialog; its open button
 * sends the claim, broadcasts a refresh and opens the opened-packet screen.
 */
package tjy.zhugechao.pingtuan.hongbao;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class PingTuanHongBaoFragment extends ParentListFragment<Data_member_api_redpacket_index, Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean> {

    View btn_hongbao_tixian;
    /**
     * Both refresh and the receiver bound in initData use this string, so they must match for
     * reloads to arrive.
     */
    public static String action_hongbao_refresh = "action_hongbao_refresh";

    public static void refresh() {
        BroadcastReceiverTool.sendAction(action_hongbao_refresh);
    }

    @Override
    public void loadData(int pageNum) {
        // The page size comes from the list's page control, so requests use the same size the base
        // class pages with.
        Data_member_api_redpacket_index.load(pageNum, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_member_api_redpacket_index data) {
        return data.data.pagingList.currPage;
    }

    @Override
    public List<Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean> getPageListData(Data_member_api_redpacket_index data) {
        return data.data.pagingList.resultList;
    }

    @Override
    public void initItem(int index, View itemView, final Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean pinTuanMingXiBean) {

        setTextView(itemView, R.id.tv_hongbao_name, pinTuanMingXiBean.typeName);//拼团红包
        setTextView(itemView, R.id.tv_hongbao_item_time, pinTuanMingXiBean.time);//2017.01.01 10:01
        setTextView(itemView, R.id.tv_hongbao_item_qu, pinTuanMingXiBean.zoneName);//1000+

        View btn_hongbao_lingqu = itemView.findViewById(R.id.btn_hongbao_lingqu);
        // On a claimed row, a positive amount gets a plus sign: 0.01 shows as "+0.01", while 0 or
        // a negative value is shown as it is.
        if (pinTuanMingXiBean.state == 1) {
            if (pinTuanMingXiBean.amount > 0) {
                setTextView(itemView, R.id.tv_hongbao_jine, "+" + pinTuanMingXiBean.amount);
            } else {
                setTextView(itemView, R.id.tv_hongbao_jine, pinTuanMingXiBean.amount);
            }
            btn_hongbao_lingqu.setVisibility(View.GONE);
        } else {//未领取
            btn_hongbao_lingqu.setVisibility(View.VISIBLE);
            setTextView(itemView, R.id.tv_hongbao_jine, "");
            // The listener captures this row's bean, so the claim request uses the id of the row
            // that the button belongs to.
            btn_hongbao_lingqu.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    showHongBao(pinTuanMingXiBean);
                }
            });
        }

        itemView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {

                //根据orderSerial查询订单 订单详情 UI
                if (pinTuanMingXiBean.orderSerial > 0) {
                    WoDeDingDanXiangQingFragment.byData("" + pinTuanMingXiBean.orderSerial).go();
                }
            }
        });
    }

    @Override
    public void onDataLoad(Data_member_api_redpacket_index data) {

        // When remain is missing, the header keeps its previous values, but the withdraw button is
        // still set from state.
        if (data.data.remain != null) {
            initTop(data.data.remain);
        }

        if (data.data.state == 1) {//可以提现
            btn_hongbao_tixian.setVisibility(View.VISIBLE);
        } else {
            btn_hongbao_tixian.setVisibility(View.GONE);
        }
    }

    public void initTop(Data_member_api_redpacket_index.DataBean.RemainBean remainBean) {

        setTextView(parent, R.id.tv_hongbao_yue, remainBean.remain);

        setTextView(parent, R.id.tv_hongbao_quanyi, remainBean.orderBonus);//补价
        // The label under the order bonus is fixed text, not a server value.
        setTextView(parent, R.id.tv_hongbao_quanyi_daishifang, "折扣补贴");
        setTextView(parent, R.id.tv_hongbao_guanggao, remainBean.advertBonus);
        setTextView(parent, R.id.tv_hongbao_shangpin, remainBean.goodsBonus);
        setTextView(parent, R.id.tv_hongbao_jiaquan, remainBean.stockBonus);

    }

    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("拼团红包");
        btn_hongbao_tixian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new PingTuanHongBaoTiXianFragment().go();
            }
        });
        // Runs whenever refresh broadcasts, including after a successful claim or withdrawal, and
        // starts the refresh layout's auto refresh.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, action_hongbao_refresh);
    }

    /**
     * The dialog's open button sends the claim with this row's id. The list refresh and the
     * opened-packet screen, which gets the same row as its argument, follow only when the reply
     * passes isDataOkAndToast.
     */
    public void showHongBao(final Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean pinTuanMingXiBean) {
        showHongBao(new KKViewOnclickListener() {

            @Override
            public void onClickKK(View v) {

                showWaitingDialog("");
                Data_member_api_redpacket_add.load(pinTuanMingXiBean.id, new HttpUiCallBack<Data_member_api_redpacket_add>() {
                    @Override
                    public void onSuccess(Data_member_api_redpacket_add data) {
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            //1.拆开红包
                            // 2.刷新界面
                            refresh();
                            //3.显示弹框
                            new PingTuanHongBaoKaiFragment().byData(pinTuanMingXiBean).go();
                        }
                    }
                });

            }
        });
    }

    public static void showHongBao(KKViewOnclickListener onClickListenerKai) {
        // Static and needs no list instance. It inflates the dialog layout, fills in the logged-in
        // user's avatar and nickname, and shows it as a bottom dialog.
        View dialogView = LayoutInflaterTool.getInflater(3, R.layout.zc_pingtuan_hongbao_dialog).inflate();

        loadImage(dialogView, R.id.imgv_hongbao_touxiang, Data_login.getLoginBaseInfo().headImg);
        UiTool.setTextView(dialogView, R.id.imgv_hongbao_name, Data_login.getLoginBaseInfo().nickname);

        final Dialog dialog = DialogTool.initBottomDialog(dialogView);
        dialog.show();

        // The dialog is dismissed before the callback runs; with a null callback, tapping the
        // button only closes the dialog.
        dialogView.findViewById(R.id.imgv_hongbao_kai).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
                if (onClickListenerKai != null) {
                    onClickListenerKai.onClickKK(v);
                }
            }
        });
    }

    @Override
    public int initContentViewId() {
        //拼团红包
        return R.layout.zc_pingtuan_hongbao;
    }

    @Override
    public int getListItemLayout() {
        return R.layout.zc_pingtuan_hongbao_item;
    }
}
