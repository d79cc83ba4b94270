/*
 * Builds and shows a set of bottom-sheet dialogs for the game screen. Every public show method
 * inflates its own content layout and hands it to showDialogChild, which wraps it in a shared
 * parent layout with an optional bottom banner ad and shows it full width. The content is then
 * filled from local drawables, from the index data the caller passes in, or from an HttpUiCallBack
 * request; the paged lists do this by building a local ParentListFragment subclass around the
 * already inflated view. Some dialogs dismiss themselves and open another on success, such as the
 * task list leading to sign-in, egg details leading to selling, and the lucky-draw wheel leading
 * to the prize dialog.
 */
package ixratra.youxi;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import ixratra.ad.AdTool3Fang;

import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;
import dortaro.parent.ParentListFragment;
import dortaro.parent.XWebView;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.daojishi.DaoJiShiTool;
import utils.kkutils.ui.dialog.DialogSimple;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.lunbo.LunBoTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.recycleview.RecycleViewTool;
import utils.kkutils.ui.textview.SpanTextTool;
import utils.kkutils.ui.zhuanpan.ZhuanPanView;

/**
 * Holds only static methods and no fields. Each dialog keeps its own state in locals captured by
 * listeners and local classes, so nothing carries over between two openings of the same dialog.
 */
public class YouXiDialog
{
    //攻略
    public static void showGongLue()
    {
        // Builds the dialog from four bundled help images, so it needs no network request and
        // opens at once.
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_gonglue).inflate();

        List<LunBoTool.LunBoData> lunBoDatas = new ArrayList<>();
        lunBoDatas.add(new LunBoTool.LunBoData(R.drawable.farm_help01));
        lunBoDatas.add(new LunBoTool.LunBoData(R.drawable.farm_help02));
        lunBoDatas.add(new LunBoTool.LunBoData(R.drawable.farm_help03));
        lunBoDatas.add(new LunBoTool.LunBoData(R.drawable.farm_help04));
        // Fills the carousel container and its dot indicators from the list, with one dot per
        // entry based on the dot layout id. The meaning of -1 and the two false flags lies inside
        // LunBoTool and is not decided here.
        LunBoTool.initAds(content, R.id.vg_lunbo_content, R.id.vg_lunbo_btns,
                R.layout.youxi_lunbo_item, R.id.cb_lunbo_dot, -1,
                lunBoDatas, false, false);

