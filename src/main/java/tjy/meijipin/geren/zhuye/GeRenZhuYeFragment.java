/*
 * Profile page for one user. An empty searchUuid means the logged-in user, who also gets a
 * pending-review tab. Switching tabs sets type and restarts paging. Each loadData response
 * refreshes the header through initTop and the list through initList. onResume resyncs the follow
 * button. bindUser and byData let other screens open this page.
 */
package tjy.meijipin.geren.zhuye;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import tjy.meijipin.youwu.Data_content_list;
import tjy.meijipin.youwu.YouWuFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class GeRenZhuYeFragment extends ParentFragment {
	KKRefreshLayout refreshLayout;
	KKSimpleRecycleView recycler_view;

	RadioButton rb_zhuye_zuopin, rb_zhuye_tuwen, rb_zhuye_xihuan, rb_zhuye_daishenghe;
	CommonButtonTool commonButtonTool;
	CompoundButton cb_zhuye_guanzhu;
	View btn_go_guanzhu, btn_go_fensi;

	PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl = new PageControl<>();
	Data_content_personalinfo data_content_personalinfo;
	String searchUuid;
	/**
	 * Mirrors the selected tab tag and is sent as the type query value on every page request,
	 * including load-more.
	 */
	int type = 0;

	@Override
	public int initContentViewId() {
		return R.layout.geren_zhuye;
	}

	@Override
	public void initData() {
		StatusBarTool.setStatusBarColor(getActivity(), getResources().getColor(R.color.touming), false, true);

		// Falls back to an empty string, which later decides between own-page mode and someone
		// else's page.
		searchUuid = getArgument("searchUuid", "");
		refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
			@Override
			public void loadPageData(int pageNum) {
				loadData(pageNum);
			}
		});

		commonButtonTool = new CommonButtonTool();
		commonButtonTool.add(rb_zhuye_zuopin);
		commonButtonTool.add(rb_zhuye_tuwen);
		commonButtonTool.add(rb_zhuye_xihuan);
		// the pending-review tab is only shown on the user's own page
		if (StringTool.isEmpty(searchUuid)) {
			commonButtonTool.add(rb_zhuye_daishenghe);
			rb_zhuye_daishenghe.setVisibility(View.VISIBLE);
		} else {
			rb_zhuye_daishenghe.setVisibility(View.GONE);
		}
		// Tags must match the server's type values, because onCheckedChanged copies the tag
		// straight into type.
		rb_zhuye_zuopin.setTag(0);
		rb_zhuye_tuwen.setTag(1);
		rb_zhuye_xihuan.setTag(2);
		rb_zhuye_daishenghe.setTag(3);
		YouWuFragment.initCommonButton(getActivity(), commonButtonTool, 0, R.drawable.drawable_geren_tab_hei_, new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Listeners fire for both the newly checked and the unchecked button. Only the
				// checked one reloads, so a switch sends one request.
				if (isChecked) {
					type = (int) buttonView.getTag();
					// init() resets the pager and returns the first page number, so earlier tabs'
					// items are dropped before the new tab loads.
					loadData(pageControl.init());
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the page, so a follow change made elsewhere is reflected.
		// refreshGuanZhu does nothing when searchUuid is empty.
		GuanZhuTool.refreshGuanZhu(searchUuid, cb_zhuye_guanzhu, true);
	}

	public void loadData(final int pageNum) {
		Data_content_personalinfo.load(searchUuid, type, pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_content_personalinfo>() {
			@Override
			public void onSuccess(Data_content_personalinfo data) {
				// Ends the refresh whether or not the response is valid.
				refreshLayout.stopRefresh(pageControl);
				if (data.isDataOkAndToast()) {
					data_content_personalinfo = data;
					initTop();
					// Header and pages update only on a valid response. A failure keeps the
					// previous header and the items already held.
					pageControl.setCurrPageNum(data.data.list.currPage, data.data.list.resultList);
				}
				initList();
			}
		});
	}

	public void initTop() {
		// Guards against a redraw before the first successful load.
		if (data_content_personalinfo == null) return;
		loadImage(parent, R.id.imgv_zhuye_touxiang, data_content_personalinfo.data.baseinfo.headImg);
		setTextView(parent, R.id.tv_zhuye_name, data_content_personalinfo.data.baseinfo.nickname);
		setTextView(parent, R.id.tv_zhuye_qianming, data_content_personalinfo.data.baseinfo.sign);
		setTextView(parent, R.id.tv_zhuye_zan, data_content_personalinfo.data.statInfo.likeTotal);
		setTextView(parent, R.id.tv_zhuye_pinglun, data_content_personalinfo.data.statInfo.commentTotal);
		setTextView(parent, R.id.tv_zhuye_guanzhu, data_content_personalinfo.data.statInfo.focus);
		setTextView(parent, R.id.tv_zhuye_fensi, data_content_personalinfo.data.statInfo.fans);
		// Reuses isFocus from the same response, with text shown and no change listener. The
		// button stays invisible for the logged-in user's own uuid.
		GuanZhuTool.initGuanZhu(searchUuid, (CompoundButton) parent.findViewById(R.id.cb_zhuye_guanzhu), data_content_personalinfo.data.isFocus, true, null);
	}

	public void initList() {
		// Builds the extra string by concatenation. For example, searchUuid "abc" gives
		// "0&searchUuid=abc", and an empty uuid gives "0&searchUuid=".
		YouWuFragment.initList(recycler_view, pageControl, "0" + "&searchUuid=" + searchUuid);
	}

	/**
	 * Attaches a tap on view that opens this page for uuid. GuanZhuFragment uses it on each row.
	 */
	public static void bindUser(final String uuid, View view) {
		view.setOnClickListener(new KKViewOnclickListener() {

			@Override
			public void onClickKK(View v) {
				GeRenZhuYeFragment.byData(uuid).go();
			}
		});
	}

	/**
	 * Stores searchUuid in the arguments, and initData reads it back with getArgument.
	 */
	public static ParentFragment byData(String searchUuid) {
		ParentFragment fragment = new GeRenZhuYeFragment();
		Bundle args = new Bundle();
		args.putString("searchUuid", searchUuid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initListener() {
		// Both fragments are built once, when listeners are bound, with true opening the follows
		// tab and false the fans tab.
		bindFragmentBtn(btn_go_guanzhu, GuanZhuFragment.byData(true));
		bindFragmentBtn(btn_go_fensi, GuanZhuFragment.byData(false));
	}
}
