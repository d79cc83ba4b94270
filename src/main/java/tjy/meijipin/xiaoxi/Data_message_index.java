package tjy.meijipin.xiaoxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_message_index extends ParentServerData
{
    public List<DataBean> data;

    public static class DataBean
    {
        public int type;
        public String messageTime;
        public String typeName;
        public String memberMessage;
        public int notReadCount;
    }

    public static void load(HttpUiCallBack<Data_message_index> httpUiCallBack) {
        HttpToolAx
            .urlBase("member/api/personal/message/index")
            .get()
            .send(Data_message_index.class,httpUiCallBack);
    }
}
