/*
 * Shows a paged list of offline stores and, depending on how it was opened, either opens the
 * tapped store's page or hands the tapped store back to the caller. Paging runs through KK_refresh
 * and pageControl, which call loadDataImp, and each server page is appended to pageControl before
 * initListView redraws the list. A location-change broadcast registered in initData fills in the
 * user's address and redraws the list so distances can be shown, and MapTool.startLocation is
 * called right after registering so the first fix is not missed. The relocate button only restarts
 * location; the result arrives through the same broadcast.
 */
package tjy.meijipin.shouye.bianlidian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.ditu.MapTool;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.clicp.RoundImageView;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class BianLiDianListFragment extends ParentFragment {
    View btn_chongxin_dingwei;
    TextView tv_bianlidian_wode_dizhi;
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    /**
     * Collects the stores of every page loaded so far; initListView always draws its full list,
     * not just the latest page.
     */
    PageControl<Data_storeinfo_info.StoreInfo> pageControl = new PageControl<>();
    /**
     * True only when opened through goChoose; it switches item taps from opening the store to
     * returning it as a result.
     */
    public boolean choose;  //判断是从便利店列表选择的便利店 还是从列表进入进去的便利店

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_list;
    }

    @Override
    public void initData() {
        choose = (boolean) getArgument("choose", false);

        titleTool.setTitle("线下店");

        // The refresh layout drives paging through pageControl and asks for each page through
        // loadDataImp.
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadDataImp(page);
            }
        });

        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                // Ignores broadcasts without a usable address, so neither the address label nor
                // the list changes until the location carries a non-empty address.
                if (MapTool.location != null && StringTool.notEmpty(MapTool.location.getAddress())) {
                    setTextView(tv_bianlidian_wode_dizhi, MapTool.location.getAddress());
                    // Redraws the list so every item recomputes its distance against the new
                    // location.
                    initListView();
                }
            }
        }, MapTool.action_location_change);

        MapTool.startLocation();

    }

    public static void goChoose(KKParentFragment kkParentFragment) {
        // Opens the list in choose mode for a result with request code 1, so the tapped store
        // comes back to kkParentFragment instead of opening its page.
        new BianLiDianListFragment().addArgument("choose", true).goForResult(kkParentFragment, 1);
    }

    public void loadDataImp(int pageNum) {
        Data_store.load(pageNum, pageControl.pageSize, new HttpUiCallBack<Data_store>() {
            @Override
            public void onSuccess(Data_store data_store) {
                // Refreshing stops before the result is checked, so the spinner also ends when the
                // server reports an error.
                KK_refresh.stopRefresh(pageControl);
                if (data_store.isDataOkAndToast()) {
                    // A page is added only when the response is OK; on failure the toast is shown
                    // and the list is redrawn from the pages already held.
                    pageControl.setCurrPageNum(data_store.data.currPage, data_store.data.resultList);
                }
                initListView();
            }
        });
    }

    public void initListView() {
        // The adapter reads this list by position, so it has to be the same list that setData
        // receives.
        final List<Data_storeinfo_info.StoreInfo> allDatas = pageControl.getAllDatas();
        recycler_view.setDividerNormal(13);
        recycler_view.setData(allDatas, R.layout.bianlidian_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int ItemViewType, View itemView) {
                super.initData(position, ItemViewType, itemView);
                final Data_storeinfo_info.StoreInfo storeInfoBean = allDatas.get(position);
                RoundLinearLayoutSimple vg_bianlidian_zongdian = (RoundLinearLayoutSimple) itemView.findViewById(R.id.vg_bianlidian_zongdian);
                vg_bianlidian_zongdian.roundViewTool.setRoundCornerDp(3);

                View vg_bianlidian_list_item = itemView.findViewById(R.id.vg_bianlidian_list_item);
                TextView tv_bianlidian_list_item_juli = (TextView) itemView.findViewById(R.id.tv_bianlidian_list_item_juli);
                // Every item starts with the distance label and the head-store group hidden.
                // Recycled rows would otherwise keep the visibility left by an earlier store.
                tv_bianlidian_list_item_juli.setVisibility(View.GONE);
                vg_bianlidian_zongdian.setVisibility(View.GONE);
                vg_bianlidian_list_item.setVisibility(View.VISIBLE);

                //图片
                loadImage(itemView, R.id.imgv_bianlidian_list_item, storeInfoBean.coverImage);
                RoundImageView imgv_bianlidian_list_item = (RoundImageView) itemView.findViewById(R.id.imgv_bianlidian_list_item);
                imgv_bianlidian_list_item.roundViewTool.setRoundCornerDp(3);
                //标题
                setTextView(itemView, R.id.tv_bianlidian_list_item_name, storeInfoBean.name);
                //地址
                setTextView(itemView, R.id.tv_bianlidian_list_item_dizhi, storeInfoBean.address);
                //距离
                String juli = MapTool.getDistanceStr(storeInfoBean.latitude, storeInfoBean.longitude);
                // The distance label is shown again only when MapTool returns a non-empty string,
                // so it stays hidden until that happens.
                if (StringTool.notEmpty(juli)) {
                    tv_bianlidian_list_item_juli.setVisibility(View.VISIBLE);
                    setTextView(itemView, R.id.tv_bianlidian_list_item_juli, juli);
                }

                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        // In choose mode the store goes into the result intent and the activity
                        // finishes, which returns it to the caller of goChoose. Otherwise the
                        // store page is opened by its serial.
                        if (choose) {
                            Intent intent = new Intent();//创建Intent对象
                            intent.putExtra("store", storeInfoBean);
                            getActivity().setResult(Activity.RESULT_CANCELED, intent);
                            getActivity().finish();
                        } else {
                            BianLiDianFragment.byData(storeInfoBean.serial).go();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

        btn_chongxin_dingwei.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Only restarts location. The address and the list update when the location-change
                // broadcast from initData arrives.
                CommonTool.showToast("正在定位");
                MapTool.startLocation();
            }
        });
    }
}
