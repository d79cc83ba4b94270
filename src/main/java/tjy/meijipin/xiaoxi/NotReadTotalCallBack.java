package tjy.meijipin.xiaoxi;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;

// 保存未读总数并广播数量变化，再转给外部回调
final class NotReadTotalCallBack extends HttpUiCallBack<Data_message_msg_notreadtotal> {
    final HttpUiCallBack httpUiCallBack;

    NotReadTotalCallBack(HttpUiCallBack httpUiCallBack) {
        this.httpUiCallBack = httpUiCallBack;
    }

    @Override
    public void onSuccess(Data_message_msg_notreadtotal data_message_msg_notreadtotal) {
        if (data_message_msg_notreadtotal.isDataOkAndToast()) {
            Data_message_msg_notreadtotal.total = data_message_msg_notreadtotal.data.total;
            BroadcastReceiverTool.sendAction(Data_message_msg_notreadtotal.msg_count_change);
        }
        if (httpUiCallBack != null) {
            httpUiCallBack.onSuccess(data_message_msg_notreadtotal);
        }
    }
}
