/*
 * Runs the lucky-wheel screen. loadData fetches the lottery home data, shows the remaining draws,
 * fills the wheel and the winners ticker, and opens a claim dialog for any pending prize. Tapping
 * the wheel requests a draw, spins to the returned slot and then reloads, so the count and the
 * pending prize refresh. After address management returns, onActivityResult reopens the address
 * dialog with the picked address. It reads the pending prize from the last good response and
 * reuses the success runnable.
 */
package tjy.meijipin.geren.zhuanpan;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dizhi.Data_address_list;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.TestData;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;

public class ZhuanPanFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.zhuanpan;
    }

    /**
     * Winners ticker; touch is blocked on it, and it scrolls by itself when there are more than
     * four winners.
     */
    KKSimpleRecycleView recycler_view_zhongjiang;
    /**
     * Last response whose status was OK; onActivityResult reads the pending prize from it.
     */
    Data_lottery_index data_lottery_index;
    /**
     * Reload callback set by checkDialog and handed again to the address dialog in
     * onActivityResult.
     */
    Runnable success;

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), getResources().getColor(R.color.index_hongse), false, false);
        titleTool.setTitle("幸运大转盘");
        titleTool.setTitleRightTv("转盘记录", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new ZhuanPanJiLuFragment().go();
            }
        });
        titleTool.setTitleRight(0, null);
        titleTool.hideLine();

        zhuanpan.setResId(R.drawable.img_zhuanpan, R.drawable.btn_zhuanpan);
        zhuanpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a spin are ignored, so no second draw is requested while the wheel
                // is still animating.
                if (zhuanpan.isAnimating) return;
                showWaitingDialog("");
                Data_lottery_lotterydraw.load(new HttpUiCallBack<Data_lottery_lotterydraw>() {
                    @Override
                    public void onSuccess(Data_lottery_lotterydraw data_lottery_lotterydraw) {
                        hideWaitingDialog();
                        if (data_lottery_lotterydraw.isDataOkAndToast()) {
                            // The angle is resultLottery times 36, one slot of a ten-slot,
                            // 360-degree wheel. For example, result 3 gives 108. Data is reloaded
                            // only when the animation ends.
                            zhuanpan.animToAngle(data_lottery_lotterydraw.data.resultLottery * 36, new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    loadData();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        } else {
                            // A failed draw still reloads, so the count and the pending prize
                            // match the server.
                            loadData();
                        }
                    }
                });
            }
        });

        loadData();
    }

    /**
     * Loads the home data and, on an OK status, stores it and updates the count, wheel, ticker and
     * claim dialog in that order. A response that is not OK leaves the screen and the stored data
     * as they were.
     */
    public void loadData() {
        Data_lottery_index.load(new HttpUiCallBack<Data_lottery_index>() {
            @Override
            public void onSuccess(Data_lottery_index data_lottery_index) {
                if (data_lottery_index.isDataOkAndToast()) {
                    ZhuanPanFragment.this.data_lottery_index = data_lottery_index;
                    setTextView(parent, R.id.tv_zhuanpan_cishu, "" + data_lottery_index.data.lotteryRemain);
                    initZhuanPan(data_lottery_index.data.lotteryPrizeList);
                    initZhongJiangJieGuo(data_lottery_index.data.lotteryList);
                    checkDialog(data_lottery_index.data.memberLotteryDetail);
                }

            }
        });
    }

    /**
     * Does nothing when there is no pending prize. Otherwise it sets success to reload the data
     * and opens the dialog for type 0, 1 or 2; any other type opens nothing.
     */
    public void checkDialog(Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail) {
        if (memberLotteryDetail == null) return;

        success=new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
        if (memberLotteryDetail.type == 0) {//类型 0 实物奖品 1 红包 2 优惠券
            DialogZhuanPan.showDialogShangPin(ZhuanPanFragment.this, memberLotteryDetail, success);
        }
        if (memberLotteryDetail.type == 1) {
            DialogZhuanPan.showDialogHongBao(memberLotteryDetail, success);
        }
        if (memberLotteryDetail.type == 2) {
            DialogZhuanPan.showDialogQuan(memberLotteryDetail, success);
        }
    }

    /**
     * Fills the wheel only when exactly ten prize entries arrive, one for each 36-degree slot. A
     * null list, an empty list or any other count leaves the wheel as it was.
     */
    public void initZhuanPan(List<Data_lottery_index.DataBean.LotteryPrizeListBean> lotteryPrizeList) {

        if (!CollectionsTool.isEmptyList(lotteryPrizeList) && lotteryPrizeList.size() == 10) {
            List<utils.kkutils.ui.zhuanpan.ZhuanPanViewWithText.ZhuanPanData> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                Data_lottery_index.DataBean.LotteryPrizeListBean lotteryPrizeListBean = lotteryPrizeList.get(i);
                list.add(new utils.kkutils.ui.zhuanpan.ZhuanPanViewWithText.ZhuanPanData(lotteryPrizeListBean.typeName, lotteryPrizeListBean.img));
            }
            zhuanpan.setData(list);
        }
    }

    public void initZhongJiangJieGuo(List<Data_lottery_index.DataBean.MemberLotteryDetail> memberLotteryDetails) {
        // Consumes every touch, so the user cannot scroll or fling the ticker.
        recycler_view_zhongjiang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // With no winners, the ticker's parent container is hidden and no adapter is set.
        if (CollectionsTool.isEmptyList(memberLotteryDetails)) {
            UiTool.getParentView(recycler_view_zhongjiang).setVisibility(View.GONE);
            return;
        }

        final int size = memberLotteryDetails.size();

        // more than 4 winners: a long repeating list that scrolls by itself
        List<String> list = TestData.getTestStrList(size <= 4 ? size : 1000);
        recycler_view_zhongjiang.setData(list, R.layout.zhuanpan_zhongjiang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int i1, View viewHolder) {
                super.initData(i, i1, viewHolder);

                // The row index wraps onto the real winners, so the long list repeats them. For
                // example, with six winners, row 13 shows winner 1. The test strings only set the
                // row count.
                int pos = i % size;
                Data_lottery_index.DataBean.MemberLotteryDetail memberLotteryDetail = memberLotteryDetails.get(pos);

                setTextView(viewHolder, R.id.tv_zhongjiang_phone, Common.getPhone(memberLotteryDetail.phone));

                setTextView(viewHolder, R.id.tv_zhongjiang_des, memberLotteryDetail.getDes());
            }
        });

        // Four or fewer rows fit without motion, so no scroll loop starts.
        if(size<=4)return;

        // Any earlier loop is removed before a new one is posted; otherwise each reload would add
        // another loop and speed up the scrolling.
        recycler_view_zhongjiang.removeCallbacks(runnableAnim);
        runnableAnim = new Runnable() {
            @Override
            public void run() {
                // Moves the list 1 dp every 100 ms, about 10 dp a second, and posts itself again
                // to keep scrolling.
                recycler_view_zhongjiang.scrollBy(0, CommonTool.dip2px(1.0));
                recycler_view_zhongjiang.postDelayed(this, 100);
            }
        };
        recycler_view_zhongjiang.postDelayed(runnableAnim, 50);
    }

    Runnable runnableAnim;

    ZhuanPanViewWithText zhuanpan;

    /**
     * Reads the picked address from the "address" extra and reopens the address dialog for the
     * stored pending prize with the same success runnable, so confirming now posts the claim.
     * requestCode is not checked. Any exception, such as a null intent or no stored response, is
     * caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Data_address_list.DataBean.AddressesBean addressesBean = (Data_address_list.DataBean.AddressesBean) (data.getSerializableExtra("address"));
            AppTool.currActivity = getActivity();
            DialogZhuanPan.showDialogDiZhi(ZhuanPanFragment.this, data_lottery_index.data.memberLotteryDetail, addressesBean,success);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }
}
