/*
 * Adds group-buy behaviour to the product detail screen on top of the base fragment's data setup.
 * After the base init, initPingTuan does nothing unless the goods is a group-buy item. Otherwise
 * it calls checkHongBao and reconfigures the parent fragment's two buttons. It then shows an
 * optional countdown panel whose end triggers refreshLayout.autoRefresh, and fills a list of open
 * groups from data_goods_details. Up to two groups are listed plainly. More than two are shown in
 * a fixed-height, auto-scrolling list that repeats them, and a "view all" tap opens a bottom
 * dialog with every group. initPinTuanItem binds every row and hands the row's groupId to the
 * parent's guiGeTool when its button is tapped.
 */
package tjy.zhugechao.pingtuan;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.Data_monopoly_api_group_order_publishgroup;
import tjy.meijipin.shangpin.ShangPinXiangQingFragment;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.zhugechao.R;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.TestData;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.daojishi.DaoJiShiTool;
import utils.kkutils.ui.dialog.DialogSimple;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.recycleview.RecycleViewAutoScroolTool;
import utils.kkutils.ui.recycleview.SpeedLinerLayoutManager;

public class ShangPinXiangQingPinTuanFragment extends ShangPinXiangQingFragment
{

    /**
     * Only the size of this 10000-item list matters; its strings are never read. It gives the
     * auto-scrolling list enough rows to look endless, while each row's initData maps its position
     * back onto a real group.
     */
    public static List<String> temList = TestData.getTestStrList(10000);

    @Override
    public void initDataImp()
    {
        // initPingTuan runs after the base setup and reads data_goods_details and the views under
        // parent.
        super.initDataImp();

        initPingTuan();
    }


    /*初始化立即购买的按钮*/
    public void initPinTuanBtn(ShangPinXiangQingParentFragment parentFragment)
    {
        // Goods that are not group-buy leave the parent's buttons as the base fragment set them.
        if (!data_goods_details.data.goods.isPinTuan())
        { return; }

        if(parentFragment != null && parentFragment instanceof ShangPinXiangQingParentFragment)
        {
            // The label is the price, a newline, then text; for example a sellPrice of 99 gives
            // "¥99" on the first line.
            parentFragment.btn_liji_goumai.setText("¥" + data_goods_details.data.goods.sellPrice+"\n单独购买");
            parentFragment.btn_liji_goumai.setBackgroundResource(R.drawable.selector_shangpin_gouwuche_tianjia);
            // The same drawable selector id used for the background is passed as the text colour.
            UiTool.setTextColor(parentFragment.btn_liji_goumai,  R.drawable.selector_shangpin_gouwuche_tianjia);

            parentFragment.btn_liji_pintuan.setVisibility(View.VISIBLE);
        }


        // Only the value 1 wires a click handler. Any other value just relabels the button with
        // groupSellPrice, built the same way as the buy button's label.
        if(data_goods_details.data.groupCanOpen == 1)//可开团
        {
            UiTool.setTextView(parentFragment.btn_liji_pintuan, "立即开团");
            parentFragment.btn_liji_pintuan.setOnClickListener(new KKViewOnclickListener()
            {
                @Override
                public void onClickKK(View v)
                {
                    DialogSimple.showTiShiDialog("提示", StringTool.getNotNullText(data_goods_details.data.groupOpenDesc), "立即开团", new KKViewOnclickListener()
                    {
                        @Override
                        public void onClickKK(View v)
                        {
                            // The waiting dialog is hidden inside onSuccess, where the server's
                            // message is shown as a toast.
                            showWaitingDialog("");
                            Data_monopoly_api_group_order_publishgroup.load(new HttpUiCallBack<Data_monopoly_api_group_order_publishgroup>()
                            {
                                @Override
                                public void onSuccess(Data_monopoly_api_group_order_publishgroup jsonBase)
                                {
                                    hideWaitingDialog();
                                    CommonTool.showToast(jsonBase.getMsg());
                                }
                            });
                        }
                    }, "取消", null);
                }
            });
        }
        else
        {
            parentFragment.btn_liji_pintuan.setText("¥" + data_goods_details.data.goods.groupSellPrice+"\n立即拼团");
        }

    }

