package tjy.meijipin.xiaoxi;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import tjy.meijipin.geren.zhuye.GuanZhuTool;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

public class XiaoXi_PingLun_DianZan_ListFragment extends XiaoXi_ListFragment
{

    @Override
    public void initData()
    {
        super.initData();
        titleTool.setTitle("评论和赞");
        itemLayout = R.layout.xiaoxi_pinglun_item;
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public ParentFragment initItem(
        View v, final Data_message_list.DataBean.MessagesBean.MsgBean msgBean
    )
    {
        loadImage(v, R.id.imgv_dianzhan_touxiang, msgBean.fromHeadImg);
        setTextView(v, R.id.tv_dianzhan_name, msgBean.nickName);
        setTextView(v, R.id.tv_dianzhan_text, msgBean.text);
        setTextView(v, R.id.tv_dianzhan_time, msgBean.time);
        CompoundButton cb_dianzhan_guanzhu =
            (CompoundButton) v.findViewById(R.id.cb_dianzhan_guanzhu);
        ImageView imgv_dianzhan_conver = (ImageView) v.findViewById(R.id.imgv_dianzhan_conver);
        if (msgBean.type == 3 || msgBean.type == 4)
        {
            imgv_dianzhan_conver.setVisibility(View.VISIBLE);
            loadImage(v, R.id.imgv_dianzhan_conver, msgBean.coverImg);
            cb_dianzhan_guanzhu.setVisibility(View.GONE);
        }
        if (msgBean.type == 5)
        {
            imgv_dianzhan_conver.setVisibility(View.GONE);
            cb_dianzhan_guanzhu.setVisibility(View.VISIBLE);
            GuanZhuTool.initGuanZhu(
                msgBean.fromUuid + "", cb_dianzhan_guanzhu, msgBean.isFocus, true,
                new GuanZhuTool.OnGuanZhuChangeListener()
                {
                    @Override
                    public void onChange(boolean isFocust)
                    {
                        loadData(pageControl.init());
                    }
                }
            );
        }
        return null;
    }
}
