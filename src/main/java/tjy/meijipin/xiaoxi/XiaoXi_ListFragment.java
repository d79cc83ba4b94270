package tjy.meijipin.xiaoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class XiaoXi_ListFragment extends ParentFragment
{

    public KKSimpleRecycleView recycler_view;

    public KKRefreshLayout refreshLayout;

    public PageControl<Data_message_list.DataBean.MessagesBean.MsgBean> pageControl =
        new PageControl<Data_message_list.DataBean.MessagesBean.MsgBean>();

    public int drawable = R.drawable.news_noise;
    public int type;

    /**
     * 初始化
     *
     * @return layout
     */
    @Override
    public int initContentViewId()
    {
        return R.layout.xiaoxi;
    }

    public int itemLayout = R.layout.xiaoxi_item;

    @Override
    public void initData()
    {
        type = (int) getArgument("type", 0);
        itemLayout = (int) getArgument("itemLayout", R.layout.xiaoxi_item);
        titleTool.setTitle("消息");

        refreshLayout.bindLoadDataAndRefresh(
            pageControl,
            new KKRefreshLayout.LoadListDataInterface()
            {
                @Override
                public void loadPageData(int pageNum)
                {
                    loadData(pageNum);
                }

            }
        );
        BroadcastReceiverTool.bindAction(
            getActivity(),
            new BroadcastReceiverTool.BroadCastWork()
            {
                @Override
                public void run()
                {
                    refreshLayout.autoRefresh();
                }

            },
            XiaoXiZhongXinFragment.msg_count_change
        );
    }

    public void loadData(int pageNum)
    {
        Data_message_list.load(
            type, pageNum, pageControl.getPageSize(),
            new HttpUiCallBack<Data_message_list>()
            {
                @Override
                public void onSuccess(Data_message_list data_message_list)
                {
                    refreshLayout.stopRefresh(pageControl);

                    if (data_message_list.isDataOkAndToast())
                    {
                        pageControl.setCurrPageNum(
                            data_message_list.data.messages.currPage,
                            data_message_list.data.messages.resultList
                        );
                    }
                    initList();
                }
            }
        );
    }

    public ParentFragment initItem(
        View view,
        final Data_message_list.DataBean.MessagesBean.MsgBean msgBean
    )
    {
        UiTool.setTextView(view, R.id.tv_xiaoxi_title, msgBean.title);
        UiTool.setTextView(view, R.id.tv_xiaoxi_time, Common.getTime(msgBean.time));
        TextView contentTv = (TextView) view.findViewById(R.id.tv_xiaoxi_content);
        contentTv.setVisibility(View.GONE);
        setTextView(contentTv, msgBean.text);

        return XiaoXi_XiTong_DetailFragment.byData(msgBean);
    }

    public void initList()
    {
        final List<Data_message_list.DataBean.MessagesBean.MsgBean> allDatas =
            pageControl.getAllDatas();

        recycler_view.setData(
            allDatas, itemLayout,
            new KKSimpleRecycleView.KKRecycleAdapter()
            {
                @Override
                public void initData(int position, int viewType, View view)
                {
                    super.initData(position, viewType, view);

                    final Data_message_list.DataBean.MessagesBean.MsgBean msgBean =
                        allDatas.get(position);

                    final ParentFragment fragment = initItem(view, msgBean);
                    if (fragment != null)
                    {
                        view.setOnClickListener(
                            new KKViewOnclickListener()
                            {
                                @Override
                                public void onClickKK(View inV)
                                {
                                    if (fragment != null)
                                    {
                                        fragment.go();
                                    }
                                }

                            }
                        );
                    }
                }
            }
        );
    }

    public XiaoXi_ListFragment byData(int type, int itemLayout)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itemLayout", itemLayout);
        setArguments(bundle);
        return this;
    }

}