    /**
     * Static so other screens can reuse it. It looks for the countdown group inside root, does
     * nothing if that group is absent, and hides it when seconds is zero or negative. The timer is
     * keyed on the hours TextView: both startDaoJiShi and stopDaoJiShi receive it, and each tick
     * fills all three fields.
     */
    public static void initDaoJiShi(View root, int seconds, final Runnable stopRefresh)
    {
        View vg_shouye_tuijian_daojishi = root.findViewById(R.id.vg_shouye_tuijian_daojishi);

        if (vg_shouye_tuijian_daojishi != null)
        {
            if (seconds > 0)
            {
                vg_shouye_tuijian_daojishi.setVisibility(View.VISIBLE);
                TextView tv_shouye_daojishi_xiaoshi = (TextView) vg_shouye_tuijian_daojishi.findViewById(R.id.tv_shouye_daojishi_xiaoshi);
                TextView tv_shouye_daojishi_fenzhong = (TextView) vg_shouye_tuijian_daojishi.findViewById(R.id.tv_shouye_daojishi_fenzhong);
                TextView tv_shouye_daojishi_miao = (TextView) vg_shouye_tuijian_daojishi.findViewById(R.id.tv_shouye_daojishi_miao);

                DaoJiShiTool.startDaoJiShi(tv_shouye_daojishi_xiaoshi, seconds, new DaoJiShiTool.OnSetTime()
                {
                    @Override
                    public void onSet(TextView tv_daojishi, long time_shengyu)
                    {
                        // At zero the panel is hidden, the timer stopped and stopRefresh run.
                        // Execution then continues, so the final zero time is still written.
                        if (time_shengyu < 1)
                        {
                            vg_shouye_tuijian_daojishi.setVisibility(View.GONE);
                            DaoJiShiTool.stopDaoJiShi(tv_shouye_daojishi_xiaoshi);
                            if (stopRefresh != null)
                            {
                                stopRefresh.run();
                            }
                        }

                        // The remaining seconds become milliseconds before formatting, e.g. 3725
                        // becomes 3725000. The formatted text must have at least three
                        // colon-separated fields, or timeS[1] or timeS[2] throws
                        // ArrayIndexOutOfBoundsException.
                        String timeStr = DaoJiShiTool.getDaoJiShi_Long(time_shengyu * 1000);
                        String[] timeS = timeStr.split(":");

                        UiTool.setTextView(tv_shouye_daojishi_xiaoshi, timeS[0]);
                        UiTool.setTextView(tv_shouye_daojishi_fenzhong, timeS[1]);
                        UiTool.setTextView(tv_shouye_daojishi_miao, timeS[2]);
                    }
                });
            }
            else
            {
                vg_shouye_tuijian_daojishi.setVisibility(View.GONE);
            }

        }
    }


