package tjy.meijipin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import tjy.meijipin.common.Data_api_queryversion;
import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.jifen.ZC_JiFenFragment;
import tjy.zhugechao.pingtuan.PingTuanShouYeFragment;
import tjy.zhugechao.shangjia.ZC_ShangJiaFragment;
import tjy.zhugechao.shangxueyuan.ZC_XueYuanFragment;
import tjy.zhugechao.shouye.ShouYeZhuGeChaoFragment2;

import dortaro.common.Link;
import dortaro.common.PreLoad;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;

/**
 * The main screen: a bottom tab bar over six tab fragments (home, group buy, merchants, business
 * school, integral, me). A tab fragment is added the first time it is shown and only shown or
 * hidden after that, so it keeps its state between switches. The static goXxx methods bring this
 * screen to the front (closing the screens above it) with the tab selected.
 */
public class MainActivity extends ParentActivity {
    public static final int TAB_SHOUYE = 0;
    public static final int TAB_PINTUAN = 1;
    public static final int TAB_SHANGJIA = 2;
    public static final int TAB_XUEYUAN = 3;
    public static final int TAB_JIFEN = 4;
    public static final int TAB_GEREN = 5;
    static final String EXTRA_TAB = "main_tab";

    /**
     * The tab fragment shown now.
     */
    public static ParentFragment currentFragment;

    static final int[] tabButtonIds = {R.id.rb_main_shouye, R.id.rb_main_pintuan, R.id.rb_main_shangjia,
            R.id.rb_main_xueyuan, R.id.rb_main_jifen, R.id.rb_main_geren};

    ParentFragment[] tabs;
    RadioGroup rg_main_tab;

    public MainActivity() {
        needFragment = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTabs();
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_SHOUYE));

        PreLoad.preLoad();
        Data_api_queryversion.load(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(EXTRA_TAB)) {
            selectTab(intent.getIntExtra(EXTRA_TAB, TAB_SHOUYE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabs != null) {
            for (ParentFragment tab : tabs) {
                if (currentFragment == tab) {
                    currentFragment = null;
                }
            }
        }
    }

    void initTabs() {
        tabs = new ParentFragment[]{new ShouYeZhuGeChaoFragment2(), new PingTuanShouYeFragment(), new ZC_ShangJiaFragment(),
                new ZC_XueYuanFragment(), new ZC_JiFenFragment(), new GeRenFragment()};

        // Fragments that the manager restored (after the activity was recreated) are removed, so
        // only the new tabs sit in the container.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    ft.remove(fragment);
                }
                ft.commitNow();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }

        rg_main_tab = findViewById(R.id.rg_main_tab);
        for (int id : tabButtonIds) {
            RadioButton rb = findViewById(id);
            TextViewCompat.setCompoundDrawableTintList(rb, ContextCompat.getColorStateList(this, R.color.main_tab_color));
        }
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabButtonIds.length; i++) {
                    if (tabButtonIds[i] == checkedId) {
                        setFragment(tabs[i]);
                    }
                }
            }
        });
    }

    /**
     * Checks the tab's button, which shows the tab.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabButtonIds.length) {
            index = TAB_SHOUYE;
        }
        if (rg_main_tab.getCheckedRadioButtonId() == tabButtonIds[index]) {
            setFragment(tabs[index]);
        } else {
            rg_main_tab.check(tabButtonIds[index]);
        }
    }

    synchronized void setFragment(ParentFragment fragment) {
        try {
            if (currentFragment == fragment) {
                return;
            }
            fragment.setSingleInParent(false);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            boolean shownAgain = fragment.isAdded();
            if (!shownAgain) {
                t.add(R.id.main_container, fragment);
            } else {
                t.show(fragment);
            }
            if (currentFragment != null && currentFragment != fragment && currentFragment.isAdded()) {
                t.hide(currentFragment);
            }
            currentFragment = fragment;
            // goXxx may arrive (onNewIntent) while this activity is stopped, after its state was
            // saved; the switch must still happen.
            t.commitNowAllowingStateLoss();
            // A tab shown again was not resumed; this tells it that it is the current one.
            if (shownAgain) {
                fragment.setOnResume();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Brings the main screen to the front with tab index selected; the screens above it close.
     */
    public static void goTab(int index) {
        Context context = AppTool.currActivity;
        if (context == null) {
            context = AppTool.getApplication();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goShouYe() {
        goTab(TAB_SHOUYE);
    }

    /**
     * The home tab, then the target that msg names ("TYPE@params", as sent in a WeChat message).
     */
    public static void goShouYe(String msg) {
        goShouYe();
        if (StringTool.notEmpty(msg)) {
            try {
                Link.getByStr(msg).getOnClickLinkListener().onClickKK(null);
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

    public static void goPinTuan() {
        goTab(TAB_PINTUAN);
    }

    public static void goShangJia() {
        goTab(TAB_SHANGJIA);
    }

    public static void goXueYuan() {
        goTab(TAB_XUEYUAN);
    }

    public static void goJiFen() {
        goTab(TAB_JIFEN);
    }
}
