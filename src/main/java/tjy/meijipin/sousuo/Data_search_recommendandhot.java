/*
 * Fetches the hot, recommended and history keyword lists from monopoly/api/search/recommendandhot
 * without parameters, parsing the reply into this class for the callback.
 */
package tjy.meijipin.sousuo;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_search_recommendandhot extends ParentServerData {
    public static void load( final HttpUiCallBack<Data_search_recommendandhot> callBack){
        HttpToolAx.urlBase("monopoly/api/search/recommendandhot")
                .<Data_search_recommendandhot>send(Data_search_recommendandhot.class,callBack);

    }


    public DataBean data;


    /**
     * The search screen draws only recommends and hots from this bean; it reads history from local
     * storage instead.
     */
    public static class DataBean {
        public List<String> hots;
        public List<String> recommends;
        public List<String> history;
    }


}