    public void initPingTuan()
    {
        if(!data_goods_details.data.goods.isPinTuan())
        { return; }


        PingTuanShouYeFragment.checkHongBao();//加载平团红包

        // A parent of another type makes the cast throw ClassCastException. A fragment with no
        // parent yields null.
        final ShangPinXiangQingParentFragment parentFragment = (ShangPinXiangQingParentFragment) getParentFragment();
        initPinTuanBtn(parentFragment);

        View vg_pintuan_xiangqing_ren = parent.findViewById(R.id.vg_pintuan_xiangqing_ren);

            // Hidden by default; it becomes visible only once a non-empty group list is confirmed
            // below.
            vg_pintuan_xiangqing_ren.setVisibility(View.GONE);

        View vg_xiangqing_pintuan_guanfang_daojishi = parent.findViewById(R.id.vg_xiangqing_pintuan_guanfang_daojishi);
        vg_xiangqing_pintuan_guanfang_daojishi.setVisibility(View.GONE);
        // groupCountdown is passed to initDaoJiShi as seconds. When it runs out, the page is
        // refreshed through refreshLayout.
        if (data_goods_details.data.groupCountdown>0)
            {
                vg_xiangqing_pintuan_guanfang_daojishi.setVisibility(View.VISIBLE);
                initDaoJiShi(vg_xiangqing_pintuan_guanfang_daojishi, data_goods_details.data.groupCountdown, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        //团长拼团

        final List<Data_goods_details.DataBean.GroupLists> groupLists = data_goods_details.data.groupLists;
        // With no groups the people section stays hidden and neither the list nor the "view all"
        // handler is set up.
        if (CollectionsTool.isEmptyList(groupLists))
        {
            return;
        }

        vg_pintuan_xiangqing_ren.setVisibility(View.VISIBLE);
        UiTool.setTextView(parent, R.id.tv_pintuan_renshu, "" + data_goods_details.data.goods.groupQuantity);//几人拼团

        KKSimpleRecycleView kkSimpleRecycleView_xiangqing_pingtuan = (KKSimpleRecycleView) parent.findViewById(R.id.recycleView_xiangqing_pingtuan);

        parent.findViewById(R.id.tv_pintuan_chakanquanbu).setOnClickListener(new KKViewOnclickListener()
        {
            @Override
            public void onClickKK(View v)
            {
                View dialogView = LayoutInflaterTool.getInflater(3, R.layout.zc_shangpin_xiangqing_pingtuan_dialog).inflate();

                DialogTool.initBottomDialog(dialogView).show();

                KKSimpleRecycleView recycleView_xiangqing_pingtuan_dialog = (KKSimpleRecycleView) dialogView.findViewById(R.id.recycleView_xiangqing_pingtuan_dialog);

                // The dialog lists every group from the captured list, in order, with no
                // repetition.
                recycleView_xiangqing_pingtuan_dialog.setData(groupLists, R.layout.zc_shangpin_xiangqing_pingtuan_item, new KKSimpleRecycleView.KKRecycleAdapter()
                {
                    @Override
                    public void initData(int position, int realPosition, View root, KKSimpleRecycleView.WzViewHolder viewHolder)
                    {
                        super.initData(position, realPosition, root, viewHolder);

                        Data_goods_details.DataBean.GroupLists item = groupLists.get(position);
                        initPinTuanItem(parentFragment, root, item);
                    }
                });
            }
        });

        //让recyclerview不可滚动
        kkSimpleRecycleView_xiangqing_pingtuan.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes touches that reach the list view itself, so drags do not
                // scroll it. Movement comes only from the auto-scroll started below.
                return true;
            }
        });

