/*
 * Shows the wallet balance and its record list, with buttons for transfer and exchange. initData
 * stores this instance in the static zhiDianFragment, sets a one-page pager holding a
 * MingXiFragment built for method, and loads the balance. onDestroy clears that reference. Other
 * screens call goOrRefresh, which refreshes the live instance or opens a new one.
 */
package tjy.meijipin.geren.zhidian;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZhiDianFragment extends ParentFragment {

    @Override
    public int initContentViewId() {
        return R.layout.zhidian;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that goOrRefresh opens a new screen instead of refreshing a destroyed one.
        zhiDianFragment = null;
    }

    @Override
    public void initData() {
        zhiDianFragment = this;
        titleTool.setTitle("支点");
        Common.setStatusBarAlpha(getActivity());

        // getCount returns 1, so the pager holds a single page: the record list for method.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MingXiFragment.byData(method, 0);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        loadData();
    }

    public static ZhiDianFragment zhiDianFragment;

    public void loadData() {
        // Reuses the record-list request for method with the arguments "0", 1 and 1, and reads
        // only data.remain from the reply for the header.
        Data_personal_cwalletlist.load(method, "0", 1, 1,
                new HttpUiCallBack<Data_personal_cwalletlist>() {
                    @Override
                    public void onSuccess(Data_personal_cwalletlist data) {
                        if (data.isDataOkAndToast()) {
                            setTextView(parent, R.id.tv_yue, Common.getPrice2(data.data.remain));
                        }
                    }
                });
    }

    /**
     * This depends on the static reference that initData sets and onDestroy clears.
     */
    public static void goOrRefresh() {
        if (zhiDianFragment != null) {
            zhiDianFragment.refresh();
        } else {
            new ZhiDianFragment().go();
        }
    }

    /**
     * Refreshes the record list and, through loadData, the balance header.
     */
    public void refresh() {
        MingXiFragment.refresh(method, "0");
        loadData();
    }

    @Override
    public void initListener() {
        btn_zhidian_zhuanzhang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new ZhiDianZhuanZhangFragment().go();
            }
        });

        bindFragmentBtn(btn_zhidian_duihuan, new ZhiDianDuiHuanFragment());
    }

    View btn_zhidian_duihuan, btn_zhidian_zhuanzhang;
    KTabLayout tab;
    ViewPager viewPager;

    /**
     * The endpoint path is shared by this screen's list, its balance request and
     * ZhiDianZhuanZhangFragment's balance request.
     */
    public static String method = "personal/swalletlist";
}
