/*
 * Runs the evaluation quiz for one mission. It reads missionIssue from the arguments, records it
 * in the static ceping list, loads the questions and shows each one as a radio group. Every check
 * change writes isChecked back into the data beans and rebuilds selectStr through
 * data.getSelect(). Submit requires one selected key per question, sends the answers to
 * completevideo and shows a pass or fail dialog based on the response code. Tapping the pass
 * dialog broadcasts action_ceping_success and then finishes the activity; the task list and video
 * screens both listen for that broadcast.
 */
package tjy.meijipin.shouye.renwu.shipinxuexi;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;

/**
 * 测评
 */
public class CePingFragment extends ParentFragment {
    @Override
    public void initListener() {

    }

    /**
     * The same string is listened for by RenWuFragment, as a literal, and by ShiPingXueXiFragment.
     */
    public static final String action_ceping_success = "action_ceping_success";
    KKSimpleRecycleView recycler_view;
    View btn_ceping_tijiao;
    /**
     * 展示数据类
     */
    Data_mission_evaluationpage data;
    /**
     * 已做试评列表
     */
    public static List<String> ceping=new ArrayList<>();
    public static boolean isHasCePing(String missionIssue){
        return ceping.contains(missionIssue);
    }

    /**
     * 任务ID
     */
    String missionIssue;

    @Override
    public void initData() {
        // If getArgument returns null, the concatenation turns it into the text "null".
        missionIssue=""+getArgument("missionIssue",missionIssue);
        titleTool.setTitle("任务测评");
        // Recorded before loading, so merely opening the quiz counts as having evaluated this
        // mission.
        ceping.add(missionIssue);
        loadData();

        btn_ceping_tijiao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                if(data==null)
                    return;
                // Counts comma-separated keys against the number of questions; for example, 3
                // questions with selectStr "a,b" gives 2≠3 and shows the toast. This relies on
                // each RadioGroup allowing only one checked button.
                if(selectStr.length()==0||data.data.evaluationList.size()!=selectStr.split(",").length){
                    CommonTool.showToast("请选择完成后再提交");
                    return;
                }

                showWaitingDialog("");
                Data_mission_completevideo.load(missionIssue, selectStr, new HttpUiCallBack<Data_mission_completevideo>() {
                    @Override
                    public void onSuccess(Data_mission_completevideo object) {
                        hideWaitingDialog();
                        // Code 1 means passed and code 2 means failed; for any other code the
                        // waiting dialog closes and nothing else is shown.
                        if(object.code==1)
                            showDialogTongGuo();
                        if(object.code==2)
                            showDialogNo();
                    }
                });
            }
        });
    }

    public void loadData() {
        Data_mission_evaluationpage.load(missionIssue, new HttpUiCallBack<Data_mission_evaluationpage>() {
            @Override
            public void onSuccess(Data_mission_evaluationpage object) {
                if (object.isDataOkAndToast()) {
                    data = object;
                    initListView(data.data.evaluationList);
                }
            }
        });
    }

    public void initListView(final List<Data_mission_evaluationpage.DataBean.EvaluationListBean> evaluationList){
        recycler_view.setDividerNormal(13);
        recycler_view.setData(evaluationList, R.layout.renwu_ceping_item, new KKSimpleRecycleView.KKRecycleAdapter(){
            @Override
            public void initData(int runTimeIndex, int viewType, View view) {
                super.initData(runTimeIndex, viewType, view);
                final Data_mission_evaluationpage.DataBean.EvaluationListBean bean = evaluationList.get(runTimeIndex);
                setTextView(view,R.id.tv_ceping_title,bean.question);
                RadioGroup radio_group_ceping = (RadioGroup) view.findViewById(R.id.radio_group_ceping);
                // A recycled row may still hold the previous question's buttons, so they are
                // cleared before options are added.
                radio_group_ceping.removeAllViews();
                for (final Data_mission_evaluationpage.DataBean.EvaluationListBean.SelectBean bean1:bean.select
                     ) {
                    RadioButton radioBtn = (RadioButton) LayoutInflaterTool.getInflater(20, R.layout.renwu_ceping_item_radiobtn).inflate();
                    setTextView(radioBtn,bean1.selVal);
                    // Restoring the check state from the bean keeps selections intact when rows
                    // scroll out and back.
                    radioBtn.setChecked(bean1.isChecked);
                    radioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Fires on both check and uncheck, so the bean mirrors the group, and
                            // selectStr is rebuilt from every question rather than only this one.
                            bean1.isChecked=b;
                            selectStr = data.getSelect();
                            LogTool.s(selectStr);
                        }
                    });
                    radio_group_ceping.addView(radioBtn);
                }
            }
        });

    }

    /**
     * Comma-joined selkeys of all checked options, kept up to date by the radio listeners and read
     * on submit.
     */
    String selectStr="";

    public void showDialogTongGuo() {
        View dialog_layout = LayoutInflaterTool.getInflater(3, R.layout.renwu_ceping_dialog).inflate();
        final Dialog dialog = DialogTool.initNormalDialog(dialog_layout, 0);
        dialog.show();
        UiTool.setTextView(dialog_layout,R.id.tv_ceping_jieguo,"恭喜你，你的评测已通过！");
        loadImage(dialog_layout, R.id.imgv_ceping, R.drawable.test_img_yes);
        dialog_layout.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Broadcasting before finishing lets the task list reload and the video screen
                // close.
                BroadcastReceiverTool.sendAction(action_ceping_success);
                getActivity().finish();
                dialog.dismiss();
            }
        });
    }

    public void showDialogNo() {
        View dialog_layout = LayoutInflaterTool.getInflater(3, R.layout.renwu_ceping_dialog).inflate();
        final Dialog dialog = DialogTool.initNormalDialog(dialog_layout, 0);
        dialog.show();
        UiTool.setTextView(dialog_layout, R.id.tv_ceping_jieguo, "你的评测暂未通过，请重新评测");
        loadImage(dialog_layout, R.id.imgv_ceping, R.drawable.test_img_no);
        dialog_layout.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Only dismisses the dialog, so the user can change answers and submit again.
                dialog.dismiss();
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.renwu_ceping;
    }


    /**
     * Packs missionIssue into the arguments, where initData reads it back.
     */
    public static ParentFragment byData(String missionIssue){
        ParentFragment fragment=new CePingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("missionIssue",missionIssue);
        fragment.setArguments(bundle);
        return fragment;
    }
}
