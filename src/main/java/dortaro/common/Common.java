/*
 * Shared formatting and screen helpers. They build price strings from getPrice2 or MathTool.getNum
 * and mask phone, ID card and bank numbers for display. They also format timestamps and do small
 * view setups: blocking screenshots, a transparent status bar, a list empty view and a placeholder
 * click toast.
 */
package dortaro.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.MathTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;

public class Common {
    public final static String price_cny = "CNY";
    public final static String price_cn = "¥";
    public final static String price_us = "$";
    public final static String price_tangguo = "";
    public final static String price_c = "℃";

    public static String getPrice(Object price) {
        return getPrice2RMB(price);
    }


    /**
     * Drops a zero fraction, so 12.0 gives "12" and 12.5 stays "12.5". Input that does not parse,
     * including null (which becomes "null"), is logged and returned as its string form.
     */
    public static String getPrice2(Object price) {
        try {
            double i = Double.valueOf(price + "");
            if (i == (int) i) {
                return "" + (int) i;
            }
            return "" + i;
        } catch (Exception e) {
            LogTool.ex(e);
            return "" + price;
        }
    }

    public static String getPrice2RMB(Object price) {
        return price_cn + getPrice2(price);
    }

    public static String getPriceTangGuo(Object price) {
        return price_tangguo + getTangGuo(price);
    }

    /**
     * Four decimal places through MathTool.getNum; getTangGuo2 uses two.
     */
    public static String getTangGuo(Object num) {
        return MathTool.getNum(num, 4);
    }

    public static String getTangGuo2(Object num) {
        return MathTool.getNum(num, 2);
    }

    public static String getPrice2C(Object temp) {
        return getPrice2(temp);
    }

    public static String getPriceHuoBi(Object price) {
        return MathTool.getNum(price, 4);
    }

    public static String getPriceHuoBiRmb(Object price) {
        return getPriceHuoBi(price) + price_cny;
    }

    /**
     * The ",###" pattern groups thousands and keeps no fraction, so 1234567.8 gives "1,234,568"; a
     * non-numeric value throws NumberFormatException.
     */
    public static String moneyFormat(Object money) {
        DecimalFormat format = new DecimalFormat(",###");
        double i = Double.parseDouble("" + money);
        return format.format(i);
    }

    /**
     * Keeps the first three characters and everything from the eighth on, so "13812345678" gives
     * "138****5678"; shorter strings come back unchanged.
     */
    public static String getPhone(String phone) {
        phone = phone + "";
        if (phone.length() < 11) {
            return phone;
        }
        StringBuffer phoneBuffer = new StringBuffer();
        String str1 = phone.substring(0, 3);
        phoneBuffer.append(str1);
        phoneBuffer.append("****");
        String str2 = phone.substring(7);
        phoneBuffer.append(str2);
        return phoneBuffer.toString();
    }

    public static String getIdCard(String card) {
        card = card + "";
        if (card.length() < 18) {
            return card;
        }
        // Every occurrence of the eight characters at positions 6 to 13 becomes eight stars, so an
        // 18-character number shows its first six and last four.
        return card.replace(card.substring(6, 14), "********");
    }

    public static String getBank(String number) {
        number = number + "";
        if (number.length() < 12) {
            return number;
        }
        StringBuffer phoneBuffer = new StringBuffer();
        for (int i = 0; i < number.length(); i++) {
            // For a 16-digit number, indices 5 to 11 become stars, leaving the first five and last
            // four digits visible.
            if (i >= 5 && i <= number.length() - 5) {
                phoneBuffer.append("*");
            } else {
                phoneBuffer.append(number.charAt(i));
            }

        }
        return phoneBuffer.toString();
    }

    public static String getTime(String time) {
        return time;
    }

    public static String getTime(long time) {
        // 秒级时间戳转为毫秒
        if (time < 9999999999L) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(time);
    }


    public static void JingZhiJieTu(Activity activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static String getString(int source) {
        return AppTool.getApplication().getResources().getString(source);
    }


    public static void setStatusBarAlpha(Activity activity) {
        StatusBarTool.setStatusBarColor(activity, Color.TRANSPARENT, false, true);
    }

    /**
     * Inflates the empty_list layout, fills in its image and text, and installs it as the list's
     * empty view.
     */
    public static void setListEmpty(KKSimpleRecycleView rv, int iconId, String msg) {
        View view = LayoutInflaterTool.getInflater(3, R.layout.empty_list).inflate();
        ParentFragment.loadImage(view, R.id.imgv_empty, iconId);
        UiTool.setTextView(view, R.id.tv_empty, msg);
        rv.setEmptyView(view);
    }

    /**
     * Replaces any click handler on the view with one that only shows a stay-tuned toast.
     */
    public static void bindWeiKaiTong(View view) {
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                CommonTool.showToast("敬请期待");
            }
        });
    }
}
