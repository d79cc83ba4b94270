/*
 * Builds the personal page's panels inside a parent view: each init method fills one ViewGroup
 * with a grid of tiles described by GeRenLabelData and hands it to initPanelList for icon tiles or
 * initPanelListTv for three-text tiles. The constructor must run first, since it passes itself to
 * ViewTool.initViews with parent and stores the profile data that the wallet, settings and
 * collection panels read. Order panels are drawn twice: at once with empty counts, then again from
 * a network response via GeRenToolNormalTem or GeRenToolPinTuanTem, which call back into
 * initPanelList through the shared parent view. Tiles without a target fragment get a click that
 * shows a toast.
 */
package tjy.meijipin.geren;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dingdan.Data_personal_getordermesg;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dizhi.DiZhiGuanLiFragment;
import tjy.meijipin.geren.jibenxinxi.JiBenXinXiFragment;
import tjy.meijipin.geren.qianbao.jidian.JiDianFragment;
import tjy.meijipin.geren.qianbao.jifen.JiFenFragment;
import tjy.meijipin.geren.qianbao.yue.YueFragment;
import tjy.meijipin.geren.shoucang.ShouCangFragment;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.meijipin.xiaoxi.XiaoXiZhongXinFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.chengduishang.ChengDuiShangFragment;
import tjy.zhugechao.jifen.ZC_JiFenMeiRiJiangLiFragment;
import tjy.zhugechao.pingtuan.hongbao.PingTuanHongBaoFragment;
import tjy.zhugechao.quan.ZC_DianZhanQuanFragment;
import tjy.zhugechao.zhanghuguanli.ZC_ZhangHuGuanLiFragment;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class GeRenTool implements Serializable {
    ParentFragment fragment;
    /**
     * Root view searched by every panel method; the helper classes read it directly as
     * outer.parent.
     */
    View parent;

    /**
     * Never null after construction, because a missing argument is replaced by an empty instance.
     */
    Data_personal_index dataPersonalIndex;
    public GeRenTool(ParentFragment fragment, View parent, Data_personal_index data_personal_index){
        this.fragment=fragment;
        this.parent=parent;
        // Runs before any init method; the view fields declared below, such as imgv_geren_jinbi,
        // are not assigned anywhere else in this class.
        ViewTool.initViews(parent,this,null);
        if(data_personal_index==null){
            data_personal_index=new Data_personal_index();
        }
        this.dataPersonalIndex=data_personal_index;
    }


    LottieAnimationView imgv_geren_jinbi;

    public void initJinBiDongHua() {
        imgv_geren_jinbi.setAnimation("lottie_geren_jingbi_donghua.json");
        // A repeat count of 9999999 keeps the coin animation looping for all practical purposes,
        // and it starts playing at once.
        imgv_geren_jinbi.setRepeatCount(9999999);
        imgv_geren_jinbi.playAnimation();
        // Tapping the coin opens the daily reward fragment; each call creates a new fragment
        // instance.
        ParentFragment.bindFragmentBtn(imgv_geren_jinbi, new ZC_JiFenMeiRiJiangLiFragment());
    }

    ImageView imgv_geren_yaoqing;

    public void initYaoQingDongHua() {
        // Uses the application context, so the image load follows the app's lifecycle rather than
        // this fragment's.
        Glide.with(AppTool.getApplication()).load(R.drawable.geren_yaoqing).into(imgv_geren_yaoqing);
    }

    public void initSheZhiList() {
        List<GeRenLabelData> list = new ArrayList<>();
        // The order of these calls is the order of tiles in the four-column grid.
        GeRenLabelData.addNew(list, "购物车", R.drawable.mine_icon_cart, GouWuCheFragment.byData());
        GeRenLabelData.addNew(list, "账户管理", R.drawable.mine_icon_wallet, new ZC_ZhangHuGuanLiFragment());
        GeRenLabelData.addNew(list, "地址管理", R.drawable.mine_icon_address, new DiZhiGuanLiFragment());
        GeRenLabelData.addNew(list, "设置", R.drawable.mine_icon_set, new JiBenXinXiFragment());
        GeRenLabelData.addNew(list, "关于我们", R.drawable.mine_icon_about, new GuanYuFragment());
        // With acceptor equal to 1 the panel has six tiles, a full row of four plus two; otherwise
        // five, a row of four plus one.
        if (dataPersonalIndex.data.memberBaseInfo.acceptor == 1) {
            GeRenLabelData.addNew(list, "承兑商", R.drawable.mine_icon_chengduishang, new ChengDuiShangFragment());
        }
        // No fragment is passed, so this panel's more link is hidden.
        initPanelList((ViewGroup) parent.findViewById(R.id.vg_geren_shezhi), "工具与服务", list, null);
    }

    public void initDingDanShangPinPuTong() {
        // Draws the panel immediately from an empty order bean, so the tiles appear before the
        // request finishes and carry no count badges.
        new GeRenToolNormalTem(this).init(null);
        // Only a response that passes isDataOkAndToast rebuilds the panel with the server's
        // counts; otherwise the placeholder tiles stay.
        Data_personal_getordermesg.load(OrderTypeEnum.normalOrder, new HttpUiCallBack<Data_personal_getordermesg>() {
            @Override
            public void onSuccess(Data_personal_getordermesg data_personal_getordermesg) {
                if (data_personal_getordermesg.isDataOkAndToast()) {
                    new GeRenToolNormalTem(GeRenTool.this).init(data_personal_getordermesg.data.orderInfo);
                }
            }
        });
    }

    public void initDingDanShangPinPinTuan() {
        // Same two-step drawing as the normal order panel, applied to the group-buy order panel.
        new GeRenToolPinTuanTem(this).init(null);
        Data_personal_getordermesg.load(OrderTypeEnum.PinTuanOrder, new HttpUiCallBack<Data_personal_getordermesg>() {
            @Override
            public void onSuccess(Data_personal_getordermesg data_personal_getordermesg) {
                if (data_personal_getordermesg.isDataOkAndToast()) {
                    new GeRenToolPinTuanTem(GeRenTool.this).init(data_personal_getordermesg.data.orderInfo);
                }
            }
        });
    }

    public void initDingDanShangPin3Fang() {
        List<GeRenLabelData> list = new ArrayList<>();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;
        GeRenLabelData.addNew(list, "淘宝", R.drawable.mine_icon_taobao, null);
        GeRenLabelData.addNew(list, "拼多多", R.drawable.mine_icon_pdd, null);
        GeRenLabelData.addNew(list, "京东", R.drawable.mine_icon_jd, null);
        GeRenLabelData.addNew(list, "饿了么", R.drawable.mine_icon_elm, null);
        initPanelList((ViewGroup) parent.findViewById(R.id.vg_geren_dingdan_3fang), "第三方订单", null, null);
        Common.bindWeiKaiTong(parent.findViewById(R.id.vg_geren_dingdan_3fang));
    }

    public void initDingDanShangPinShangJia() {
        List<GeRenLabelData> list = new ArrayList<>();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;
        GeRenLabelData.addNew(list, "全部订单", R.drawable.mine_icon_order, null);
        GeRenLabelData.addNew(list, "待消费", R.drawable.mine_icon_pick, null);
        GeRenLabelData.addNew(list, "待评价", R.drawable.mine_icon_cot, null);
        GeRenLabelData.addNew(list, "已完成", R.drawable.mine_icon_finish, null);
        initPanelList((ViewGroup) parent.findViewById(R.id.vg_geren_dingdan_shangjia), "商家订单", null, null);
        Common.bindWeiKaiTong(parent.findViewById(R.id.vg_geren_dingdan_shangjia));
    }

    public void initYuePanel() {
        List<GeRenLabelData> list = new ArrayList<>();
        // Each wallet tile appears only when its flag in coinStateParams equals 1; with all four
        // flags off the list is empty and initPanelListTv hides the whole panel.
        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_CW == 1) {
            // The amount becomes the top text, the wallet name the centre text and the slogan the
            // bottom text, so a cwalletRemain of 12.5 shows 12.5 above 余额.
            GeRenLabelData.addNew(list, dataPersonalIndex.data.remainInfo.cwalletRemain + "", "余额", "购物新体验", new YueFragment());
        }

        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_INTE == 1) {
            GeRenLabelData.addNew(list, dataPersonalIndex.data.remainInfo.integralRemain + "", "通用积分", "让积分产生价值", new JiFenFragment());
        }
        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_POINT == 1) {
            GeRenLabelData.addNew(list, dataPersonalIndex.data.remainInfo.pointRemain + "", "积点", "各种奖励多多", new JiDianFragment());
        }
        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_ADOPT == 1) {
            GeRenLabelData.addNew(list, dataPersonalIndex.data.remainInfo.adoptRemain + "", "点赞券", "让朋友为您点赞", new ZC_DianZhanQuanFragment());
        }

        // The title is passed as empty, and initPanelListTv hides the title group in any case.
        initPanelListTv((ViewGroup) parent.findViewById(R.id.vg_geren_yue), "", list, null);
    }

    public void initShouChangPanel() {
        List<GeRenLabelData> list = new ArrayList<>();
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;
        // Only the wallet and red packet tiles depend on flags; the collection and message tiles
        // are always added, so this list is never empty.
        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_CW == 1) {
            GeRenLabelData.addNew(list, dataPersonalIndex.data.remainInfo.cwalletRemain + "", "消费钱包", "", new YueFragment());
        }
        if (dataPersonalIndex.data.coinStateParams.PERSONAL_ICON_REMAIN_REDPACKET == 1) {
            GeRenLabelData.addNew(list, dataPersonalIndex.data.collectionInfo.redPacketTotal + "", "红包奖励", "", new PingTuanHongBaoFragment());
        }
        GeRenLabelData.addNew(list, dataPersonalIndex.data.collectionInfo.collectionTotal + "", "商品收藏", "", new ShouCangFragment());
        // The message tile also gets a badge: a notReadTotal of 3 shows a badge reading 3, while 0
        // hides it.
        GeRenLabelData.addNew(list, dataPersonalIndex.data.collectionInfo.notReadTotal + "", "消息", "", new XiaoXiZhongXinFragment()).msgCount = dataPersonalIndex.data.collectionInfo.notReadTotal;
        initPanelListTv((ViewGroup) parent.findViewById(R.id.vg_geren_xinxi_list), "", list, null);
    }

    /**
     * One tile in a panel grid; icon tiles use label and icon, and three-text tiles use label,
     * label_center and label_bottom.
     */
    public static class GeRenLabelData {

        public String label_center;
        public String label_bottom;
        public String label;
        /**
         * Handed to ParentFragment.loadImage; callers here pass drawable resource ids, and the
         * text-tile factory stores 0.
         */
        public Object icon;
        /**
         * The constructor sets this only when no fragment is given; otherwise it stays null unless
         * setOnclickListener is called.
         */
        public KKViewOnclickListener onclickListener;
        public KKParentFragment fragment;
        /**
         * Badge count: values above zero show the badge, and zero or below hide it.
         */
        public int msgCount;

        public GeRenLabelData(String label, Object icon, KKParentFragment fragment) {
            this.label = label;
            this.icon = icon;
            this.fragment = fragment;
            // A tile with no destination still reacts to taps, showing a not-yet-open toast.
            if (fragment == null) {
                onclickListener = new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        CommonTool.showToast("暂未开通");
                    }
                };
            }
        }

        /**
         * Returns the tile so callers can chain a msgCount assignment; with a null list the tile
         * is created but not stored.
         */
        public static GeRenLabelData addNew(List<GeRenLabelData> list, String label, Object icon, KKParentFragment fragment) {
            GeRenLabelData data = new GeRenLabelData(label, icon, fragment);
            if (list != null) {
                list.add(data);
            }
            return data;
        }

        public static GeRenLabelData addNew(List<GeRenLabelData> list, String label, String label_center, String label_bottom, KKParentFragment fragment) {
            // Text tiles have no picture, so the icon is the boxed integer 0.
            GeRenLabelData data = new GeRenLabelData(label, 0, fragment);
            data.label_center = label_center;
            data.label_bottom = label_bottom;
            if (list != null) {
                list.add(data);
            }
            return data;
        }


        public void setOnclickListener(KKViewOnclickListener onclickListener) {
            this.onclickListener = onclickListener;
        }


    }

    /**
     * Panel visibility follows the list: an empty list hides vg, anything else shows it. The title
     * text is always set.
     */
    public void initPanelList(ViewGroup vg, String title, List<GeRenLabelData> geRenLabelDataList, ParentFragment fragment) {
        if (CollectionsTool.isEmptyList(geRenLabelDataList)) {
            vg.setVisibility(View.GONE);
        } else {
            vg.setVisibility(View.VISIBLE);
        }
        KKSimpleRecycleView recycleView = (KKSimpleRecycleView)
                vg.findViewById(R.id.recycleView_geren_pannel);
        UiTool.setTextView(vg, R.id.tv_geren_panel_title, title);
        View v_more = vg.findViewById(R.id.tv_geren_panel_more);
        // The more link is shown and bound only when a fragment is passed; otherwise it is hidden.
        if (fragment != null) {
            ParentFragment.bindFragmentBtn(v_more, fragment);
            v_more.setVisibility(View.VISIBLE);
        } else {
            v_more.setVisibility(View.GONE);
        }
        // The layout manager is replaced only when it is not already a staggered grid, so panels
        // rebuilt after a network response keep the existing one.
        if (!(recycleView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            // Four columns stacked vertically, so eight tiles fill two rows.
            recycleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        }
        recycleView.setData(geRenLabelDataList, R.layout.zc_geren_panel_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View vg) {
                super.initData(position, type, vg);
                GeRenLabelData data = geRenLabelDataList.get(position);
                // The fragment binding comes first and the explicit listener second, so when a
                // tile has both, the listener is the last one set on the item view.
                if (data.fragment != null) {
                    ParentFragment.bindFragmentBtn(vg, data.fragment);
                }
                if (data.onclickListener != null) {
                    vg.setOnClickListener(data.onclickListener);
                }
                ParentFragment.loadImage(vg, R.id.geren_item_icon, data.icon);
                UiTool.setTextView(vg, R.id.geren_item_tv, data.label);


                // Both branches set visibility, so an item view reused for another tile does not
                // keep an old badge.
                if (data.msgCount > 0) {
                    vg.findViewById(R.id.tv_geren_item_msg).setVisibility(View.VISIBLE);
                    UiTool.setTextView(vg, R.id.tv_geren_item_msg, data.msgCount + "");
                } else {
                    vg.findViewById(R.id.tv_geren_item_msg).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Three-text variant of initPanelList: the title group is always hidden, and the layout
     * manager is always replaced with a new four-column grid.
     */
    public void initPanelListTv(ViewGroup vg, String title, List<GeRenLabelData> geRenLabelDataList, ParentFragment fragment) {
        KKSimpleRecycleView recycleView = (KKSimpleRecycleView)
                vg.findViewById(R.id.recycleView_geren_pannel);

        View vgTitle = vg.findViewById(R.id.vg_geren_panel_title);
        // The null check lets this run on panel layouts that have no title group.
        if (vgTitle != null) {
            vgTitle.setVisibility(View.GONE);
        }
        if (CollectionsTool.isEmptyList(geRenLabelDataList)) {
            vg.setVisibility(View.GONE);
        } else {
            vg.setVisibility(View.VISIBLE);
        }

        recycleView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recycleView.setData(geRenLabelDataList, R.layout.zc_geren_panel_list_tv_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View vg) {
                super.initData(position, type, vg);
                GeRenLabelData data = geRenLabelDataList.get(position);
                if (data.fragment != null) {
                    ParentFragment.bindFragmentBtn(vg, data.fragment);
                }
                if (data.onclickListener != null) {
                    vg.setOnClickListener(data.onclickListener);
                }
                // label is the top line, usually an amount, with label_center and label_bottom
                // below it.
                UiTool.setTextView(vg, R.id.geren_item_tv_top, data.label);
                UiTool.setTextView(vg, R.id.geren_item_tv_center, data.label_center);
                UiTool.setTextView(vg, R.id.geren_item_tv_bottom, data.label_bottom);
                // Same badge rule as initPanelList: shown only for counts above zero, and both
                // branches set visibility.
                if (data.msgCount > 0) {
                    vg.findViewById(R.id.tv_geren_item_msg).setVisibility(View.VISIBLE);
                    UiTool.setTextView(vg, R.id.tv_geren_item_msg, data.msgCount + "");
                } else {
                    vg.findViewById(R.id.tv_geren_item_msg).setVisibility(View.GONE);
                }
            }
        });
    }

}
