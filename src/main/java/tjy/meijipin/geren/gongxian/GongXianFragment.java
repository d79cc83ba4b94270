/*
 * Shows the contribution balances and a one-page list of wallet records for the
 * personal/twalletlist key. initData sets up the pager and then loadData fetches the summary
 * figures. Each successful load also rebinds the convert button to the figures just received.
 * After a conversion, the button's callback reloads the summary and asks MingXiFragment to refresh
 * the list under the same key.
 */
package tjy.meijipin.geren.gongxian;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

@Deprecated
public class GongXianFragment extends ParentFragment {

    ViewPager viewPager;
    /**
     * The same key is given to MingXiFragment for the list and for refresh, so the list page and
     * the refresh call must stay in step with this value.
     */
    public static String method = "personal/twalletlist";
    View tv_gongxian_zhuanhuan;

    @Override
    public void initData() {
        /**
         * 设置title
         */
        titleTool.setTitle("贡献度");
        Common.setStatusBarAlpha(getActivity());
        // The adapter always reports one page, so the pager only ever holds the single detail list
        // built from method.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return MingXiFragment.byData(method, 0);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        loadData();
    }

    public void loadData() {
        Data_personal_cwalletlist.load(method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                if (data.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_yue, Common.getPrice2(data.data.remain));
                    setTextView(parent, R.id.tv_gongxiandu_teshu, Common.getPrice2(data.data.specialRemain));
                    setTextView(parent, R.id.tv_gongxiandu_kezhuanhuan, Common.getPrice2(Double.valueOf(data.data.changeRemain)));

                    // The listener is set again on every successful load, replacing the previous
                    // one. A click therefore always uses the latest changeRemain and transRatio
                    // rather than values from an earlier load.
                    tv_gongxian_zhuanhuan.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View view) {
                            ZhiFuCommon.showGongXianDuZhuanPuTong(data.data.changeRemain, data.data.transRatio, new Runnable() {
                                @Override
                                public void run() {
                                    // Runs after the conversion completes: it re-reads the
                                    // balances and refreshes the detail list with the same key and
                                    // "0" used at creation.
                                    loadData();
                                    MingXiFragment.refresh(method, "0");
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Puts index into the arguments bundle under "index".
     */
    public static ParentFragment byData(int index) {
        ParentFragment fragment = new GongXianFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.gongxian;
    }

    @Override
    public void initListener() {
    }
}
