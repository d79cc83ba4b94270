/*
 * Shows a product detail screen: a three-page pager over the product, a favourite toggle, a cart
 * badge, and bottom cart, buy and group-buy buttons. The details come either from the fragment
 * arguments or from a network load by serial. On either path initTitle rebuilds the pager and then
 * initViews binds the bottom bar, so both need the data field set first. A login change reloads
 * the details and runs both again. Button clicks are forwarded to a GuiGeTool built from the first
 * details, which takes the spec choice, cart and purchase calls.
 */
package tjy.meijipin.shangpin;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.gouwuche.Data_cart_getcart;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.pingtuan.ShangPinXiangQingPinTuanFragment;

import dortaro.common.DialogUtils;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;

public class ShangPinXiangQingParentFragment extends ParentFragment {

    KTabLayout tab_shangpin;
    ViewPager viewPager_shangpin;

    public TextView btn_liji_goumai;
    public TextView btn_jiaru_gouwuche;
    public TextView btn_liji_pintuan;

    /**
     * Product serial used by the details request, the favourite request and the reviews page.
     */
    String serial;

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.shangpin_xiangqing_parent;
    }

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), Color.WHITE, true, false);
        // Concatenating with the empty default keeps this a String even when the fragment was
        // created from details rather than a serial.
        serial = getArgument("serial", "") + "";
        Data_goods_details argument = (Data_goods_details) getArgument("data", null);
        data = argument;
        // When details were passed in, the serial is taken from them and the tabs and views are
        // built here. Otherwise initViews runs from the success path of loadData.
        if (data != null) {
            serial = data.data.goods.getSerial();
            initTitle();
            initViews();
        } else {
            loadData();
        }

        initGouWuCheShuliang(getActivity(), vg_shangpin_bottom_gouwuche);

        // Reloads the details on every login change, so initTitle and initViews can run more than
        // once for the same fragment.
        Data_login.bindLoginChange(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * Static so other screens can reuse it. It starts a cart fetch, redraws the badge inside
     * countParent on each cart-change broadcast, and passes countParent with a new cart fragment
     * to bindFragmentBtn.
     */
    public static void initGouWuCheShuliang(FragmentActivity activity, View countParent) {
        Data_cart_getcart.load(null);
        BroadcastReceiverTool.bindAction(activity, new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                TextView view = countParent.findViewById(R.id.tv_gouwuche_count);
                UiTool.setTextView(countParent, R.id.tv_gouwuche_count, Data_cart_getcart.cartTotal + "");
                // The badge shows the total only when it is positive; for example cartTotal 3
                // shows "3", while 0 hides the badge.
                if (Data_cart_getcart.cartTotal > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }, Data_cart_getcart.action_cart_change);

        ShangPinXiangQingParentFragment.bindFragmentBtn(countParent, GouWuCheFragment.byData());
    }

    Data_goods_details data;

    /**
     * A result that fails isDataOkAndToast leaves the previous data and views untouched. A
     * successful one replaces data and rebuilds the pager and the bottom bar, in that order.
     */
    public void loadData() {
        Data_goods_details.load(serial, new HttpUiCallBack<Data_goods_details>() {
            @Override
            public void onSuccess(Data_goods_details data) {
                if (data.isDataOkAndToast()) {
                    ShangPinXiangQingParentFragment.this.data = data;
                    initTitle();
                    initViews();
                }
            }
        });
    }

    public void initViews() {
        // For group-buy goods with groupAgreeState 1, a blocking agreement dialog appears. It
        // cannot be cancelled or dismissed by tapping outside, so the user must either accept or
        // leave.
        if (data.data.goods.isPinTuan() && data.data.groupAgreeState == 1) {

            Dialog dialog = DialogUtils.showTiShiWebDialog("拼团协议", HttpToolAx.getHtmlUrl("member/group_agreement_app.html"), "我已阅读并同意该协议条款", null);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.findViewById(R.id.btn_dialog_queding).setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    // Accepting posts the agreement. The dialog closes only when the server
                    // accepts it, after personal data is refreshed, so a failed request keeps it
                    // open for another try.
                    showWaitingDialog("");
                    Data_monopoly_api_personal_groupagreement.load(new HttpUiCallBack<Data_monopoly_api_personal_groupagreement>() {
                        @Override
                        public void onSuccess(Data_monopoly_api_personal_groupagreement data_monopoly_api_personal_groupagreement) {
                            hideWaitingDialog();
                            if (data_monopoly_api_personal_groupagreement.isDataOkAndToast()) {
                                Data_personal_index.load(null);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });
            dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    // Declining closes the dialog and finishes the hosting activity as well.
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
        }

        // Built only on the first call. Later reloads keep this instance with the goods,
        // attributes and attrs from the first details.
        if (guiGeTool == null) {
            guiGeTool = new GuiGeTool(data.data.goods, data.data.goods.attributes, data.data.attrs, new GuiGeTool.OnGuiGeChangeListener() {
                @Override
                public void onGuiGeChange(Data_goods_details.DataBean.GoodsBean dataBean, String s, String s1) {
                    // Spec changes are forwarded to the first child fragment. Any failure to look
                    // it up or cast it is logged instead of thrown.
                    try {
                        List<Fragment> list = getChildFragmentManager().getFragments();
                        ShangPinXiangQingFragment shangPinXiangQingFragment = (ShangPinXiangQingFragment) list.get(0);
                        shangPinXiangQingFragment.changeGuiGe(dataBean);
                    } catch (Exception e) {
                        LogTool.ex(e);
                    }
                }
            });
        }

        GuiGeTool.initGouWuCheAndGouMai(data.data.goods, null, btn_jiaru_gouwuche, btn_liji_goumai);
        // canCollection 1 shows the favourite button and any other value hides it. collectionState
        // 1 picks the filled icon.
        if (data.data.goods.canCollection == 1) {
            tv_shangpin_shoucang.setVisibility(View.VISIBLE);
        } else {
            tv_shangpin_shoucang.setVisibility(View.GONE);
        }

        if (data.data.goods.collectionState == 1) {
            UiTool.setCompoundDrawables(getActivity(), tv_shangpin_shoucang, 0, R.drawable.detail_icon_collect_s, 0, 0);
        } else {
            UiTool.setCompoundDrawables(getActivity(), tv_shangpin_shoucang, 0, R.drawable.detail_icon_collect, 0, 0);
        }

        tv_shangpin_shoucang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                showWaitingDialog("");
                // The same request toggles the favourite. Result 1 means the product is now
                // favourited and -1 means it was removed; any other result leaves the icon as it
                // is.
                Data_cart_collect.load(serial, new HttpUiCallBack<Data_cart_collect>() {
                    @Override
                    public void onSuccess(Data_cart_collect data_cart_collect) {
                        hideWaitingDialog();
                        if (data_cart_collect.isDataOkAndToast()) {
                            if (data_cart_collect.data.result == 1) {
                                CommonTool.showToast("收藏成功");
                                UiTool.setCompoundDrawables(getActivity(), tv_shangpin_shoucang, 0, R.drawable.detail_icon_collect_s, 0, 0);
                            }
                            if (data_cart_collect.data.result == -1) {
                                CommonTool.showToast("取消收藏成功");
                                UiTool.setCompoundDrawables(getActivity(), tv_shangpin_shoucang, 0, R.drawable.detail_icon_collect, 0, 0);
                            }
                        }
                    }
                });
            }
        });
    }

    public GuiGeTool guiGeTool;
    TextView tv_shangpin_shoucang;

    public void initTitle() {
        List<Fragment> list = new ArrayList<>();

        list.add(new ShangPinXiangQingPinTuanFragment().byData(data));
        list.add(ShangPinXiangQingTuWenFragment.byData(data));
        list.add(ShangPinXiangPingLunFragment.byData(serial, false));

        tab_shangpin.setTextsize(18f);

        // Existing child fragments are removed synchronously with commitNow, so a reload does not
        // leave earlier pages attached when the new list is installed.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitNow();
        }

        // Page order matters: index 0 is the goods page, 1 the details and 2 the reviews, which
        // clickPingLun selects.
        tab_shangpin.initViewPager(getChildFragmentManager(), viewPager_shangpin, list, "商品", "详情", "评价");
        viewPager_shangpin.getAdapter().notifyDataSetChanged();
    }

    View vg_shangpin_bottom_gouwuche;

    public void clickPingLun() {
        viewPager_shangpin.setCurrentItem(2);
    }

    /**
     * Needs guiGeTool, which exists only after initViews has run at least once.
     */
    public void showGuiGeDialog() {
        guiGeTool.showGuiGeDialog();
    }

    @Override
    public void initListener() {
        btn_jiaru_gouwuche.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                guiGeTool.addCart(1, false);
            }
        });
        btn_liji_goumai.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Buy-now and group-buy share one guiGeTool, so the group-buy id is reset to empty
                // before a plain purchase.
                guiGeTool.setUsePinTuanId("");
                guiGeTool.gouMai(null);
            }
        });

        btn_liji_pintuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                guiGeTool.gouMaiPinTuan(null, "-1");
            }
        });
    }

    /**
     * Creates the screen from a serial only; initData then loads the details over the network.
     */
    public static ParentFragment byData(String serial) {
        Bundle b = new Bundle();
        b.putString("serial", serial);
        ShangPinXiangQingParentFragment s = new ShangPinXiangQingParentFragment();
        s.setArguments(b);
        return s;
    }

    /**
     * Creates the screen from loaded details; initData takes the serial from them and skips the
     * first load.
     */
    public static ParentFragment byData(Data_goods_details data) {
        Bundle b = new Bundle();
        b.putSerializable("data", data);
        ShangPinXiangQingParentFragment s = new ShangPinXiangQingParentFragment();
        s.setArguments(b);
        return s;
    }
}
