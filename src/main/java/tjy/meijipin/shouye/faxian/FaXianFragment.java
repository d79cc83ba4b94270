/*
 * Shows a pull-to-refresh list whose first row uses the ad layout and whose other rows use the
 * normal item layout. Every load, whatever the page number, replaces the list with
 * TestData.getTestStrList(10) and stops the refresh at once. No paging state is kept, because
 * bindLoadDataAndRefresh is given null.
 */
package tjy.meijipin.shouye.faxian;

import android.view.View;

import tjy.meijipin.shouye.kandian.KanDianFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.TestData;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.clicp.RoundImageView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class FaXianFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    @Override
    public void initListener() {
    }
    @Override
    public void initData() {
        KK_refresh.bindLoadDataAndRefresh(null, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageCurr) {
                recycler_view.setDividerNormal(10);
               // types is passed to setData twice and indexed by getItemViewType, so index 0 must
               // stay the ad layout and index 1 the item layout.
               final int types[]=new int[]{R.layout.faxian_guanggao_item,R.layout.faxian_item};
                recycler_view.setData(TestData.getTestStrList(10),types,types, new KKSimpleRecycleView.KKRecycleAdapter(){
                    @Override
                    public void initData(int position, int viewType, View parentView) {
                        super.initData(position, viewType, parentView);
                        if(viewType==R.layout.faxian_item){
                            RoundImageView imageView=(RoundImageView)parentView.findViewById(R.id.imgv_faxian_item);
                            imageView.roundViewTool.setRoundCornerDp(3);
                        }
                        if(viewType==R.layout.faxian_guanggao_item){
                            // Passing null makes initGuangGaoItem return immediately, so the ad
                            // row keeps its layout defaults with no image and no click handler.
                            KanDianFragment.initGuangGaoItem(parentView,null);
                        }
                    }

                    @Override
                    public int getItemViewType(int position) {
                        if(position==0){return types[0];}
                        return types[1];
                    }
                });
                // The refresh can stop right away because the data is built in memory rather than
                // requested.
                KK_refresh.stopRefresh(null);
            }
        });
    }
    @Override
    public int initContentViewId() {
        return R.layout.faxian;
    }
}
