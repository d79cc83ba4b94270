/*
 * Fetches the latest version record from member/api/queryversion and, if the server's version is
 * newer than the installed build, shows a bottom dialog with the update time, version number and
 * notes. load sends the request and passes the parsed Version to checkUpDate. checkUpDate decides
 * whether an update exists, wires the close and update buttons according to the force flag, and
 * calls the optional runnableEnd when the flow ends.
 */
package tjy.meijipin.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.update.Version;

/**
 * 获取版本数据
 */
public class Data_api_queryversion extends ParentServerData {
    public Version data;
    /**
     * Static, so the check runs at most once per process; it is set before the request is sent, so
     * a failed request is not retried.
     */
    public static boolean hasChecked;

    public static void load(HttpUiCallBack<Data_api_queryversion> main) {
        if (hasChecked) return;
        hasChecked = true;
        HttpToolAx httpToolBase = HttpToolAx.urlBase("member/api/queryversion");
        httpToolBase.get().send(Data_api_queryversion.class, new HttpUiCallBack<Data_api_queryversion>() {
            @Override
            public void onSuccess(Data_api_queryversion data) {
                if (data.isDataOkAndToast()) {
                    // Forcing isHtml to "1" makes the update button open updateUrl as a page
                    // instead of showing the download progress dialog.
                    data.data.isHtml = "1";
                    Data_api_queryversion.checkUpDate(AppTool.currActivity, data.data, null);
                }

            }
        });
    }

    /**
     * Returns true only when the installed version code is lower than the server's; for example,
     * installed 12 and server 13 shows the dialog, while 13 and 13 returns false and runs
     * runnableEnd right away.
     */
    public static boolean checkUpDate(Context context, Version version, final Runnable runnableEnd) {
        int versioncode = version.getCurrVersionCode(context);

        LogTool.s("检查更新： 当前版本" + versioncode + "  服务端版本" + version.versionCode);
        boolean isNewVersion = versioncode < version.versionCode;
        // Turns literal backslash-n sequences from the server into real line breaks in the dialog
        // text.
        version.updateDesc = "" + version.updateDesc.replace("\\n", "\n");
        if (isNewVersion) {
            String msg = "更新时间：" + version.updateTime + "\n版本号：" + version.versionCode + "\n" + version.updateDesc;
            View view1 = AppTool.currActivity.getLayoutInflater().inflate(R.layout.zc_version, null);
            final Dialog versionDgl = DialogTool.initBottomDialog(view1);
            versionDgl.show();

            UiTool.setTextView(view1, R.id.tv_gengxin_neirong, msg);
            View btn_version_close = versionDgl.findViewById(R.id.btn_version_close);
            View btn_liji_gengxin = versionDgl.findViewById(R.id.btn_liji_gengxin);
            // Only the exact string "1" marks a forced update; a forced dialog cannot be cancelled
            // and its close button exits the app.
            final boolean isforce = "1".equals(version.isForce);
            if (isforce) {
                versionDgl.setCancelable(false);
                btn_version_close.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        AppTool.exitApp();
                    }
                });
            } else {
                versionDgl.setCancelable(true);
                btn_version_close.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        versionDgl.dismiss();
                    }
                });
            }
            versionDgl.show();
            btn_liji_gengxin.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    // In the page case the dialog stays open, so a forced update keeps blocking;
                    // the download case dismisses the dialog first.
                    if ("1".equals(version.isHtml)) {
                        UiTool.startUrlView(version.updateUrl);
                    } else {
                        versionDgl.dismiss();
                        version.showDownLoadProgressDialog(context, version, isforce);
                    }
                }
            });
            // runnableEnd runs however the dialog is dismissed; any exception it throws is
            // swallowed, as in the no-update branch.
            versionDgl.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (runnableEnd != null) runnableEnd.run();
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            if (runnableEnd != null)
                try {
                    runnableEnd.run();
                } catch (Exception e) {
                }
        }
        return isNewVersion;
    }
}
