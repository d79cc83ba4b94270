/*
 * Personal-center fragment that loads the summary through Data_personal_index on resume, on
 * pull-to-refresh and from setOnResume. It stores the result in dataPersonalIndex and rebuilds the
 * screen in initViews. initViews always rebuilds the GeRenTool panels first, then fills the
 * avatar, name, grade icons, ads and pay-for-others notice only when data is present. After
 * logout, a login-change broadcast swaps in an empty Data_personal_index so the views show blank
 * member info. Its static helpers let other screens reuse the avatar, grade and unread-message
 * rendering.
 */
package tjy.meijipin.geren;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.jibenxinxi.JiBenXinXiFragment;
import tjy.meijipin.geren.liuyan.LiuYanFragment;
import tjy.meijipin.xiaoxi.XiaoXiZhongXinFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;
import tjy.zhugechao.yaoqing.ZC_YaoQingFragment;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

/*
 * 个人
 */

public class GeRenFragment extends ParentFragment {

    // 第一屏
    View vg_geren_touxiang;
    View vg_yaoqing;

    // 第二屏
    View imgv_lianxi_women;

    // 第三屏
    Data_personal_index dataPersonalIndex;
    ImageView imgv_geren_touxiang;// 头像
    TextView tv_geren_yue;
    TextView tv_daifu_xiaoxi; // 代付消息

    /**
     * Any exception from the lookup or image load is logged and swallowed, so the caller keeps
     * running.
     */
    public static void setDengJi(View parent, int id, int dengJi) {
        try {
            loadImage(parent, id, getGradeResId(dengJi));
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Same rule as setDengJi, but it sets the resource directly on an ImageView instead of finding
     * it by id.
     */
    public static void initDengJi(int dengJi, ImageView imgv_geren_touxiang) {
        try {
            imgv_geren_touxiang.setImageResource(getGradeResId(dengJi));
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_geren;
    }

    @Override
    public void initData() {

        // 第一屏
        bindFragmentBtn(vg_yaoqing, new ZC_YaoQingFragment());

        // 第二屏
        bindFragmentBtn(imgv_lianxi_women, new LiuYanFragment());

        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        // At this point dataPersonalIndex is normally still null, so only initPanel runs until the
        // first load succeeds.
        initViews();

        // 退出登录后清空个人信息
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                // The login-change action fires on login too; only the logged-out case resets the
                // data, and the fields of the new memberBaseInfo are null, so the views render
                // empty.
                if (!Data_login.isLogin()) {
                    dataPersonalIndex = new Data_personal_index();
                    initViews();
                }
            }
        }, Data_login.action_login_change);

    }

    public void initPanel() {
        // GeRenTool receives whatever dataPersonalIndex holds now, which is null before the first
        // successful load.
        GeRenTool t = new GeRenTool(this, parent, dataPersonalIndex);
        t.initJinBiDongHua();
        t.initYaoQingDongHua();
        t.initShouChangPanel();
        t.initDingDanShangPinPuTong();
        t.initDingDanShangPinPinTuan();
        t.initYuePanel();
        t.initDingDanShangPin3Fang();
        t.initDingDanShangPinShangJia();
        t.initSheZhiList();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Also reloads when setOnResume is called on this fragment, independently of onResume.
     */
    @Override
    public void setOnResume() {
        super.setOnResume();
        loadData();
    }

    /**
     * Loads without a callback. The login record is updated and the refresh action is broadcast,
     * but this fragment's own dataPersonalIndex is not touched.
     */
    public static void refreshData() {
        Data_personal_index.load(null);
    }

    public void loadData() {
        // Data_personal_index.load returns without calling back when logged out, so the spinner is
        // stopped here or it would keep spinning.
        if (!Data_login.isLogin()) {
            refreshLayout.stopRefresh(null);
        }
        Data_personal_index.load(new HttpUiCallBack<Data_personal_index>() {
            @Override
            public void onSuccess(Data_personal_index o) {
                // The spinner stops on every response, before the validity check, so a failed load
                // also ends the refresh.
                refreshLayout.stopRefresh(null);
                if (o.isDataOkAndToast()) {
                    dataPersonalIndex = o;
                    initViews();
                }
            }
        });
    }

    /**
     * groupGradeImg is wrapped in getNotNullText, while headImg and nickname are passed through as
     * they are.
     */
    public static void initGeRenXinXi(View parent, Data_personal_index.DataBean.MemberBaseInfoBean memberBaseInfo) {
        loadImage(parent, R.id.imgv_geren_touxiang, memberBaseInfo.headImg);
        UiTool.setTextView(parent, R.id.tv_geren_name, memberBaseInfo.nickname);

        setDengJi(parent, R.id.imgv_huiyuan_dengji, memberBaseInfo.grade);
        loadImage(parent, R.id.imgv_huiyuan_dengji_pintuan, StringTool.getNotNullText(memberBaseInfo.groupGradeImg));

    }

    public void initViews() {

        initPanel();

        // Panels are already rebuilt above; only the data-dependent views below are skipped while
        // no data exists.
        if (dataPersonalIndex == null) {
            return;
        }

        // 第二屏

        // 个人信息
        initGeRenXinXi(parent, dataPersonalIndex.data.memberBaseInfo);

        // 获取幸运拼团
        loadImage(parent, R.id.imgv_huiyuan_dengji_pintuan_xing, dataPersonalIndex.data.memberBaseInfo.luckGradeImg);

        bindFragmentBtn(vg_geren_touxiang, new JiBenXinXiFragment());

        // 广告
        ShouYeTool.initAdsSmall(60, (ViewGroup) parent, dataPersonalIndex.data.ads);

        // 你有N条代付消息
        if (dataPersonalIndex.data.otherPayCount > 0) {
            // For example, otherPayCount 3 binds the notice to the message-center detail for type
            // 2, shows "你有3条代付消息", and makes the notice visible; 0 or less hides it.
            bindFragmentBtn(tv_daifu_xiaoxi, XiaoXiZhongXinFragment.goDetailByType(2).fragment);
            setTextView(tv_daifu_xiaoxi, "你有" + dataPersonalIndex.data.otherPayCount + "条代付消息");

            tv_daifu_xiaoxi.setVisibility(View.VISIBLE);
        } else {
            tv_daifu_xiaoxi.setVisibility(View.GONE);
        }

    }

    /**
     * The click handler goes on the count view's parent, so the whole container opens the message
     * center. A count of 5 shows "5", while 0 or less hides the badge.
     */
    public static void initXiaoxi(FragmentActivity fa, View parent, int notReadTotal) {
        TextView tv_xiaoxi_count = (TextView) parent.findViewById(R.id.tv_xiaoxi_count);
        UiTool.getParentView(tv_xiaoxi_count).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new XiaoXiZhongXinFragment().go();
            }
        });

        if (notReadTotal > 0) {
            tv_xiaoxi_count.setVisibility(View.VISIBLE);
            UiTool.setTextView(tv_xiaoxi_count, notReadTotal + "");
        } else {
            tv_xiaoxi_count.setVisibility(View.GONE);
        }
    }

    public static int getGradeResId(int Dj) {
        return 0;
    }

}
