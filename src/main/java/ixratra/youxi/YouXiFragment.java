/*
 * Shows a game home screen built from one Data_game_api_index_info snapshot. initData loads that
 * snapshot, wires the click handlers and subscribes to a broadcast, so any call to refresh()
 * reloads the screen. Each accepted load replaces data and reruns initViews. initViews fills texts
 * and images, starts the game countdown and the receive-interval countdown, and sets the progress
 * bar through setProgress. When receiving is allowed, the receive button first plays a reward
 * video ad and then calls the receive API, reloading on success; the other methods are particle or
 * shake effects and code-to-drawable lookups.
 */
package ixratra.youxi;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;

import ixratra.ad.AdTool3Fang;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.daojishi.DaoJiShiTool;

public class YouXiFragment extends ParentFragment {

    /**
     * Each of these gets a handler in initListener, except btn_youxi_lingqu, which initViews sets
     * up only when eggs can be received.
     */
    View btn_youxi_close, btn_youxi_paihang
            , btn_youxi_gonglue, btn_youxi_jidanchi
            , btn_youxi_renwu, btn_youxi_dongtai
            , btn_youxi_lingyang, btn_youxi_jishe
            , btn_youxi_lingqu, btn_youxi_gonggao
            , btn_youxi_choujiang;
    /**
     * imgv_lingqu_dan is shaken by showDonghuaDouDong and is the emitter in showDongHua1;
     * vg_youxi_dengji is hidden when grade and honor are both 0.
     */
    View imgv_lingqu_dan, vg_youxi_jidan_guanli, vg_youxi_lingyangquan, vg_youxi_jifen
     , vg_youxi_touxiang
            , vg_youxi_dengji;
    TextView tv_youxi_jidan;
    ProgressBar progress_jidan_lingqu;
    TextView tv_youxi_daojishi;
    TextView tv_lingqu_jidan;

    /**
     * The latest snapshot that passed isDataOkAndToast; it stays null until the first such load,
     * and click handlers read it when clicked rather than when registered.
     */
    Data_game_api_index_info data;
    /**
     * Shared by bindAction in initData and sendAction in refresh, so both sides must use this same
     * string.
     */
    static final String action_refresh_game_index = "action_refresh_game_index";

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), R.color.touming, false, true);

        // loadData is asynchronous, so the listeners below are registered before any data has
        // arrived.
        loadData();
        initListener();

        // Ties the action to loadData, so a refresh() sent from anywhere reloads this screen.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        }, action_refresh_game_index);

    }

    public void loadData() {
        Data_game_api_index_info.load(new HttpUiCallBack<Data_game_api_index_info>() {
            @Override
            public void onSuccess(Data_game_api_index_info _data) {
                // A response that fails the check leaves the previous data and views unchanged.
                if (_data.isDataOkAndToast()) {
                    data = _data;
                    initViews();
                }
            }
        });
    }

    /**
     * Static so callers need no reference to the fragment; it only sends the action, and the
     * receiver bound in initData does the reload.
     */
    public static void refresh() {
        BroadcastReceiverTool.sendAction(action_refresh_game_index);

    }

    public void initViews() {
        if (data == null)
            return;

        setTextView(parent, R.id.tv_youxi_yuji_shengdan, data.data.eggsEstimateDesc);

//      头像、等级
        loadImage(parent, R.id.imgv_youxi_touxiang, data.data.gameBaseInfo.headImg);
//      如果grade 和honor的值都是0，就隐藏掉
        if (data.data.gameBaseInfo.grade == 0 && data.data.gameBaseInfo.honor == 0) {
            vg_youxi_dengji.setVisibility(View.GONE);
        }
//        否者就显示出来，并赋值
        else {
            vg_youxi_dengji.setVisibility(View.VISIBLE);
            // getGradeImg and getHonorImg return 0 for unlisted codes; for example, grade 2 with
            // honor 0 loads farm_class02 for the grade and 0 for the honor.
            loadImage(parent, R.id.imgv_dengji_zhanghao, getGradeImg(data.data.gameBaseInfo.grade));
            loadImage(parent, R.id.imgv_dengji_rongyao, getHonorImg(data.data.gameBaseInfo.honor));
        }

//      蛋、积分、券
        setTextView(parent, R.id.tv_youxi_jidan, data.data.eggsRemain);
        setTextView(parent, R.id.tv_youxi_jifen, data.data.integralRemain);
        setTextView(parent, R.id.tv_youxi_quan, data.data.adoptRemain);

//      倒计时
        DaoJiShiTool.startDaoJiShi(tv_youxi_daojishi, data.data.jackpotSeconds, new DaoJiShiTool.OnSetTime() {
            @Override
            public void onSet(TextView tv, long number) {
                UiTool.setTextView(tv_youxi_daojishi, "游戏倒计时 " + DaoJiShiTool.getDaoJiShi_Long(number * 1000));
            }
        });

//      进度条
        //  receiveEggsSecond  假设的数据 20秒(多少秒领取一次)
        //  intervalTime       倒计时的秒数
        // 假设总时间（receiveEggsSecond）为20，剩余的时间（intervalTime）为15，那么，百分比（percent）就是 ： 20-15/20 === 5/20 = 0.25,
        //  0.25就是用户等待的进度。 百分比要*100，才能显示出来
        setProgress();

//      领取鸡蛋
        if (data.data.receiveEggsInfo.canReceiveEggs == 1) {
            btn_youxi_lingqu.setEnabled(true);
            UiTool.setTextView(tv_lingqu_jidan, "待领取" + data.data.receiveEggs + "个");

//          抖动领取鸡蛋图标
            showDonghuaDouDong(imgv_lingqu_dan);

//          领取鸡蛋
            btn_youxi_lingqu.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {

//                  如果intervalTime=0，才可以领取鸡蛋，因为intervalTime是领取鸡蛋后需要等待的时间
                    if (data.data.receiveEggsInfo.canReceiveEggs == 1
                            && data.data.receiveEggsInfo.intervalTime == 0) {

//                      先看激励视频广告，再领取鸡蛋
                        showWaitingDialog("");

                        // The receive request is made only inside the Runnable handed to
                        // loadRewardVideoAd, so it never runs before the ad code calls it.
                        new AdTool3Fang().loadRewardVideoAd(new Runnable() {
                            @Override
                            public void run() {
                                showWaitingDialog("");

                                Data_game_api_eggs_receive.load(new HttpUiCallBack<Data_game_api_eggs_receive>() {
                                    @Override
                                    public void onSuccess(Data_game_api_eggs_receive basedata) {

                                        hideWaitingDialog();

//                                      显示文字
                                        CommonTool.showToast(basedata.getMsg());

                                        // The server message is shown as a toast either way, and a
                                        // reload happens only when the receive call succeeded.
                                        if (basedata.isDataOk()) {
                                            loadData();
                                        }
                                    }
                                });


                            }
                        });


                    }
                }
            });
        }
