/*
 * Publishes a video: the text must be 3 to 50 characters and one chosen video file must exist and
 * last no longer than 30 seconds. The video is then uploaded, and the upload id goes to
 * commitFaBu. The inherited single-item video picker is kept.
 */
package tjy.meijipin.youwu.fabu;

import android.media.MediaPlayer;

import java.io.File;

import tjy.meijipin.geren.dingdan.Data_order_detail;

import dortaro.common.AliUpLoadTool;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKParentFragment;

public class FaBuShiPingFragment extends FaBuParentFragment {

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void click_fabu() {
        final String content = et_chuangzuo_content.getText().toString().trim();
        // The limits are set on every click, just before the check.
        contentMax = 50;
        contentMin = 3;
        if (content.length() < contentMin || content.length() > contentMax) {
            CommonTool.showToast(String.format(inputErr, contentMin, contentMax));
            return;
        }
        // Takes the first selected path, or "" when nothing is selected, which then fails the
        // exists check.
        String videoPath = CollectionsTool.NotEmptyList(TakeVideoSimpleFragment.getSelectPhotos(getChildFragmentManager())) ? (String) TakeVideoSimpleFragment.getSelectPhotos(getChildFragmentManager()).get(0) : "";
        {//验证用户输入信息
            if (!new File(videoPath).exists()) {
                CommonTool.showToast("请选择上传文件");
                return;
            }

            // The player is only used to read the duration and is released in finally on every
            // path, including the early return. If prepare throws, the error is logged and the
            // upload still runs.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(videoPath);
                player.prepare();
                int duration = player.getDuration();
                LogTool.s("视频信息：" + videoPath + "  时常" + duration);
                // The duration is in milliseconds: 30500 is rejected and 30000 passes.
                if (duration > 30 * 1000) {
                    CommonTool.showToast("视频不能超过30秒");
                    return;
                }
            } catch (Exception e) {
                LogTool.ex(e);
            } finally {
                player.release();
            }

        }
        AliUpLoadTool.uploadVideoToServer(videoPath, new AliUpLoadTool.OnUpLoadListener() {
            @Override
            public void onUploadSucceed(AliUpLoadTool.MyUpLoadInfo info) {
                commitFaBu(info.id, content);
            }
        });
    }


    @Override
    public int getMediaType() {
        return 1;
    }


    /**
     * Returns a new instance carrying the review argument, which makes initPingJia switch it into
     * review mode.
     */
    public KKParentFragment byDataPingJia(Data_order_detail.OrderBean.GoodsesBean bean) {
        return new FaBuShiPingFragment().addArgument("pingJiaGoodsBean", bean);
    }

}
