package tjy.meijipin.xiaoxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import tjy.meijipin.geren.liuyan.LiuYanFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class XiaoXiZhongXinFragment extends ParentFragment
{
    KKRefreshLayout refreshLayout;

    KKSimpleRecycleView recycler_view;

    public static String msg_count_change = "msg_count_change";

    @Override
    public int initContentViewId()
    {
        return R.layout.xiaoxi;
    }

      public static void refreshMsgCountChange()
    {
        BroadcastReceiverTool.sendAction(msg_count_change);
    }

    @Override
    public void initData()
    {
        titleTool.setTitle("消息中心");

        //刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                loadData();
            }
        });
        loadData();
    }

    public void loadData()
    {
            Data_message_index.load(
                    new HttpUiCallBack<Data_message_index>()
                    {
                        @Override
                        public void onSuccess(Data_message_index data_message_index)
                        {

                            refreshLayout.stopRefresh(null);
                            if (data_message_index.isDataOkAndToast())
                            {
                                initList(data_message_index.data);
                            }
                        }
                    }
            );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        loadData();
    }

    public void initList(final List<Data_message_index.DataBean> data_index)
    {
        recycler_view.setData(data_index, R.layout.xiaoxi_zhongxin_item, new KKSimpleRecycleView.KKRecycleAdapter()
        {
            @Override
            public void initData(int position, int viewType, View view)
            {
                super.initData(position, viewType, view);

                final Data_message_index.DataBean item = data_index.get(position);

                final int type = item.type;//获取类型

                setTextView(view, R.id.tv_xiaoxi_zhongxin_title, item.typeName);
                setTextView(view, R.id.tv_xiaoxi_new, item.memberMessage);

                final TextView tv_msg_count = (TextView) view.findViewById(R.id.tv_msg_count);
                setTextView(view, R.id.tv_xiaoxi_time, item.messageTime);

                if (item.notReadCount == 0)
                {
                    tv_msg_count.setVisibility(View.GONE);
                }
                else
                {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    UiTool.setTextView(tv_msg_count, item.notReadCount + "");
                }


                XiaoXiType xiaoXiType = goDetailByType(type);

                bindFragmentBtn(view, xiaoXiType.fragment);
                ImageView iv = (ImageView) view.findViewById(R.id.round_img_xiaoxi_zhongxin);
                iv.setImageResource(xiaoXiType.drawable);

            }

        });
    }


    /**
     * 按消息类型取对应的列表页和图标
     */
     public static XiaoXiZhongXinFragment.XiaoXiType goDetailByType(int type)
     {
            XiaoXiZhongXinFragment.XiaoXiType xiaoXiType=new XiaoXiZhongXinFragment.XiaoXiType();
            if (type == 0)
             {
                    xiaoXiType.fragment = new XiaoXi_XiTong_ListFragment().byData(type, R.layout.xiaoxi_item);
                    xiaoXiType.drawable = R.drawable.news_noise;
             }
            if(type == 7){
                //拼团消息
                xiaoXiType.fragment = new XiaoXi_PinTuan_ListFragment().byData(type, R.layout.xiaoxi_item);
                xiaoXiType.drawable = R.drawable.news_pintuan;
            }

           if (type == 1)
             {
              xiaoXiType.fragment = new XiaoXi_FuWu_ListFragment().byData(type, R.layout.xiaoxi_item);
              xiaoXiType.drawable = R.drawable.news_seivice;
             }

           if (type == 2)
             {
                 xiaoXiType.fragment = new XiaoXi_DaiFu_ListFragment().byData(type, R.layout.xiaoxi_daifu_item);
                 xiaoXiType.drawable = R.drawable.news_pay;
             }
            if (type == 3)
            {
                xiaoXiType.fragment = new LiuYanFragment();
                xiaoXiType.drawable = R.drawable.news_note;
            }
           return xiaoXiType;
    }

    public static class XiaoXiType
    {
        public ParentFragment fragment;
        public int drawable;
    }


}
