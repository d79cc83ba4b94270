/*
 * Full-screen vertical video feed. byData packs the start position, the content type and the
 * caller's PageControl into the arguments, and initData restores them, binds paging to loadData
 * and builds the DouYinAdapter. Each loaded page is merged into the shared PageControl, and the
 * whole accumulated list is converted again into VideoBeans and set on the adapter. Further pages
 * are requested only from playback settling on the last item, and follow-change broadcasts update
 * matching items in place.
 */
package tjy.meijipin.youwu.shipin;

import android.os.Bundle;
import android.view.View;

import douyin.DouYinController;
import douyin.util.simple.DouYinAdapter;
import douyin.util.simple.KVideoView;
import douyin.util.simple.VideoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.zhuye.GuanZhuTool;
import tjy.meijipin.youwu.Data_content_list;
import tjy.meijipin.youwu.fabu.FaBuFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class ShiPinListFragment extends ParentFragment {

     View imgv_shipin_back;
     View imgv_shipin_fabu;
     ShiPinData shiPinData;
     DouYinAdapter douYinAdapter;

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        // The fallback ShiPinData has a null pageControl, so the fragment depends on being created
        // through byData.
        shiPinData = (ShiPinData) getArgument("data", new ShiPinData());

        refreshLayout.setEnableAutoLoadMore(false);//是否自动加载更多（默认开启状态）。如果为 true，滑动到底部自动加载更多。
        refreshLayout.bindLoadDataAndRefreshNotRefresh(
                shiPinData.pageControl,
                new KKRefreshLayout.LoadListDataInterface() {
                    @Override
                    public void loadPageData(int pageIndex) {
                        loadData(pageIndex);
                    }
                }
        );
        // Load-more by pulling is switched off after binding; extra pages are requested only from
        // onCommitStartPlay below.
        refreshLayout.setEnableLoadMore(false);
        // The adapter starts from the items already in the PageControl, so the feed opens with
        // what the previous list had loaded.
        douYinAdapter = initDouYin();


        // On a follow-change broadcast, every loaded item whose uuid equals the changed uuid gets
        // the new doFocus value, so one event updates all videos by that creator before the
        // adapter redraws.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                GuanZhuTool.GuanZhuChange intentData = (GuanZhuTool.GuanZhuChange) getData();
                for (Data_content_list.DataBean.ListBean.MediaBean mediaBean : shiPinData.pageControl.getAllDatas()) {
                    if(mediaBean.uuid.equals(intentData.guanzhuUuid)){
                        mediaBean.doFocus=intentData.isFocus;
                    }
                }
                douYinAdapter.notifyDataSetChanged();
            }
        }, GuanZhuTool.action_guanzhu_change);
        // Set after the adapter exists, so the feed opens on the item chosen in the previous list.
        douYinAdapter.setCurrentPosition(shiPinData.position);
    }

    public void loadData(int pageIndex) {
        // Page size comes from the shared PageControl, so new pages line up with the ones already
        // loaded.
        Data_content_list.load(pageIndex, shiPinData.pageControl.getPageSize(), shiPinData.type, new HttpUiCallBack<Data_content_list>(){
            @Override
            public void onSuccess(Data_content_list data){
                // Refresh is stopped before the data check, so the indicator ends whether or not
                // the response is ok.
                refreshLayout.stopRefresh(shiPinData.pageControl);

                if(data.isDataOkAndToast()){
                    shiPinData.pageControl.setCurrPageNum(data.data.list.currPage,data.data.list.resultList);
                }
                // Runs even when the response is not ok, rebuilding the adapter from every item
                // loaded so far rather than just the new page.
                douYinAdapter.setData(convertData(shiPinData.pageControl.getAllDatas()));
            }
        });
    }
    /**
     * Maps items one to one, so positions stay aligned with the PageControl list. Video items with
     * at least one media URL get a cover URL and the play URL, and all other items get empty URLs
     * but keep their place. Example: three items whose second is not a video give three
     * VideoBeans, the second with blank URLs.
     */
    public List<VideoBean> convertData(List<Data_content_list.DataBean.ListBean.MediaBean> sourceList){
        List<VideoBean> dataList = new ArrayList<>();
        for (Data_content_list.DataBean.ListBean.MediaBean item : sourceList) {
            if(item.isShiPin()&&item.medias.size()>0){
                dataList.add(new VideoBean(""
                        //封面取视频第0毫秒的截帧，输出宽720的jpg
                        , item.medias.get(0)+"?x-oss-process=video/snapshot,t_0000,f_jpg,w_720,ar_auto,m_fast"
                        , item.medias.get(0), item));
            }else{
                dataList.add(new VideoBean("",""
                        , "", item));
            }
        }
        return dataList;
    }
    public DouYinAdapter initDouYin() {
        List<VideoBean> videoBeanList = convertData(shiPinData.pageControl.getAllDatas());

        DouYinAdapter douYinAdapter=  new DouYinAdapter(getLifecycle(),refreshLayout,videoBeanList){
            @Override
            public DouYinController newController() {
                return new ShiPinListControl(getContext()){
                    //滑动结束时开始播放
                    @Override
                    public void onCommitStartPlay(KVideoView videoView, int position) {
                        super.onCommitStartPlay(videoView, position);
                        // With more data available, settling on the last index of videoBeanList
                        // requests the next page; with 10 items, settling on position 9 calls
                        // loadData(getNextPageNum()).
                        if(shiPinData.pageControl.hasMoreData()){
                            if(position==videoBeanList.size()-1){
                                loadData(shiPinData.pageControl.getNextPageNum());
                            }
                        }
                    }
                };
            }
        };
        return douYinAdapter;
    }

    @Override
    public void initListener() {
        // The publish button opens FaBuFragment, and the back button finishes the whole activity.
        imgv_shipin_fabu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new FaBuFragment().go();
            }
        });
        imgv_shipin_back.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Serializable so it can travel in the arguments Bundle; the pageControl and its loaded items
     * are written along with it.
     */
    public static class ShiPinData implements Serializable{
        public int position;
        public String type;
        public PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl;
    }

    /**
     * Stores position, type and pageControl under the "data" key that initData reads back.
     */
    public static ParentFragment byData(int position, String type, PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl) {
        Bundle b=new Bundle();
        ShiPinData shiPinData = new ShiPinData();
        shiPinData.position = position;
        shiPinData.type=type;
        shiPinData.pageControl=pageControl;
        b.putSerializable("data",shiPinData);
        ParentFragment mainFragment=new ShiPinListFragment();
        mainFragment.setArguments(b);
        return mainFragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.kk_douyin_fragment;
    }
}
