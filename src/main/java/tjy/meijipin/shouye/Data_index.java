/*
 * Models the home page reply from the "index" endpoint and turns its ad entries into click
 * actions. load sends a GET and hands the parsed object to the callback. ShouYeChildFragment reads
 * the nested DataBean lists to build the carousel, the category pages, the product rows and the
 * brand grid. Each AdsBean supplies a carousel listener that routes through click according to its
 * target code.
 */
package tjy.meijipin.shouye;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.baokuan.BaoKuanShangPinListFragment;
import tjy.meijipin.shangpin.baokuan.Data_lucky_detail;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.lunbo.LunBoTool;

@Deprecated
public class Data_index extends ParentServerData {


    public DataBean data = new DataBean();

    /**
     * Builds the request on the base "index" path, sends it as GET and passes the reply, parsed
     * into a Data_index, to callBack.
     */
    public static void load(HttpUiCallBack<Data_index> callBack) {
        HttpToolAx.urlBase("index").get().send(Data_index.class, callBack);
    }

    public static class DataBean {


        public Ad advertis = new Ad();


        public static class Ad {

            public List<AdsBean> ads = new ArrayList<>();///轮播图

            public AdsBean adsRecommend = new AdsBean();//拼团专场 推广图*2

            public AdsBean adsPackages = new AdsBean();//拼团专场 爆款
        }

        /**
         * "advertis": {
         * "adsRecommend": {},
         * "ads": [
         * <p>
         * },
         * "adsPackages": {}
         * }
         */
        public static class AdsBean {
            /**
             * id : 1
             * name : 快点健客，普惠百家！
             * target : 2
             * links : lucky/index.htm
             * position : home_index
             * sort : 1
             */

            public int id;
            public String name;
            public String image;
            public int target;
            public String links;
            public String position;
            public int sort;

            /**
             * Chooses the screen from target. 1 opens the product detail using links as the
             * product identifier, 2 treats links as a page path, and 3 opens the help view with
             * links unchanged. Any other target does nothing, and an exception thrown while
             * opening a screen is logged rather than passed on.
             */
            public static void click(int target, String links) {
                try {
                    if (target == 1) {//1:商品
                        ShangPinXiangQingParentFragment.byData(links).go();
                    }
                    if (target == 2) {//2:网页
                        // For target 2, two paths are matched exactly: the coupon path opens
                        // nothing and the lucky path opens the hot-item list. Every other path
                        // becomes a full page URL through HttpToolAx.getHtmlUrl before it is
                        // opened.
                        if ("category/coupon.htm".equals(links)) {//领卷
                        } else if ("lucky/index.htm".equals(links)) {//爆款
                            new BaoKuanShangPinListFragment().go();
                        } else {
                            BangZhuFragment.byData(HttpToolAx.getHtmlUrl(links), "").go();
                        }
                    }
                    if (target == 3) {//3:新闻界面(帮助等！)
                        BangZhuFragment.byData(links, "").go();
                    }

                } catch (Exception e) {
                    LogTool.ex(e);
                }

            }

            /**
             * The listener ignores the carousel item it receives and acts on this bean's own
             * target and links, so the carousel entry only has to carry the image.
             */
            public LunBoTool.LunBoClickListener getOnClickListener() {


                return new LunBoTool.LunBoClickListener() {
                    @Override
                    public void onClickLunBo(View view, LunBoTool.LunBoData lunBoData) {
                        click(target, links);
                    }

                    @Override
                    public void onClickKK(View v) {
                        // A plain click is forwarded as a carousel click with null data. This
                        // works because onClickLunBo never reads lunBoData.
                        super.onClickKK(v);
                        onClickLunBo(v, null);
                    }
                };

            }
        }

        /**
         * These product lists feed the home page. recommends and news fill the two three-per-page
         * carousels, hots fills the main grid (the fragment appends one padding entry to it), and
         * groups fills the group-buy grid.
         */
        public List<Data_goods_details.DataBean.GoodsBean> recommends = new ArrayList<>();//解忧推荐

        public List<Data_goods_details.DataBean.GoodsBean> news = new ArrayList<>();//新品上市

        public List<Data_goods_details.DataBean.GoodsBean> hots = new ArrayList<>();//用户喜欢

        public List<Data_goods_details.DataBean.GoodsBean> groups = new ArrayList<>();//手拉手拼团

        public List<Data_category_categorys.DataBean.CategoryBean> allCategory = new ArrayList<>();//分类

        /**
         * brands and luckyBonuses have no initial value, unlike the lists above. The fragment
         * passes them through CollectionsTool.isEmptyList before showing their sections.
         */
        public List<Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean> brands;//品牌推荐

        public List<Data_lucky_detail.LuckyGoodsBean> luckyBonuses;//爆款
    }

}
