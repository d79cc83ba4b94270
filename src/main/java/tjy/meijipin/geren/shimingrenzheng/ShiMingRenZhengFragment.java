/*
 * Real-name verification form. The submit button checks the name and ID number, posts them with
 * empty image fields, and on success closes this screen and opens the result screen. Tapping
 * either ID image starts CameraActivity with a fresh cache file path, and a successful result
 * makes that file the accepted photo and shows it. Each side keeps two paths: filePath_* is the
 * latest capture target and path_* is the accepted one. The delete rules in the newPath methods,
 * onActivityResult and onDestroy depend on this pairing.
 */
package tjy.meijipin.geren.shimingrenzheng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gamerole.orcameralib.CameraActivity;

import java.io.File;

import tjy.zhugechao.R;
import tjy.zhugechao.shiming.ShiMingRenZhengNameFragment;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.FileTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShiMingRenZhengFragment extends ParentFragment {

    EditText et_shiming_name, et_shiming_card;
    View btn_renzheng;
    ImageView iv_renzheng_zhengmian, iv_renzheng_fanmian;
    /**
     * Starts as an empty string rather than null because newPathZhengMian and newPathFanMian call
     * equals on these fields.
     */
    String filePath_zhengmian = "";
    String filePath_fanmian = "";
    /**
     * Stays null until the first accepted capture, which is why onActivityResult and onDestroy
     * check for null before deleting.
     */
    public String path_zhengmian;
    public String path_fanmian;

    @Override
    public int initContentViewId() {
        return R.layout.shiming_renzheng;
    }

    /**
     * 初始换数据
     */
    @Override
    public void initData() {
        titleTool.setTitle("实名认证");

        btn_renzheng.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {

                final String shiming_name = et_shiming_name.getText().toString().trim();
                if (StringTool.isEmpty(shiming_name)) {
                    CommonTool.showToast(et_shiming_name.getHint());
                    return;
                }
                final String card = et_shiming_card.getText().toString().trim();
                if (StringTool.isEmpty(card)) {
                    CommonTool.showToast(et_shiming_card.getHint());
                    return;
                }

                showWaitingDialog("");

                // Both image arguments are empty strings, so this request carries only the name
                // and ID number.
                Data_personal_auth.load(shiming_name, card, "", "", new HttpUiCallBack<Data_personal_auth>() {

                    @Override
                    public void onSuccess(Data_personal_auth o) {
                        hideWaitingDialog();
                        if (o.isDataOkAndToast()) {
                            CommonTool.showToast("提交成功");
                            getActivity().finish();
                            // The form's activity is finished before the result screen opens, so
                            // going back does not return to the form.
                            new ShiMingRenZhengJieGuoFragment().go();
                        }
                    }
                });

            }
        });

        iv_renzheng_zhengmian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", newPathZhengMian());
                intent.putExtra("contentType", "IDCardFront");
                // Request code 1 marks the front side and code 2 the back side; onActivityResult
                // uses them to choose which pair of paths to update.
                startActivityForResult(intent, 1);
            }
        });
        iv_renzheng_fanmian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {

                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath", newPathFanMian());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 2);
            }
        });

    }

    /**
     * 初始换监听
     */
    @Override
    public void initListener() {

    }

    /**
     * 点击跳转
     */

    @Override
    public void go() {
        // go does not open this form. It forwards to ShiMingRenZhengNameFragment, and
        // goWithNotCheck forwards to that fragment's goWithNotCheck.
        new ShiMingRenZhengNameFragment().go();
    }

    public void goWithNotCheck() {
        new ShiMingRenZhengNameFragment().goWithNotCheck();
    }


    /**
     * The previous front capture file is deleted before a new name is made, unless it is the
     * accepted photo, which goes when a new one is accepted.
     */
    public String newPathZhengMian() {
        if (!filePath_zhengmian.equals(path_zhengmian)) {
            new File(filePath_zhengmian).delete();
        }
        // The timestamp gives each capture a new name, so a new camera run never writes over the
        // file of the accepted photo.
        filePath_zhengmian = FileTool.initCacheFile("photo", "shenfenzheng_zhengmian" + System.currentTimeMillis() + ".jpg").getPath();
        return filePath_zhengmian;
    }

    /**
     * Same rules as the front side, using the back-side fields and file name prefix.
     */
    public String newPathFanMian() {
        if (!filePath_fanmian.equals(path_fanmian)) {
            new File(filePath_fanmian).delete();
        }
        filePath_fanmian = FileTool.initCacheFile("photo", "shenfenzheng_fanmian" + System.currentTimeMillis() + ".jpg").getPath();
        return filePath_fanmian;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed camera run changes nothing. Its capture path stays in filePath_*
        // and is removed by the next newPath call or by onDestroy.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The old accepted photo is deleted only when it is a different file from the new
                // capture, so the file about to be shown is never removed.
                if (path_zhengmian != null && !path_zhengmian.equals(filePath_zhengmian)) {
                    new File(path_zhengmian).delete();
                }
                path_zhengmian = filePath_zhengmian;
                loadImage(iv_renzheng_zhengmian, new File(path_zhengmian));
            } else if (requestCode == 2) {
                if (path_fanmian != null && !path_fanmian.equals(filePath_fanmian)) {
                    new File(path_fanmian).delete();
                }
                path_fanmian = filePath_fanmian;
                loadImage(iv_renzheng_fanmian, new File(path_fanmian));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, both latest capture files and both accepted photos are deleted. The accepted
        // paths need null checks because no capture may have been accepted.
        new File(filePath_zhengmian).delete();
        new File(filePath_fanmian).delete();
        if (path_zhengmian != null) {
            new File(path_zhengmian).delete();
        }
        if (path_fanmian != null) {
            new File(path_fanmian).delete();
        }
    }

}
