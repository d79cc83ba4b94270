/*
 * Publishes images with text: the limit is 3 to 150 characters for a review and 3 to 1500
 * otherwise. Up to 9 images can be picked. Text alone is committed right away; otherwise every
 * selected image is uploaded and the results are combined into fid. A creation goes through the
 * image publish request instead of the video one, and the media type is 0.
 */
package tjy.meijipin.youwu.fabu;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.zhugechao.R;

import dortaro.common.AliUpLoadTool;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.ui.takephoto.TakePhotoFragment;
import utils.kkutils.ui.takephoto.TakePhotoSimpleFragment;

public class FaBuTuWenFragment extends FaBuParentFragment {

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onFaBuChuangZuo(String fid, final String content) {
        // Takes the same arguments as the parent's video request, including the realationType and
        // serial chosen in onActivityResult.
        Data_vod_publishimage.load(fid, content, "", this.realationType, this.serial, "", new HttpUiCallBack<Data_vod_publishimage>() {
            @Override
            public void onSuccess(Data_vod_publishimage data_vod_publishimage) {
                onSuccessImp(data_vod_publishimage);
            }
        });
    }

    @Override
    public void click_fabu() {
        final String content = et_chuangzuo_content.getText().toString().trim();

        // Both branches use a minimum of 3; only the maximum depends on review mode.
        if (isPingJia()) {
            contentMin = 3;
            contentMax = 150;
        } else {
            contentMin = 3;
            contentMax = 1500;
        }
        if (content.length() < contentMin || content.length() > contentMax) {
            CommonTool.showToast(String.format(inputErr, contentMin, contentMax));
            return;
        }
        final ArrayList<String> selectPhotos = TakeVideoSimpleFragment.getSelectPhotos(getChildFragmentManager());
        if (CollectionsTool.isEmptyList(selectPhotos)) {
            // Unlike the video screen, this screen may publish without media, using an empty fid.
            commitFaBu("", content);//没有上传图片
            return;
        }

        // Upload callbacks add to this list, and commitFaBu runs only once the count equals the
        // number selected; for example, with 3 photos the third success triggers it.
        final List<AliUpLoadTool.MyUpLoadInfo> myUpLoadInfoList = new ArrayList<>();
        AliUpLoadTool.uploadImgToServer(new AliUpLoadTool.OnUpLoadListener() {
            @Override
            public void onUploadSucceed(AliUpLoadTool.MyUpLoadInfo info) {
                myUpLoadInfoList.add(info);
                if (myUpLoadInfoList.size() == selectPhotos.size()) {
                    // fid is built from both the selected paths and the returned upload infos.
                    commitFaBu(AliUpLoadTool.MyUpLoadInfo.getUrlList(selectPhotos, myUpLoadInfoList), content);
                }
            }
        }, selectPhotos.toArray(new String[0]));
    }


    @Override
    public void initChooseMedia() {
        vg_fabu_tupian.removeAllViews();
        new TakePhotoSimpleFragment().addToParent(getChildFragmentManager(), R.id.vg_fabu_tupian, R.layout.fabu_shipin_choose_item, 9,//最多9张图片
                new TakePhotoFragment.OnAddPhotoInitDataListenerImpDefault(R.id.imgv_add_photo, R.id.imgv_delete_photo, R.drawable.fabu_icon_add, R.drawable.fabu_icon_add));
    }

    @Override
    public int getMediaType() {
        return 0;
    }


    /**
     * Returns a new instance carrying the review argument, so initPingJia switches it into review
     * mode.
     */
    public KKParentFragment byDataPingJia(Data_order_detail.OrderBean.GoodsesBean bean) {
        return new FaBuTuWenFragment().addArgument("pingJiaGoodsBean", bean);
    }
}
