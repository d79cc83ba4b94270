/*
 * Shows the share task for one mission issue. byData stores the issue in the arguments. initData
 * reads it back, sets up the title bar and card sizes, hides the content and calls loadData.
 * loadData fetches Data_mission_sharepage and, on an OK response, shows the content and fills it
 * through initViews. The layout holds both a goods card and a poster card, and the share type
 * decides which one is made visible.
 */
package tjy.meijipin.shouye.renwu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;

public class RenWuFenXiangFragment extends ParentFragment {

    String missionIssue;
    public static ParentFragment byData(String missionIssue) {
        ParentFragment renWuFenXiangFragment = new RenWuFenXiangFragment();
        Bundle bundle=new Bundle();
        bundle.putString("missionIssue",missionIssue);
        renWuFenXiangFragment.setArguments(bundle);
        return renWuFenXiangFragment;
    }

    @Override
    public void initListener() {
    }

    View btn_fenxiang;
    @Override
    public void initData() {
        Common.setStatusBarAlpha(getActivity());

        titleTool.setTitle("美吉品分享任务");
        // The right-hand title button opens a web dialog showing the share rules page, whose
        // address is built by HttpToolAx.getHtmlUrl.
        titleTool.setTitleRightTv("说明", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                DialogUtils.showTiShiWebDialog("分享朋友圈说明", HttpToolAx.getHtmlUrl("commonshtml/sharerulesapp.htm"),"确定",null);
            }
        });
        // Adding "" turns the returned argument into a String; a null result would become the text
        // "null".
        missionIssue=getArgument("missionIssue",missionIssue)+"";
        vg_share_shangpin.roundViewTool.setRoundCornerDp(15);
        vg_share_haibao.roundViewTool.setRoundCornerDp(10);
        // Makes the goods image a square as wide as the window minus 35dp on each side; e.g. a
        // 1080px-wide window at 3x density gives 1080 - 105*2 = 870px.
        int length=CommonTool.getWindowSize().x-CommonTool.dip2px(35)*2;
        UiTool.setWH(imgv_share_shangpin,length,length);
        // The content stays hidden until loadData gets an OK response, so a failed load leaves the
        // screen empty.
        hideCotent();
        loadData();
    }
    RoundLinearLayoutSimple vg_share_shangpin;
    RoundLinearLayoutSimple vg_share_haibao;
    ImageView imgv_share_shangpin;
    Data_mission_sharepage data_mission_sharepage;
    public void loadData(){
        Data_mission_sharepage.load(missionIssue, new HttpUiCallBack<Data_mission_sharepage>() {
            @Override
            public void onSuccess(Data_mission_sharepage response) {
                if(response.isDataOkAndToast()){
                    showContent();
                    data_mission_sharepage=response;
                    initViews();
                }
            }
        });
    }
    ImageView imgv_share;
    public void initViews(){
        // Returns while no successful response has been stored yet.
        if(data_mission_sharepage==null){return ;}
     final Data_mission_sharepage.DataBean.ShareMissionBean shareMissionBean = data_mission_sharepage.data.shareMission;
        // shareAward is a double, so e.g. shareNeed 3 and shareAward 5 produce "还需分享3次获得热度5.0".
        setTextView(parent,R.id.tv_share_desc,"还需分享"+shareMissionBean.shareNeed+"次获得热度"+shareMissionBean.shareAward);
        // A shareType of 0 shows the goods card filled from data.goods; any other value shows the
        // poster card with shareImage. Neither branch hides the other card, so that card keeps its
        // visibility from the layout.
        if(shareMissionBean.shareType==0){
        vg_share_shangpin.setVisibility(View.VISIBLE);
        UiTool.setTextView(parent,R.id.tv_shangpin_name,data_mission_sharepage.data.goods.name);
            UiTool.setTextView(parent,R.id.tv_shangpin_digest,data_mission_sharepage.data.goods.digest);
            ParentFragment.loadImage(parent,R.id.imgv_share_shangpin,data_mission_sharepage.data.goods.coverImage);
            UiTool.setTextView(parent,R.id.tv_shangpin_jiage, Common.getPrice2RMB(data_mission_sharepage.data.goods.sellPrice));
        }else{
            vg_share_haibao.setVisibility(View.VISIBLE);
            loadImage(imgv_share,shareMissionBean.shareImage);
    }
    }


    @Override
    public int initContentViewId() {
        return R.layout.renwu_fenxiang_shangpin;
    }
}
