/*
 * Uploads each file through Data_files_upload with type 1 and reports the outcome through
 * notifyUploadEnd. It passes the server's fileName on success and an empty string on failure.
 */
package tjy.meijipin.geren.shimingrenzheng;

import tjy.meijipin.geren.jibenxinxi.Data_files_upload;

import utils.kkutils.common.UpLoadFilesTool;
import utils.kkutils.http.HttpUiCallBack;

class ShiMingRenZhengUpLoadImp implements UpLoadFilesTool.UpLoadImp {
    final ShiMingRenZhengFragment fragment;

    ShiMingRenZhengUpLoadImp(ShiMingRenZhengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void upLoadImpl(final UpLoadFilesTool.UpLoadData data) {
        Data_files_upload.load(1, data.file, new HttpUiCallBack<Data_files_upload>() {

            @Override
            public void onSuccess(Data_files_upload o) {
                boolean ok = o.isDataOkAndToast();
                data.notifyUploadEnd(ok, ok ? o.data.fileName : "");
                // On a failed upload the dialog is hidden here, because the listener then gets
                // fewer than two names and sends no request that would hide it.
                if (!ok) {
                    fragment.hideWaitingDialog();
                }
            }

        });
    }
}
