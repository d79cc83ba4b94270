package utils.kkutils.ui.daojishi;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import utils.kkutils.common.CommonTool;
import utils.kkutils.parent.KKParentActivity;

/**
 * The "get verification code" button: checks the phone field, asks for a code, then counts down on
 * the button until it may be pressed again.
 */
public class DaoJiShiSimple {
    public interface OnHuoQuYanZhengMa {
        /**
         * Requests the code and reports through success. Returning true starts the countdown at once.
         */
        boolean onHuoQuYanZhengMa(OnHuoQuYanZhengMaSuccess success);
    }

    public interface OnHuoQuYanZhengMaSuccess {
        void onHuoQuYanZhengMaSuccess(boolean ok, String msg, long seconds);
    }

    /**
     * End time (elapsedRealtime) of the countdown of each key, so a screen built again with the same
     * key picks up a countdown still running.
     */
    static final Map<String, Long> endTimes = new HashMap<>();

    String key;
    int defaultSeconds;
    TextView clickView;
    TextView timeView;
    CharSequence originalText;

    /**
     * @param defaultSeconds countdown used when the server gives none (0: 60 seconds)
     */
    public void initDaoJiShiWithPhoneCheck(String key, int defaultSeconds, final TextView phoneView, final TextView clickView, final TextView timeView, final OnHuoQuYanZhengMa onHuoQuYanZhengMa) {
        this.key = key;
        this.defaultSeconds = defaultSeconds > 0 ? defaultSeconds : 60;
        this.clickView = clickView;
        this.timeView = timeView;
        this.originalText = timeView.getText();

        Long end = endTimes.get(key);
        if (end != null) {
            long left = (end - SystemClock.elapsedRealtime()) / 1000;
            if (left > 0) {
                startCount(left);
            }
        }

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickView.isEnabled()) {
                    return;
                }
                String phone = phoneView == null ? "" : phoneView.getText().toString().trim();
                if (phone.length() == 0) {
                    CharSequence hint = phoneView == null ? null : phoneView.getHint();
                    CommonTool.showToast(hint != null && hint.length() > 0 ? hint : "请输入手机号");
                    return;
                }
                KKParentActivity.showWaitingDialogStac("");
                boolean startNow = onHuoQuYanZhengMa.onHuoQuYanZhengMa(new OnHuoQuYanZhengMaSuccess() {
                    @Override
                    public void onHuoQuYanZhengMaSuccess(boolean ok, String msg, long seconds) {
                        KKParentActivity.hideWaitingDialogStac();
                        if (ok) {
                            startCount(seconds > 0 ? seconds : DaoJiShiSimple.this.defaultSeconds);
                        }
                    }
                });
                if (startNow) {
                    KKParentActivity.hideWaitingDialogStac();
                    startCount(DaoJiShiSimple.this.defaultSeconds);
                }
            }
        });
    }

    void startCount(long seconds) {
        endTimes.put(key, SystemClock.elapsedRealtime() + seconds * 1000);
        clickView.setEnabled(false);
        DaoJiShiTool.startDaoJiShi(timeView, seconds, new DaoJiShiTool.OnSetTime() {
            @Override
            public void onSet(TextView tv, long remaining) {
                if (remaining > 0) {
                    tv.setText(remaining + "秒");
                } else {
                    endTimes.remove(key);
                    tv.setText(originalText);
                    clickView.setEnabled(true);
                }
            }
        });
    }
}
