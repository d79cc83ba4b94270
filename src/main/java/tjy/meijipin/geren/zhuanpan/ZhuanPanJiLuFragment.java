/*
 * Shows a paged list of the current user's wheel-draw records. KK_refresh binds pageControl and
 * calls loadPageData with a page number. Each response is merged into pageControl, and initList
 * redraws the whole accumulated list. Rows whose record has type 0 and state 1 open the linked
 * order's detail page when tapped.
 */
package tjy.meijipin.geren.zhuanpan;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class ZhuanPanJiLuFragment extends ParentFragment {

	ZhuanPanViewWithText zhuanpan;
	KKRefreshLayout KK_refresh;
	KKSimpleRecycleView recycler_view;

	/**
	 * Holds every page loaded so far. Each response is merged here, so getAllDatas grows page by
	 * page.
	 */
	PageControl<Data_lottery_index.DataBean.MemberLotteryDetail> pageControl = new PageControl<>();

	@Override
	public int initContentViewId() {
		return R.layout.zhuanpan_jilu;
	}

	@Override
	public void initData() {
		StatusBarTool.setStatusBarColor(getActivity(), getResources().getColor(R.color.touming), false, true);
		titleTool.setTitleRight(0, null);
		titleTool.setTitle(" ");
		titleTool.hideLine();
		// The callback reads pageSize from pageControl itself, so the request size always matches
		// what the pager expects when it merges.
		KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
			@Override
			public void loadPageData(int pageNum) {
				Data_lottery_lotterydetails.load(pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_lottery_lotterydetails>() {
					@Override
					public void onSuccess(Data_lottery_lotterydetails data) {
						// Stops the spinner before validating, so a failed or error response still
						// ends the refresh.
						KK_refresh.stopRefresh(pageControl);
						if (data.isDataOkAndToast()) {
							pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
						}
						// Runs even when the data is not ok, so the list is redrawn from the pages
						// that are already held.
						initList(pageControl.getAllDatas());
					}
				});
			}
		});
	}

	public void initList(final List<Data_lottery_index.DataBean.MemberLotteryDetail> allDatas) {
		recycler_view.setData(allDatas, R.layout.zhuanpan_jilu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
			@Override
			public void initData(int position, int extra, View convertView) {
				super.initData(position, extra, convertView);
				// Indexes the list given to initList, which is the same list object the adapter
				// was given. The two cannot drift apart.
				final Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail = allDatas.get(position);
				setTextView(convertView, R.id.tv_zhuanpan_jiangpin, memberLotteryDetail.getDes());
				setTextView(convertView, R.id.tv_zhuanpan_time, memberLotteryDetail.time);
				TextView tv_zhuanpan_state = (TextView) convertView.findViewById(R.id.tv_zhuanpan_state);
				setTextView(tv_zhuanpan_state, memberLotteryDetail.stateName);
				// State 1 gets the normal text colour. Every other state is shown in red.
				if (memberLotteryDetail.state == 1) {
					UiTool.setTextColor(tv_zhuanpan_state, R.color.tv_h1);
				} else {
					UiTool.setTextColor(tv_zhuanpan_state, R.color.index_hongse);
				}
				TextView tv_zhuanpan_xiangqing = (TextView) convertView.findViewById(R.id.tv_zhuanpan_xiangqing);
				// Views are reused across rows, so any listener left from an earlier row is
				// cleared before one may be set again.
				convertView.setOnClickListener(null);
				// Only type 0 with state 1 gets the detail hint and the tap. For example, type 0
				// with state 2 hides the hint and stays inert.
				if (memberLotteryDetail.type == 0 && memberLotteryDetail.state == 1) {
					tv_zhuanpan_xiangqing.setVisibility(View.VISIBLE);
					convertView.setOnClickListener(new KKViewOnclickListener() {
						@Override
						public void onClickKK(View v) {
							WoDeDingDanXiangQingFragment.byData(memberLotteryDetail.orderSerial).go();
						}
					});
				} else {
					tv_zhuanpan_xiangqing.setVisibility(View.GONE);
				}
			}
		});
	}

}
