/*
 * Two-tab list of the logged-in user's follows and fans. The guanzhu flag picks the tab and is
 * read when each page request is built. A tab change or a follow toggle in any row calls
 * autoRefresh, which reloads through the loader bound to refreshLayout. Each row links to that
 * user's profile and carries a live follow button handled by GuanZhuTool.
 */
package tjy.meijipin.geren.zhuye;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.youwu.YouWuFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class GuanZhuFragment extends ParentFragment {
	CommonButtonTool commonButtonTool;

	RadioButton rb_geren_guanzhu, rb_geren_fensi;

	KKRefreshLayout refreshLayout;
	KKSimpleRecycleView recycler_view;

	boolean guanzhu;
	PageControl<Data_content_comment_focuslist.DataBean.GuanZhuBean> pageControl = new PageControl<>();

	@Override
	public int initContentViewId() {
		return R.layout.guanzhu;
	}

	@Override
	public void initData() {
		// With no argument it defaults to false, so the fans tab opens.
		guanzhu = getArgument("guanzhu", false);
		// Always shows the logged-in user's nickname, since the list request carries no other
		// user.
		titleTool.setTitle(Data_login.getLoginBaseInfo().nickname);

		commonButtonTool = new CommonButtonTool();
		commonButtonTool.add(rb_geren_guanzhu);
		commonButtonTool.add(rb_geren_fensi);
		// Starts on index 0 for follows or 1 for fans, matching the order the buttons were added.
		YouWuFragment.initCommonButton(getActivity(), commonButtonTool, guanzhu ? 0 : 1, R.drawable.drawable_geren_tab_hong, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reads the follows button directly instead of isChecked, so the unchecked and
				// checked events both set the same value.
				if (rb_geren_guanzhu.isChecked()) {
					guanzhu = true;
				} else {
					guanzhu = false;
				}
				refreshLayout.autoRefresh();
			}
		});

		refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
			@Override
			public void loadPageData(int pageNum) {
				// guanzhu is read at request time, so a tab switch before autoRefresh changes
				// which list is fetched.
				Data_content_comment_focuslist.load(guanzhu, pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_content_comment_focuslist>() {
					@Override
					public void onSuccess(Data_content_comment_focuslist data) {
						// Stops the refresh even when the response is rejected.
						refreshLayout.stopRefresh(pageControl);
						if (data.isDataOkAndToast()) {
							pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
						}
						// Redraws from pageControl even on failure, so the rows already loaded
						// stay on screen.
						initList();
					}
				});
			}
		});
	}

	public void initList() {
		// Final snapshot of the pager's list, used by the adapter's position lookups.
		final List<Data_content_comment_focuslist.DataBean.GuanZhuBean> allDatas = pageControl.getAllDatas();
		recycler_view.setData(allDatas, R.layout.guanzhu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
			@Override
			public void initData(final int position, int extra, View convertView) {
				super.initData(position, extra, convertView);
				Data_content_comment_focuslist.DataBean.GuanZhuBean list_bean = allDatas.get(position);
				loadImage(convertView, R.id.imgv_guanzhu, list_bean.headImg);
				setTextView(convertView, R.id.tv_guanzhu_nickname, list_bean.nickName);
				setTextView(convertView, R.id.tv_guanzhu_desc, list_bean.sign);
				// The tap target is the avatar's parent view, so the whole area around the avatar
				// opens that user's profile.
				GeRenZhuYeFragment.bindUser(list_bean.uuid, UiTool.getParentView(convertView.findViewById(R.id.imgv_guanzhu)));
				CompoundButton compoundButton = (CompoundButton) (convertView.findViewById(R.id.rb_guanzhu_item_guanzhu));
				// After a successful toggle the list reloads. For example, unfollowing someone on
				// the follows tab makes them drop out after the refresh.
				GuanZhuTool.initGuanZhu(list_bean.uuid, compoundButton, list_bean.focusState, true, new GuanZhuTool.OnGuanZhuChangeListener() {
					@Override
					public void onChange(boolean isFocus) {
						refreshLayout.autoRefresh();
					}
				});
			}
		});
	}

	/**
	 * Stores the tab flag under "guanzhu", which initData reads back.
	 */
	public static ParentFragment byData(boolean guanzhu) {
		ParentFragment fragment = new GuanZhuFragment();
		Bundle args = new Bundle();
		args.putBoolean("guanzhu", guanzhu);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initListener() {
	}
}
