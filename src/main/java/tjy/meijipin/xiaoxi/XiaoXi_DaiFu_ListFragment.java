package tjy.meijipin.xiaoxi;

import android.view.View;

import tjy.meijipin.geren.dingdan.daifu.DaiFu_FuKuanFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.parent.KKViewOnclickListener;

public class XiaoXi_DaiFu_ListFragment extends XiaoXi_ListFragment
{
    @Override
    public void initData()
    {
        super.initData();
        itemLayout = R.layout.xiaoxi_daifu_item;
        titleTool.setTitle("代付消息");
        parent.setBackgroundResource(R.color.bg_qian);
    }

    @Override
    public ParentFragment initItem(
        View view,
        final Data_message_list.DataBean.MessagesBean.MsgBean msgBean
    )
    {
        setTextView(view, R.id.tv_daifu_time, msgBean.time);
        DaiFu_FuKuanFragment.initDaiFu(view, msgBean);

        final View btn_daifu = view.findViewById(R.id.btn_daifu);
        if (msgBean.payOtherState == 0)
        {
            setTextView(view, R.id.tv_daifu_state, "");
            btn_daifu.setVisibility(View.VISIBLE);
            btn_daifu.setOnClickListener(
                new KKViewOnclickListener()
                {
                    @Override
                    public void onClickKK(View inV)
                    {
                        DaiFu_FuKuanFragment.byData(msgBean.id).go();
                    }
                }
            );
        }
        else
        {
            btn_daifu.setVisibility(View.GONE);
            if (msgBean.payOtherState == -1)
            {
                setTextView(view, R.id.tv_daifu_state, "已拒绝");
            }
            if (msgBean.payOtherState == 1)
            {
                setTextView(view, R.id.tv_daifu_state, "已支付");
            }
        }

        return null;
    }

    @Override
    public void initListener()
    {

    }
}
