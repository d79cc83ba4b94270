/*
 * Loads one page of prize winners for an issue and maps the reply into DataBean, whose resultList
 * holds ZhongJiangBean winner rows. When isMyLucky is true the request goes to "lucky/mylucky",
 * otherwise to "lucky/luckydata"; in both cases the page number, page size and issue are sent.
 * ZhongJiangBean implements Serializable, so a row can be put into a Bundle. It offers two ways to
 * get a prize grade label.
 */
package tjy.meijipin.shangpin.baokuan;

import java.io.Serializable;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 中奖公示
 */
public class Data_lucky_luckydata extends ParentServerData {
    public DataBean data;

    public static void load(boolean isMyLucky, String issue, int pageNum,int pageSize, HttpUiCallBack<Data_lucky_luckydata> cb) {
        HttpToolAx.urlBase(isMyLucky?"lucky/mylucky":"lucky/luckydata")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .addQueryParams("issue", issue)
                .send(Data_lucky_luckydata.class, cb);
    }

    public static class DataBean {

        public int totalRecord;
        public int pageSize;
        public int totalPage;
        public int currPage;
        public List<ZhongJiangBean> resultList;

        public static class ZhongJiangBean implements Serializable{
            public String orderSerial;
            public int baseGrade;
            public String baseGradeName;
            public String baseGradeImg;
            public String basePhone;
            public int state;
            public String baseHeadImg;
            public String id;
            public int uuid;
            public int bonusGrade;
            public String bonusGradeName;
            public String serial;
            public String issue;
            public String bonusAmount;

            /**
             * Returns the name the server supplied, not a lookup of bonusGrade in the static table
             * below.
             */
            public String getBounGradeStr(){
                return bonusGradeName;
            }

            /**
             * Maps a grade index to a fixed five-entry label table; grade 0 is the first entry and
             * 4 the last, so grade 2 gives the third label. Any grade below 0 or at 5 and above
             * returns an empty string instead of throwing.
             */
            public static String getBounGradeStr(int grade){
                String[]str={"特等奖","一等奖","二等奖","三等奖","幸运奖"};
                if (grade <0||grade>=str.length)return "";
                return str[grade];
            }

        }
    }
}
