/*
 * Voucher wallet screen. It hosts a single-page ViewPager whose only page is a MingXiFragment
 * built for the "personal/vwalletlist" method. loadData separately requests the same list through
 * Data_personal_cwalletlist and only runs the response through isDataOkAndToast. byData builds the
 * fragment with an "index" argument in its Bundle.
 */
package tjy.meijipin.geren.daijinquan;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;

@Deprecated
public class DaiJinQuanFragment extends ParentFragment {

    View tv_gongxian_zhuanhuan;
    ViewPager viewPager;
    /**
     * This is public and static, and it is shared by the pager page and loadData. Changing it
     * redirects both requests at once.
     */
    public static String method = "personal/vwalletlist";
    @Override
    public int initContentViewId() {
        return R.layout.daijinquan;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        titleTool.setTitle("代金券");
        Common.setStatusBarAlpha(getActivity());

        // getChildFragmentManager keeps the page fragment's lifecycle nested under this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MingXiFragment.byData(method,0);
            }

            @Override
            public int getCount() {
                // A count of 1 means getItem is only ever asked for position 0.
                return 1;
            }
        });
        loadData();
    }

    public void loadData() {

        // Uses the same method path as the pager page. The response is checked but no view is
        // filled from it.
        Data_personal_cwalletlist.load(method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                data.isDataOkAndToast();
            }
        });
    }

    /**
     * The index is stored under the key "index" in the arguments Bundle.
     */
    public static ParentFragment byData(int index) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        ParentFragment f = new DaiJinQuanFragment();
        f.setArguments(b);
        return f;
    }
}
