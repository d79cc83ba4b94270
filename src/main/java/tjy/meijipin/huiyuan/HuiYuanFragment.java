/*
 * Member-center screen. Each load fetches the personal index and the member-center data. On an
 * accepted member-center reply it stores the result in data_personal_membercenter and rebuilds the
 * header panel and the goods areas from it. Loads run when the view first initialises, on every
 * resume and whenever the login state changes. The header shows either the not-opened panel with a
 * login button or the opened panel with grade, nickname and avatar. The body is a list of titled
 * areas, and each area holds its own nested goods list.
 */
package tjy.meijipin.huiyuan;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.geren.GeRenFragment;
import tjy.meijipin.geren.yaoqing.YaoQingFragment;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye.ShouYeChildFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class HuiYuanFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.huiyuan;
    }


    @Override
    public void initData() {
        // A login-change broadcast re-runs loadData so both panels follow the current account.
        Data_login.bindLoginChange(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        });

        loadData();
    }

    /**
     * The two requests are independent, and only the member-center reply drives the views here.
     */
    public void loadData() {
        //会员信息
        Data_personal_index.load(null);
        //会员个人中心
        Data_personal_membercenter.load(new HttpUiCallBack<Data_personal_membercenter>() {
            @Override
            public void onSuccess(Data_personal_membercenter data_personal_membercenter) {
                if (data_personal_membercenter.isDataOkAndToast()) {
                    // The reply is stored first because initHuiYuan and initList both read this
                    // field rather than taking the reply as an argument.
                    HuiYuanFragment.this.data_personal_membercenter = data_personal_membercenter;
                    initHuiYuan(parent);
                    initList();
                }
            }
        });

    }

    /**
     * Fetches the data again each time the screen returns to the foreground, in addition to the
     * load in initData.
     */
    @Override
    public void setOnResume() {
        super.setOnResume();
        loadData();
    }

    @Override
    public void initListener() {
    }

    /**
     * Null until the first accepted member-center reply. initList and initHuiYuan dereference it,
     * so they must only run after it is set.
     */
    Data_personal_membercenter data_personal_membercenter;

    /**
     * Builds one outer row per members area. Each row shows the area title and hosts a nested
     * recycler for that area's goods.
     */
    public void initList() {
        //领取商品
        recycleView.setData(data_personal_membercenter.data.membersAreas, R.layout.huiyuan_item_title, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int cnt, View view, KKSimpleRecycleView.WzViewHolder wzViewHolder) {
                super.initData(position, cnt, view, wzViewHolder);

                Data_personal_membercenter.DataBean.MembersAreasBean shangPin = data_personal_membercenter.data.membersAreas.get(position);
                setTextView(view, R.id.tv_huiyuan_goumai_shuoming, shangPin.title);

                initList(view, shangPin.goodses);
            }
        });


    }

    public void initList(View view, final List<Data_goods_details.DataBean.GoodsBean> goodsBeanList) {
        KKSimpleRecycleView recyclerView = (KKSimpleRecycleView) view.findViewById(R.id.recycler_view);
        // Applies ShouYeChildFragment's product recycler setup before the goods are bound.
        ShouYeChildFragment.initShangPinRecycle(recyclerView, 0);
        //商品列表
        recyclerView.setData(goodsBeanList, R.layout.shouye_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int row, int cnt, final View view) {
                super.initData(row, cnt, view);
                Data_goods_details.DataBean.GoodsBean shangPinItem = goodsBeanList.get(row);
                view.findViewById(R.id.btn_shangpin_goumai).setVisibility(View.VISIBLE);
                // Items are numbered from one, so row 0 is passed as 1.
                ShouYeChildFragment.initShangPinItem(row + 1, view, shangPinItem);
                view.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                    }
                });
            }
        });
    }


    public void initHuiYuan(View parent) {
        View vg_huiyuan_weikaitong = parent.findViewById(R.id.vg_huiyuan_weikaitong);
        View vg_huiyuan_yikaitong = parent.findViewById(R.id.vg_huiyuan_yikaitong);

        // Both panels are hidden first so that exactly one of them ends up visible, whichever
        // branch runs.
        vg_huiyuan_weikaitong.setVisibility(View.GONE);
        vg_huiyuan_yikaitong.setVisibility(View.GONE);

        //未登录
        if (data_personal_membercenter.data.memberBaseInfo == null) {
            //未开通
            vg_huiyuan_weikaitong.setVisibility(View.VISIBLE);
            // Without member info, the button opens the login screen instead of the invite screen.
            bindFragmentBtn(parent.findViewById(R.id.btn_go_yaoqing), new DengLuFragment());
        } else {
            Data_personal_index.DataBean.MemberBaseInfoBean memberBaseInfo = data_personal_membercenter.data.memberBaseInfo;
            //绑定邀请码
            bindFragmentBtn(parent.findViewById(R.id.btn_go_yaoqing), new YaoQingFragment());

            // The crown image stays hidden even for signed-in members.
            parent.findViewById(R.id.imgv_huiyuan_huangguan).setVisibility(View.GONE);

            vg_huiyuan_weikaitong.setVisibility(View.GONE);
            vg_huiyuan_yikaitong.setVisibility(View.VISIBLE);
            //已开通 设置个人资料
            //会员等级
            GeRenFragment.initDengJi(memberBaseInfo.grade, (ImageView) parent.findViewById(R.id.imgv_huiyuan_dengji));

            setTextView(parent, R.id.tv_huiyuan_nickname, memberBaseInfo.nickname);
            loadImage(parent, R.id.imgv_huiyuan_touxiang, data_personal_membercenter.data.memberBaseInfo.headImg);

        }

    }
}