//      没有可领取
        else {
            // Nothing to receive, so the label changes and the bar is reset to 0.
            UiTool.setTextView(tv_lingqu_jidan, "没有可领取");
            progress_jidan_lingqu.setProgress(0);
        }


//      intervalTime是多少秒后可以领取鸡蛋的倒计时
        if (data.data.receiveEggsInfo.intervalTime > 0) {
            DaoJiShiTool.startDaoJiShi(tv_lingqu_jidan, data.data.receiveEggsInfo.intervalTime, new DaoJiShiTool.OnSetTime() {
                @Override
                public void onSet(TextView tv, long number) {
                    UiTool.setTextView(tv, DaoJiShiTool.getDaoJiShi_Long(number * 1000));

                    // Writes each tick back into the snapshot, so setProgress and the click check
                    // see the live remaining time.
                    data.data.receiveEggsInfo.intervalTime = number;
//                  设置进度条
                    setProgress();
//                  倒计时结束后，执行
                    if (number == 0) {
                        loadData();
                    }
                }
            });

        }
    }

    //鸡蛋的进度条
    public void setProgress() {

        //数据容错，receiveEggsSecond为0时改为1，避免除以0
        if (data.data.receiveEggsInfo.receiveEggsSecond == 0) {
            data.data.receiveEggsInfo.receiveEggsSecond = 1;
        }

        //百分比进度
        //receiveEggsSecond  假设的数据 20秒(多少秒领取一次)
        //intervalTime       倒计时的秒数
        // 假设总时间（receiveEggsSecond）为20，剩余的时间（intervalTime）为15，那么，百分比（percent）就是 ： 20-15/20 === 5/20 = 0.25,
        //0.25就是用户等待的进度
        // 百分比要*100，才能显示出来
        int percent = (int) (((data.data.receiveEggsInfo.receiveEggsSecond - data.data.receiveEggsInfo.intervalTime) * 100.0f) / (data.data.receiveEggsInfo.receiveEggsSecond));

        //数据容错
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }

