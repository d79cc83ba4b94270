/*
 * Runs the group-buy home page: a paged goods list filtered by a zone tab and a multi-select
 * platform filter, two auto-scrolling strips, and a red-packet dialog. loadData for page 1 checks
 * for the red packet and fetches the info reply into dataInfo. It then rebuilds the tabs and
 * strips and requests the goods page. Later pages reuse dataInfo. Every list request reads the
 * shared fields zoneId and categorySerial. Checking a tab reloads from a fresh page index, and
 * confirming the filter starts a pull-to-refresh.
 */
package tjy.zhugechao.pingtuan;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import common.AdsBean;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.MainActivity;
import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.parent.ParentFragment;
import dortaro.parent.ParentListFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.lunbo.LunBoTool;
import utils.kkutils.ui.recycleview.KKDecoration;
import utils.kkutils.ui.recycleview.RecycleViewAutoScroolTool;
import utils.kkutils.ui.recycleview.RecycleViewTool;
import utils.kkutils.ui.tablayout.KKTabLayoutMy;
import utils.kkutils.ui.video.douyin2.views.KVideoView;
import utils.kkutils.ui.video.douyin2.views.KVideoViewNormal;

/**
 * The first type argument is the reply class and the second is the list row type. getPageCurrPage
 * and getPageListData pull these from data.goodses.
 */
public class PingTuanShouYeFragment extends ParentListFragment<Data_monopoly_api_group_index_info, Data_goods_details.DataBean.GoodsBean> {
    @Override
    public int initContentViewId() {
        return R.layout.zc_pingtuan_shouye;
    }

    KTabLayout tab;
    ViewPager viewPager;

    KKTabLayoutMy tab_pintuan;
    View vg_pintuan_tab;
    View vg_pintuan_shaixuan;
    KKSimpleRecycleView recycler_view_pintuan_left;
    KKSimpleRecycleView recycler_view_pintuan_right;
    /**
     * Only the tab-checked listener sets this. While it is null or empty, loadImp sends no
     * request.
     */
    String zoneId;//拼团分区 ID
    /**
     * An empty string means no platform is selected, so no filter dialog row starts checked.
     */
    String categorySerial = "";//筛选的平台 多个英文逗号隔开

    /**
     * initData runs before any reply has arrived, so initTabPinTuan takes its null-dataInfo branch
     * here and shows a single blank tab.
     */
    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("拼团");
        titleTool.hideBack();
        titleTool.hideLine();

