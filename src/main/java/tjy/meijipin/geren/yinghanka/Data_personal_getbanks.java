/*
 * Fetches the list of selectable banks with a GET request and turns it into display names. load
 * fills data, and the binding screen then reads getBanks to build its choice dialog.
 */
package tjy.meijipin.geren.yinghanka;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_getbanks extends ParentServerData {
    public List<DataBean> data;

    public static void load(HttpUiCallBack<Data_personal_getbanks> listener) {
        HttpToolAx.urlBase("member/api/personal/getbanks").get().send(Data_personal_getbanks.class, listener);
    }

    /**
     * Copies each entry's name in list order, so position i in the result matches data.get(i). The
     * dialog relies on this to map a picked row back to that bank's index.
     */
    public String[] getBanks() {
        int size = data.size();
        String[] bs = new String[size];
        for (int i = 0; i < size; i++) {
            bs[i] = data.get(i).name;
        }
        return bs;
    }

    public static class DataBean {
        public int index;
        public String name;
        public String image;
    }
}
