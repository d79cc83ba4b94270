/*
 * Store-management shell whose bottom navigation bar swaps two child pages, the dashboard and the
 * store info page, inside one container. initBottom removes any child fragments already held by
 * the child FragmentManager, creates fresh page instances and wires up the bar. Each selection
 * recolours the status bar and calls setFragment, which shows the chosen page and hides the
 * previous one instead of replacing it, so both pages keep their state. currentFragment records
 * which page is on screen. A scan button opens the cashier page.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.navigation.KKNavigation;

public class BianLiDianGuanLiFragment extends ParentFragment
{
    ParentFragment shouye,dianpu;
    ParentFragment currentFragment;

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        initBottom();
    }

    /**
     * Reselecting the page already shown does nothing. A page is added on first use and only shown
     * after that. commitNow applies the transaction at once, so currentFragment matches the screen
     * when the method returns. Any exception is logged and swallowed.
     */
    synchronized void setFragment(ParentFragment fragment) {
        try {
            if (currentFragment == fragment) {
                return;
            }
            fragment.setSingleInParent(false);

            // 判断当前要显示的Fragment有没有被创建
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction t = fm.beginTransaction();

            if (!fragment.isAdded()) {
                t.add(R.id.fragment_container, fragment);
            } else if (!fragment.isVisible()) {
                t.show(fragment);
            }
            // 隐藏当前的Fragment
            if (currentFragment != null && currentFragment != fragment) {
                t.hide(currentFragment);
            }
            currentFragment = fragment;

            t.commitNow();


        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    public void initBottom() {
        shouye = new BianLiDianGuanLiShouYeFragment();
        dianpu = new BianLiDianGuanLiDianPuFragment();

        try {
            // Removes children the FragmentManager may already hold, for example ones restored
            // after the activity is recreated, so they do not overlap the new instances created
            // above.
            List<Fragment> fragments = getChildFragmentManager().getFragments();

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commitNow();

        } catch (Exception e) {
            LogTool.ex(e);
        }
        KKNavigation navigation = (KKNavigation) parent.findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                try {
                    int id = item.getItemId();
                    if (id == R.id.btn_bianlidian_guanli_shouye) {
                        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
                        setFragment(shouye);
                    }
                    if (id == R.id.btn_bianlidian_guanli_dianpu) {
                        StatusBarTool.setStatusBarColor(getActivity(), 0, true, true);
                        setFragment(dianpu);
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                // Returning true marks the item as selected for any id, including ids that match
                // neither branch.
                return true;
            }
        });
        navigation.setCurrentItem(0);
    }


    @Override
    public void initListener() {

        btn_bianlidian_guanli_scan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new BianLiDianGuanLiShouYinTaiFragment().go();

            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli;
    }

    View btn_bianlidian_guanli_scan;
}
