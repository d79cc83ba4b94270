/*
 * Response model for the monopoly home-page endpoint: load requests monopoly/api/index/detail and
 * hands the parsed object to the callback. DataBean holds the category list used for home tabs and
 * the theme list.
 */
package tjy.zhugechao.shouye;

import common.ThemesBean;

import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_index_detail extends ParentServerData {
    public static void load(HttpUiCallBack<Data_monopoly_api_index_detail> httpUiCallBack){
        HttpToolAx.urlBase("monopoly/api/index/detail")
                .send(Data_monopoly_api_index_detail.class,httpUiCallBack);
    }


    /**
     * data : {"allCategory":[],"themes":[]}
     */

    public DataBean data;
    public static class DataBean {
        public List<Data_category_categorys.DataBean.CategoryBean> allCategory;
        public List<ThemesBean> themes;
    }
}
