/*
 * Takes and submits the handheld ID photo. initData shows the name and ID number from the auth
 * info. A tap on the picture opens the camera, which writes to a fresh cache file, and an OK
 * result adopts that file as path. Submit uploads path, then sends the returned file name to the
 * advanced verification call; only when both replies are OK does it finish the activity and open
 * the result screen. The tap, result and destroy handlers share filePath and path to decide which
 * cache files to delete.
 */
package tjy.meijipin.geren.shimingrenzheng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gamerole.orcameralib.CameraActivity;

import java.io.File;

import tjy.meijipin.geren.jibenxinxi.Data_files_upload;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.FileTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * Advanced verification: on top of the basic one, a photo holding the ID card. The photo is
 * uploaded and its stored name is sent as "high".
 */
public class ShiMingRenZheng_GaoJi_FanBenFragment extends ParentFragment {

    ImageView iv_renzheng_gaoji;
    View btn_renzheng_gaoji;
    /**
     * The file the latest camera run writes to. It becomes path only when that run returns OK.
     */
    String filePath = "";
    /**
     * The accepted photo. It is null until the first OK camera result, and submit refuses to run
     * while it is empty.
     */
    String path;

    @Override
    public int initContentViewId() {
        return R.layout.shiming_renzheng_gaoji_fanben;
    }

    @Override
    public void initData() {
        titleTool.setTitle("高级认证");
        Data_personal_authinfo.load(new HttpUiCallBack<Data_personal_authinfo>() {
            @Override
            public void onSuccess(Data_personal_authinfo data) {
                if (data.isDataOkAndToast() && data.data != null) {
                    setTextView(parent, R.id.tv_renzheng_gaoji_name, data.data.name);
                    setTextView(parent, R.id.tv_renzheng_gaoji_card, Common.getIdCard(data.data.idcard));
                }
            }
        });
    }

    @Override
    public void initListener() {
        iv_renzheng_gaoji.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // A capture that never came back OK is not path, so its file is deleted before a
                // new one is named.
                if (!filePath.equals(path)) {
                    new File(filePath).delete();
                }
                // The timestamp gives each capture its own file, so a retake never overwrites the
                // photo already shown.
                filePath = FileTool.initCacheFile("photo", "shenfenzheng_shouchi" + System.currentTimeMillis() + ".jpg").getPath();
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", filePath);
                intent.putExtra("contentType", "general");
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        btn_renzheng_gaoji.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                if (StringTool.isEmpty(path)) {
                    CommonTool.showToast("请拍摄手持身份证照片");
                    return;
                }
                showWaitingDialog("");
                Data_files_upload.load(1, new File(path), new HttpUiCallBack<Data_files_upload>() {
                    @Override
                    public void onSuccess(Data_files_upload upload) {
                        // A failed upload stops here and hides the dialog itself, since the second
                        // call that would hide it is never made.
                        if (!upload.isDataOkAndToast()) {
                            hideWaitingDialog();
                            return;
                        }
                        Data_personal_realnamehigh.load(upload.data.fileName, new HttpUiCallBack<Data_personal_realnamehigh>() {
                            @Override
                            public void onSuccess(Data_personal_realnamehigh data) {
                                hideWaitingDialog();
                                if (data.isDataOkAndToast()) {
                                    CommonTool.showToast("提交成功");
                                    getActivity().finish();
                                    new ShiMingRenZhengJieGuoFragment().go();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves path and the shown photo unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The previously accepted photo is deleted once the new capture replaces it.
            if (path != null && !path.equals(filePath)) {
                new File(path).delete();
            }
            path = filePath;
            loadImage(iv_renzheng_gaoji, new File(path));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the pending capture file and the accepted photo are deleted when the screen is
        // destroyed.
        new File(filePath).delete();
        if (path != null) {
            new File(path).delete();
        }
    }
}
