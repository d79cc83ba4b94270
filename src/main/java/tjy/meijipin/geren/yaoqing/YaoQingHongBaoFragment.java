/*
 * Shows the user's red-packet totals and a paged list of packets filtered by whether rb_yilingqu
 * is checked, and offers two actions through ZhiFuCommon.showGouWuGuanHongBaoZhiFu. KK_refresh and
 * pageControl drive paging, and every load, whether from refresh, paging or a filter toggle, goes
 * through loadDataImp. On success, loadDataImp stops the refresh, updates the header via initTop,
 * stores the page in pageControl and rebinds the recycler via initList with all rows held so far.
 * The send button passes the typed count with true, and the withdraw button passes packetRemain
 * with false. Each action refreshes the list once its callback runs.
 */
package tjy.meijipin.geren.yaoqing;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.geren.GeRenFragment;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class YaoQingHongBaoFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.yaoqing_hongbao;
    }

    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    RadioButton rb_yilingqu;
    View vg_hongbao_shengyu;
    View tv_hongbao_chexiao;

    /**
     * Accumulates the rows of the loaded pages. initList binds getAllDatas() from it.
     */
    PageControl<Data_personal_getpacketList.DataBean.PacketListBean.HongBaoBean> pageControl = new PageControl<>();
    /**
     * Null until a successful load. initTop skips work while it is null, and the withdraw handler
     * reads packetRemain from it.
     */
    Data_personal_getpacketList.DataBean.RedPacketInfoBean redPacketInfo;
    View btn_fa_hongbao;
    EditText et_hongbao_suoding_shuliang;

    @Override
    public void initData() {
        titleTool.setTitle("红包");
        titleTool.setTitleRightTv("红包锁定及发放规则", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                BangZhuFragment.byDataAppUrl("commonshtml/packetsapp.htm", "红包锁定及发放规则").go();
            }
        });
        CommonTool.setSoftInputAdjustPan(getActivity());
        // Refresh and paging requests from the layout are routed into loadDataImp with the page
        // number they ask for.
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                loadDataImp(pageNum);
            }
        });
        rb_yilingqu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any check change, on or off, reloads using the page number returned by
                // pageControl.init().
                loadDataImp(pageControl.init());
            }
        });
        // If the button starts unchecked, the click checks it, which fires the listener above and
        // performs the first load. The listener must therefore be set before this line.
        rb_yilingqu.performClick();
    }

    public void loadDataImp(int pageNum) {
        // The filter flag is 1 when rb_yilingqu is checked and 0 otherwise. Page size comes from
        // pageControl.
        Data_personal_getpacketList.load(rb_yilingqu.isChecked() ? 1 : 0, pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_personal_getpacketList>() {
            @Override
            public void onSuccess(Data_personal_getpacketList data) {
                // Refresh stops before the data check, so the indicator stops even when the
                // response is rejected.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    redPacketInfo = data.data.redPacketInfo;
                    initTop();
                    pageControl.setCurrPageNum(data.data.packetList.currPage, data.data.packetList.resultList);
                }
                // Runs whether or not the data was OK, so the list is rebound from the rows
                // already held.
                initList();
            }
        });
    }

    public void initTop() {
        if (redPacketInfo == null) return;
        setTextView(parent, R.id.tv_hongbao_zongfafang, redPacketInfo.sendTotal + "");
        setTextView(parent, R.id.tv_hongbao_yifafang, redPacketInfo.sendPacket + "");
        setTextView(parent, R.id.tv_hongbao_yilingqu, redPacketInfo.receivePacket + "");
        setTextView(parent, R.id.tv_hongbao_weilingqu, redPacketInfo.notRecieve + "");
        setTextView(parent, R.id.tv_hongbao_shengyu, "红包发放中剩余 " + redPacketInfo.packetRemain + " 张");
        // For example, packetRemain 3 shows the panel reading "红包发放中剩余 3 张", while 0 or less hides
        // it.
        if (redPacketInfo.packetRemain > 0) {
            vg_hongbao_shengyu.setVisibility(View.VISIBLE);
        } else {
            vg_hongbao_shengyu.setVisibility(View.GONE);
        }
    }

    public void initList() {
        // The adapter reads rows by position from this captured list.
        final List<Data_personal_getpacketList.DataBean.PacketListBean.HongBaoBean> allDatas = pageControl.getAllDatas();
        recycler_view.setNestedScrollingEnabled(true);
        recycler_view.setData(allDatas, R.layout.yaoqing_hongbao_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int ViewType, View v) {
                super.initData(position, ViewType, v);
                Data_personal_getpacketList.DataBean.PacketListBean.HongBaoBean item = allDatas.get(position);
                GeRenFragment.initGeRenXinXi(v, item);
                setTextView(v, R.id.tv_yaoqing_time, item.packetTime);
                TextView tv_lingqu_shuliang = v.findViewById(R.id.tv_lingqu_shuliang);
                View vg_shulinang_parent = v.findViewById(R.id.vg_shulinang_parent);
                // The count group is shown only for state 1. Both branches set visibility, so a
                // reused row view does not keep the previous row's state.
                if (item.state == 1) {
                    setTextView(tv_lingqu_shuliang, item.count);
                    vg_shulinang_parent.setVisibility(View.VISIBLE);
                } else {
                    vg_shulinang_parent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        btn_fa_hongbao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The text is trimmed, and an empty entry shows a toast and stops. No numeric
                // check happens in this method.
                String count = et_hongbao_suoding_shuliang.getText().toString().trim();
                if (StringTool.isEmpty(count)) {
                    CommonTool.showToast("请填写张数");
                    return;
                }
                ZhiFuCommon.showGouWuGuanHongBaoZhiFu(true, count, new Runnable() {
                    @Override
                    public void run() {
                        KK_refresh.autoRefresh();
                    }
                });
            }
        });
        tv_hongbao_chexiao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The remaining count goes in as text, so packetRemain 7 becomes "7".
                ZhiFuCommon.showGouWuGuanHongBaoZhiFu(false, redPacketInfo.packetRemain + "", new Runnable() {
                    @Override
                    public void run() {
                        KK_refresh.autoRefresh();
                    }
                });
            }
        });
    }
}
