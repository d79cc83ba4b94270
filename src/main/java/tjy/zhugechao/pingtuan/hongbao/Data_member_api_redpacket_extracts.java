/*
 * Fetches one page of red packet withdrawal records with a GET request and maps the reply into
 * nested beans. The data field holds a paging block whose resultList has one bean per withdrawal.
 * Callers page through the results with the paging counters and read each record's failure note
 * through getErr.
 */
package tjy.zhugechao.pingtuan.hongbao;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_redpacket_extracts extends ParentServerData {

    //member/api/redpacket/extracts
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_member_api_redpacket_extracts> callBack) {
        // Page number and size go through the builder's paging setters, and get() comes before
        // send so that the call goes out as GET.
        HttpToolAx.urlBase("member/api/redpacket/extracts")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .get()
                .send(Data_member_api_redpacket_extracts.class, callBack);
    }

    public DataBean data;

    public static class DataBean {

        public PagingListBean pagingList;

        public static class PagingListBean {

            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<HongBaoTiXianBean> resultList;

            public static class HongBaoTiXianBean {

                public String amount;
                public String amountFact;
                public String applyTime;
                public String bankAccount;
                public String bankCity;
                public String bankName;
                public String bankProvince;
                public String bankSubbranch;
                public String bankType;
                public String fee;
                public String name;
                public String redpacketAmount;
                public String remark;
                public int state;
                public String stateName;
                public String extractSerial;
                public String uuid;

                /**
                 * Returns remark only when state is negative and an empty string otherwise. For
                 * example, state -1 with remark "x" gives "x", while state 0 or 1 gives ""
                 * whatever remark holds.
                 */
                public String getErr() {
                    if (state < 0) {
                        return remark;
                    }
                    return "";
                }
            }
        }
    }
}
