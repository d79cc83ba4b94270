/*
 * Shows the member's candy balances and a field of floating bubbles to collect. initData sets the
 * title and a right-hand link to TangGuoMingXiFragment, then loadData fetches the account.
 * initViews fills the header and, once float_view is laid out, adds one bubble per claimable
 * portion, each tagged with its value. Tapping a bubble sends a claim with that value, refreshes
 * the header from the reply, and plays a coin sound from a SoundPool that is created on the first
 * tap and released in onDestroy.
 */
package tjy.meijipin.geren.tangguo;

import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.animation.FloatView;

public class TangGuoFragment extends ParentFragment {
    /**
     * 糖果
     */
    FloatView float_view;
    /**
     * Made visible through initNoCandy only when memberCandy.release is exactly zero.
     */
    TextView tv_nocandy;

    @Override
    public void initData() {
        titleTool.setTitle("糖果");
        titleTool.setTitleRightTv("糖果明细", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new TangGuoMingXiFragment().go();
            }
        });
        Common.setStatusBarAlpha(getActivity());

        loadData();
    }

    /**
     * 请求糖果信息
     */
    public void loadData() {
        Data_candy_candy_info.load(new HttpUiCallBack<Data_candy_candy_info>() {
            @Override
            public void onSuccess(Data_candy_candy_info dataCandyDetails) {
                if (dataCandyDetails.isDataOkAndToast())
                    initViews(dataCandyDetails.data);
            }
        });
    }

    public void initNoCandy(boolean isNo) {
        if (isNo)
            tv_nocandy.setVisibility(View.VISIBLE);
        else
            tv_nocandy.setVisibility(View.GONE);
    }

    /**
     * Used both for the first load and after each accepted claim, so it may read only
     * MemberCandyBean fields that both replies fill.
     */
    public void initTopViews(Data_candy_candy_info.DataBean.MemberCandyBean memberCandy) {
        setTextView(parent, R.id.tv_tangguo_shuliang, Common.getTangGuo(memberCandy.total));
        setTextView(parent, R.id.tv_tangguo_shuliang_shuoming, "可用数量: " + Common.getTangGuo(memberCandy.remain) + "        锁定数量：" + Common.getTangGuo(memberCandy.lock));
        // An exact comparison on the double, so any non-zero release, however small, hides the
        // notice.
        initNoCandy(memberCandy.release == 0);
    }

    /**
     * Null until the first tap and again after onDestroy.
     */
    SoundPool soundPool;
    /**
     * The sample id returned by SoundPool.load. A value below 1 means no sample has been requested
     * yet, and that starts the lazy setup on the next tap.
     */
    int soudId;

    public void initViews(final Data_candy_candy_info.DataBean data) {
        final Data_candy_candy_info.DataBean.MemberCandyBean memberCandy = data.memberCandy;
        initTopViews(memberCandy);
        // Posting delays bubble creation until float_view is attached and laid out, so the views
        // are added to a measured container.
        float_view.post(new Runnable() {
            @Override
            public void run() {
                // Because part is a double, the count rounds up: part 3 runs i through 0, 1 and 2,
                // and part 2.5 also gives three bubbles, since 2 < 2.5.
                for (int i = 0; i < data.part; i++) {
                    final View view = LayoutInflaterTool.getInflater(30, R.layout.tangguo_floatview).inflate();
                    float_view.addFloatView(view);
                    setTextView(view, R.id.tv_nengyuan, "" + data.partAmount);
                    // The tag is the boxed Double of partAmount. The click handler casts it back
                    // to build the claim value, so 0.5 is sent as the string 0.5.
                    view.setTag(data.partAmount);
                }

                float_view.setOnItemClickListener(new FloatView.OnItemClickListener() {
                    @Override
                    public void itemClick(View view) {
                        try {

                            //点击领取
                            Data_candy_candy_recieve.load("" + ((Double) view.getTag()).doubleValue(), new HttpUiCallBack<Data_candy_candy_recieve>() {
                                @Override
                                public void onSuccess(Data_candy_candy_recieve dataCandyCandyRecieve) {
                                    // The reply's memberCandy replaces the header figures. Nothing
                                    // changes when the claim is rejected.
                                    if (dataCandyCandyRecieve.isDataOkAndToast()) {
                                        Data_candy_candy_info.DataBean.MemberCandyBean memberCandyBean = dataCandyCandyRecieve.data.memberCandy;
                                        initTopViews(memberCandyBean);
                                    }
                                }
                            });

                            //播放领取音效，首次点击时先加载
                            if (soudId < 1) {
                                // Allows up to five sounds at once on the music stream.
                                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                                // SoundPool loads in the background, so the first tap's sound is
                                // played from this callback once the sample is ready.
                                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                    @Override
                                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                        if (sampleId > 0) {
                                            soundPool.play(sampleId, 1, 1, 1, 0, 1);
                                        }
                                    }
                                });
                                // A positive id here makes later taps skip this setup and go
                                // straight to play below.
                                soudId = soundPool.load(getContext(), R.raw.coin, 1);

                            }
                            // On later taps the sample is already loaded. It plays here once, at
                            // full volume on both sides and at normal rate.
                            if (soudId > 0) {
                                soundPool.play(soudId, 1, 1, 1, 0, 1);

                            }
                        } catch (Exception e) {
                            // Exceptions from the claim or the sound setup are logged. If the
                            // sound part fails, the claim has already been sent.
                            LogTool.ex(e);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the pool. Nulling the field lets the lazy setup build a new one.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Reset together with the pool, so the next tap rebuilds the pool instead of calling play
        // on a null reference.
        soudId = 0;
    }

    @Override
    public int initContentViewId() {
        return R.layout.tangguo;
    }
}