        // With more than two groups the list is clamped to 120dp, which shows a window of rows,
        // and is filled from temList so it can keep scrolling.
        if(groupLists.size()>2)
        {
            UiTool.setWH(kkSimpleRecycleView_xiangqing_pingtuan, -1, CommonTool.dip2px(120));
            kkSimpleRecycleView_xiangqing_pingtuan.setLayoutManager(new SpeedLinerLayoutManager(getContext()));
            kkSimpleRecycleView_xiangqing_pingtuan.setData(temList, R.layout.zc_shangpin_xiangqing_pingtuan_item, new KKSimpleRecycleView.KKRecycleAdapter()
            {
                @Override
                public void initData(int position, int realPosition, View root, KKSimpleRecycleView.WzViewHolder viewHolder)
                {
                    super.initData(position, realPosition, root, viewHolder);

                    // Positions wrap around the real groups; with 3 groups, positions 0 to 5 map
                    // to 0, 1, 2, 0, 1, 2.
                    int i = position % groupLists.size();
                    Data_goods_details.DataBean.GroupLists item = data_goods_details.data.groupLists.get(i);
                    initPinTuanItem(parentFragment, root, item);

                }
            });

            RecycleViewAutoScroolTool.startAutoScrollPositon(kkSimpleRecycleView_xiangqing_pingtuan, 5000, 2);
        }
        else
        {
            UiTool.setWH(kkSimpleRecycleView_xiangqing_pingtuan, -1, -2);
            // Stops any auto-scroll an earlier call started on this same view, for example before
            // a refresh reduced the group count.
            RecycleViewAutoScroolTool.stopAutoScroll(kkSimpleRecycleView_xiangqing_pingtuan);
            kkSimpleRecycleView_xiangqing_pingtuan.setData(groupLists, R.layout.zc_shangpin_xiangqing_pingtuan_item, new KKSimpleRecycleView.KKRecycleAdapter()
            {
                @Override
                public void initData(int position, int realPosition, View root, KKSimpleRecycleView.WzViewHolder viewHolder)
                {
                    super.initData(position, realPosition, root, viewHolder);

                    Data_goods_details.DataBean.GroupLists item = data_goods_details.data.groupLists.get(position);
                    initPinTuanItem(parentFragment, root, item);
                }
            });
        }

    }


    /**
     * Static so rows in both the page list and the dialog share one binding. Tapping the row
     * button passes item.groupId to gouMaiPinTuan, and is ignored when parentFragment is null.
     */
    public static void initPinTuanItem(final ShangPinXiangQingParentFragment parentFragment, View root, final Data_goods_details.DataBean.GroupLists item)
    {
        root.findViewById(R.id.btn_qu_pintuan).setOnClickListener(new KKViewOnclickListener()
        {
            @Override
            public void onClickKK(View v)
            {
                if (parentFragment != null)
                {
                    parentFragment.guiGeTool.gouMaiPinTuan(null, item.groupId);
                }

            }
        });

        UiTool.setTextView(root, R.id.tv_pintuan_yonghuming, item.nicknames);
        UiTool.setTextView(root, R.id.tv_pintuan_haicha, "还差 "+item.quantityRemain+"人拼成");

        // groupType 0 selects one tag image; every other value selects the other.
        if (item.groupType == 0)
        {
            loadImage(root, R.id.imgv_pintuan_tag, R.drawable.group_tag_guanfang);
        }
        else
        {
            loadImage(root, R.id.imgv_pintuan_tag, R.drawable.group_tag_wangzhe);
        }
        //专区
        UiTool.setTextView(root, R.id.tv_pintuan_zhuanqu, item.zoneDesc);


        //时间
        TextView tv_pintuan_shengyu = (TextView) root.findViewById(R.id.tv_pintuan_shengyu);
        // item.seconds is converted to milliseconds, and the countdown ticks with an interval
        // argument of 100, redrawing the text on each tick.
        DaoJiShiTool.startDaoJiShiMillisecond(tv_pintuan_shengyu, item.seconds * 1000, 100, new DaoJiShiTool.OnSetTime()
        {
            @Override
            public void onSet(TextView tv_daojishi, long time_shengyu)
            {
                UiTool.setTextView(tv_daojishi, DaoJiShiTool.getDaoJiShi_Long_millis(time_shengyu));
            }
        });

        //2个头像
        ImageView imgv_pintuan_item1 = (ImageView) root.findViewById(R.id.imgv_pintuan_item1);
        ImageView imgv_pintuan_item2 = (ImageView) root.findViewById(R.id.imgv_pintuan_item2);

        // headImgs is split on commas and only the first two entries are used. An empty result
        // leaves both image views as they were.
        List<String> pics = StringTool.StringItems.parse(item.headImgs, ",");

        if (pics.size() > 0)
        {
            loadImage(imgv_pintuan_item1, pics.get(0));
            if (pics.size() > 1)
            {
                imgv_pintuan_item2.setVisibility(View.VISIBLE);
                loadImage(imgv_pintuan_item2, pics.get(1));
            }
            // A single avatar hides the second image view, which a previous binding of this row
            // may have made visible.
            if (pics.size() < 2)
            {
                imgv_pintuan_item2.setVisibility(View.GONE);
            }
        }
    }


}
