/*
 * Draws a countdown in days, hours, minutes and seconds into a ViewGroup and ticks it once per
 * second. A caller either passes a target time string, which is turned into remaining seconds, or
 * passes a seconds count directly. Both paths end in initDaoJiShiSecond, which keeps one reusable
 * Runnable. That Runnable redraws from the shared cha field and reposts itself on the ViewGroup
 * until the count reaches zero.
 */
package tjy.meijipin.gouwuquan.choujiang;

import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;

import tjy.zhugechao.R;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.TimeTool;
import utils.kkutils.common.UiTool;

public class QuGouDaoJiShiTool {

    public String time = "";


    public void initDaoJiShi(ViewGroup vg_qugou_daojishi, String time) {
        this.time = time;
        initDaoJiShiSecond(vg_qugou_daojishi, getChaIn(), true);
    }

    //距离time的剩余秒数
    public int getChaIn() {
        int cha = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A past time gives a negative count, and an unparsable one is logged and returns 0.
            // For example, a gap of 90500 ms truncates to 90 seconds.
            long cha_ = f.parse(time).getTime() - System.currentTimeMillis();
            cha = (int) (cha_ / 1000);
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return cha;
    }

    ViewGroup vg_qugou_daojishi;
    int cha = 0;

    Runnable runnableDaoJiShi;
    boolean beginDaoJiShi;

    public void initDaoJiShiSecond(ViewGroup vg_qugou_daojishi, int cha, boolean daojishi) {
        this.vg_qugou_daojishi = vg_qugou_daojishi;
        this.cha = cha;
        // With daojishi false the digits are drawn once and never tick.
        beginDaoJiShi = daojishi;
        if (runnableDaoJiShi == null) {
            runnableDaoJiShi = new Runnable() {
                @Override
                public void run() {
                    initDaoJiShiImp(QuGouDaoJiShiTool.this.cha);
                    // Draws and then decrements, so a start of 3 shows 3, 2, 1, 0 and stops at 0.
                    if (QuGouDaoJiShiTool.this.cha > 0 && beginDaoJiShi) {
                        QuGouDaoJiShiTool.this.vg_qugou_daojishi.postDelayed(this, 1000);
                        QuGouDaoJiShiTool.this.cha--;
                    }
                }
            };
        }
        // Removing the pending tick first keeps a single chain running when this is called again;
        // otherwise each call would add another chain and the count would drop more than once per
        // second.
        vg_qugou_daojishi.removeCallbacks(runnableDaoJiShi);
        runnableDaoJiShi.run();

    }

    public void initDaoJiShiImp(int cha) {
        if (cha <= 0) cha = 0;
        int lastCha = cha;
        int[] s = TimeTool.splitTimes(lastCha * 1000L);
        vg_qugou_daojishi.removeAllViews();
        addDaoJiShi(s[0], "天");
        addDaoJiShi(s[1], "时");
        addDaoJiShi(s[2], "分");
        addDaoJiShi(s[3], "秒");
    }

    public void addDaoJiShi(int s, String danwei) {
        // The day cell is skipped below one day. The other units always show, padded to two
        // digits.
        if ("天".equals(danwei) && s < 1) return;
        LayoutInflaterTool ll = LayoutInflaterTool.getInflater(20, R.layout.gouwuquan_qugou_top_daojishi_item);
        View inflate = ll.inflate();
        UiTool.setTextView(inflate, R.id.tv_daojishi_num, String.format("%02d", s));
        UiTool.setTextView(inflate, R.id.tv_daojishi_danwei, danwei);
        vg_qugou_daojishi.addView(inflate);
    }
}
