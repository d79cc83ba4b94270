/*
 * Shows the goods of one sub-category. initData reads a serialized categoryBean, sets the title
 * and points the layout's list fragment at the parent's pserial as serial and the category's own
 * serial as sub, then refreshes. The static initTitle is shared with ShangPinFenLei_1_Fragment: it
 * sets the title and cart button, starts a cart load, and updates the cart badge on each
 * cart-change broadcast.
 */
package tjy.meijipin.shangpin.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.gouwuche.Data_cart_getcart;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.zhugechao.R;

import dortaro.common.TitleTool;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShangPinFenLei_2_Fragment extends ParentFragment {

	Data_category_categorys.DataBean.CategoryBean categoryBean;
	ShangPinListFragment fragment;

	@Override
	public int initContentViewId() {
		return R.layout.shangpin_fenlei_2;
	}

	@Override
	public void initData() {
		categoryBean = (Data_category_categorys.DataBean.CategoryBean) getArgument("categoryBean",
				new Data_category_categorys.DataBean.CategoryBean());

		fragment = ShangPinFenLei_2_Fragment.initTitle(this, titleTool, categoryBean.name);
		fragment.dataSearchBean.serial = categoryBean.pserial;
		fragment.dataSearchBean.sub = categoryBean.serial;
		fragment.refresh();
	}

	public static ShangPinListFragment initTitle(final Fragment f, final TitleTool titleTool, String title) {

		titleTool.setTitle(title);
		titleTool.setTitleRight(R.drawable.search_icon_cartblack, new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				GouWuCheFragment.byData().go();
			}
		});

		// Started without a callback; the badge is set only from the broadcast handler below.
		Data_cart_getcart.load(null);
		BroadcastReceiverTool.bindAction(f.getActivity(), new BroadcastReceiverTool.BroadCastWork() {
					@Override
					public void run() {
						titleTool.setTitleRightMsg(Data_cart_getcart.cartTotal);
					}
				},
				Data_cart_getcart.action_cart_change);

		// The layout must hold a ShangPinListFragment under R.id.fragment, since the result is
		// cast without a check.
		return (ShangPinListFragment) f.getFragmentManager().findFragmentById(R.id.fragment);
	}

	public static ParentFragment byData(Data_category_categorys.DataBean.CategoryBean categoryBean) {
		Bundle b = new Bundle();
		b.putSerializable("categoryBean", categoryBean);

		ParentFragment p = new ShangPinFenLei_2_Fragment();
		p.setArguments(b);

		return p;
	}
}
