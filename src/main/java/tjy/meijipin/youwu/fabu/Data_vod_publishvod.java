/*
 * Publishes a video post by its videoId, with text, category id, relation type, relation serial
 * and keywords as query parameters. The callback receives the parsed reply of the vod publish
 * endpoint.
 */
package tjy.meijipin.youwu.fabu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_vod_publishvod extends ParentServerData {

    public static void load(String videoId, String text, String categoryId
            ,int relationType, String relationSerial, String keywords
            , HttpUiCallBack<Data_vod_publishvod> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/vod/publishvod")
                .addQueryParams("videoId",videoId)
                .addQueryParams("text",text)
                .addQueryParams("categoryId",categoryId)
                .addQueryParams("relationType",relationType)
                .addQueryParams("relationSerial",relationSerial)
                .addQueryParams("keywords",keywords)
                .send(Data_vod_publishvod.class ,httpUiCallBack);
    }

}
