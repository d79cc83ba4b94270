/*
 * Shows and edits the signed-in member's basic information: head image, nickname, gender,
 * birthday, signature, and links to the password screens. It first fills the views from the cached
 * login info. It then repaints them either when a profile refresh broadcast arrives or after a
 * head-image change reloads the profile index. Nickname and signature edits open their own
 * fragments, while birthday and gender are changed in place with dialogs that call
 * Data_personal_updatehead.
 */
package tjy.meijipin.geren.jibenxinxi;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.mima.XiuGaiMimaFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.datetimedialog.DatePickerGongLiDialog;
import utils.kkutils.ui.dialog.datetimedialog.KKDatePickerDialog;
import utils.kkutils.ui.takephoto.TakeMediaTool;

public class JiBenXinXiFragment extends ParentFragment {

    ImageView imgv_jibenxinxi_touxiang;
    View vg_choose_touxiang;
    View btn_tuichu;

    View tv_zhanghu_gexingqianming;
    View btn_go_xiugai_zhifu_mima;
    View btn_go_xiugai_denglumima;

    View tv_zhanghu_nicheng;
    View tv_zhanghu_shengri;
    View tv_zhanghu_xingbie;

    @Override
    public void initData() {
        titleTool.setTitle("基本信息");
        // Fills the views from the cached login info right away, so the screen is populated before
        // any network call.
        initViews(Data_login.getLoginBaseInfo());

        vg_choose_touxiang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                pickHeadImg(JiBenXinXiFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
        // Repaints from the cached login info when the profile refresh fires. The birthday and
        // gender handlers below never repaint the views themselves, so their new values only reach
        // the screen through this work.
        Data_personal_index.bindRefresh(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                initViews(Data_login.getLoginBaseInfo());
            }
        });

        btn_tuichu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Goes to the home tab first, then opens the login screen, then closes this
                // activity.
                MainActivity.goShouYe();
                new DengLuFragment().go();
                getActivity().finish();
            }
        });
    }

    /**
     * Changing the head image takes two requests in order. The picked file is uploaded first, and
     * the returned fileName is then saved as the head image. The waiting dialog is hidden on both
     * exits: after a failed upload, and before the result of the update is checked.
     */
    public static void pickHeadImg(ParentFragment fragment, final Runnable run) {
        TakeMediaTool.pickSingleImg(fragment, true, new TakeMediaTool.OnImageChooseListener() {
            @Override
            public void onImageChoose(List<String> list) {
                // Single-image pick, so only the first path in the list is used.
                String path = list.get(0);
                ParentActivity.showWaitingDialogStac("上传头像中...");
                Data_files_upload.load(0, new File(path), new HttpUiCallBack<Data_files_upload>() {
                    @Override
                    public void onSuccess(Data_files_upload data) {
                        if (data.isDataOkAndToast()) {
                            String fileName = data.data.fileName;
                            Data_personal_updatehead.loadImg(fileName, new HttpUiCallBack<Data_personal_updatehead>() {
                                @Override
                                public void onSuccess(Data_personal_updatehead data) {
                                    ParentActivity.hideWaitingDialogStac();
                                    if (data.isDataOkAndToast()) {
                                        // run is optional. The static helper can be called by
                                        // other fragments that need no follow-up action.
                                        if (run != null) {
                                            run.run();
                                        }
                                        CommonTool.showToast("修改头像成功");
                                    }
                                }
                            });
                        } else {
                            ParentActivity.hideWaitingDialogStac();
                        }
                    }
                });

            }
        });
    }

    /**
     * Paints every profile field from the given info. uuid and phone are appended to "" so they
     * can be shown as text.
     */
    public void initViews(Data_personal_index.DataBean.MemberBaseInfoBean info) {

        loadImage(imgv_jibenxinxi_touxiang, info.headImg);
        setTextView(parent, R.id.tv_zhanghu_id, info.uuid + "");
        setTextView(parent, R.id.tv_zhanghu_shouji, info.phone + "");
        setTextView(parent, R.id.tv_zhanghu_nicheng, info.nickname);
        setTextView(parent, R.id.tv_zhanghu_xingbie, info.sexDesc);
        setTextView(parent, R.id.tv_zhanghu_shengri, info.birthday);
        setTextView(parent, R.id.tv_zhanghu_gexingqianming, info.sign);
        ((TextView) parent.findViewById(R.id.tv_shezhi_zhifumima)).setHint("设置");

        // The pay-password button is rebound on every repaint.
        bindFragmentBtn(btn_go_xiugai_zhifu_mima, XiuGaiMimaFragment.byDataChongZhiZhiFuMiMa());
    }

    /**
     * Fetches the full profile index and repaints from its memberBaseInfo. It is used after a
     * head-image change so the new image appears.
     */
    public void loadData() {

        Data_personal_index.load(new HttpUiCallBack<Data_personal_index>() {
            @Override
            public void onSuccess(Data_personal_index data_personal_index) {
                if (data_personal_index.isDataOkAndToast()) {
                    initViews(data_personal_index.data.memberBaseInfo);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Binds the login-password, signature and nickname entries to their fragments once, when
        // listeners are set up.
        bindFragmentBtn(btn_go_xiugai_denglumima, new XiuGaiMimaFragment().byDataChongZhiDengLuMiMa());
        bindFragmentBtn(tv_zhanghu_gexingqianming, new QianMingFragment());
        bindFragmentBtn(tv_zhanghu_nicheng, new NiChengFragment());
        tv_zhanghu_shengri.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                final DatePickerGongLiDialog dialog = new DatePickerGongLiDialog(getContext());
                dialog.setTitle("选择日期");
                dialog.setJustShowDate(true);
                dialog.show();
                dialog.setOnChooseDateTimeListener(new KKDatePickerDialog.OnChooseDateTimeListener() {
                    @Override
                    public void onChoose(Calendar calendar, int i, int i1, int i2, int i3, int i4) {
                        // Joins the picked values with dashes and no zero padding. For example,
                        // 1990, 5 and 3 give "1990-5-3". The remaining picker values are ignored.
                        String time = i + "-" + i1 + "-" + i2;
                        showWaitingDialog("");
                        Data_personal_updatehead.loadShengRi(time, new HttpUiCallBack<Data_personal_updatehead>() {
                            @Override
                            public void onSuccess(Data_personal_updatehead data_test) {
                                hideWaitingDialog();
                                if (data_test.isDataOkAndToast()) {
                                    CommonTool.showToast("修改成功");
                                    // The date dialog closes only when the update succeeds, so
                                    // after a failure it stays open for another try.
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });
        tv_zhanghu_xingbie.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The position of each label is used as the gender value. setSingleChoiceItems
                // pre-checks the item at the cached sex, so 0, 1 and 2 must match the stored
                // codes.
                final String[] items = {"保密", "男", "女"};
                AlertDialog.Builder listDialog =
                        new AlertDialog.Builder(getContext());
                listDialog.setSingleChoiceItems(items, Data_login.getLoginBaseInfo().sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Choosing the gender already stored sends no request.
                        if (which != Data_login.getLoginBaseInfo().sex) {
                            showWaitingDialog("");
                            Data_personal_updatehead.loadXingBie(which, new HttpUiCallBack<Data_personal_updatehead>() {
                                @Override
                                public void onSuccess(Data_personal_updatehead data_test) {
                                    hideWaitingDialog();
                                    if (data_test.isDataOkAndToast()) {
                                        CommonTool.showToast("修改成功");
                                    }
                                }
                            });
                        }
                        // The list dialog closes on any choice, before the update result comes
                        // back.
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.geren_jibenxinxi;
    }
}
