/*
 * Builds the exchange request screen. It loads the rate and instruction text, shows a live preview
 * computed from the typed amount and that rate, and handles submission. Submission needs a phone
 * number, an amount and at least one selected photo. Each photo is uploaded separately, and the
 * returned file names are joined with commas. The joined names go into an order request, and a
 * successful response opens the payment fragment. The title's right button opens the order record
 * list.
 */
package tjy.zhugechao.chengduishang;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dingdan.daifu.DaiFu_FaQiFragment;
import tjy.meijipin.geren.jibenxinxi.Data_files_upload;
import tjy.meijipin.shangpin.goumai.Data_order_order;
import tjy.meijipin.zhifu.Data_order_orderpay;
import tjy.meijipin.zhifu.DingDanZhiFuChengDuiShangFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.MathTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.UpLoadFilesTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.takephoto.TakePhotoSimpleFragment;

public class ChengDuiShangFragment extends ParentFragment {

    TextView et_chengduishang_duihuan_jine;
    View btn_chengduishang_duihuan;
    EditText tv_duihuan_shouji;
    TextView tv_duihuan_name;

    @Override
    public int initContentViewId() {
        return R.layout.zc_chengduishang;
    }

    @Override
    public void initData() {
        titleTool.setTitle("积分兑换");

        titleTool.setTitleRightTv("订单记录", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new ChangDuiShangDingDanMingXiListFragment().go();
            }
        });
        // The photo picker is registered on the child fragment manager here, and getSelectPhotos
        // reads from that same manager at submit time, so this must run first.
        TakePhotoSimpleFragment.initChooseMedia(getChildFragmentManager(), parent);
        loadData();

        // Passes the phone field and the name label to a helper from another screen.
        DaiFu_FaQiFragment.initQueryName(tv_duihuan_shouji ,tv_duihuan_name);
    }

    public void loadData() {
        Data_monopoly_api_itegral_order_page.load(new HttpUiCallBack<Data_monopoly_api_itegral_order_page>(){
            @Override
            public void onSuccess(Data_monopoly_api_itegral_order_page data) {
                if(data.isDataOkAndToast() ){
                    initViews(data);
                }
            }
        } );
    }

    /**
     * The watcher and click listener are attached only after the setup data arrives, so both
     * callbacks can read data.data.exchangeIntegralRate.
     */
    public void initViews(final Data_monopoly_api_itegral_order_page data) {

        UiTool.setTextView(parent, R.id.tv_chengduishang_desc, data.data.credentialDesc);

        et_chengduishang_duihuan_jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the text does not parse, such as empty input or a lone ".", the exception is
                // logged and cheng stays 0, so the preview still updates.
                double cheng = 0;
                try {
                    cheng = Double.valueOf(s + "");
                }catch (Exception ex){
                    LogTool.ex(ex);
                }
                double kedui = MathTool.cheng(cheng , data.data.exchangeIntegralRate);
                setTextView(parent , R.id.tv_chengduishang_keduihuan ,Common.getPrice2(Double.valueOf(kedui)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_chengduishang_duihuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // The phone and amount are captured as finals because they are used later, inside
                // the asynchronous upload and order callbacks.
                final String phone = UiTool.checkNullAndToast(tv_duihuan_shouji);
                final String amount = UiTool.checkNullAndToast(et_chengduishang_duihuan_jine);
                final ArrayList selectPhotos = TakePhotoSimpleFragment.getSelectPhotos(getChildFragmentManager());
                // With no photo selected, the user is told to upload a credential and nothing is
                // sent.
                if (CollectionsTool.isEmptyList(selectPhotos)){
                    CommonTool.showToast("请上传凭证");
                    return;
                }
                //上传文件
                UpLoadFilesTool.upLoadFilesStr(selectPhotos,
                        new UpLoadFilesTool.UpLoadImp() {
                            @Override
                            public void upLoadImpl(final UpLoadFilesTool.UpLoadData upLoadData) {
                                // A waiting dialog is shown for each file upload.
                                showWaitingDialog("");
                                //上传图片文件
                                Data_files_upload.load(0, upLoadData.file, new HttpUiCallBack<Data_files_upload>() {
                                    @Override
                                    public void onSuccess(Data_files_upload data) {
                                        boolean ok = data.isDataOkAndToast();
                                        // Reports each file's outcome to the upload tool, with the
                                        // server file name on success and an empty string
                                        // otherwise.
                                        upLoadData.notifyUploadEnd(ok, ok ? data.data.fileName : "");
                                    }
                                });
                            }
                        }, new UpLoadFilesTool.UpLoadFilesListener() {
                            @Override
                            public void onUpLoadFileEnd(UpLoadFilesTool.UpLoadData upLoadData, String data) {
                            }

                            @Override
                            public void onUpLoadFileEndAll(List<String> filesData) {
                                // Fewer collected names than selected photos means at least one
                                // upload did not deliver a name, so the order is not placed.
                                if (filesData.size() != selectPhotos.size()) {
                                    hideWaitingDialog();
                                    CommonTool.showToast("上传失败，请重试");
                                    return;
                                }

                                //拼接上传后的文件名
                                hideWaitingDialog();
                                // Joins the names with commas; for example, uploads returning
                                // a.jpg and b.jpg give "a.jpg,b.jpg".
                                StringTool.StringItems stringItems = new StringTool.StringItems(",");
                                stringItems.addItems(filesData);

                                showWaitingDialog("");
                                // Sends the captured phone, amount and joined file names, and on
                                // success passes the whole response object to the payment screen.
                                Data_order_order.loadChengDuiShang(phone, amount, stringItems.toString(), new HttpUiCallBack<Data_order_orderpay> (){
                                    @Override
                                    public void onSuccess(Data_order_orderpay data) {
                                        hideWaitingDialog();
                                        if(data.isDataOkAndToast() ) {
                                            new DingDanZhiFuChengDuiShangFragment().addArgument(data).go();
                                        }
                                    }
                                } );
                            }
                        }
                );

            }
        });
    }


    @Override
    public void initListener() {

    }
}
