package tjy.meijipin.fenlei;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_category_categorys extends ParentServerData {

    public DataBean data;

    /**
     * The last OK reply. getAllCategory and getCategoryBean read the tree from here.
     */
    public static Data_category_categorys data_category_categorys;

    /**
     * Loads the whole category tree and keeps an OK reply for the lookups below. The callback may
     * be null (preload). The login check is skipped, so a preload while logged out opens nothing.
     */
    public static void load(final HttpUiCallBack<Data_category_categorys> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/category/categorys").get().send(Data_category_categorys.class, new HttpUiCallBack<Data_category_categorys>() {
            @Override
            public void onSuccess(Data_category_categorys data) {
                try {
                    if (data.isDataOkWithOutCheckLogin() && data.data != null) {
                        data_category_categorys = data;
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                if (httpUiCallBack != null) {
                    httpUiCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * The first-level categories of the last OK reply; an empty list before any reply, never null.
     */
    public static List<DataBean.CategoryBean> getAllCategory() {
        if (data_category_categorys == null || data_category_categorys.data == null || data_category_categorys.data.categorys == null) {
            return new ArrayList<>();
        }
        return data_category_categorys.data.categorys;
    }

    /**
     * Finds a category of any level by serial in the loaded tree. Text after the first "&" (such as
     * "&name=...") is ignored. Returns null when nothing matches or nothing is loaded.
     */
    public static DataBean.CategoryBean getCategoryBean(String serial) {
        if (StringTool.isEmpty(serial)) return null;
        String key = serial;
        if (key.contains("&")) {
            key = key.substring(0, key.indexOf("&"));
        }
        return findCategoryBean(getAllCategory(), key);
    }

    static DataBean.CategoryBean findCategoryBean(List<DataBean.CategoryBean> list, String serial) {
        if (CollectionsTool.isEmptyList(list)) return null;
        for (DataBean.CategoryBean categoryBean : list) {
            if (serial.equals(categoryBean.serial)) {
                return categoryBean;
            }
            DataBean.CategoryBean child = findCategoryBean(categoryBean.children, serial);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static class DataBean {

        public List<CategoryBean> categorys;

        public static class CategoryBean implements Serializable {
            public String name;
            /**
             * May also hold query text such as "&themeType=3&themeId=7".
             */
            public String serial;
            public String pserial;
            public String image;
            public List<CategoryBean> children;
            public List<RecommendBrandsBean> recommendBrands;
            /**
             * Tab state kept on the bean, so a rebound tab shows it again.
             */
            public boolean isChecked;

            public CategoryBean() {
            }

            public CategoryBean(String name) {
                this.name = name;
            }

            public static class RecommendBrandsBean implements Serializable {
                public String name;
                public String serial;
                /**
                 * Logo URL.
                 */
                public String trademark;

                /**
                 * Opens the goods list of this brand.
                 */
                public void go() {
                    ShangPinFenLei_1_Fragment.byDataPinPai(this).go();
                }
            }
        }
    }
}
