/*
 * Shows a product's HTML description in a web view on the details page. It loads the description
 * once, and only when the page is visible to the user. Both initData and setUserVisibleHint call
 * initTuWen, and the hasLoad flag together with the null check turns these calls into a single
 * load, whichever comes last.
 */
package tjy.meijipin.shangpin;

import android.os.Bundle;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.parent.XWebView;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;

public class ShangPinXiangQingTuWenFragment extends ParentFragment {

    XWebView webView;
    Data_goods_details data_goods_details;

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.shangpin_xiangqing_tuwen;
    }

    @Override
    public void initData() {
        data_goods_details = (Data_goods_details) getArgument("data", new Data_goods_details());
        initTuWen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initTuWen();
    }

    boolean hasLoad=false;

    public void initTuWen() {
        // setUserVisibleHint can fire before initData has read the arguments; a null details
        // object then just defers the load to a later call.
        if (getUserVisibleHint() && !hasLoad) {
            if (data_goods_details != null) {
                hasLoad = true;
                initTuWenXiangQing(webView, data_goods_details.data.goods.desc);
            }
        }
    }

    public static void initTuWenXiangQing(XWebView webView, String desc) {
        try {
            // Wraps the description in a full page with a device-width viewport and stretches
            // every img to the view width. A null desc throws here, and the exception is only
            // logged.
            desc = "<html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><body>" + desc.replaceAll("<img", "<img width=100%");

            desc = desc +
                    "</body></html>";

            if (!StringTool.isEmpty(desc)) {
                webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
            }
        }catch (Exception e){
            LogTool.ex(e);
        }
    }

    @Override
    public void initListener() {

    }

    public static ShangPinXiangQingTuWenFragment byData(Data_goods_details data) {
        ShangPinXiangQingTuWenFragment shangPinXiangQingTuWenFragment = new ShangPinXiangQingTuWenFragment();
        Bundle b=new Bundle();
        b.putSerializable("data",data);
        shangPinXiangQingTuWenFragment.setArguments(b);
        return shangPinXiangQingTuWenFragment;
    }
}
