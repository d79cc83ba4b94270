/*
 * Publishes an image post. It sends the urls string, text, category id, relation type, relation
 * serial and keyword to the image publish endpoint, and the callback receives the parsed reply.
 */
package tjy.meijipin.youwu.fabu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_vod_publishimage extends ParentServerData {

    public static void load(String urls, String text, String categoryId
            , int relationType, String relationSerial, String keyword, HttpUiCallBack<Data_vod_publishimage> httpUiCallBack) {
        // The keyword argument is sent under the plural parameter name "keywords".
        HttpToolAx.urlBase("monopoly/api/vod/publishimage")
                .addQueryParams("urls",urls)
                .addQueryParams("text",text)
                .addQueryParams("categoryId",categoryId)
                .addQueryParams("relationType",relationType)
                .addQueryParams("relationSerial",relationSerial)
                .addQueryParams("keywords",keyword)
                .send(Data_vod_publishimage.class ,httpUiCallBack);
    }

}
