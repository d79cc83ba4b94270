/*
 * Upload listener that waits until all files have finished, then submits the name, ID number and
 * the two returned file names as the verification request. The fragment is held so the listener
 * can hide its waiting dialog and close its activity. Nothing is done when a single file finishes.
 */
package tjy.meijipin.geren.shimingrenzheng;

import java.util.List;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UpLoadFilesTool;
import utils.kkutils.http.HttpUiCallBack;

class ShiMingRenZhengUpLoadFilesListener implements UpLoadFilesTool.UpLoadFilesListener {
    final ShiMingRenZhengFragment fragment;
    final String name;
    final String card;

    ShiMingRenZhengUpLoadFilesListener(ShiMingRenZhengFragment fragment, String name, String card) {
        this.fragment = fragment;
        this.name = name;
        this.card = card;
    }

    @Override
    public void onUpLoadFileEnd(UpLoadFilesTool.UpLoadData data, String filePath) {
    }

    @Override
    public void onUpLoadFileEndAll(List<String> successNames) {
        // Unless exactly two names came back, no request is sent. List order decides which name is
        // sent as positive and which as negative. The dialog is hidden here only after a response;
        // ShiMingRenZhengUpLoadImp hides it when an upload fails.
        if (successNames.size() != 2) {
            return;
        }
        Data_personal_auth.load(name, card, successNames.get(0), successNames.get(1), new HttpUiCallBack<Data_personal_auth>() {

            @Override
            public void onSuccess(Data_personal_auth o) {
                fragment.hideWaitingDialog();
                if (o.isDataOkAndToast()) {
                    CommonTool.showToast("提交成功");
                    fragment.getActivity().finish();
                    new ShiMingRenZhengJieGuoFragment().go();
                }
            }
        });
    }
}
