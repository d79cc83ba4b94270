/*
 * Loads the payment-page data for an order and models it: balances, the available pay channels and
 * the order's amounts and limits. load picks the endpoint from the serial's prefix and strips that
 * prefix before sending, and getDaifuSerial and isDaiFu build and detect the daifu prefix.
 * loadByQrCode fetches the same response shape from a store QR-code endpoint. DataBean extends
 * PayMethd, so the payWay flags in the response drive initPayMethd, which orders the Alipay and
 * WeChat radio buttons and switches the pay button on or off for each choice. Data_order_pay later
 * reads OrderPayBean to choose its pay endpoint.
 */
package tjy.meijipin.zhifu;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import java.io.Serializable;

import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_order_orderpay extends ParentServerData {
    public static final String chengduishang = "承兑商";
    static final String daifu = "代付";
    /**
     * Adds the daifu prefix; load strips it again, so daifu + "A1" is sent as serial "A1" to
     * otherspaypage.
     */
    public static String getDaifuSerial(String orderSerial) {
        return daifu + orderSerial;
    }

    public static boolean isDaiFu(String orderSerial) {
        return orderSerial.startsWith(daifu);
    }

    public static void load(String serial, HttpUiCallBack<Data_order_orderpay> callBack) {
        String url = "monopoly/api/order/orderpay";
        // The prefixes are checked in order on the same string, so a serial starting with daifu
        // followed by chengduishang loses both and ends at the integral endpoint.
        if (serial.startsWith(daifu)) {
            serial = serial.substring(daifu.length());
            url = "monopoly/api/order/otherspaypage";
        }
        if (serial.startsWith(chengduishang)) {
            serial = serial.substring(chengduishang.length());
            url = "monopoly/api/itegral/order/orderpay";
        }
        HttpToolAx.urlBase(url)
                .addQueryParams("serial", serial)
                .send(Data_order_orderpay.class, callBack);
    }

    public static void loadByQrCode(String qrCode, HttpUiCallBack<Data_order_orderpay> callBack) {
        HttpToolAx.urlBase("monopoly/api/store/order/qrcodepay")
                .addQueryParams("qrcode", qrCode)
                .send(Data_order_orderpay.class, callBack);
    }

    public DataBean data;

    /**
     * Inherits payWay from PayMethd, so the server's pay-way flags arrive alongside the balances.
     */
    public static class DataBean extends PayMethd {


        public OrderPayBean orderPay;
        public double candyRemain;
        public double vwalletRemain;
        public double cwalletRemain;
        public double couponRemain;
        public PayMethodsParentBean payMethods;
        public double redpacketRemain;
        public double cmaloveRemain;
        public double integralRemain;

        /**
         * Holds one slot per payment channel, each giving that channel's index, key, name and
         * image.
         */
        public static class PayMethodsParentBean implements Serializable {
            public PayMethodsBean WEIXIN;
            public PayMethodsBean ALIPAY;
            public PayMethodsBean CMAI;
            public PayMethodsBean CWALLET;
            public PayMethodsBean COUPON;
            public PayMethodsBean REDPACKET;
            public PayMethodsBean INTEGRAL;
        }


        public static class PayMethodsBean implements Serializable {
            public int index;
            public String key;
            public String name;
            public String image;

        }

        public static class CouponRemainBean implements Serializable {
            public int remain;
            public int uuid;
            public double facevalue;
        }

        public static class OrderPayBean implements Serializable {
            public int orderType;
            public String serial;
            public String orderSerial;
            public String showOrderSerial;
            public double state;
            public double total;
            public double amount;
            public double freight;
            public String discountCount;
            public String discountAmount;
            public String couponCount;
            public String couponAmount;
            public String supercouponCount;
            public String supercouponAmount;
            public String candyAmount;
            public String thirdAmount;
            public String mothed;

            /**
             * 自取
             */
            public String ladingAmount;
            /**
             * 优惠券抵扣的商品的商品数量
             */
            public String ladingCount;

            /**
             * 可以使用的选币额度
             */
            public double candyTotalBonus;
            public double candyAmountMaxUse;
            public String bonusIssue;
            public double discountAmountMaxuse;
            /**
             * 可以使用的现金券额度
             */
            public double couponAmountMaxuse;
            public String discountCountMaxuse;
            public String superCouponCountMaxuse;
            /**
             * 可以使用的惠拼多额度
             */
            public double superCouponAmountMaxuse;
            public String exchangeIntegral;
            public String cwalletAmount;
            public String pwalletAmount;
            public String swalletAmount;

            /**
             * 可以使用v钱包的数量
             */
            public double vwalletAmountMaxUse;
            public int isothers;
            public int supportOtherPay;
            public String targetPhone;
            public double uuid;
            public String payStoreSerial;

            /**
             * A value of 1 marks a pay-on-behalf order, and Data_order_pay then sends it to
             * otherspay.
             */
            public boolean isOthers() {
                return isothers == 1;
            }

            /**
             * Any non-empty payStoreSerial marks a store order, which switches the pay endpoint in
             * Data_order_pay.
             */
            public boolean isBianLiDian() {
                return StringTool.notEmpty(payStoreSerial);
            }
        }
    }

    /**
     * site 1 puts WeChat before Alipay; an Alipay or Weixin value of 0 disables that channel, and
     * both default to 1.
     */
    public static class PayWay implements Serializable {
        public int site;
        public int Alipay = 1;//0不使用1 使用
        public int Weixin = 1;
    }

    public static class PayMethd implements Serializable {
        public PayWay payWay = new PayWay();

        public void initPayMethd(final RadioGroup radio, final TextView btn) {
            if (payWay.site == 1) {
                View rb_zhifu_zhifubao = radio.findViewById(R.id.rb_zhifu_zhifubao);
                View rb_zhifu_weixin = radio.findViewById(R.id.rb_zhifu_weixin);
                // Both buttons are looked up before the group is cleared so they can be added
                // back; any other child of the group is dropped, and a 10dp space goes between the
                // two.
                radio.removeAllViews();
                radio.addView(rb_zhifu_weixin);
                Space space = new Space(radio.getContext());
                UiTool.setWH(space, CommonTool.dip2px(10), 0);
                radio.addView(space);
                radio.addView(rb_zhifu_zhifubao);
            }
            // Read before the listener is set, so re-enabling a channel restores the button's
            // original label.
            final String oldText = btn.getText().toString();
            radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_zhifu_zhifubao) {
                        // The tag records the chosen channel name on the group for code that reads
                        // it at pay time.
                        radio.setTag("Alipay");
                        if (payWay.Alipay == 0) {
                            btn.setEnabled(false);
                            UiTool.setTextView(btn, "暂停使用");
                        } else {
                            btn.setEnabled(true);
                            UiTool.setTextView(btn, oldText);
                        }
                    } else if (checkedId == R.id.rb_zhifu_weixin) {
                        radio.setTag("Weixin");
                        if (payWay.Weixin == 0) {
                            btn.setEnabled(false);
                            UiTool.setTextView(btn, "暂停使用");
                        } else {
                            btn.setEnabled(true);
                            UiTool.setTextView(btn, oldText);
                        }
                    }
                }
            });
            // Checking the first child fires the listener at once, so the tag and button state are
            // set before any tap; after the reorder that child is WeChat.
            radio.check(radio.getChildAt(0).getId());
        }
    }
}
