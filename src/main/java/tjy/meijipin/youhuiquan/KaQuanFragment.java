/*
 * Hosts two pages, YouHuiQuanFragment at index 0 and GouWuQuanFragment at index 1, in a ViewPager.
 * A RadioGroup, a KTabLayout and the pager are kept in step: a radio check moves the tab, and a
 * page swipe clicks the matching radio button. The rules link text and target follow whichever
 * radio button is checked. Resume events are passed on to the child page that is showing, and a
 * collapsing app bar decides when the compact title is visible.
 */
package tjy.meijipin.youhuiquan;

import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.gouwuquan.GouWuQuanFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;
import dortaro.ui.RedTextView;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKViewOnclickListener;

//优惠卡券入口
public class KaQuanFragment extends ParentFragment {


    KTabLayout tab_shouye;
    RadioGroup rg_shouye;
    ViewPager viewPager_shouye;
    AppBarLayout app_bar_layout_shouye;
    View vg_search_title;
    TextView tv_kaquan_guize;
    TextView tv_kaquan_guize_title;

    @Override
    public int initContentViewId() {
        return R.layout.kaquan;
    }

    @Override
    public void initData() {
        initTitle();
    }

    /**
     * Radio child 0 is the coupon page, so its rules open the discount rules help page; any other
     * choice shows the shopping voucher rules. Both rule text views get the same listener, and
     * each call replaces the listeners set by the previous one.
     */
    public void setTitle(){
        if(((RadioButton)rg_shouye.getChildAt(0)).isChecked()){
            setTextView(tv_kaquan_guize_title,"优惠券规则");
            setTextView(tv_kaquan_guize,"优惠券规则");
            tv_kaquan_guize.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    BangZhuFragment.byDataAppUrl("discount/discountruleapp.htm", "优惠券规则").go();
                }
            });
            tv_kaquan_guize_title.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    BangZhuFragment.byDataAppUrl("discount/discountruleapp.htm", "优惠券规则").go();
                }
            });

        }else {
            setTextView(tv_kaquan_guize_title,"购物券规则");
            setTextView(tv_kaquan_guize,"购物券规则");
            tv_kaquan_guize.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    GouWuQuanFragment.showGuiZe();
                }
            });
            tv_kaquan_guize_title.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    GouWuQuanFragment.showGuiZe();
                }
            });

        }

    }

    @Override
    public void setOnResume() {
        super.setOnResume();

        // Any failure while finding or casting the child fragment is logged, so resuming this
        // screen does not throw.
        try{
            // Returns early while the radio group is still null.
            if(rg_shouye==null)
                return;;

            // The child index 0 or 1 follows the checked radio button, so only the visible page
            // reloads.
            if(((RadioButton)rg_shouye.getChildAt(0)).isChecked()){
                ParentFragment fragment = (ParentFragment) getChildFragmentManager().getFragments().get(0);
                fragment.setOnResume();
            }else {
                ParentFragment fragment = (ParentFragment) getChildFragmentManager().getFragments().get(1);
                fragment.setOnResume();
            }
        }catch (Exception e){
            LogTool.ex(e);
        }

    }

    /**
     * 根据滚动位置显示或隐藏标题栏，并初始化优惠券、购物券页签。
     */
    public void initTitle() {
        // AppBarLayout reports an offset of 0 when fully expanded and a negative value as it
        // collapses.
        app_bar_layout_shouye.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int old = 0;
            // Threshold in pixels for 38dp. At a density of 3 it is 114, so an offset of -120
            // shows the compact title and -50 hides it.
            int max = CommonTool.dip2px(38);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Visibility changes only when the offset has actually moved since the last
                // callback.
                if (old != i) {
                    if (i <= -max) {
                        vg_search_title.setVisibility(View.VISIBLE);
                    } else {
                        vg_search_title.setVisibility(View.INVISIBLE);
                    }
                }
                old = i;
            }
        });


        // The list order must match radio child order, because setTitle and setOnResume treat
        // index 0 as the coupon page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new YouHuiQuanFragment());
        fragmentList.add(new GouWuQuanFragment());

        tab_shouye.initViewPager(getChildFragmentManager(), viewPager_shouye,
                fragmentList, "优惠券", "购物券");

        // Enlarges the checked button to 30dp and shows its red marker, shrinks the others to 18dp
        // with the marker hidden, then moves the tab to the checked index. Every child of the
        // group is cast to RedTextView.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Runs first so the rules link matches the new choice before the tab moves.
                setTitle();
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
                radioButton.getPaint().setFakeBoldText(true);

                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RedTextView rb = (RedTextView) radioGroup.getChildAt(j);
                    if (rb != radioButton) {
                        rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                        rb.getPaint().setFakeBoldText(true);
                        rb.showRed(false);
                    } else {
                        rb.showRed(true);
                    }
                }

                tab_shouye.setCurrentTab(radioGroup.indexOfChild(radioButton));
            }
        };
        rg_shouye.setOnCheckedChangeListener(onCheckedChangeListener);
        // Called by hand once so the first radio button gets its styling and rules link before any
        // user action.
        onCheckedChangeListener.onCheckedChanged(rg_shouye, R.id.rb_shouye);

        viewPager_shouye.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // performClick checks the radio button, which fires the listener above and keeps
                // the tab in step with swipes.
                rg_shouye.getChildAt(i).performClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initListener() {

    }
}
