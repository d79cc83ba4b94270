/*
 * Shows a product detail page built from a GoodsBean that the caller assigns to goodsBean before
 * initData runs. initData creates a web view inside vg_shangpin_web, then initDataImp fills the
 * image carousel, the rich-text description, the shared base product info and the stock count. The
 * pause, resume, destroy and back-press hooks all pass the event to whichever MyVideoView is
 * current. Each of those calls sits in a try block, so an exception is only logged through
 * LogTool.ex and does not escape the lifecycle method. byData stores a serial in the fragment
 * arguments under the key "serial".
 */
package tjy.zhugechao.shangpin3fang;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingTuWenFragment;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.parent.XWebView;
import dortaro.ui.MyVideoView;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;

public class ShangPinXiangQing3FangFragment extends ParentFragment {

    public ViewGroup vg_shangpin_web;
    public XWebView webView;

    public TextView tv_shangpin_kucun;

    @Override
    public void initData() {
        // The web view is built and attached before initDataImp because initTuWenXiangQing writes
        // the description into it. vg_shangpin_web must already be bound when initData runs.
        webView = new XWebView(getActivity());
        vg_shangpin_web.addView(webView);
        initDataImp();
    }

    /**
     * If this is still null when initData runs, or its serial is empty, the page stays blank
     * because initDataImp does nothing.
     */
    public Data_goods_details.DataBean.GoodsBean goodsBean;

    public void initDataImp() {
        if (goodsBean != null && !StringTool.isEmpty(goodsBean.getSerial())) {
            //轮播
            ShangPinXiangQingFragment.initLunBo(parent, goodsBean.getImages());
            //详情
            ShangPinXiangQingTuWenFragment.initTuWenXiangQing(webView, goodsBean.desc);
            // Base info and stock are filled last, after the carousel and description, and only
            // inside the same serial guard.
            initDetail(goodsBean);
        }
    }

    public void initDetail(Data_goods_details.DataBean.GoodsBean data) {
        ShangPingInfo.setShangPinBaseInfo(parent, data);
        //库存
        setTextView(tv_shangpin_kucun, data.reserves + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (MyVideoView.getCurrVideoView() != null) {
                MyVideoView.getCurrVideoView().pause();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (MyVideoView.getCurrVideoView() != null) {
                MyVideoView.getCurrVideoView().resume();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (MyVideoView.getCurrVideoView() != null) {
                MyVideoView.getCurrVideoView().release();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * The back press reaches super unless a current video handles it itself.
     * When the video handles it, this returns true.
     */
    @Override
    public boolean onBackPressed() {
        try {
            // The super handler runs only when there is no current video, when the video returns
            // false, or when the check throws.
            if (MyVideoView.getCurrVideoView() != null && MyVideoView.getCurrVideoView().onBackPressed()) {
                return true;
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return super.onBackPressed();
    }

    /**
     * Only the serial goes into the arguments Bundle. goodsBean itself has to be set on the
     * returned instance.
     */
    public static ShangPinXiangQing3FangFragment byData(String serial) {
        ShangPinXiangQing3FangFragment s = new ShangPinXiangQing3FangFragment();
        Bundle b = new Bundle();
        b.putSerializable("serial", serial);
        s.setArguments(b);
        return s;
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_shangpin_3fang;
    }

}
