/*
 * Sends the agree-to-membership request to personal/agreemember. When the server accepts it, a
 * reload of the personal index is started, and then the reply is passed on to the caller.
 */
package tjy.meijipin.huiyuan;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 同意成为会员
 */
public class Data_personal_agreemember extends ParentServerData {

    public static void load(final HttpUiCallBack<Data_personal_agreemember> httpUiCallBack) {
        HttpToolAx
                .urlBase("personal/agreemember")
                .send(Data_personal_agreemember.class, new HttpUiCallBack<Data_personal_agreemember>() {

                    @Override
                    public void onSuccess(Data_personal_agreemember data_personal_agreemember) {
                        // The index reload starts only on an accepted reply and is given no
                        // callback of its own.
                        if (data_personal_agreemember.isDataOk()) {
                            Data_personal_index.load(null);
                        }
                        // The caller's callback may be null. When present, it also receives
                        // rejected replies, because only the reload depends on isDataOk.
                        if (null != httpUiCallBack) {
                            httpUiCallBack.onSuccess(data_personal_agreemember);
                        }
                    }
                });

    }

}
