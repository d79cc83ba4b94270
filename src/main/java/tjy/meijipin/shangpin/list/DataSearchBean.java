/*
 * Holds the filters that Data_shangpin_list.load reads to pick an endpoint and fill the query
 * parameters.
 */
package tjy.meijipin.shangpin.list;

import java.io.Serializable;

public class DataSearchBean implements Serializable {
    public String keyword = "";

    public String serial;
    // 二级分类
    public String sub;
    // 主题id
    public String themeId;
    public String sourceType;

    public boolean isGouWuQuan = false;
    // 排序
    String sortField;

    // 排序方式
    String sort;
}
