package tjy.meijipin.xiaoxi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_message_read extends ParentServerData
{
    public static void load(String id,final  HttpUiCallBack<Data_message_read> httpUiCallBack) {
            HttpToolAx
                    .urlBase(   "member/api/personal/message/read")
                    .addQueryParams("id", id)
                    .send(Data_message_read.class,httpUiCallBack);}
}
