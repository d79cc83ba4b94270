/*
 * Starts loading category data early, with no callback, so it is warm later.
 */
package dortaro.common;

import tjy.meijipin.fenlei.Data_category_categorys;

public class PreLoad {
    public static void preLoad(){
        //预加载分类数据
        Data_category_categorys.load(null);
    }
}
