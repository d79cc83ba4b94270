package tjy.meijipin.xiaoxi;

import android.view.View;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class XiaoXi_HuoDong_ListFragment extends XiaoXi_ListFragment
{


    @Override
    public void initData()
    {
        super.initData();
        titleTool.setTitle("活动");
        itemLayout = R.layout.xiaoxi_huodong_item;
        parent.setBackgroundResource(R.color.bg_qian);

    }

    @Override
    public ParentFragment initItem(
        View view,
        final Data_message_list.DataBean.MessagesBean.MsgBean msgBean
    )
    {
        setTextView(view, R.id.tv_huodong_time, msgBean.time);
        setTextView(view, R.id.tv_huodong_title, msgBean.title);
        setTextView(view, R.id.tv_huodong_text, msgBean.text);
        loadImage(view, R.id.imgv_huodong_conver, msgBean.image);
        view.setOnClickListener(msgBean.getOnClickLinkListener());
        return null;
    }

    @Override
    public void initListener()
    {

    }



}
