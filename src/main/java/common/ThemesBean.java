/*
 * Theme record with its goods and nested child themes, which form a tree through subThemes.
 */
package common;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

public class ThemesBean {
  public String                        id;
  public String                        name;
  public String                        image;
  public String                        desc;
  public String                        type;
  public int                           pid;
  public long groupSeconds;
  public List<Data_goods_details.DataBean.GoodsBean> goods;//专题下商品
  /**
   * Children use this same type, so nesting can go to any depth.
   */
  public List<ThemesBean>              subThemes;
  public int                           styleType;
}
