/*
 * Shows the about-us screen as a web view that loads the about page, with the app version added as
 * a query parameter.
 */
package tjy.meijipin.geren;

import tjy.meijipin.App;
import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;
import dortaro.parent.XWebView;

import utils.kkutils.common.CommonTool;

public class GuanYuFragment extends ParentFragment {

    XWebView webView;
    
    @Override
    public void initData() {
        titleTool.setTitle("关于我们");
    }

    @Override
    public void initListener() {
        // The page URL carries the string from getVersionStr as its version parameter.
        webView.loadUrl(HttpToolAx.getHtmlUrl("member/aboutusapp.html?version="+getVersionStr()));
    }

    public String getVersionStr(){
        // Joins the two CommonTool values with a dot, so 1.2 and 15 give 1.2.15, and debug builds
        // add the 测试 suffix.
        String x= CommonTool.getVersionStr()+"."+CommonTool.getVersion();
        if(App.isDebug){
            x+="测试";
        }
        return x;
    }

    @Override
    public int initContentViewId() {
        return R.layout.guanyu_women;
    }
}