//      设置进度
        progress_jidan_lingqu.setProgress(percent);
    }

    @Override
    public void initListener() {

        btn_youxi_lingyang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Passes false together with whatever snapshot data holds at click time.
                YouXiDialog.showJiDanGuanLi_duihuan(false, data);
            }
        });

        btn_youxi_close.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Closes the whole hosting activity, not only this fragment.
                getActivity().finish();
            }
        });

        btn_youxi_gonglue.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showGongLue();
            }
        });

        btn_youxi_renwu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showRenWu();
            }
        });

        vg_youxi_jidan_guanli.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showJiDanMingXi();
            }
        });
        vg_youxi_lingyangquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showJiDanGuanLi_lingyangquan(data);
            }
        });
        btn_youxi_dongtai.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showDongTai();
            }
        });
        btn_youxi_jidanchi.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showJiDanChi();
            }
        });
        vg_youxi_touxiang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showDengJi(data);
            }
        });

        btn_youxi_paihang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {


                YouXiDialog.showPaiHang(data);

            }
        });
        btn_youxi_jishe.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showJiShe();
            }
        });
        btn_youxi_gonggao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                YouXiDialog.showGongGao();
            }
        });

        btn_youxi_choujiang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                YouXiDialog.showChouJiang(data);
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.youxi;

    }


    @Override
    public void onResume() {
        super.onResume();

        // Clears any waiting dialog left over from the ad flow when the screen comes back.
        hideWaitingDialog();
    }

    public void showDongHua0(View viewv) {
        //从天空区域向下掉落鸡蛋
        ParticleSystem ps = new ParticleSystem(getActivity(), 20, R.drawable.egg, 3000);
        ps.setAcceleration(0.00013f, 90)
                .setSpeedByComponentsRange(0f, 0f, 0.05f, 0.5f)
                .setFadeOut(1000l, new AccelerateInterpolator());
        // Emits from the bottom edge of v_sky at 20 particles per second for 1000 ms, and the
        // acceleration at angle 90 pulls them downward.
        ps.emitWithGravity(parent.findViewById(R.id.v_sky), Gravity.BOTTOM, 20, 1000);
    }

    public void showDongHua1(View viewv) {
        //从领取鸡蛋图标持续向上喷出鸡蛋
        ParticleSystem ps = new ParticleSystem(getActivity(), 50, R.drawable.egg, 6000)
                .setSpeedModuleAndAngleRange(20f, 50f, 250, 290)
                .setRotationSpeed(30f)
                .setFadeOut(6000l)
                .setAcceleration(0.0002f, 90);
        // Emits 40 per second for 6000 ms; with y growing downward, angles 250 to 290 aim upward,
        // and the 90-degree acceleration bends them back down.
        ps.emit(imgv_lingqu_dan, 40, 6000);

    }

    public void showDongHua2(View viewv) {
        //爆炸效果      由中心爆炸
        ParticleSystem ps = new ParticleSystem(getActivity(), 50, R.drawable.egg, 3000);
        ps.setSpeedModuleAndAngleRange(10f, 200f, 245, 270)
                .setRotationSpeed(30)
                .setFadeOut(3000l)
                .setAcceleration(0f, 90);
        // Releases 50 particles at once from the given view, with no ongoing emission.
        ps.oneShot(viewv, 50);
    }

    public void showDonghuaDouDong(View view) {
        // The rotation swings between opposite signs with a shrinking size, from 45 down to 2
        // degrees, and ends at 0 so the view comes back upright; over 3000 ms, the keyframe at
        // fraction 0.075 falls at 225 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.015f, -45),
                Keyframe.ofFloat(.075f, 45),
                Keyframe.ofFloat(.125f, -40),
                Keyframe.ofFloat(.175f, 40),
                Keyframe.ofFloat(.225f, -35),
                Keyframe.ofFloat(.275f, 35),
                Keyframe.ofFloat(.325f, -30),
                Keyframe.ofFloat(.375f, 30),
                Keyframe.ofFloat(.425f, -25),
                Keyframe.ofFloat(.475f, 25),
                Keyframe.ofFloat(.525f, -20),
                Keyframe.ofFloat(.575f, 20),
                Keyframe.ofFloat(.625f, -15),
                Keyframe.ofFloat(.675f, 15),
                Keyframe.ofFloat(.725f, -10),
                Keyframe.ofFloat(.775f, 10),
                Keyframe.ofFloat(.825f, -5),
                Keyframe.ofFloat(.875f, 5),
                Keyframe.ofFloat(.925f, -3),
                Keyframe.ofFloat(.975f, 2),
                Keyframe.ofFloat(1.0f, 0)
        )).setDuration(3000);
        // A repeat count of 1 plays the shake twice, for 6000 ms in total.
        animator.setRepeatCount(1);
        animator.start();
    }

    /**
     * Maps grade codes 1 to 4 to drawables; any other code returns 0.
     */
    public int getGradeImg(int type)//给等级index,返回等级图片local
    {
        if (type == 1) {
            return R.drawable.farm_class01;
        }
        if (type == 2) {
            return R.drawable.farm_class02;
        }
        if (type == 3) {
            return R.drawable.farm_class03;
        }
        if (type == 4) {
            return R.drawable.farm_class04;
        }
        return 0;
    }

    /**
     * Maps honor codes 1 to 3 to drawables; any other code returns 0.
     */
    public int getHonorImg(int type)//给荣耀type,返回荣耀图片local
    {
        if (type == 1) {
            return R.drawable.farm_claas_v1;
        }
        if (type == 2) {
            return R.drawable.farm_claas_v2;
        }
        if (type == 3) {
            return R.drawable.farm_claas_v3;
        }
        return 0;
    }

}
