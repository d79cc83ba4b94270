/*
 * Coupon page that loads the discount index and fills three sections: the experience coupon, plain
 * coupons and group coupons. Each section shows either its content view or its empty view. A super
 * coupon list is filtered by a three-state tab. Every purchase, compose or convert action, and
 * each super coupon item action, gets a Runnable that reloads the data without the ad, so the page
 * refreshes after it succeeds. Click handlers read the data field when clicked, so they act on the
 * latest reply.
 */
package tjy.meijipin.youhuiquan;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import tjy.meijipin.gouwuquan.Data_coupon_index;
import tjy.meijipin.gouwuquan.GouWuQuanFragment;
import tjy.meijipin.youhuiquan.youhuiquan_chaoji.YouHuiQuanChaojiJiLuFragment;
import tjy.meijipin.youhuiquan.youhuiquan_pintuan.YouHuiQuanPinTuanMingXiListFragment;
import tjy.meijipin.youhuiquan.youhuiquan_putong.YouHuiQuanPuTongJiLuFragment;
import tjy.meijipin.youhuiquan.youhuiquan_putong.ZhuanZhang_YouHuiQuanPuTongFragment;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabNormalLayout;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class YouHuiQuanFragment extends ParentFragment {

    /**
     * Last successful reply. It stays null until the first load succeeds, and it is replaced on
     * each reload.
     */
    Data_discount_index data;
    KKSimpleRecycleView recycler_view_chaojiquan;
    KTabNormalLayout tab;
    View btn_hecheng_youhuiquan;
    View vg_tiyanquan;
    View vg_tiyanquan_wu;
    View vg_youhuiquan_pt;
    View vg_youhuiquan_pt_wu;
    View vg_youhuiquan_pintuan;
    View vg_youhuiquan_pintuan_wu;
    View btn_goumai_tiyanquan;
    View btn_zhuanhuan_putong;
    View btn_go_chaojigouwuquan_jilu;


    @Override
    public int initContentViewId() {
        return R.layout.youhuiquan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A plain resume reloads without showing the ad.
        loadData(false);
    }

    @Override
    public void setOnResume() {
        super.setOnResume();
        // Reached when KaQuanFragment resumes with this page selected, and the only path that
        // reloads with the ad popup.
        loadData(true);
    }

    /**
     * If the user is not logged in, Data_discount_index.load sends nothing and no views are
     * refreshed. When isAd is true, the ad is shown only after the views are rebuilt from a valid
     * reply.
     */
    public void loadData(final boolean isAd){
        Data_discount_index.load(new HttpUiCallBack<Data_discount_index>() {
            @Override
            public void onSuccess(Data_discount_index data) {
                // A reply that fails the check keeps the previous data and views.
                if(data.isDataOkAndToast()){
                    YouHuiQuanFragment.this.data = data;
                    initViews();
                    if(isAd){
                        GouWuQuanFragment.showGuangGao(YouHuiQuanFragment.this.data.data.ad);
                    }
                }

            }
        });
    }



    /**
     * Before deciding, each section hides both its content and empty views, so a reload that flips
     * a count to zero shows only the empty view.
     */
    public void initViews() {
        setTextView(parent, R.id.tv_gouwuquan_mianzhi, Common.getPrice2RMB(data.data.facevalue));//购物券的面值
        vg_tiyanquan.setVisibility(View.GONE);
        vg_tiyanquan_wu.setVisibility(View.GONE);
        {
           //体验券
            if(data.data.exper!=null&&data.data.exper.count>0){
                vg_tiyanquan.setVisibility(View.VISIBLE);
                setTextView(parent,R.id.tv_tiyanquan_shuliang,data.data.exper.time);
                setTextView(vg_tiyanquan,R.id.tv_mianzhi,"面值"+Common.getPrice2RMB(data.data.exper.experFacevalue));//体验券的面值

                //体验券的状态
                setTextView((TextView) parent.findViewById(R.id.btn_tiyanquan_qupintuan),data.data.exper.stateDesc);
            }else {
                vg_tiyanquan_wu.setVisibility(View.VISIBLE);
            }
        }


        vg_youhuiquan_pt.setVisibility(View.GONE);
        vg_youhuiquan_pt_wu.setVisibility(View.GONE);
        {
          //普通优惠券
            if(data.data.memberDiscount!=null&&data.data.memberDiscount.remain>0){
                vg_youhuiquan_pt.setVisibility(View.VISIBLE);
                setTextView(parent,R.id.tv_youhuiquan_pt_shuliang,"x"+data.data.memberDiscount.remain+"张");
                setTextView(parent.findViewById(R.id.vg_youhuiquan_pt),R.id.tv_mianzhi,"面值"+Common.getPrice2RMB(data.data.memberDiscount.facevalue));
            }else {
                vg_youhuiquan_pt_wu.setVisibility(View.VISIBLE);
            }

            bindFragmentBtn(parent.findViewById(R.id.tv_jilu_youhuiquan_putong),new YouHuiQuanPuTongJiLuFragment());
            parent.findViewById(R.id.btn_go_youhuiquan_zhuanzhang).setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    // Reads remain at click time, so the transfer page gets the count from the
                    // latest reload.
                    ZhuanZhang_YouHuiQuanPuTongFragment.byData(data.data.memberDiscount.remain).go();
                }
            });

        }



        vg_youhuiquan_pintuan.setVisibility(View.GONE);
        vg_youhuiquan_pintuan_wu.setVisibility(View.GONE);
        {
            if(data.data.memberGroupDiscount!=null&&data.data.memberGroupDiscount.remain>0){
                vg_youhuiquan_pintuan.setVisibility(View.VISIBLE);
                setTextView(parent,R.id.tv_youhuiquan_pintuan_shuliang,"x"+data.data.memberGroupDiscount.remain+"张");
                setTextView(parent.findViewById(R.id.vg_youhuiquan_pintuan),R.id.tv_mianzhi,"面值"+Common.getPrice2RMB(data.data.memberGroupDiscount.facevalue));
                // The compose button needs at least 100 group coupons: 99 hides it and 100 shows
                // it.
                if(data.data.memberGroupDiscount.remain>=100){
                    btn_hecheng_youhuiquan.setVisibility(View.VISIBLE);
                }else {
                    btn_hecheng_youhuiquan.setVisibility(View.GONE);
                }

            }else {
                vg_youhuiquan_pintuan_wu.setVisibility(View.VISIBLE);
            }

            bindFragmentBtn(parent.findViewById(R.id.btn_go_youhuiuquan_pintuan_jilu),new YouHuiQuanPinTuanMingXiListFragment());
        }

        // Rebuilds the super coupon tabs and list each time the data reloads.
        initChaoJiQuan();

    }

    public void initChaoJiQuan() {

        // Reloads without the ad so a refresh after an item action does not pop the ad again.
        final Runnable success = new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        };
        // Tab positions 0, 1 and 2 are passed to Data_coupon_index.getList to pick which super
        // coupons appear.
        tab.setTabData(70,"锁定中", "可拼单","拼单中");
        tab.setIndicatorWidth(50);

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                YouHuiQuanChaojiJiLuFragment.initList(recycler_view_chaojiquan,Data_coupon_index.getList(position,data.data.superDiscounts),success);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Fills the list for the tab that is current now, so a reload keeps the user's selected
        // tab instead of going back to the first.
        YouHuiQuanChaojiJiLuFragment.initList(recycler_view_chaojiquan,Data_coupon_index.getList(tab.getCurrentTab(),data.data.superDiscounts),success);
    }



    @Override
    public void initListener() {

        // Shared by all three pay dialogs. After a successful action it reloads the page without
        // the ad.
        final Runnable success = new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        };

        btn_hecheng_youhuiquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Passes the group coupon block from the latest loaded data when the button is
                // clicked.
                ZhiFuCommon.YouHuiQuanZhiFu.showHeChengYouHuiQuan(data.data.memberGroupDiscount,success);
            }
        });

        btn_goumai_tiyanquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ZhiFuCommon.YouHuiQuanZhiFu.showGouaMaiTiYanQuan(38.6,1,success);
            }
        });

        btn_zhuanhuan_putong.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ZhiFuCommon.YouHuiQuanZhiFu.showPingTuanZhuanPuTong(data.data.memberGroupDiscount,success);
            }
        });




        // Opens the super coupon record page, which is separate from the list shown in this page.
        bindFragmentBtn(btn_go_chaojigouwuquan_jilu,new YouHuiQuanChaojiJiLuFragment());
    }
}