        showDialogChild(content);
    }

    public static void showRenWu()
    {
        // The wait dialog is shown before the request and hidden first thing in onSuccess. The
        // task dialog itself is inflated only after the data arrives, so a failed load shows
        // nothing beyond the toast raised by isDataOkAndToast.
        ParentActivity.showWaitingDialogStac("");
        Data_game_api_mission_missions.load(new HttpUiCallBack<Data_game_api_mission_missions>() {
            @Override
            public void onSuccess(Data_game_api_mission_missions data)
            {
                ParentActivity.hideWaitingDialogStac();
                if(data.isDataOkAndToast()==false)
                    return;

                View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_renwu).inflate();
                // dialog is captured by every item listener below, so a successful ad-watch report
                // or a tap on the sign-in row can close this list.
                Dialog dialog = showDialogChild(content);

                KKSimpleRecycleView recycleView = content.findViewById(R.id.recycleView);
                recycleView.setData(data.data.missions, R.layout.youxi_dialog_child_renwu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int index, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder)
                    {
                        super.initData(index, viewType, view, holder);
                        // Reads the bean from the same list passed to setData, so index always
                        // matches the row being bound.
                        Data_game_api_mission_missions.DataBean.MissionsBean missionsBean = data.data.missions.get(index);
                        ParentFragment.loadImage(view, R.id.imgv_renwu_touxiang, missionsBean.image);
                        UiTool.setTextView(view, R.id.tv_renwu_item_title, missionsBean.name);
                        UiTool.setTextView(view, R.id.tv_renwu_item_desc, missionsBean.digest);


                        TextView btn_youxi_renwu_go = view.findViewById(R.id.btn_youxi_renwu_go);
                        // The button starts with no text and the task background. It may be reused
                        // from an earlier row, so any leftover countdown text or gray state has to
                        // be cleared.
                        UiTool.setTextView(btn_youxi_renwu_go, "");
                        btn_youxi_renwu_go.setBackgroundResource(R.drawable.farm_btn_task);
                        // initGo puts the button into its clickable state: task background, empty
                        // text, and a click handler that plays a reward video ad. When the ad
                        // callback runs, it reports the watch for this mission id and closes the
                        // task dialog if the server accepts it. It runs either right away or once
                        // the countdown reaches zero.
                        Runnable initGo = new Runnable() {
                            @Override
                            public void run()
                            {
                                btn_youxi_renwu_go.setBackgroundResource(R.drawable.farm_btn_task);
                                UiTool.setTextView(btn_youxi_renwu_go, "");
                                btn_youxi_renwu_go.setOnClickListener(new KKViewOnclickListener() {
                                    @Override
                                    public void onClickKK(View v)
                                    {
                                        new AdTool3Fang().loadRewardVideoAd(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                ParentActivity.showWaitingDialogStac("");
                                                Data_game_api_mission_watch.load(missionsBean.id, new HttpUiCallBack<Data_game_api_mission_watch>() {
                                                    @Override
                                                    public void onSuccess(Data_game_api_mission_watch data)
                                                    {
                                                        ParentActivity.hideWaitingDialogStac();
                                                        if(data.isDataOkAndToast()==false)
                                                            return;

                                                        dialog.dismiss();
                                                    }

                                                });
                                            }
                                        });

                                    }
                                });
                            }
                        };



                        // Type 1 is the video task. Its title gets a done/total counter; for
                        // example, videoTaskEverydayTimes 2 and videoEverydayTimes 5 give
                        // "name(2/5)". The row's own click is cleared so that only the button
                        // acts.
                        if(missionsBean.type==1)
                        {
                                    UiTool.setTextView(view, R.id.tv_renwu_item_title, missionsBean.name+"("+missionsBean.videoTaskEverydayTimes+"/"+missionsBean.videoEverydayTimes+")");
                                    view.setOnClickListener(null);

                                    // A positive videoSeconds means the next video is not yet
                                    // available. The button turns gray and shows a countdown, then
                                    // switches to initGo when the remaining time reaches zero.
                                    // With zero or less, the button is usable at once.
                                    if(missionsBean.videoSeconds>0)
                                    {
                                        btn_youxi_renwu_go.setBackgroundResource(R.drawable.farm_btn_gray);
                                        DaoJiShiTool.startDaoJiShi(btn_youxi_renwu_go, missionsBean.videoSeconds, new DaoJiShiTool.OnSetTime() {
                                            @Override
                                            public void onSet(TextView tvDaojishi, long remainSeconds)
                                            {
                                                if(remainSeconds>0)
                                                {
                                                    try{
                                                        // remainSeconds is turned into milliseconds and
                                                        // formatted as minutes:seconds in UTC, so the local
                                                        // time-zone offset is not added. For example, 125
                                                        // seconds becomes 125000 ms and displays as "02:05".
                                                        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                                                        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                                        UiTool.setTextView(tvDaojishi,
                                                                timeFormat.format(remainSeconds*1000));
                                                    }catch (Exception e){}

                                                }else{
                                                    initGo.run();
                                                }
                                            }
                                        });
                                    }else{
                                        initGo.run();
                                    }
                        }

                        // Type 0 is the sign-in task. The whole row is clickable, and the button
                        // is left in its default look.
                        if(missionsBean.type==0)
                        {
                            view.setOnClickListener(new KKViewOnclickListener() {
                                @Override
                                public void onClickKK(View v)
                                {
                                    // signinCanTask equal to 1 only shows a toast and keeps the
                                    // list open. Any other value closes the list and opens the
                                    // sign-in dialog for the same mission bean.
                                    if(missionsBean.signinCanTask==1){
                                        CommonTool.showToast("今日已签到");
                                        return;
                                    }

                                    dialog.dismiss();
                                    showQianDao(missionsBean);
                                }
                            });
                        }
                    }
                });
            }
        });

    }

    //管理兑换
    public static void showJiDanGuanLi_duihuan(boolean jidan,Data_game_api_index_info dataIndex)
    {
        // With no index data this returns without opening anything, because the description below
        // reads from dataIndex.data.
        if(dataIndex==null)
            return;

        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_guanli_duihuan).inflate();
        UiTool.setTextView(content, R.id.tv_lingyang_desc, dataIndex.data.receiveChickenDesc);

        // Passing true shows the bottom ad here, just as the one-argument overload does.
        // ADJUST_RESIZE makes the window shrink when the soft keyboard appears, so the content
        // stays visible.
        Dialog dialog = showDialogChild(content, true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        RadioGroup vg_youxi_duihuan = content.findViewById(R.id.vg_youxi_duihuan);
        // The caller's flag decides which of the two radio buttons is checked first. The
        // lingyangquan dialog opens this one with false, which selects rb_duihuan_jifen.
        if(jidan)   vg_youxi_duihuan.check(R.id.rb_duihuan_jidan);
        else        vg_youxi_duihuan.check(R.id.rb_duihuan_jifen);

        RadioButton rb_duihuan_jifen = content.findViewById(R.id.rb_duihuan_jifen);
        content.findViewById(R.id.btn_lingyang_ji).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                // The request type is read at click time: 0 when rb_duihuan_jifen is checked and 1
                // otherwise. Switching tabs therefore needs no listener of its own.
                int indexJiFen = rb_duihuan_jifen.isChecked()?0:1;

                ParentActivity.showWaitingDialogStac("");
                Data_game_api_chicken_getchicken.load(indexJiFen, new HttpUiCallBack<Data_game_api_chicken_getchicken>() {
                    @Override
                    public void onSuccess(Data_game_api_chicken_getchicken data)
                    {
                        ParentActivity.hideWaitingDialogStac();
                        // The server message is toasted on both success and failure, and the
                        // dialog closes only when isDataOk is true.
                        CommonTool.showToast(data.getMsg());
                        if(data.isDataOk()==false)
                            return;

                        dialog.dismiss();
                    }

                });
            }
        });
    }

    //管理出售
    public static void showJiDanGuanLi_chushou()
    {
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_guanli_chushou).inflate();

        // The soft input mode is set in the same way as in the exchange dialog.
        Dialog dialog = showDialogChild(content, true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        KKSimpleRecycleView recycleView = content.findViewById(R.id.recycleView);
        // Sets the option list up as a three-column grid before any data arrives. The meaning of
        // the numeric spacing arguments lies inside RecycleViewTool.
        RecycleViewTool.initRecycleViewGrid(recycleView, 3, 0, 15,
                 null, null);
        // commonButtonTool is created once per dialog and shared by the list binder, which
        // registers the buttons, and the sell button, which reads the selection.
        CommonButtonTool commonButtonTool = new CommonButtonTool();

        Data_game_api_eggs_sellindex.load(new HttpUiCallBack<Data_game_api_eggs_sellindex>() {
            @Override
            public void onSuccess(Data_game_api_eggs_sellindex data)
            {
                if(data.isDataOkAndToast()==false)
                    return;

                // Clears any buttons registered by an earlier bind before the list is rebuilt, so
                // that getChecked only considers the rows now shown.
                commonButtonTool.destory();
                UiTool.setTextView(content,R.id.tv_jidan_chushou_desc, data.data.desc);

                recycleView.setData(data.data.eggsSellList, R.layout.youxi_dialog_child_guanli_chushou_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int index, int viewType, View view)
                    {
                        super.initData(index, viewType, view);
                        Data_game_api_eggs_sellindex.DataBean.EggsSellListBean eggsSellListBean = data.data.eggsSellList.get(index);

                        View tag = view.findViewById(R.id.imvg_jidan_chushou_tag);

                        // firstType 1 shows the corner tag. Any other value hides it with
                        // INVISIBLE rather than GONE, so the row layout keeps the same size.
                        if(eggsSellListBean.firstType==1){
                            //显示角标
                            tag.setVisibility(View.VISIBLE);
                        }else{
                            //隐藏角标
                            tag.setVisibility(View.INVISIBLE);
                        }


                        CompoundButton rb_jidan_chushou_item = view.findViewById(R.id.rb_jidan_chushou_item);
                        // Only options with state 1 are registered with commonButtonTool and can
                        // be chosen. Any other state is disabled and shown in the tv_h3 color, so
                        // getChecked can never return it.
                        if(eggsSellListBean.state==1){
                            commonButtonTool.add(rb_jidan_chushou_item);
                        }else{
                            rb_jidan_chushou_item.setEnabled(false);
                            UiTool.setTextColor(rb_jidan_chushou_item, R.color.tv_h3);
                        }
                        UiTool.setTextView(rb_jidan_chushou_item, eggsSellListBean.name);
                        // The option id is stored as the button tag, and the sell request reads it
                        // back as a string.
                        rb_jidan_chushou_item.setTag(eggsSellListBean.id);
                    }
                });
            }
        });

        content.findViewById(R.id.btn_jidan_chushou_shuliang).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                // getChecked returning null means no option has been chosen yet, so the request is
                // not sent and a toast asks for a choice.
                CompoundButton checked = commonButtonTool.getChecked();
                if(checked==null){
                    CommonTool.showToast("请选择出售数量");
                    return;
                }

                Data_game_api_eggs_sell.load(""+checked.getTag(), new HttpUiCallBack<Data_game_api_eggs_sell>() {
                    @Override
                    public void onSuccess(Data_game_api_eggs_sell data)
                    {
                        // On success the dialog closes and YouXiFragment.refresh is called, so the
                        // main screen can show the new counts. On failure only the message toast
                        // is shown.
                        CommonTool.showToast(data.getMsg());
                        ParentActivity.hideWaitingDialogStac();
                        if(data.isDataOk()==false)
                            return;

                        dialog.dismiss();

                        YouXiFragment.refresh();
                    }

                });
            }
        });


    }

    //领养券
    public static void showJiDanGuanLi_lingyangquan(Data_game_api_index_info data)
    {
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_lingyangquan).inflate();
        // The dialog is shown at once, and the coupon count and description are filled in when the
        // adopts request returns. Until then those views keep their layout defaults.
        Dialog dialog = showDialogChild(content);

        Data_game_api_index_adopts.load(new HttpUiCallBack<Data_game_api_index_adopts>() {
            @Override
            public void onSuccess(Data_game_api_index_adopts data)
            {
                if(data.isDataOkAndToast()==false)
                    return;

                // remain is appended after the fixed label, so a value of 3 gives the label
                // followed by "X3".
                UiTool.setTextView(content, R.id.tv_lingyang_quan, "点赞券 X"+data.data.adopts.remain);
                UiTool.setTextView(content, R.id.tv_lingyangquan_shuoming, data.data.desc);
            }

        });


        // The data used here is the method parameter, not the adopts response; inside onSuccess
        // the parameter name is shadowed, but this listener sits outside it. The exchange dialog
        // opens with false, which selects rb_duihuan_jifen, and it returns without showing
        // anything when that parameter is null.
        content.findViewById(R.id.vg_lingyangquan_shiyong).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                dialog.dismiss();
                showJiDanGuanLi_duihuan(false,data);
            }
        });
    }

    public static void showDongTai()
    {
        // This layout is inflated with null as the parent because it will be placed inside the
        // parent dialog layout and also used as the root view of the local list fragment below.
        View content_dongtai = AppTool.currActivity.getLayoutInflater().inflate(R.layout.youxi_dialog_child_dongtai,null);
        showDialogChild(content_dongtai);

        RadioButton rb_dongtai_duihuan = content_dongtai.findViewById(R.id.rb_dongtai_duihuan);
        // Imp is a ParentListFragment used without a fragment transaction: initContentView returns
        // the already inflated dialog content, and onCreateView is called by hand below so the
        // list binds into that view. Its type arguments tie the response type to its row type.
        class Imp extends ParentListFragment<Data_game_api_index_dynamics, Data_game_api_index_dynamics.DataBean.DynamicsBean.ResultListBean>{
            @Override
            public void loadData(int pageIndex)
            {
                // The query type is read when each page is requested: 0 while rb_dongtai_duihuan
                // is checked and 1 otherwise. A later reload therefore follows the current tab.
                Data_game_api_index_dynamics.load(rb_dongtai_duihuan.isChecked()?0:1, pageIndex, pageControl.getPageSize(), getCallBack());
            }

            @Override
            public int getPageCurrPage(Data_game_api_index_dynamics data)
            {
                // These two getters tell the base class which page the response is and which rows
                // it holds.
                return data.data.dynamics.currPage;
            }

            @Override
            public  List<Data_game_api_index_dynamics.DataBean.DynamicsBean.ResultListBean> getPageListData(Data_game_api_index_dynamics data)
            {
                return data.data.dynamics.resultList;
            }

            @Override
            public void onDataLoad(Data_game_api_index_dynamics data)
            {
            }

            @Override
            public int initContentViewId()
            {
                // Returns 0 because the content comes from initContentView instead of a layout id.
                return 0;
            }

            @Override
            public View initContentView()
            {
                return content_dongtai;
            }

            @Override
            public int getListItemLayout()
            {
                return R.layout.youxi_dialog_child_dongtai_item;
            }

            @Override
            public void initItem(int index, View itemView, Data_game_api_index_dynamics.DataBean.DynamicsBean.ResultListBean itemData)
            {
                UiTool.setTextView(itemView, R.id.tv_dongtai_shijian, itemData.time);
                UiTool.setTextView(itemView, R.id.tv_dongtai_neirong, itemData.text);
                UiTool.setTextView(itemView, R.id.tv_dongtai_desc, itemData.desc);
            }
        }

        Imp imp = new Imp();
        // onCreateView is called directly with the dialog content as the container and a null
        // saved state, which starts the list built on content_dongtai.
        imp.onCreateView(AppTool.currActivity.getLayoutInflater(),(ViewGroup)content_dongtai,null);

        // On a tab change, autoRefresh is called on the list's refresh layout, so rows for the
        // newly checked type are requested.
        rb_dongtai_duihuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                imp.refreshLayout.autoRefresh();
            }
        });
    }

    public static void showDengJi(Data_game_api_index_info dataIndex)
    {
        // With no index data this returns, because grade and honor are read from it just below.
        if(dataIndex==null)
            return;

        // grade and honor are copied once when the dialog opens, so the dialog does not follow
        // later changes to dataIndex.
        int dengji_chengzhang = dataIndex.data.gameBaseInfo.grade;
        int dengji_rongyu = dataIndex.data.gameBaseInfo.honor;

        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_dengji).inflate();
        showDialogChild(content);
        RadioGroup rg_youxi_dengji_type = content.findViewById(R.id.rg_youxi_dengji_type);
        RadioGroup rg_youxi_dengji_chengzhang = content.findViewById(R.id.rg_youxi_dengji_chengzhang);
        RadioGroup rg_youxi_dengji_rongyu = content.findViewById(R.id.rg_youxi_dengji_rongyu);

        // The first child of the type group selects the grade view and any other child selects the
        // honor view. Only one of the two groups is visible, and the shared progress bar is
        // redrawn for that one.
        rg_youxi_dengji_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if(checkedId==group.getChildAt(0).getId()){
                    rg_youxi_dengji_chengzhang.setVisibility(View.VISIBLE);
                    setDengJi(rg_youxi_dengji_chengzhang, dengji_chengzhang);
                    rg_youxi_dengji_rongyu.setVisibility(View.GONE);
                }else{
                    rg_youxi_dengji_chengzhang.setVisibility(View.GONE);
                    rg_youxi_dengji_rongyu.setVisibility(View.VISIBLE);
                    setDengJi(rg_youxi_dengji_rongyu, dengji_rongyu);
                }
            }
        });
        // Checking the first child after the listener is attached fires the listener once and
        // draws the grade view at startup. Without that call both groups would keep their layout
        // state until the user taps a tab.
        rg_youxi_dengji_type.check(rg_youxi_dengji_type.getChildAt(0).getId());
    }

    /**
     * Maps a level count to a 0-based radio index, checks that radio, and sets the shared progress
     * bar to the integer stored in its hint. The progress bar is looked up through the root view,
     * so it may sit outside the radio group.
     */
    public static void setDengJi(RadioGroup vgContainerRadios, int currIndex)
    {
        // Values above the number of radios are clamped to it. For example, level 8 with 5 radios
        // becomes 5, then index 4, which is the last radio.
        if(currIndex > vgContainerRadios.getChildCount())
            currIndex = vgContainerRadios.getChildCount();

        // Levels start at 1 and indexes at 0. Level 3 therefore checks the third radio (index 2),
        // and level 0 or below gives an index under 0.
        currIndex--;

        ProgressBar progressBar = vgContainerRadios.getRootView().findViewById(R.id.progress_youxi_dengji);
        // Progress is reset to 0 before the index check, so level 0 or below shows an empty bar
        // and leaves every radio unchecked.
        progressBar.setProgress(0);
        if(currIndex<0)  return;

        RadioButton rbCurr = (RadioButton) vgContainerRadios.getChildAt(currIndex);
        rbCurr.setChecked(true);

        // The radio's hint must hold an integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        int setProgress = Integer.valueOf(""+rbCurr.getHint());
        progressBar.setProgress(setProgress);
    }


    public static void showGongGao()
    {
        View content_gonggao = AppTool.currActivity.getLayoutInflater().inflate(R.layout.youxi_dialog_child_gonggao,null);
        showDialogChild(content_gonggao);

        ViewGroup vgContent = content_gonggao.findViewById(R.id.vg_youxi_gonggao_content);
        // A single XWebView is created for the dialog, added to its content area, and reused to
        // show whichever notice is selected.
        XWebView webView = new XWebView(AppTool.currActivity);
        vgContent.addView(webView);

        CommonButtonTool commonButtonTool = new CommonButtonTool();
        // Whenever a title button's checked state changes, the item stored in its tag is rendered
        // as HTML with a 5dp padding. Any cast or load error is logged and leaves the web view as
        // it was.
        commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                try{
                    Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean itemData = (Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean) buttonView.getTag();

                    int padding = CommonTool.dip2px(5);
                    webView.setPadding(padding,padding,padding,padding);
                    webView.loadDataWithBaseURL(null, itemData.text, "text/html", "UTF-8", null);
                }catch (Exception e){
                    LogTool.ex(e);
                }
            }
        });

        // Imp2 pages notices into the dialog in the same way as the list in showDongTai. It also
        // registers every title button with commonButtonTool so that only one is selected at a
        // time.
        class Imp2 extends ParentListFragment<Data_game_api_message_notice_list, Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean>{
            @Override
            public void loadData(int pageIndex)
            {
                Data_game_api_message_notice_list.load(pageIndex, pageControl.getPageSize(), getCallBack());
            }

            @Override
            public int getPageCurrPage(Data_game_api_message_notice_list data)
            {
                return data.data.messages.currPage;
            }

            @Override
            public  List<Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean> getPageListData(Data_game_api_message_notice_list data)
            {
                return data.data.messages.resultList;
            }

            @Override
            public void onDataLoad(Data_game_api_message_notice_list data)
            {
            }

            @Override
            public int initContentViewId()
            {
                return 0;
            }

            @Override
            public View initContentView()
            {
                return content_gonggao;
            }

            @Override
            public int getListItemLayout()
            {
                return R.layout.youxi_dialog_child_gonggao_item;
            }

            /**
             * allDatas is set by initList after super.initList has run. initItem depends on it, so
             * it has to be filled before any row is bound.
             */
            List<Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean> allDatas;
            @Override
            public void initItem(int index, View itemView, Data_game_api_message_notice_list.DataBean.MessagesBean.ResultListBean itemData)
            {
                UiTool.setTextView(itemView, R.id.rb_gonggao_title, itemData.title);
                RadioButton rb_gonggao_title = itemView.findViewById(R.id.rb_gonggao_title);
                commonButtonTool.add(rb_gonggao_title);
                // The whole notice item is stored as the tag so the check listener can read its
                // text without another lookup.
                rb_gonggao_title.setTag(itemData);

                // Selects the notice at position 0 of all loaded data when that row is bound, so
                // the first notice's HTML loads without a tap. Rows from later pages have higher
                // positions and do not change the selection.
                if(allDatas.indexOf(itemData)==0){
                    commonButtonTool.setChecked(rb_gonggao_title);
                }
            }

            @Override
            public void initList()
            {
                super.initList();
                allDatas = pageControl.getAllDatas();
            }
        }

        new Imp2().onCreateView(AppTool.currActivity.getLayoutInflater(), (ViewGroup) content_gonggao, null);
    }

    public static void showPaiHang(Data_game_api_index_info dataIndex)
    {
        // With no index data this returns, because each row compares its uuid with the current
        // user's uuid from dataIndex.
        if(dataIndex==null)
            return;


        View content_paihang = AppTool.currActivity.getLayoutInflater().inflate(R.layout.youxi_dialog_child_paihang,null);
        showDialogChild(content_paihang);

        TextView tv_youxi_paihang_num = content_paihang.findViewById(R.id.tv_youxi_paihang_num);


        RadioButton rb_paihang_jingdan = content_paihang.findViewById(R.id.rb_paihang_jingdan);
        RadioButton rb_paihang_chengzhang = content_paihang.findViewById(R.id.rb_paihang_chengzhang);
        RadioButton rb_paihang_rongyu = content_paihang.findViewById(R.id.rb_paihang_rongyu);
        // The tags are boxed Integers 0, 1 and 2. loadData sends them as the query type, and
        // initItem compares them with equals(0), equals(1) and equals(2), which match because the
        // literals are autoboxed to Integer as well.
        rb_paihang_jingdan.setTag(0);
        rb_paihang_chengzhang.setTag(1);
        rb_paihang_rongyu.setTag(2);


        // Imp groups the ranking views and the list logic. refreshLayout, recycleView and
        // vg_paihang_my are not assigned anywhere else here, so they must be filled by
        // ViewTool.initViews in init before they are used.
        class Imp implements Serializable {
            KKRefreshLayout refreshLayout;
            KKSimpleRecycleView recycleView;
            View vg_paihang_my;

            View parent;

            RadioGroup rg_youxi_paihang = content_paihang.findViewById(R.id.rg_youxi_paihang);
            public void init(View parent)
            {
                this.parent = parent;

                ViewTool.initViews(parent, this, null);
                // Ranking is a single list, so only pull-to-refresh is enabled and load-more is
                // turned off.
                refreshLayout.setEnableLoadMore(false);

                //监听
                rg_youxi_paihang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        // A tab change starts a refresh, and the refresh listener calls loadData.
                        // Only the checked tab keeps the rank icon; every other tab has its
                        // compound drawable cleared.
                        refreshLayout.autoRefresh();

                        int childCount = group.getChildCount();
                        for (int i = 0; i < childCount; i++)
                        {
                            RadioButton rb = ((RadioButton)group.getChildAt(i));
                            if(rb.isChecked())
                                UiTool.setCompoundDrawables(AppTool.currActivity, rb, 0, 0, 0, R.drawable.farm_rank_icon);
                            else
                                UiTool.setCompoundDrawables(AppTool.currActivity, rb, 0, 0, 0, 0);
                        }
                    }
                });

                //刷新加载事件
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadData();
                    }
                });
                // The first refresh is started at the end of init, after both listeners are
                // attached, so the first load runs through the same path as later ones.
                refreshLayout.autoRefresh();
            }
            public void loadData()
            {
                // Looks for the checked tab and sends one request using its tag, then stops. If no
                // tab is checked, no request is sent.
                for (int i = 0; i < rg_youxi_paihang.getChildCount(); i++)
                {
                    RadioButton rb = (RadioButton) rg_youxi_paihang.getChildAt(i);
                    if(rb.isChecked()){
                        Object finalQueryType = rb.getTag();
                        Data_game_api_index_ranks.load(finalQueryType, new HttpUiCallBack<Data_game_api_index_ranks>() {
                            @Override
                            public void onSuccess(Data_game_api_index_ranks data)
                            {
                                // The refresh indicator is stopped before the data check, so a
                                // failed response does not leave the spinner running.
                                refreshLayout.stopRefresh(null); //不用传data

                                if(data.isDataOkAndToast()==false)
                                    return;

                                // Both the list rows and the "my rank" view are drawn by initItem,
                                // so the current user's entry is formatted exactly like a list
                                // row.
                                initList(finalQueryType, data.data.memberRanks);
                                //我的
                                initItem(vg_paihang_my, data.data.rank, finalQueryType);
                            }
                        });
                        break;
                    }
                }
            }

            public void initList(Object finalQueryType, List<Data_game_api_index_ranks.DataBean.MemberRanksBean> memberRanks)
            {
                // Scrolls back to the top before replacing the data, so switching tabs shows ranks
                // from the first entry.
                recycleView.scrollToPosition(0);
                recycleView.setData(memberRanks, R.layout.youxi_dialog_child_paihang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int index, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder)
                    {
                        super.initData(index, viewType, view, holder);
                        RecycleViewTool.initLastLine(recycleView, view, index, R.id.v_paihang_line);

                        Data_game_api_index_ranks.DataBean.MemberRanksBean memberRanksBean = (Data_game_api_index_ranks.DataBean.MemberRanksBean) memberRanks.get(index);
                        initItem(view,memberRanksBean,finalQueryType);
                    }
                });
            }

            /**
             * Fills one rank row. Ranks 1 to 3 get a medal image and an empty number, any other
             * rank clears the image and shows the number. The name and number are highlighted when
             * the row's uuid matches the current user's uuid.
             */
            public void initItem(View itemVew, Data_game_api_index_ranks.DataBean.MemberRanksBean data, Object finalQueryType)
            {
                TextView tv_paihang_name = itemVew.findViewById(R.id.tv_paihang_name);
                TextView tv_youxi_paihang_num = itemVew.findViewById(R.id.tv_youxi_paihang_num);
                ImageView imgv_youxi_paihang_num = itemVew.findViewById(R.id.imgv_youxi_paihang_num);
                // Image and text are cleared first because rows are reused, so the medal of an
                // earlier row cannot stay on a later one.
                imgv_youxi_paihang_num.setImageResource(0);
                UiTool.setTextView(tv_youxi_paihang_num, "");
                if(data.rank==1)
                    imgv_youxi_paihang_num.setImageResource(R.drawable.farm_rank01);
                else if(data.rank==2)
                    imgv_youxi_paihang_num.setImageResource(R.drawable.farm_rank02);
                else if(data.rank==3)
                    imgv_youxi_paihang_num.setImageResource(R.drawable.farm_rank03);
                else
                    UiTool.setTextView(tv_youxi_paihang_num, ""+data.rank);

                int color_h0 = Color.parseColor("#ff503530");
                if(data.uuid.equals(dataIndex.data.gameBaseInfo.uuid)){
                    tv_youxi_paihang_num.setTextColor(Color.parseColor("#E9715F"));
                    tv_paihang_name.setTextColor(Color.parseColor("#E9715F"));
                }else{
                    tv_youxi_paihang_num.setTextColor(color_h0);
                    tv_paihang_name.setTextColor(color_h0);
                }


                ParentFragment.loadImage(itemVew, R.id.imgv_paihang_touxiang, data.headImg);
                UiTool.setTextView(itemVew, R.id.tv_paihang_name, data.nickname);

                // The description depends on the tab: tag 0 shows the egg count followed by the
                // unit suffix, 1 shows gradeName, and 2 shows honorName.
                if(finalQueryType.equals(0))
                {
                    UiTool.setTextView(itemVew, R.id.tv_paihang_desc,data.eggs+"个");
                }
                if(finalQueryType.equals(1))
                {
                    UiTool.setTextView(itemVew, R.id.tv_paihang_desc, data.gradeName);
                }
                if(finalQueryType.equals(2))
                {
                    UiTool.setTextView(itemVew, R.id.tv_paihang_desc, data.honorName);
                }
            }
        }


        new Imp().init(content_paihang);
    }

    public static void showChouJiang(Data_game_api_index_info dataIndex)
    {
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_choujiang).inflate();
        Dialog dialog = showDialogChild(content);
        // Removes the padding of the shared content container on this dialog only, so the wheel
        // can fill the dialog's width.
        dialog.findViewById(R.id.vg_youxi_dialog_content).setPadding(0,0,0,0);

        ZhuanPanView zhuanPanView = content.findViewById(R.id.zhuanpan_youxi);
        zhuanPanView.setResId(R.drawable.farm_draw_base,R.drawable.farm_draw_btn);
        zhuanPanView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                // canLucky comes from the dataIndex snapshot passed in. Zero only shows a toast;
                // this dialog never updates the value after a draw.
                if(dataIndex.data.canLucky==0){
                    CommonTool.showToast("抽奖次数不足");
                    return;
                }


                // The draw request is sent only when the reward video callback runs, and failures
                // are shown in a tip dialog instead of a toast.
                new AdTool3Fang().loadRewardVideoAd(new Runnable() {
                    @Override
                    public void run()
                    {
                        ParentActivity.showWaitingDialogStac("");
                        Data_game_api_lucky_draw.load(new HttpUiCallBack<Data_game_api_lucky_draw>() {
                            @Override
                            public void onSuccess(Data_game_api_lucky_draw data)
                            {
                                ParentActivity.hideWaitingDialogStac();
                                if(data.isDataOk()==false)
                                {
                                    DialogSimple.showTiShiDialog("提示",data.getMsg(),"确定",null,"",null);
                                    return;
                                }

                                YouXiFragment.refresh();

                                Data_game_api_lucky_draw.DataBean.LuckyPrizeBean luckyPrize = data.data.luckyPrize;
                                // The prize's sort position sets the angle where the wheel stops.
                                // The dialog closes, the main screen refreshes again and the prize
                                // dialog opens only when the animation has ended.
                                float endAngle = getAngleBySort(luckyPrize.sort);
                                zhuanPanView.animToAngle(endAngle, new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation)
                                    {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation)
                                    {
                                        dialog.dismiss();
                                        YouXiFragment.refresh();
                                        showChouJiang_LingJiang(luckyPrize);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation)
                                    {

                                    }
                                });
                            }
                        });
                    }
                });



            }
        });
    }

    public static void showChouJiang_LingJiang(Data_game_api_lucky_draw.DataBean.LuckyPrizeBean luckyPrize)
    {
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_choujiang_lingjiang).inflate();
        showDialogChild(content);

        UiTool.setTextView(content, R.id.tv_huojiang, "恭喜获得"+luckyPrize.name);

        // Type 2 shows farm_gift_coupon and type 6 shows farm_gift_chicken; every other type falls
        // back to farm_gift_integrate.
        if(luckyPrize.type==2)
            ParentFragment.loadImage(content,R.id.imgv_huojiang,R.drawable.farm_gift_coupon);
        else if(luckyPrize.type==6)
            ParentFragment.loadImage(content,R.id.imgv_huojiang,R.drawable.farm_gift_chicken);
        else
            ParentFragment.loadImage(content,R.id.imgv_huojiang,R.drawable.farm_gift_integrate);
    }



    public static void showJiShe()
    {
        View content_jishe = AppTool.currActivity.getLayoutInflater().inflate(R.layout.youxi_dialog_child_jishe,null);
        showDialogChild(content_jishe);

        // Imp pages the list into the dialog in the same way as the other local list classes, and
        // on each load also writes chickenAmount into the header count.
        class Imp extends ParentListFragment<Data_game_api_chicken_chickens, Data_game_api_chicken_chickens.DataBean.ChickensBean.ResultListBean>{
            @Override
            public void loadData(int pageIndex)
            {
                Data_game_api_chicken_chickens.load(pageIndex, pageControl.getPageSize(), getCallBack());
            }

            @Override
            public int getPageCurrPage(Data_game_api_chicken_chickens data)
            {
                return data.data.chickens.currPage;
            }

            @Override
            public  List<Data_game_api_chicken_chickens.DataBean.ChickensBean.ResultListBean> getPageListData(Data_game_api_chicken_chickens data)
            {
                return data.data.chickens.resultList;
            }

            @Override
            public void onDataLoad(Data_game_api_chicken_chickens data)
            {
                UiTool.setTextView(content_jishe,R.id.tv_youxi_ji_shuliang, data.data.chickenAmount);

            }

            @Override
            public int initContentViewId()
            {
                return 0;
            }

            @Override
            public View initContentView()
            {
                return content_jishe;
            }

            @Override
            public int getListItemLayout()
            {
                return R.layout.youxi_dialog_child_jishe_item;
            }

            @Override
            public void initItem(int index, View itemView, Data_game_api_chicken_chickens.DataBean.ChickensBean.ResultListBean data)
            {
                UiTool.setTextView(itemView,R.id.tv_youxi_ji_time, data.time);
                UiTool.setTextView(itemView,R.id.tv_youxi_ji_desc, data.eggs);
            }
        }

        new Imp().onCreateView(AppTool.currActivity.getLayoutInflater(),(ViewGroup) content_jishe,null);
    }

    public static void showJiDanChi()
    {
        // The dialog is built only after the request succeeds, so the wait dialog is the only
        // feedback while loading.
        ParentActivity.showWaitingDialogStac("");

        Data_game_api_eggs_jackpot.load(new HttpUiCallBack<Data_game_api_eggs_jackpot>() {
            @Override
            public void onSuccess(Data_game_api_eggs_jackpot data)
            {
                ParentActivity.hideWaitingDialogStac();
                if(data.isDataOkAndToast()==false)
                    return;


                View content_jidanchi = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_jidanchi).inflate();
                showDialogChild(content_jidanchi);

                UiTool.setTextView(content_jidanchi, R.id.tv_jidanchi_leiji, data.data.eggsInfo.jackpot_total_remain);
                UiTool.setTextView(content_jidanchi, R.id.tv_jidanchi_shuoming, data.data.desc);
                TextView tv_jidanchi_daojishi = content_jidanchi.findViewById(R.id.tv_jidanchi_daojishi);
                // The countdown starts from the server's seconds value with no callback, so
                // reaching zero triggers no reload here.
                DaoJiShiTool.startDaoJiShi(tv_jidanchi_daojishi,data.data.eggsInfo.seconds,null);
            }
        });
    }



    public static void showJiDanMingXi()
    {
        View content_jidan = AppTool.currActivity.getLayoutInflater().inflate(R.layout.youxi_dialog_child_jidan,null);

        Dialog dialog = showDialogChild(content_jidan);

        // The go button closes this dialog before opening the sell dialog, so only one of the two
        // is shown at a time.
        content_jidan.findViewById(R.id.btn_youxi_go_chushou).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                dialog.dismiss();
                showJiDanGuanLi_chushou();
            }
        });


        RadioButton rb_jidan_shengdan = content_jidan.findViewById(R.id.rb_jidan_shengdan);
        class Imp extends ParentListFragment<Data_game_api_eggs_eggsinfo, Data_game_api_eggs_eggsinfo.DataBean.DetailsBean.ResultListBean>{
            @Override
            public void loadData(int pageIndex)
            {
                // The type is read per request: 0 while rb_jidan_shengdan is checked and 1
                // otherwise, as in the other tabbed lists.
                Data_game_api_eggs_eggsinfo.load(rb_jidan_shengdan.isChecked()?0:1, pageIndex, pageControl.getPageSize(), getCallBack());
            }

            @Override
            public int getPageCurrPage(Data_game_api_eggs_eggsinfo data)
            {
                return data.data.details.currPage;
            }

            @Override
            public  List<Data_game_api_eggs_eggsinfo.DataBean.DetailsBean.ResultListBean> getPageListData(Data_game_api_eggs_eggsinfo data)
            {
                return data.data.details.resultList;
            }

            @Override
            public void onDataLoad(Data_game_api_eggs_eggsinfo data)
            {
                // remain is written on every page load, so the balance follows the latest
                // response.
                UiTool.setTextView(content_jidan, R.id.tv_jidan_mingxi_yue, data.data.remain);

                // A response for page 1 is treated as a new list, such as after a tab switch, and
                // scrolls back to the top. Later pages keep the user's position.
                if(data.data.details.currPage==1){
                    //滚到顶部
                    recycleView.scrollToPosition(0);
                }
            }

            @Override
            public int initContentViewId()
            {
                return 0;
            }

            @Override
            public View initContentView()
            {
                return content_jidan;
            }

            @Override
            public int getListItemLayout()
            {
                return R.layout.youxi_dialog_child_jidan_item;
            }

            @Override
            public void initItem(int index, View itemView, Data_game_api_eggs_eggsinfo.DataBean.DetailsBean.ResultListBean data)
            {
                UiTool.setTextView(itemView, R.id.tv_jidan_mingxi_title, data.typeName);
                UiTool.setTextView(itemView, R.id.tv_jidan_mingxi_shijian, data.time);
                // Zero and positive amounts get an explicit plus sign, while negative amounts
                // already carry their minus. For example, 5 shows "+5", 0 shows "+0" and -3 shows
                // "-3".
                if(data.amount>=0)
                    UiTool.setTextView(itemView, R.id.tv_jidan_mingxi_count, "+"+data.amount);
                else
                    UiTool.setTextView(itemView, R.id.tv_jidan_mingxi_count, data.amount);
            }
        }

        Imp imp = new Imp();
        imp.onCreateView(AppTool.currActivity.getLayoutInflater(),(ViewGroup) content_jidan,null);
        rb_jidan_shengdan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                imp.refreshLayout.autoRefresh();
            }
        });
    }

    public static void showQianDao(Data_game_api_mission_missions.DataBean.MissionsBean missionsBean)
    {
        View content = LayoutInflaterTool.getInflater(3, R.layout.youxi_dialog_child_qiandao).inflate();
        Dialog dialog = showDialogChild(content);

        TextView tvQiandao = content.findViewById(R.id.tv_youxi_qiandao);
        // Builds the summary line from colored parts, with the numbers in tv_hongse and the
        // connecting text in tv_h0. The values come from the mission bean passed in and are not
        // fetched again.
        new SpanTextTool("")
                .addString("累计签到  ",R.color.tv_h0)
                .addString(""+missionsBean.signinTotalDay,R.color.tv_hongse)
                .addString("  天，连续签到  ",R.color.tv_h0)
                .addString(missionsBean.signinNeedDay,R.color.tv_hongse)
                .addString("  天可获得"+missionsBean.signinAdopt+"张领养券",R.color.tv_h0)
                .setTextView(tvQiandao);


        // The seven day labels are kept in display order, so list index i stands for day i+1.
        List<View> vList = new ArrayList<>();
        TextView tv_qiandao_day1 = content.findViewById(R.id.tv_qiandao_1day);
        TextView tv_qiandao_day2 = content.findViewById(R.id.tv_qiandao_2day);
        TextView tv_qiandao_day3 = content.findViewById(R.id.tv_qiandao_3day);
        TextView tv_qiandao_day4 = content.findViewById(R.id.tv_qiandao_4day);
        TextView tv_qiandao_day5 = content.findViewById(R.id.tv_qiandao_5day);
        TextView tv_qiandao_day6 = content.findViewById(R.id.tv_qiandao_6day);
        TextView tv_qiandao_day7 = content.findViewById(R.id.tv_qiandao_7day);
        vList.add(tv_qiandao_day1);
        vList.add(tv_qiandao_day2);
        vList.add(tv_qiandao_day3);
        vList.add(tv_qiandao_day4);
        vList.add(tv_qiandao_day5);
        vList.add(tv_qiandao_day6);
        vList.add(tv_qiandao_day7);


        content.findViewById(R.id.btn_qiandao).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v)
            {
                ParentActivity.showWaitingDialogStac("");
                Data_game_api_mission_signin.load(missionsBean.id, new HttpUiCallBack<Data_game_api_mission_signin>() {
                    @Override
                    public void onSuccess(Data_game_api_mission_signin data)
                    {
                        ParentActivity.hideWaitingDialogStac();
                        // The server message is toasted in both cases, and the dialog closes only
                        // on success. The day marks are not redrawn here.
                        CommonTool.showToast(data.getMsg());
                        if(data.isDataOk()==false)
                            return;


                        dialog.dismiss();
                    }
                });

            }
        });


        // Marks the first signinTotalDay labels. For example, total 3 marks indexes 0, 1 and 2.
        // Total 0 or less marks none, and totals above seven mark all seven, because the loop
        // stops at the list size.
        for (int i = 0; i < vList.size(); i++)
        {
            if(i<=missionsBean.signinTotalDay-1)
                setYiQianDao((TextView) vList.get(i));
        }




    }

    /**
     * Replaces a day label's text with the signed-in drawable as its foreground.
     * View.setForeground is available only from API 23 onward.
     */
    private static void setYiQianDao(TextView tv)
    {
        tv.setText("");
        tv.setForeground(AppTool.currActivity.getDrawable(R.drawable.farm_img_qiandao));
    }

    //region 内置

    public static Dialog showDialogChild(View content)
    {
        // The one-argument form always shows the bottom ad.
        return showDialogChild(content, true);
    }

    /**
     * Wraps content in the shared parent layout and shows it as a full-width bottom dialog,
     * loading a banner ad into the bottom area when showBottomAd is true. The dialog is already
     * shown when it is returned, so callers can attach listeners and fill views afterwards.
     */
    public static Dialog showDialogChild(View content, boolean showBottomAd)
    {
        View contentParent = LayoutInflaterTool.getInflater(5, R.layout.youxi_dialog_parent).inflate();

        ViewGroup vgContainer = contentParent.findViewById(R.id.vg_youxi_dialog_content);
        // Clears the container before adding, so the content is the only child. The content view
        // must have no parent yet, or addView throws IllegalStateException; that is why callers
        // pass freshly inflated views.
        vgContainer.removeAllViews();
        vgContainer.addView(content);

        //广告
        ViewGroup vgBottomAd = contentParent.findViewById(R.id.vg_youxi_bottom_ad);
        if(showBottomAd){
            AdTool3Fang adTool3Fang = new AdTool3Fang();
            adTool3Fang.loadYouXiExpressBannerAd(vgBottomAd);
            vgBottomAd.setVisibility(View.VISIBLE);
        }else{
            vgBottomAd.setVisibility(View.GONE);
        }

        Dialog dialog = DialogTool.initBottomDialog(contentParent);

        //边缘距离
        Window window = dialog.getWindow();
        // Removing the decor padding and setting the width to -1, the value of MATCH_PARENT, makes
        // the dialog span the whole screen width. The height wraps the content.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.show();
        return dialog;
    }

    /**
     * Turns a prize's 1-based sort position into the wheel's stop angle in 45-degree steps,
     * starting at (int)(360 - 67.5) = 292. For example, sort 1 gives 292 and sort 3 gives 292 + 90
     * = 382; values above 360 are passed on to animToAngle as they are.
     */
    private static float getAngleBySort(int sort)
    {

        //返回 投入动画的角度
        int angInit = (int) (360 - 45*1.5f);
        return  (angInit + (sort-1)*45);
    }

    //endregion
}
