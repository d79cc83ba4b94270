/*
 * Lists deposit records with MingXiFragment's rows and adds each record's state text.
 */
package tjy.meijipin.geren.qianbao.yue;

import android.view.View;
import android.widget.TextView;

import dortaro.parent.ParentFragment;

import tjy.zhugechao.R;

/**
 * Deposit records: the same list, each row also showing the deposit's state.
 */
public class MingXiChongZhiFragment extends MingXiFragment {

    @Override
    public void initItem(View itemView, Data_personal_cwalletlist.DataBean.DetailsBean.ResultListBean bean) {
        super.initItem(itemView, bean);
        TextView tv_mingxi_state = itemView.findViewById(R.id.tv_mingxi_state);
        // Made visible for every row of this list before stateName is written into it.
        tv_mingxi_state.setVisibility(View.VISIBLE);
        setTextView(tv_mingxi_state, bean.stateName);
    }

    /**
     * Goes through MingXiFragment's byData with a MingXiChongZhiFragment instance, so the same
     * method and type arguments apply.
     */
    public static ParentFragment byData(String method, String type) {
        return byData(new MingXiChongZhiFragment(), method, type);
    }
}
