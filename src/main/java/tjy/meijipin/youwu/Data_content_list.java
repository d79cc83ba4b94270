/*
 * Fetches one page of content posts and models the reply. The reply holds paging counters and a
 * list of MediaBean items, each describing one post: its author, counters, media and an optional
 * linked store or goods. load picks one of three endpoints by looking inside the type string, then
 * sends the page number, page size and type. MediaBean helpers turn the numeric codes into yes/no
 * checks and shorten the text for list display.
 */
package tjy.meijipin.youwu;

import java.io.Serializable;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_list extends ParentServerData {

    public DataBean data;
    public static class DataBean {


        public ListBean list;
        public static class ListBean {

            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<MediaBean> resultList;
            public static class MediaBean implements Serializable {

                public int type;
                public int state;
                public int visitTotal;
                public String stateDesc;
                public boolean doFocus;
                public int clickGoodsTotal;
                public String time;
                public String nickName;
                public int forwardTotal;
                public int likeTotal;
                public int categoryId;
                public String typeName;
                public String keyword;
                public List<String> medias;
                public int commnetTotal;
                public String text;
                public String id;
                public String headImage;
                public String uuid;
                public boolean doLike;
                public String relationImage;
                public String relationName;
                public String relationPrice;
                public String relationSerial;

                public String tagKey = "";
                /**
                 * While relationType keeps its default of -1, neither hasRelationGoods nor
                 * hasRelationStore returns true.
                 */
                public int relationType = -1;//关联类型 1店铺 2商品

                public boolean hasRelationGoods() {
                    return relationType == 2;
                }
                public boolean hasRelationStore() {
                    return relationType == 1;
                }

                /**
                 * Joins the serial and the post id as a query fragment. For example, serial "S1"
                 * and id "9" give "S1&contentId=9".
                 */
                public String getRelationSerialAndUUId() {
                    return relationSerial + "&contentId=" + id;
                }

                /**
                 * isShiPin is true only for type 1 and isTuPian only for type 0. Any other type
                 * makes both false.
                 */
                public boolean isShiPin() {
                    return type == 1;
                }
                public boolean isTuPian() {
                    return type == 0;
                }

                /**
                 * Text longer than 50 characters is cut to its first 50 plus "...", so 60
                 * characters become 53. Text must not be null, because length() is called on it.
                 */
                public String getTextShort() {
                    if (text.length() > 50) return text.substring(0, 50) + "...";
                    return text;
                }


                //封面图
                public String coverImage;
            }

        }
    }


    public static void load(int pageNum, int pageSize, String type,HttpUiCallBack<Data_content_list> httpUiCallBack) {


        // This is the default endpoint. The two checks run in order, so a type containing both
        // "searchUuid" and "&keywords=" ends up at the search endpoint.
        String url = "monopoly/api/content/list";
        if (type.contains("searchUuid")) {
            url = "monopoly/api/content/personalinfo";
        }
        if (type.contains("&keywords=")) {
            url = "monopoly/api/search/searchcontent";
        }


        // The whole type string goes into the single "type" parameter, whichever endpoint was
        // chosen.
        HttpToolAx.urlBase(url)
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .addQueryParams("type", type)
                .send(Data_content_list.class ,httpUiCallBack);
    }


}
