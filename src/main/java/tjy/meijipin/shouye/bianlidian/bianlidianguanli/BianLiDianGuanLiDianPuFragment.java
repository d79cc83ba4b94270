/*
 * Store information page: initData requests the store's details and fills in the name, address and
 * phone. It then restyles the phone text and makes a tap on the address open the map page for that
 * store when coordinates are present. The underline-removal helper is static and takes any
 * TextView.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class BianLiDianGuanLiDianPuFragment extends ParentFragment
{
    TextView tv_dianpu_phone;
    TextView tv_dianpu_dizhi;

    @Override
    public void initData() {

        titleTool.setTitle("店铺信息");


        Data_storeinfo_info.load(new HttpUiCallBack<Data_storeinfo_info>(){
            @Override
            public void onSuccess(Data_storeinfo_info data) {
                if (data.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_dianpu_name, data.data.name);
                    setTextView(parent, R.id.tv_dianpu_dizhi, data.data. address);
                    setTextView(parent, R.id.tv_dianpu_phone, data.data.phone);


                    // Runs after the phone text is set, so the span covers the new text.
                    setTextSpanNotUnderLine(tv_dianpu_phone);

                    tv_dianpu_dizhi.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View view) {
                            // A latitude of exactly 0 counts as no location, and the tap then does
                            // nothing.
                            if(data.data.latitude!=0){
                                BianLiDianDiTuFragment.byData(data.data).go();
                            }

                        }
                    });
                }
            }
        });
    }


    /**
    * 设置TextView去下划线
    */
    public static void setTextSpanNotUnderLine(TextView textView) {
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置连接的文字颜色
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2A50BD"));

            }
        };

        // Text that is not Spannable, such as a plain String set directly, is left unchanged. Only
        // spannable text gets the recoloured, non-underlined span over its whole length;
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text later inserted at its start but not at
        // its end.
        if (textView.getText() instanceof Spannable) {
            Spannable spannableString = (Spannable) textView.getText();
            spannableString.setSpan(underlineSpan, 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli_dianpu;
    }

    @Override
    public void initListener() {
    }
}
