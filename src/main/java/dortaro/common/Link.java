/*
 * Turns a target description (type name plus parameter string) into in-app navigation. getByStr
 * parses strings of the form "type@params" into an anonymous Link whose name is empty.
 * getOnClickLinkListener returns a click handler that switches on the type name and opens the
 * matching fragment or main-screen tab. It passes targetParams either raw, stripped or reshaped,
 * depending on what each screen takes. Subclasses supply getName, which is used as the title of
 * theme pages, and TargetLink carries the parsed fields plus query-parsing helpers.
 */
package dortaro.common;

import android.view.View;

import cma.gongxianjiang.GongXianJiangLiFragment;
import cma.huodong.HuoDongFragment;

import common.ThemesBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ixratra.youxi.YouXiFragment;

import tjy.meijipin.MainActivity;
import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.fenlei.FenLeiFragment;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.meijipin.geren.tangguo.TangGuoFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;
import tjy.meijipin.shangpin.list.ShangPinSouShuoFragment;
import tjy.meijipin.shouye.bianlidian.BianLiDianFragment;
import tjy.meijipin.shouye.bianlidian.BianLiDianListFragment;
import tjy.zhugechao.pingtuan.hongbao.PingTuanHongBaoFragment;
import tjy.zhugechao.shangpin3fang.ShangPinXiangQing3FangFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UriTool;
import utils.kkutils.http.HttpRequest;
import utils.kkutils.parent.KKViewOnclickListener;

public abstract class Link  implements Serializable {

    /**
     * When this is null, clicks do nothing.
     */
    public TargetLink targetLink;

    /**
     * Splits on "@" and keeps the first two parts: "TARGET_GOODS@id=5" gives typeName
     * "TARGET_GOODS" and targetParams "id=5", and "A@b@c" keeps "b" and drops "c". A string with
     * no "@", or "A@" (which splits to one part), leaves both fields at their "" defaults.
     */
    public static  Link getByStr(String target){
        Link link = new Link() {
            @Override
            public String getName() {
                return "";
            }
        };
        link.targetLink = new TargetLink();
        if (StringTool.notEmpty(target) && target.contains("@")) {
            String[] split = target.split("@");
            if (split.length > 1) {
                link.targetLink.typeName = split[0];
                link.targetLink.targetParams = split[1];
            }
        }
        return link;
    }

    /**
     * targetLink is read at click time, not when the listener is created, so a later assignment
     * still takes effect. A type name that matches no case falls through and does nothing.
     */
    public KKViewOnclickListener getOnClickLinkListener() {
        return new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (targetLink == null) {
                    return;
                }
                switch (targetLink.typeName) {
                    case "TARGET_NONE":
                        //无
                        break;
                    case "TARGET_CATEGORY":
                        //商品分类页
                        ShangPinFenLei_1_Fragment.byData(targetLink.targetParams.replace("category=", "")).go();
                        break;
                    case "TARGET_ALLCATEGORY":
                        //全部分类
                        new FenLeiFragment().go();
                        break;
                    case "TARGET_THEME":
                        //主题页
                        ThemesBean data = new ThemesBean();
                        // The parameters are parsed as URL query pairs. A missing key yields the
                        // text "null" through string concatenation. The theme name comes from
                        // getName, which is "" for links made by getByStr.
                        Map params = UriTool.getUrlParams(targetLink.targetParams);
                        data.type = "" + params.get("themeType");
                        data.id = "" + params.get("themeId");
                        data.name = Link.this.getName();
                        ShangPinFenLei_1_Fragment.byData(data).go();
                        break;
                    case "TARGET_GROUP_INDEX":
                        //拼团首页
                        MainActivity.goPinTuan();
                        break;
                    case "TARGET_MERCHANTS_INDEX":
                        // 商家首页
                        MainActivity.goShangJia();
                        break;
                    case "TARGET_BUSINESS_INDEX":
                        // 商学院首页
                        MainActivity.goXueYuan();
                        break;
                    case "TARGET_INTEGRAL_INDEX":
                        // 糖果积分首页
                        MainActivity.goJiFen();
                        break;
                    case "TARGET_GAME_INDEX":
                        // 农场游戏首页
                        new YouXiFragment().go();
                        break;
                    case "TARGET_STORELIST":
                        //门店列表页
                        new BianLiDianListFragment().go();
                        break;
                    case "TARGET_STORE":
                        //门店详情页
                        new BianLiDianFragment().go();
                        break;
                    case "TARGET_WEB":
                        //网页
                        BangZhuFragment.byData(targetLink.targetParams, "").go();
                        break;
                    case "TARGET_LUCKY":
                        //抽奖
                        new HuoDongFragment().go();
                        break;
                    case "TARGET_CANDY":
                        //糖果页
                        new TangGuoFragment().go();
                        break;
                    case "TARGET_CONTRIBUTE":
                        //贡献奖励页，无参数
                        new GongXianJiangLiFragment().go();
                        break;
                    case "TARGET_GROUP_ORDER_DETAIL":
                        //拼团订单详情
                        WoDeDingDanXiangQingFragment.byData(OrderTypeEnum.PinTuanOrder, targetLink.targetParams).go();
                        break;
                    case "TARGET_ORDER_DETAIL":
                        //订单详情,params=id
                        WoDeDingDanXiangQingFragment.byData(OrderTypeEnum.normalOrder, targetLink.targetParams).go();
                        break;
                    case "TARGET_REDPACKET_INDEX":
                        //拼团红包，无参数
                        new PingTuanHongBaoFragment().go();
                        break;
                    case "TARGET_GOODS":
                        //商品详情&商品id
                        ShangPinXiangQingParentFragment.byData(targetLink.getTargetParams()).go();
                        break;
                    case "TARGET_THIRD_GOODS":
                        //商品详情3方&商品id
                        ShangPinXiangQing3FangFragment.byData(targetLink.getTargetParams()).go();
                        break;
                    case "TARGET_SEARCH_TAOBAO":
                    case "TARGET_SEARCH_JD":
                    case "TARGET_SEARCH_PDD":
                    case "TARGET_SEARCH_TM":
                        //区分平台类型搜索页面
                        ShangPinSouShuoFragment.goByAdType(targetLink.typeName);
                        break;
                }
            }
        };
    }

    /**
     * Display name for the link; the theme branch uses it as the page title.
     */
    public abstract String getName();

    public static class TargetLink implements Serializable{
        /**
         * Fields default to "" so the switch and string calls work on an unparsed link.
         */
        public String typeName = "";
        public String typeDesc = "";
        public String targetParams = "";

        /**
         * Prefixes "&", for example "id=5" becomes "&id=5", for the goods detail screens.
         */
        public String getTargetParams() {
            return "&" + targetParams;
        }

        /**
         * Uses HttpRequest only for its query parsing, after adding an extra entry under key
         * "---". If parsing throws, the exception is logged and an empty map is returned.
         */
        public static Map<String, Object> getParams(String url) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.setUrlStr(url);
                httpRequest.addQueryParams("---", "-&"+url);
                return httpRequest.getQueryMap();
            } catch (Exception e) {
                LogTool.ex(e);
            }
            return new HashMap<>();
        }
    }

}
