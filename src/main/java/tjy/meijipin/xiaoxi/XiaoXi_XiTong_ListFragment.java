package tjy.meijipin.xiaoxi;

import android.view.View;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class XiaoXi_XiTong_ListFragment extends XiaoXi_ListFragment
{
    @Override
    public void initData()
    {
        super.initData();
        titleTool.setTitle("系统公告");
    }

    @Override
    public ParentFragment initItem(
        View v, final Data_message_list.DataBean.MessagesBean.MsgBean msgBean
    )
    {
        super.initItem(v,msgBean);

        TextView tv_content = (TextView) v.findViewById(R.id.tv_xiaoxi_content);
        tv_content.setVisibility(View.GONE);
        return XiaoXi_XiTong_DetailFragment.byData(msgBean);
    }

    @Override
    public void initListener()
    {

    }
}
