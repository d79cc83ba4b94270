package tjy.meijipin.xiaoxi;

public class XiaoXi_PinTuan_ListFragment extends XiaoXi_XiTong_ListFragment
{
    @Override
    public void initData()
    {
        super.initData();
        titleTool.setTitle("消息");

    }

    @Override
    public void initListener()
    {

    }
}
