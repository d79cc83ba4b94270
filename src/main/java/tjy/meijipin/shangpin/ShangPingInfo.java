/*
 * Static helpers that fill a product item view from goods fields: name, digest, cover image,
 * stock, sale price, a struck-through original price and a gift-candy line. Each lookup of an
 * optional child view is null-checked, so the same helpers serve layouts that lack some of these
 * views. setShangPinBaseInfo is the full variant: it adds the points display and the candy line,
 * and switches to the group price when group buying applies.
 */
package tjy.meijipin.shangpin;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;

public class ShangPingInfo {

    /**
     * Strikes through the whole formatted market price. Only the text is set, so visibility stays
     * whatever the caller left.
     */
    public static void setSmallPrice(View vg, String marketPrice) {
        SpannableString spannableString = new SpannableString(Common.getPrice2RMB(marketPrice));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextView tv_shangpin_jiage_yuanjia = vg.findViewById(R.id.tv_shangpin_jiage_yuanjia);
        if (tv_shangpin_jiage_yuanjia != null) {
            tv_shangpin_jiage_yuanjia.setText(spannableString);
        }
    }

    /**
     * Null goods leave the view unchanged. Otherwise the original price is shown whenever the
     * layout has that view.
     */
    public static void setShangPinBaseInfoSimple(View vg, Data_goods_details.DataBean.GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }

        UiTool.setTextView(vg, R.id.tv_shangpin_name, goodsBean.name);
        UiTool.setTextView(vg, R.id.tv_shangpin_digest, goodsBean.digest);
        ParentFragment.loadImage(vg, R.id.imgv_shangpin, goodsBean.coverImage);
        UiTool.setTextView(vg, R.id.tv_shangpin_kucun, goodsBean.reserves + "");

        UiTool.setTextView(vg, R.id.tv_shangpin_jiage, Common.getPrice2RMB(goodsBean.sellPrice));

        TextView tv_shangpin_jiage_yuanjia = vg.findViewById(R.id.tv_shangpin_jiage_yuanjia);
        if (tv_shangpin_jiage_yuanjia != null) {

            SpannableString spannableString = new SpannableString(Common.getPrice2RMB(goodsBean.marketPrice));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tv_shangpin_jiage_yuanjia.setText(spannableString);
            tv_shangpin_jiage_yuanjia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The gift line is shown only for a positive amount; for example 2.5 shows it, while 0 or a
     * negative value hides it.
     */
    public static void initTangGuo(View vg, double tangGuo) {
        TextView tv_shangpin_img_des = vg.findViewById(R.id.tv_shangpin_img_des);

        if (tv_shangpin_img_des != null) {
            if (tangGuo > 0) {
                tv_shangpin_img_des.setVisibility(View.VISIBLE);
                UiTool.setTextView(tv_shangpin_img_des, "赠送糖果" + Common.getTangGuo2(tangGuo));
            } else {
                tv_shangpin_img_des.setVisibility(View.GONE);
            }
        }
    }

    public static void setShangPinBaseInfo(View vg, Data_goods_details.DataBean.GoodsBean goodsBean) {
        UiTool.setTextView(vg, R.id.tv_shangpin_name, goodsBean.name);
        UiTool.setTextView(vg, R.id.tv_shangpin_digest, goodsBean.digest);

        ParentFragment.loadImage(vg, R.id.imgv_shangpin, goodsBean.coverImage);
        UiTool.setTextView(vg, R.id.tv_shangpin_kucun, goodsBean.reserves + "");

        ShouYeTool.initShangPinItemJiFenQuan(vg, goodsBean);
        initTangGuo(vg, goodsBean.candyBonus);

        {
            ImageView iv_shangpin_quan = vg.findViewById(R.id.iv_shangpin_quan);
            if (iv_shangpin_quan != null) {
                iv_shangpin_quan.setVisibility(View.INVISIBLE);
            }

            // Prices are reset first: drawables are cleared and the original price is hidden. The
            // group price then overrides the sale price when group buying applies.
            TextView tv_shangpin_jiage = (TextView) vg.findViewById(R.id.tv_shangpin_jiage);
            TextView tv_shangpin_jiage_yuanjia = (TextView) vg.findViewById(R.id.tv_shangpin_jiage_yuanjia);

            setShangPinTv(tv_shangpin_jiage, Common.getPrice2RMB(goodsBean.sellPrice));
            setShangPinTv(tv_shangpin_jiage_yuanjia, Common.getPrice2RMB(goodsBean.marketPrice));

            if (tv_shangpin_jiage != null) {
                UiTool.setCompoundDrawables(AppTool.currActivity, tv_shangpin_jiage, 0, 0, 0, 0);
            }
            if (tv_shangpin_jiage_yuanjia != null) {
                tv_shangpin_jiage_yuanjia.setVisibility(View.GONE);
            }

            if (goodsBean.isUsePinTuan()) {
                UiTool.setTextView(vg, R.id.tv_shangpin_jiage, Common.getPrice2RMB(goodsBean.groupSellPrice));
            }
        }

        // Rewrites the original price text, but the view stays hidden from the step above.
        setSmallPrice(vg, goodsBean.marketPrice);
    }

    /**
     * Only sellPrice is displayed, and a null view is ignored.
     */
    public static void setShangPinJiaGeSimple(TextView tv, double sellPrice, double marketPrice, double groupSellPrice) {
        if (tv == null) {
            return;
        }
        UiTool.setTextView(tv, Common.getPrice2RMB(sellPrice));
    }

    /**
     * An empty formatted price hides the view instead of showing blank text.
     */
    static void setShangPinTv(TextView tv, String sellPrice) {
        if (tv != null) {
            if (StringTool.isEmpty(sellPrice)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                UiTool.setTextView(tv, sellPrice);
            }
        }
    }

}