        initTabPinTuan();


    }

    /**
     * Called once with no data from initData, then again after each successful info load, and
     * rebuilds the tabs and the filter button's click listener each time.
     */
    public void initTabPinTuan() {
        if (dataInfo == null) {
            tab_pintuan.setTabsList(new KKTabLayoutMy.TabBean(""));
            return;
        }
        vg_pintuan_tab.setVisibility(View.VISIBLE);

        List<KKTabLayoutMy.TabBean> tem = new ArrayList<>();
        // Each zone becomes a tab that carries the zone object. The tab whose id equals the
        // current zoneId starts checked, so the selection survives when a refresh rebuilds the
        // tabs.
        for (Data_monopoly_api_group_index_info.OperateZones item : dataInfo.data.operateZones) {
            KKTabLayoutMy.TabBean tabBean = new KKTabLayoutMy.TabBean(item.name, item);
            if (item.id.equals(zoneId)) {
                tabBean.isChecked = true;
            }
            tem.add(tabBean);
        }
        tab_pintuan.setOnTabChecked(new KKTabLayoutMy.OnTabChecked() {
            @Override
            public void onTabChecked(List<KKTabLayoutMy.TabBean> list, int position, KKTabLayoutMy.TabBean data, CompoundButton buttonView) {
                // Casts the tab's attached data back to the zone object set in the loop above.
                Data_monopoly_api_group_index_info.OperateZones zones = (Data_monopoly_api_group_index_info.OperateZones) (data.data);
                zoneId = zones.id;
                // The list reloads for the new zone from the index returned by pageControl.init(),
                // and the existing categorySerial is kept.
                loadImp(pageControl.init());
            }
        });
        tab_pintuan.setTabsList(tem);

        // setOnClickListener replaces the listener set on an earlier build, so this click listener
        // is not stacked.
        vg_pintuan_shaixuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The dialog and its checked positions are rebuilt on every click. checkedPositions
                // holds the categoryList indexes that are currently checked.
                View shaixuanView = LayoutInflaterTool.getInflater(3, R.layout.zc_pingtuan_shouye_dialog_shaixuan).inflate();
                List<Integer> checkedPositions = new ArrayList<>();

                KKSimpleRecycleView recycler_view_shaixuan = (KKSimpleRecycleView) shaixuanView.findViewById(R.id.recycler_view_shaixuan);
                recycler_view_shaixuan.setLayoutManager(new GridLayoutManager(getContext(), 3));

                // Any decoration is cleared first, so only the 3-column spacing decoration
                // applies.
                RecycleViewTool.removeAllDecoration(recycler_view_shaixuan);
                recycler_view_shaixuan.addItemDecoration(new KKDecoration(3, 0, 15d, 0d, 0, 0));


                List<Data_category_categorys.DataBean.CategoryBean> categoryList = dataInfo.data.categoryList;
                // The string is wrapped in commas so that only whole serials match. With
                // categorySerial "11,3" the text becomes ",11,3,". Serial 3 finds ",3," and is
                // checked, but serial 1 looks for ",1," and is not, even though "1" appears inside
                // "11".
                String serials = "," + PingTuanShouYeFragment.this.categorySerial + ",";
                for (int i = 0; i < categoryList.size(); i++) {
                    if (serials.contains("," + categoryList.get(i).serial + ",")) {
                        checkedPositions.add(i);
                    }
                }
                recycler_view_shaixuan.setData(categoryList, R.layout.zc_pingtuan_shouye_dialog_shaixuan_item,
                        new KKSimpleRecycleView.KKRecycleAdapter() {
                            @Override
                            public void initData(int position, int type, View view, KKSimpleRecycleView.WzViewHolder holder) {
                                super.initData(position, type, view, holder);

                                Data_category_categorys.DataBean.CategoryBean item = categoryList.get(position);

                                CheckBox cb_shaixuan = (CheckBox) view.findViewById(R.id.cb_shaixuan);
                                UiTool.setTextView(cb_shaixuan, item.name);

                                // Shows the checked state stored for this position, which starts
                                // from the categories in the current comma-joined filter string.
                                cb_shaixuan.setOnCheckedChangeListener(null);
                                // The listener is cleared before setChecked, so a reused row does
                                // not fire the old listener and change checkedPositions for
                                // another position.
                                cb_shaixuan.setChecked(checkedPositions.contains(position));

                                // The confirm button reads the stored positions, which line up
                                // with categoryList positions.
                                cb_shaixuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Integer.valueOf makes this remove the value rather than
                                        // the element at that index. Removing before adding keeps
                                        // each position in the list at most once.
                                        checkedPositions.remove(Integer.valueOf(position));
                                        if (isChecked) {
                                            checkedPositions.add(position);
                                        }
                                    }
                                });
                            }
                        });

                // The dialog is created before the confirm listener below, because that listener
                // closes over it to dismiss it.
                Dialog dialog = DialogTool.initBottomDialog(shaixuanView);

                shaixuanView.findViewById(R.id.btn_pintuan_shaixuan).setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // Serials are collected in categoryList order, not click order. If
                        // positions 2 then 0 were checked, the result joins serial 0 before serial
                        // 2, with a comma between them.
                        StringTool.StringItems items = new StringTool.StringItems(",");

                        for (int i = 0; i < categoryList.size(); i++) {
                            if (checkedPositions.contains(i)) {
                                items.addItem(categoryList.get(i).serial + "");
                            }
                        }

                        PingTuanShouYeFragment.this.categorySerial = items.toString();


                        // The new categorySerial is saved before the refresh, so the next loadImp
                        // sends it.
                        refreshLayout.autoRefresh();

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Static and not tied to the fragment's state. Only type 0 and type 1 show a dialog. Any other
     * type, a failed reply or a null redpacketBounced shows nothing.
     */
    public static void checkHongBao() {
        Data_monopoly_api_group_index_getbounceds.load(new HttpUiCallBack<Data_monopoly_api_group_index_getbounceds>() {
            @Override
            public void onSuccess(Data_monopoly_api_group_index_getbounceds data) {
                if (data.isDataOkAndToast()) {
                    if(data.data.redpacketBounced == null){
                        return;
                    }
                    if (data.data.redpacketBounced.type == 0) {
                        View view = LayoutInflaterTool.getInflater(3, R.layout.zc_pingtuan_hongbao_dialog_qulingqu).inflate();

                        UiTool.setTextView(view, R.id.tv_shengji_titleA, data.data.redpacketBounced.titleA);
                        UiTool.setTextView(view, R.id.tv_shengji_titleB, data.data.redpacketBounced.titleB);

                        Dialog dialog = DialogTool.initBottomDialog(view);
                        view.findViewById(R.id.tv_chakan_dingdan).setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                dialog.dismiss();
                                // The dialog is dismissed before the Link click handler runs.
                                data.data.redpacketBounced.getOnClickLinkListener().onClickKK(v);
                            }
                        });
                        dialog.show();
                    }

                    // Same as the type 0 branch except for its layout and the extra icon image.
                    // The two checks are separate ifs, but one type value can match only one of
                    // them.
                    if (data.data.redpacketBounced.type == 1) {
                        View view = LayoutInflaterTool.getInflater(3, R.layout.zc_pingtuan_hongbao_dialog_pingzhu).inflate();

                        UiTool.setTextView(view, R.id.tv_shengji_titleA, data.data.redpacketBounced.titleA);
                        UiTool.setTextView(view, R.id.tv_shengji_titleB, data.data.redpacketBounced.titleB);
                        ParentFragment.loadImage(view, R.id.imgv_pintuan_shengji, data.data.redpacketBounced.icon);

                        Dialog dialog = DialogTool.initBottomDialog(view);
                        view.findViewById(R.id.tv_chakan_dingdan).setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                dialog.dismiss();
                                data.data.redpacketBounced.getOnClickLinkListener().onClickKK(v);
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });


    }

    /**
     * Stays null until the first successful info reply. Later pages requested before that are
     * skipped in loadData.
     */
    Data_monopoly_api_group_index_info dataInfo;

    @Override
    public void loadData(int index) {
        // Index 1 is the first page. Each time it is loaded, the red packet is checked again and
        // the info is fetched again before the goods request.
        if (index == 1) {
            checkHongBao();
            Data_monopoly_api_group_index_info.loadInfo(new HttpUiCallBack<Data_monopoly_api_group_index_info>() {
                @Override
                public void onSuccess(Data_monopoly_api_group_index_info data) {
                    if (data.isDataOkAndToast()) {
                        dataInfo = data;
                        // The tabs are rebuilt before loadImp, so the list request uses the same
                        // zoneId that the rebuilt tabs show as checked.
                        onDataLoadImp();
                        loadImp(index);
                    }
                }
            });

        } else {
            if (dataInfo != null) {
                loadImp(index);
            }
        }
    }


    public void loadImp(int index) {
        // getCallBack() routes the reply through the list parent, which calls getPageCurrPage and
        // getPageListData on it.
        Data_monopoly_api_group_index_info.loadList(categorySerial, zoneId, index, pageControl.getPageSize(), getCallBack());
    }

    /**
     * Left empty because the info reply is handled in loadData's own callback.
     */
    @Override
    public void onDataLoad(Data_monopoly_api_group_index_info data) {

    }

    @Override
    public int getPageCurrPage(Data_monopoly_api_group_index_info data) {
        return data.data.goodses.currPage;
    }

    @Override
    public List<Data_goods_details.DataBean.GoodsBean> getPageListData(Data_monopoly_api_group_index_info data) {
        return data.data.goodses.resultList;
    }

    @Override
    public int getListItemLayout() {
        return R.layout.zc_shouye_top_tuijian_item_chang;
    }

    @Override
    public void initItem(int position, View view, Data_goods_details.DataBean.GoodsBean data) {
        ShouYeTool.initShangPinItem(view, data);
    }


    public void onDataLoadImp() {

        initTabPinTuan();

        initGunDong();

        List<AdsBean> topAds = dataInfo.data.topAds;
    }

    /**
     * Both strips bind ShangPinXiangQingPinTuanFragment.temList, which only sets how many rows
     * exist. Each row fills itself from dataInfo by position modulo the real list size: with 3
     * records, row 7 shows record 7 % 3 = 1. When the real list is empty, rows are left as
     * inflated.
     */
    public void initGunDong() {
        List<String> temList = ShangPinXiangQingPinTuanFragment.temList;

        recycler_view_pintuan_left.setData(temList, R.layout.zc_pingtuan_shouye_list_left_item,
                new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int position, int type, View view, KKSimpleRecycleView.WzViewHolder holder) {
                        super.initData(position, type, view, holder);
                        if (CollectionsTool.isEmptyList(dataInfo.data.recordList)) {
                            return;
                        }
                        position = position % dataInfo.data.recordList.size();
                        Data_monopoly_api_group_index_info.PinTuanRecordBean bean = dataInfo.data.recordList.get(position);

                        ParentFragment.loadImage(view, R.id.imgv_touxiang_pintuan_gundong, bean.base_head_img);
                        UiTool.setTextView(view, R.id.tv_pintuan_record, bean.record_text);


                    }
                });

        RecycleViewAutoScroolTool.startAutoScrollY(recycler_view_pintuan_left, 30, 2);


        recycler_view_pintuan_right.setData(temList, R.layout.zc_pingtuan_shouye_list_right_item,
                new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int position, int type, View view, KKSimpleRecycleView.WzViewHolder holder) {
                        super.initData(position, type, view, holder);
                        if (CollectionsTool.isEmptyList(dataInfo.data.groupList)) {
                            return;
                        }

                        // The modulo keeps the index inside groupList however long temList is.
                        position = position % dataInfo.data.groupList.size();
                        Data_goods_details.DataBean.GroupLists pinTuanItem = dataInfo.data.groupList.get(position);
                        // null is passed as the first argument, and the row is filled from
                        // pinTuanItem alone.
                        ShangPinXiangQingPinTuanFragment.initPinTuanItem(null, view, pinTuanItem);


                    }
                });

        RecycleViewAutoScroolTool.startAutoScrollPositon(recycler_view_pintuan_right, 5000, 3);
    }

    /**
     * Builds the carousel from ads. Video entries get no click listener, and image entries use the
     * ad's own listener. In getView, videos become a KVideoViewNormal whose resume does nothing
     * unless this fragment is MainActivity.currentFragment. Every other entry is built by
     * LunBoTool's default view builder.
     */
    public void initLunBo(View parent, List<AdsBean> adsList) {

        List<LunBoTool.LunBoData> lunBoList = new ArrayList<>();
        for (AdsBean lunBoItem : adsList) {
            if (LunBoTool.isVideo(lunBoItem.image)) {
                lunBoList.add(new LunBoTool.LunBoData(lunBoItem.image));
            } else {
                lunBoList.add(new LunBoTool.LunBoData(lunBoItem.image,lunBoItem.getOnClickListener()));
            }
        }


        LunBoTool.initAds(
                (ViewPager) parent.findViewById(R.id.adsContainer),
                (LinearLayout) parent.findViewById(R.id.vg_viewpager_btn),
                R.layout.lunbo,
                R.id.cb_dot, -1,
                lunBoList, true, false, new LunBoTool.LunBoToolGetView() {
                    @Override
                    public View getView(ViewGroup rootViewGroup, LunBoTool.LunBoData data, int position, boolean isImgCanClick, boolean isLoadImgFromUrl) {
                        LunBoTool.LunBoToolGetView defLunBo = LunBoTool.LunBoToolGetView.getDefault();

                        if (data.isVideo()) {
                            KVideoView kVideoView = new KVideoViewNormal(rootViewGroup.getContext()) {
                                @Override
                                public void resume() {
                                    if(MainActivity.currentFragment!= PingTuanShouYeFragment.this){
                                        return;
                                    }
                                    super.resume();
                                }
                            };
                            kVideoView.setUrl(data.imageUrl + "");
                            rootViewGroup.addView(kVideoView);
                            // The video view is added to rootViewGroup here before it is returned.
                            return kVideoView;
                        }
                        return defLunBo.getView(rootViewGroup, data, position, isImgCanClick, isLoadImgFromUrl);

                    }
                }
        );
    }


    @Override
    public void setOnResume() {
        super.setOnResume();
        try {
            if(parent != null){
                ViewPager viewPager = (ViewPager) (parent.findViewById(R.id.adsContainer));
                LunBoTool.onPageSelected(viewPager, viewPager.getCurrentItem());
            }
        }catch (Exception e){
            LogTool.ex(e);
        }

    }
}
