/*
 * Manages the member's saved addresses: loads the list, shows each entry with delete and edit
 * actions, and can return a tapped entry to the calling activity. Any screen can call refresh(),
 * which broadcasts action_refresh_dizhi. The receiver bound in initData then triggers a
 * pull-to-refresh, which reaches loadData through the refresh listener. shanchuDiZhi is static, so
 * the address editor uses the same confirm-delete-refresh path.
 */
package tjy.meijipin.geren.dizhi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class DiZhiGuanLiFragment extends ParentFragment {

    /**
     * Broadcast action shared by refresh() and the receiver bound in initData.
     */
    public static String action_refresh_dizhi = "action_refresh_dizhi";
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycleView;
    View btn_xinjian_dizhi;

    /**
     * Set only through byDataForResult; when true, tapping a row returns that address instead of
     * doing nothing.
     */
    boolean forResult;

    @Override
    public int initContentViewId() {
        return R.layout.fragment_shangpin_shouhuoguanli;
    }

    @Override
    public void initData() {
        forResult = getArgument("forResult", false);

        titleTool.setTitle("地址管理");
        KK_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The list is loaded in one request, so only pull-down refresh is enabled.
        KK_refresh.setEnableLoadMore(false);

        loadData();
        // Lets other screens, such as the editor after saving or deleting, reload this list
        // through refresh().
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                // autoRefresh starts the refresh animation, which calls loadData through the
                // listener above.
                KK_refresh.autoRefresh();
            }
        }, action_refresh_dizhi);

    }

    public void loadData() {
        Data_address_list.load(new HttpUiCallBack<Data_address_list>() {
            @Override
            public void onSuccess(Data_address_list data_address_list) {
                // The refresh indicator is stopped before checking the result, so it ends on error
                // responses too.
                KK_refresh.stopRefresh(null);
                if (data_address_list.isDataOkAndToast()) {
                    // The whole list is rebuilt from the response on each load.
                    initList(data_address_list.data.addresses);
                }
            }
        });
    }

    public void initList(final List<Data_address_list.DataBean.AddressesBean> addresses) {
        recycleView.setData(addresses
                , R.layout.fragment_shangpin_shouhuoguanli_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int position, int viewType, View view) {
                        super.initData(position, viewType, view);
                        // Rows read from the list captured for this adapter, so each reload passes
                        // its own list.
                        final Data_address_list.DataBean.AddressesBean addressesBean = addresses.get(position);
                        setTextView(view, R.id.tv_dizhi_name_phone
                                , addressesBean.name + "\t\t" + Common.getPhone(addressesBean.phone));
                        TextView textView = view.findViewById(R.id.tv_address_default);
                        // Both branches are needed because row views are reused, and a badge left
                        // visible from a default entry would otherwise show on others.
                        if (addressesBean.isDefault == 1) {
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setVisibility(View.GONE);
                        }

                        setTextView(view, R.id.tv_dizhi_xiangxi
                                , addressesBean.province + " " + addressesBean.city + " " + addressesBean.area + " " + addressesBean.address
                        );
                        view.findViewById(R.id.btn_dizhi_shanchu).setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View view) {
                                // A null endOk means only the list refresh follows a successful
                                // delete.
                                shanchuDiZhi(addressesBean, null);
                            }
                        });
                        view.findViewById(R.id.btn_dizhi_bianji).setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View view) {
                                // Opens the editor in edit mode with this entry.
                                XinJianHuoDiZhiFragment.byData(addressesBean).go();
                            }
                        });
                        // When opened for a result, tapping an item returns the chosen address
                        if(forResult){
                            view.setOnClickListener(new KKViewOnclickListener() {
                                @Override
                                public void onClickKK(View view) {
                                    Intent intent=new Intent();
                                    // The address travels as a Serializable extra under the key
                                    // "address".
                                    intent.putExtra("address",addressesBean);

                                    // The caller receives result code 1 with the intent, and this
                                    // activity closes.
                                    getActivity().setResult(1,intent);
                                    getActivity().finish();
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Notifies any bound list screen, including this one, to reload.
     */
    public static void refresh() {
        BroadcastReceiverTool.sendAction(action_refresh_dizhi);
    }


    /**
     * Asks for confirmation, deletes the address, refreshes the list and then runs endOk if given.
     *
     * @param addressesBean
     * @param endOk
     */
    public static void shanchuDiZhi(final Data_address_list.DataBean.AddressesBean addressesBean
            , final Runnable endOk) {
        // Nothing is sent until the user confirms in the dialog; cancelling does nothing.
        DialogTool.initNormalQueDingDialog("", "是否删除地址?", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The static waiting dialog is used because this method has no fragment instance.
                ParentActivity.showWaitingDialogStac("");
                // The id is concatenated with an empty string to make it a string.
                Data_address_deladdress.load(addressesBean.id + "", new HttpUiCallBack<Data_address_deladdress>() {
                    @Override
                    public void onSuccess(Data_address_deladdress data_address_deladdress) {
                        // The waiting dialog is hidden before the result check, so it closes on
                        // error responses too.
                        ParentActivity.hideWaitingDialogStac();
                        if (data_address_deladdress.isDataOkAndToast()) {
                            CommonTool.showToast("删除成功");
                            // The list refresh is broadcast before endOk runs, so it also happens
                            // when the caller closes its screen.
                            DiZhiGuanLiFragment.refresh();
                            if (endOk != null) {
                                endOk.run();
                            }
                        }
                    }
                });
            }
        }, "取消").show();
    }

    @Override
    public void initListener() {
        // Opens the editor without an address argument, so it works in add mode.
        bindFragmentBtn(btn_xinjian_dizhi, new XinJianHuoDiZhiFragment());
    }

    /**
     * Same screen with forResult set, so a tapped row is returned to the calling activity.
     */
    public static ParentFragment byDataForResult() {
        Bundle bundle=new Bundle();
        bundle.putBoolean("forResult",true);
        ParentFragment parentFragment=new DiZhiGuanLiFragment();
        parentFragment.setArguments(bundle);
        return parentFragment;
    }
}
