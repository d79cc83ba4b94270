/*
 * Shows a paged list of red-packet withdrawal records inside the parent list fragment. For each
 * page it calls Data_member_api_redpacket_extracts.load with the page number and the page size
 * from pageControl. getPageCurrPage and getPageListData give the parent the current page and the
 * rows from each response. initItem then fills one row from a HongBaoTiXianBean. The row's look
 * depends on its state and bankType codes.
 */
package tjy.zhugechao.pingtuan.hongbao;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.ui.recycleview.KKDecoration;

public class PingTuanHongBaoTiXianJiLuFragment extends ParentListFragment<Data_member_api_redpacket_extracts, Data_member_api_redpacket_extracts.DataBean.PagingListBean.HongBaoTiXianBean> {

    @Override
    public int initContentViewId() {
        return R.layout.zc_pingtuan_tixian_jilu;
    }

    @Override
    public void loadData(int pageNum) {
        // The response comes back through the parent's getCallBack(), so this method only starts
        // the request.
        Data_member_api_redpacket_extracts.load(pageNum, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_member_api_redpacket_extracts data) {
        // Reads straight through data.data.pagingList, so the response must carry both nested
        // objects or this throws.
        return data.data.pagingList.currPage;
    }

    @Override
    public List<Data_member_api_redpacket_extracts.DataBean.PagingListBean.HongBaoTiXianBean> getPageListData(Data_member_api_redpacket_extracts data) {
        return data.data.pagingList.resultList;
    }

    @Override
    public void initItem(int position, View itemView, Data_member_api_redpacket_extracts.DataBean.PagingListBean.HongBaoTiXianBean bean) {
        UiTool.setTextView(itemView, R.id.tv_tixian_yonghu_ming, bean.name);
        UiTool.setTextView(itemView, R.id.tv_tixian_account, bean.bankAccount);
        UiTool.setTextView(itemView, R.id.tv_tixian_jine, bean.amount);
        UiTool.setTextView(itemView, R.id.tv_tixian_time, bean.applyTime);
        // tvErr and tvState are kept as references because their visibility is switched below by
        // state.
        TextView tvErr = itemView.findViewById(R.id.tv_tixian_err);
        UiTool.setTextView(tvErr, bean.getErr());
        TextView tvState = itemView.findViewById(R.id.tv_tixian_state);
        UiTool.setTextView(itemView, R.id.tv_tixian_state, bean.stateName);
        ImageView imgvYiChuLi = itemView.findViewById(R.id.imgv_tixian_yichuli);
        // Only states 0 and -1 get a color here. Any other state keeps whatever text color the
        // view already has.
        if (bean.state == 0) { //待处理
            UiTool.setTextColor(tvState, Color.parseColor("#FF8F1F"));
        }
        if (bean.state == -1) { //未通过
            UiTool.setTextColor(tvState, Color.parseColor("#E2231A"));
        }
        // State 1 shows the image badge and hides both texts. Every other value, including 0 and
        // -1, shows the texts and hides the badge.
        if (bean.state == 1) {
            imgvYiChuLi.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            tvErr.setVisibility(View.GONE);
        } else {
            imgvYiChuLi.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvErr.setVisibility(View.VISIBLE);
        }
        // The constant is put first, so a null bankType matches nothing. Codes "2", "1" and "4"
        // each set an icon and a label. Any other code leaves the merchant icon and label as they
        // were.
        if ("2".equals(bean.bankType)) {
            loadImage(itemView, R.id.imgv_tixian_shanghu, R.drawable.icon_alipay);
            UiTool.setTextView(itemView, R.id.tv_tixian_shanghu, "支付宝");
        }
        if ("1".equals(bean.bankType)) {
            loadImage(itemView, R.id.imgv_tixian_shanghu, R.drawable.icon_weixin);
            UiTool.setTextView(itemView, R.id.tv_tixian_shanghu, "微信");
        }
        if ("4".equals(bean.bankType)) {
            loadImage(itemView, R.id.imgv_tixian_shanghu, R.drawable.icon_bank);
            UiTool.setTextView(itemView, R.id.tv_tixian_shanghu, "银行");
        }
    }

    @Override
    public void initData() {
        // The parent's setup runs first. Then the title and a vertical item decoration are applied
        // to the shared recycleView.
        super.initData();
        titleTool.setTitle("提现记录");
        recycleView.setItemDecoration(new KKDecoration(RecyclerView.VERTICAL, 0, 10.0, 12.0, 0, 0));
    }

    @Override
    public int getListItemLayout() {
        return R.layout.zc_pingtuan_tixian_jilu_item;
    }

    @Override
    public void onDataLoad(Data_member_api_redpacket_extracts bean) {

    }
}
