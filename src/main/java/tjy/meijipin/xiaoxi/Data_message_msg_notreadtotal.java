package tjy.meijipin.xiaoxi;

import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_message_msg_notreadtotal  extends ParentServerData
{
    public DataBean data;

    public static class DataBean
    {
        public int total;
    }
    public  static  int total=-1;
        public static    String msg_count_change="msg_count_change";
    public static void load( HttpUiCallBack<Data_message_msg_notreadtotal> httpUiCallBack )
    {
    }
}
