package tjy.meijipin.xiaoxi;

import android.os.Bundle;
import android.view.ViewGroup;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.webview.X5WebViewTuWen;

public class XiaoXi_XiTong_DetailFragment extends ParentFragment
{


    Data_message_list.DataBean.MessagesBean.MsgBean msgBean;
    ViewGroup vg_xiaoxi_web;

    @Override
    public int initContentViewId()
    {
        return R.layout.xiaoxi_detail;
    }

    @Override
    public void initData()
    {
        msgBean = (Data_message_list.DataBean.MessagesBean.MsgBean) getArgument(
            "msgBean",
            new Data_message_list.DataBean.MessagesBean.MsgBean()
        );
        titleTool.setTitle("消息详情");
        initViews();

        Data_message_read.load(
            msgBean.id,
            new HttpUiCallBack<Data_message_read>()
            {
                @Override
                public void onSuccess(Data_message_read data_message_read)
                {
                    data_message_read.isDataOk();
                }
            }
        );
    }

    public void initViews()
    {
        if (msgBean == null)
        {
            return;
        }
        if (msgBean.type == 0)
        {
            X5WebViewTuWen webView = new X5WebViewTuWen(getActivity());
            vg_xiaoxi_web.addView(webView);
            webView.loadTuWen(msgBean.text);
        }
        else
        {

            setTextView(parent, R.id.tv_xiaoxi_title, msgBean.title);
            setTextView(parent, R.id.tv_xiaoxi_content, msgBean.text);
            setTextView(parent, R.id.tv_xiaoxi_time, msgBean.time);
        }
        Data_message_msg_notreadtotal.load(null);
    }

    public static ParentFragment byData(Data_message_list.DataBean.MessagesBean.MsgBean msgBean)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgBean", msgBean);
        ParentFragment fragment = new XiaoXi_XiTong_DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
