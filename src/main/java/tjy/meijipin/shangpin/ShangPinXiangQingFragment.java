package tjy.meijipin.shangpin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.LunBoUtils;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.lunbo.LunBoTool;

/**
 * Goods tab of the detail pager (tab 0): carousel, price and info, the chosen spec, sharing and a
 * preview of the reviews. The group-buy and store detail pages extend it.
 */
public class ShangPinXiangQingFragment extends ParentFragment {

    public Data_goods_details data_goods_details;

    public KKSimpleRecycleView recycler_view_xiangqing_pingjia;
    TextView btn_share;
    View vg_xiangqing_guige;
    View tv_xiangqing_pingjia_quanbu;

    @Override
    public int initContentViewId() {
        return R.layout.shangpin_xiangqing_shangpin;
    }

    @Override
    public void initData() {
        // Absent for pages that load their own details (the store page); they call initDataImp
        // when the reply arrives.
        data_goods_details = (Data_goods_details) getArgument("data", null);
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    loadData();
                }
            });
        }
        initDataImp();
    }

    /**
     * Reloads the details of the shown goods, e.g. when the group countdown ends.
     */
    public void loadData() {
        if (data_goods_details == null) {
            refreshLayout.stopRefresh(null);
            return;
        }
        Data_goods_details.load(data_goods_details.data.goods.getSerial(), new HttpUiCallBack<Data_goods_details>() {
            @Override
            public void onSuccess(Data_goods_details data) {
                refreshLayout.stopRefresh(null);
                if (data.isDataOkAndToast()) {
                    data_goods_details = data;
                    initDataImp();
                }
            }
        });
    }

    /**
     * Draws the page from data_goods_details; nothing happens until it is set.
     */
    public void initDataImp() {
        if (data_goods_details == null || data_goods_details.data == null || data_goods_details.data.goods == null) {
            return;
        }
        Data_goods_details.DataBean.GoodsBean goods = data_goods_details.data.goods;
        initLunBo(parent, goods.getImages());
        initDetail(goods);
        if (btn_share != null) {
            ShareShangPin.initShareShangPin(btn_share, data_goods_details.data.shareState, data_goods_details.data);
        }
        initPingJia();
    }

    /**
     * Name, prices, stock and the chosen spec of goods.
     */
    public void initDetail(Data_goods_details.DataBean.GoodsBean goods) {
        ShangPingInfo.setShangPinBaseInfo(parent, goods);
        if (vg_xiangqing_guige != null) {
            // The spec row shows only for goods that have specs.
            vg_xiangqing_guige.setVisibility(data_goods_details != null && data_goods_details.hasAttr() ? View.VISIBLE : View.GONE);
            setTextView(parent, R.id.tv_xiangqing_guige, StringTool.isEmpty(goods.attributeName) ? "请选择规格" : "已选：" + goods.attributeName);
        }
    }

    /**
     * Called when another spec is chosen: its images and details replace the shown ones.
     */
    public void changeGuiGe(Data_goods_details.DataBean.GoodsBean goods) {
        if (goods == null) return;
        if (CollectionsTool.NotEmptyList(goods.getImages())) {
            initLunBo(parent, goods.getImages());
        }
        initDetail(goods);
    }

    /**
     * Up to two reviews, the review count, and a link to the reviews tab.
     */
    public void initPingJia() {
        if (recycler_view_xiangqing_pingjia == null) return;
        final List<Data_goods_commentList.DataBean.CommentsBean.Comments> list = new ArrayList<>();
        Data_goods_commentList.DataBean.CommentsBean comments = data_goods_details.data.comments;
        if (comments != null && CollectionsTool.NotEmptyList(comments.resultList)) {
            for (int i = 0; i < comments.resultList.size() && i < 2; i++) {
                list.add(comments.resultList.get(i));
            }
        }
        int total = data_goods_details.data.statMap != null ? data_goods_details.data.statMap.total : 0;
        setTextView(parent, R.id.tv_xiangqing_pingjia_shuliang, "评价(" + total + ")");
        recycler_view_xiangqing_pingjia.setData(list, R.layout.shangpin_pinglun_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                ShangPinXiangPingLunFragment.initPingLunListItem(itemView, list.get(position));
            }
        });
    }

    /**
     * The spec dialog belongs to the detail host, which holds the cart and buy buttons.
     */
    public void showGuiGeDialog() {
        if (getParentFragment() instanceof ShangPinXiangQingParentFragment) {
            ((ShangPinXiangQingParentFragment) getParentFragment()).showGuiGeDialog();
        }
    }

    @Override
    public void initListener() {
        if (vg_xiangqing_guige != null) {
            vg_xiangqing_guige.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    showGuiGeDialog();
                }
            });
        }
        if (tv_xiangqing_pingjia_quanbu != null) {
            tv_xiangqing_pingjia_quanbu.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    if (getParentFragment() instanceof ShangPinXiangQingParentFragment) {
                        ((ShangPinXiangQingParentFragment) getParentFragment()).clickPingLun();
                    }
                }
            });
        }
    }

    /**
     * Sets the details as the "data" argument and returns this same fragment, so a subclass
     * instance stays what it is.
     */
    public ShangPinXiangQingFragment byData(Data_goods_details data) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putSerializable("data", data);
        setArguments(bundle);
        return this;
    }

    /**
     * Fills the carousel (adsContainer with its dots in vg_viewpager_btn) with the image URLs; mp4
     * URLs play as video.
     */
    public static void initLunBo(View root, List<String> images) {
        List<LunBoTool.LunBoData> datas = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                datas.add(new LunBoTool.LunBoData(image));
            }
        }
        LunBoUtils.initAds(root, R.id.adsContainer, R.id.vg_viewpager_btn, R.layout.lunbo, R.id.cb_dot, 5000, datas);
    }

    /**
     * The goods type tag (tv_shangpin_tag) of a goods row; hidden when the type has no name.
     */
    public static void initShangPinTag(View root, String goodsTypeName) {
        View tv_shangpin_tag = root.findViewById(R.id.tv_shangpin_tag);
        if (tv_shangpin_tag == null) return;
        if (StringTool.isEmpty(goodsTypeName)) {
            tv_shangpin_tag.setVisibility(View.GONE);
        } else {
            tv_shangpin_tag.setVisibility(View.VISIBLE);
            UiTool.setTextView((TextView) tv_shangpin_tag, goodsTypeName);
        }
    }
}
