/*
 * Loads a goods item's detail by serial, or a store goods item by serial or by code, and parses
 * the reply into nested beans for the item, its attribute variants, group-buy lists, comment
 * counts and a first comment page. All three loaders wrap the caller's callback in getCallBack,
 * which copies the main item's type onto every variant before passing the result on. GoodsBean
 * carries derived checks (group buy, direct sale), a serial lookup and image list, and a
 * reflection-based merge that copies "goods"-prefixed fields from another object.
 */
package tjy.meijipin.shangpin;

import common.ThemesBean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import dortaro.common.ShareSdkTool;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_goods_details extends ParentServerData {


    /**
     * Plain goods detail by serial; the reply passes through getCallBack before reaching the
     * caller.
     */
    public static void load(String serial, final HttpUiCallBack<Data_goods_details> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/goods/details").get().addQueryParams("serial", serial)
                .send(Data_goods_details.class, getCallBack(httpUiCallBack));
    }

    /**
     * Store variant of the detail request: the same serial plus the store's serial, sent to the
     * store goods endpoint.
     */
    public static void loadBianLiDian(String serial, String storeSerial, final HttpUiCallBack<Data_goods_details> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/storegoods/details").get().addQueryParams("serial", serial)
                .addQueryParams("storeSerial", storeSerial).send(Data_goods_details.class, getCallBack(httpUiCallBack));
    }

    /**
     * Looks the store item up by a code instead of a serial, scoped to one store.
     */
    public static void loadBianLiDianByCode(String code, String storeSerial, final HttpUiCallBack<Data_goods_details> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/storegoods/codedetails").get().addQueryParams("code", code)
                .addQueryParams("storeSerial", storeSerial).send(Data_goods_details.class, getCallBack(httpUiCallBack));
    }
    /**
     * Variants in attrs do not carry their own type, so this wrapper copies data.goods.type onto
     * each one; afterwards isPinTuan on a variant gives the same answer as on the main item. The
     * caller's onSuccess runs whether or not the copy happened.
     */
    public static HttpUiCallBack<Data_goods_details> getCallBack(final HttpUiCallBack<Data_goods_details> httpUiCallBack) {
        return new HttpUiCallBack<Data_goods_details>() {
            @Override
            public void onSuccess(Data_goods_details data_goods_details) {
                // The copy runs only when the response is OK and attrs has at least one entry;
                // otherwise the data is forwarded untouched.
                if (data_goods_details.isDataOk()&& CollectionsTool.NotEmptyList(data_goods_details.data.attrs)) {
                    for (DataBean.GoodsBean goodsBean : data_goods_details.data.attrs) {
                        goodsBean.type = data_goods_details.data.goods.type;
                    }
                }
                httpUiCallBack.onSuccess(data_goods_details);
            }
        };
    }
    public DataBean data;

    /**
     * True only when data was parsed and attrs holds at least one variant; a null data or null or
     * empty attrs gives false.
     */
    public boolean hasAttr() {
        return data != null && !CollectionsTool.isEmptyList(data.attrs);
    }

    public static class DataBean extends ShareSdkTool.ShareData {
        public GoodsBean goods;
        public int groupCanOpen;
        public int groupAgreeState;
        public String groupOpenDesc;
        public int groupCountdown;
        public int shareState;
        public StatMapBean statMap;
        public Data_goods_commentList.DataBean.CommentsBean comments;
        /**
         * Each entry is a full GoodsBean for one attribute combination, matched by its attribute
         * string when the user picks options.
         */
        public List<GoodsBean> attrs;
        public List<GroupLists> groupLists;

        public static class StatMapBean implements Serializable {
            public int medium;
            public int negative;
            public int praise;
            public int total;
        }

        public static class GroupLists implements Serializable {
            public String groupId;
            public String quantityTotal;
            public String quantityRemain;
            public String state;
            public String headImgs;
            public String nicknames;
            public String groupStartTime;
            public int seconds;
            public int groupType;
            public String quantity;
            public String zoneId;
            public String zoneDesc;

        }

        /**
         * One goods item, used both for the main item and for each attribute variant in attrs.
         */
        public static class GoodsBean implements Serializable {
            public int canCollection;
            public int canCart;
            public int canUpdQuantity;
            public String attributeName;
            public String name;
            public String coverImage;
            protected String serial;
            public String desc;
            public String keywords;
            public String categorySerial;
            public String warehouseSerial;
            public int brandSerial;
            public String digest;
            @Deprecated
            public String issue;
            public String manufacturer;
            public String proarea;
            public String marketPrice;
            public String sellPrice;
            public double candyAmount;
            public double candyBonus;
            //**分享赚的收益
            @Deprecated
            public double shareBonus;
            public double goodsCouponAmount;
            public int reserves;
            public String showtime;
            public int collectionState;
            public String sales;
            /**
             * -1 is the value left when the server sends no third type.
             */
            public int goodsThirdType = -1;
            public String goodsSerial;
            public int visit;
            public String kingDesc;
            public int type;// 商品类型0正常、1拼团、2专区、3积分商城、4墨币商城 (重要:此处非goodsType)
            public String typeName;
            public String groupSellPrice;
            public String groupFoldSellPrice;
            public int groupQuantity;
            public int feePostage;
            public int vwalletBonus;
            public int vwalletAmount;
            public ThemesBean shouyeThemesData;
            public double integral;
            public int praiseRate;
            public String defaultAttribute;
            public String attribute;
            public double weight;
            public String thirdIcon;
            public int grade;

            public int goodsSourceType;// "商品来源类型 0直营 2招商",
            public List<AttributesBean> attributes;
            public List<GoodsMediasBean> goodsMedias;
            /**
             * Starts as "-1"; set by GuiGeTool.setUsePinTuanId on the current item and every
             * variant before a group-buy purchase.
             */
            public String usePinTuanId = "-1";

            public static class AttributesBean implements Serializable {
                public String key;
                public String name;
                public List<ValueBean> value;

                public static class ValueBean implements Serializable {
                    public String vkey;
                    public String vname;
                }
            }

            public static class GoodsMediasBean implements Serializable {
                public int goodsSerial;
                public String attribute;
                public int id;
                public int type;
                public String url;
                public int sort;
            }

            /**
             * True only for type 1 goods whose usePinTuanId is not empty; the "-1" default is
             * itself a non-empty string.
             */
            public boolean isUsePinTuan() {
                return isPinTuan() && StringTool.notEmpty(usePinTuanId);
            }

            public String getIssue() {
                return issue;
            }

            public boolean isZhiYing() {
                return goodsSourceType == 0;
            }

            public boolean isPinTuan() {
                return type == 1;
            }

            /**
             * Prefers goodsSerial when it is not empty, otherwise falls back to serial; since "" +
             * null is "null", a null serial yields the text "null" rather than null.
             */
            public String getSerial() {
                if (StringTool.notEmpty(goodsSerial))
                    return goodsSerial;
                return "" + serial;
            }

            /**
             * Collects the url of each media entry in order; with no media it returns an empty
             * list, never null.
             */
            public List<String> getImages() {
                List<String> images = new ArrayList<>();
                if (CollectionsTool.NotEmptyList(goodsMedias)) {
                    for (GoodsMediasBean image : goodsMedias) {
                        images.add(image.url);
                    }
                }
                return images;
            }

            /**
             * 将另一个商品对象中以goods为前缀的同名字段的数据 合并到本商品信息
             */
            public GoodsBean initByOther(Object sourceShangPin) {
                // For each field declared on this object's class, the matching source field name
                // is "goods" plus the name with its first letter upper-cased, so coverImage reads
                // goodsCoverImage and name reads goodsName. Only fields declared directly on the
                // source's own class are found.
                try {
                    long start = System.currentTimeMillis();
                    final Field[] declaredFields = this.getClass().getDeclaredFields();
                    for (Field declaredField : declaredFields) {
                        // A field named with one character works too, because substring(1) is then
                        // empty; for name this gives "goods" + "N" + "ame".
                        String sourceFieldName = "goods" + ("" + declaredField.getName().charAt(0)).toUpperCase() + declaredField.getName().substring(1);
                        try {
                            // Each field is tried on its own: a missing source field, a type
                            // mismatch or an access error is swallowed, so that field keeps its
                            // current value and the loop goes on.
                            final Field sourceField = sourceShangPin.getClass().getDeclaredField(sourceFieldName);
                            sourceField.setAccessible(true);
                            final Object object = sourceField.get(sourceShangPin);
                            declaredField.set(this, object);
                        } catch (Exception e) {
                        }
                    }
                    long end = System.currentTimeMillis();
                    // Logs the time taken by the whole merge in milliseconds.
                    LogTool.s("耗时：" + (end - start));
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                // Returns this so the call can be chained after construction.
                return this;
            }
        }
    }
}
