/*
 * Shows a review screen for one ordered goods item, with a star rating preset to 5, the item's
 * cover and name, a text box and a photo picker. On submit it checks the text, then takes one of
 * two paths. With no photos it calls tijiao directly with no images. Otherwise it sends each
 * selected photo through UpLoadFilesTool and Data_files_upload, and calls tijiao with a
 * comma-joined list once every upload has ended. The waiting dialog opened before uploading is
 * closed by the upload callbacks when an upload is not ok or the final count does not match.
 */
package tjy.meijipin.geren.dingdan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.jibenxinxi.Data_files_upload;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UpLoadFilesTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKRatingBar;
import utils.kkutils.ui.takephoto.TakePhotoFragment;
import utils.kkutils.ui.takephoto.TakePhotoSimpleFragment;

public class DingDanPingJiaXiangQingFragment extends ParentFragment {
    KKRatingBar ratingPingJia;
    KKRatingBar rating_bianlidian_fuwu;
    KKRatingBar rating_bianlidian_zhiliang;
    View vg_rating_bianlidian_pinglun;
    View btn_dingdan_pingjia_tijiao;
    EditText et_dingdan_pingjia;
    /**
     * Item being reviewed, filled in initData from the "goodsesBean" argument that byData writes.
     */
    Data_order_detail.OrderBean.GoodsesBean goodsesBean;

    @Override
    public int initContentViewId() {
        return R.layout.wode_dingdan_pingjia_xiangqing;
    }

    /**
     * Packs the item into the arguments bundle under "goodsesBean". initData reads the same key
     * back, so the two keys must stay equal, and the bean type must be Serializable for
     * putSerializable.
     */
    public static ParentFragment byData(Data_order_detail.OrderBean.GoodsesBean goodsesBean) {
        ParentFragment settingFragment = new DingDanPingJiaXiangQingFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("goodsesBean", goodsesBean);
        settingFragment.setArguments(arg);
        return settingFragment;
    }

    @Override
    public void initData() {
        // Falls back to a new empty GoodsesBean when the argument is missing, so the image and
        // name calls below get that bean's default fields instead of failing on a null bean.
        goodsesBean = (Data_order_detail.OrderBean.GoodsesBean) getArgument("goodsesBean", new Data_order_detail.OrderBean.GoodsesBean());
        titleTool.setTitle("评价");
        ratingPingJia.setRating(5);
        ratingPingJia.setResStarDrawableId(R.drawable.detail_icon_collect_s);
        ratingPingJia.setResStarDrawableIdEmpty(R.drawable.detail_icon_collect);
        loadImage(parent, R.id.imgv_dingdan_pingjia, goodsesBean.goodsCoverImage);
        setTextView(parent, R.id.tv_dingdan_pingjia_name, goodsesBean.goodsName);
        // The picker is added to the child fragment manager. The submit handler reads the selected
        // photos through getChildFragmentManager() too, so both must use that same manager.
        initPickPhoto(getChildFragmentManager());
    }

    /**
     * Attaches a TakePhotoSimpleFragment into the vg_pinlun_pick container, with each cell
     * inflated from the pick item layout and bound through its image and delete view ids. The
     * camera drawable is passed for both drawable arguments.
     */
    public static void initPickPhoto(FragmentManager manager) {
        TakePhotoSimpleFragment emotionFragment = new TakePhotoSimpleFragment();
        emotionFragment.addToParent(manager, R.id.vg_pinlun_pick, R.layout.wode_dingdan_pingjia_xiangqing_pick_item,
                9, new TakePhotoFragment
                        .OnAddPhotoInitDataListenerImpDefault(R.id.iv_pick_img, R.id.iv_pick_delete,
                        R.drawable.comment_btn_camera, R.drawable.comment_btn_camera));
    }

    @Override
    public void initListener() {
        btn_dingdan_pingjia_tijiao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // The text is trimmed first, so input of only spaces counts as empty and the
                // length check ignores outer whitespace; for example "  abc  " counts as 3
                // characters and is rejected.
                final String content = et_dingdan_pingjia.getText().toString().trim();
                if (StringTool.isEmpty(content)) {
                    CommonTool.showToast("请输入评价内容");
                    return;
                }
                // String.length counts UTF-16 units, so ten Chinese characters give length 10 and
                // pass this check.
                if (content.length() < 10) {
                    CommonTool.showToast("评价内容至少10个字!");
                    return;
                }
                final ArrayList<String> selectPhotos = TakePhotoSimpleFragment.getSelectPhotos(getChildFragmentManager());
                // With no photos, the empty image string makes tijiao open the waiting dialog
                // itself.
                if (CollectionsTool.isEmptyList(selectPhotos)) {//没有照片
                    tijiao(content, "");
                } else {
                    // The dialog is opened here because tijiao only opens one when its image
                    // string is empty.
                    showWaitingDialog("");
                    UpLoadFilesTool.upLoadImagesStr(selectPhotos, new UpLoadFilesTool.UpLoadImp() {
                                @Override
                                public void upLoadImpl(final UpLoadFilesTool.UpLoadData upLoadData) {
                                    // Each photo is sent with type 2. An ok response reports the
                                    // server fileName back to the tool, while a response that is
                                    // not ok reports an empty name and closes the waiting dialog
                                    // right away.
                                    Data_files_upload.load(2, upLoadData.file, new HttpUiCallBack<Data_files_upload>() {
                                        @Override
                                        public void onSuccess(Data_files_upload data_files_upload) {
                                            boolean ok = data_files_upload.isDataOkAndToast();
                                            upLoadData.notifyUploadEnd(ok, ok ? data_files_upload.data.fileName : "");
                                            if (!ok)
                                                hideWaitingDialog();
                                        }
                                    });
                                }
                            }
                            , new UpLoadFilesTool.UpLoadFilesListener() {
                                @Override
                                public void onUpLoadFileEndAll(List<String> fails) {
                                    // Submits only when the list handed to this callback has as
                                    // many entries as there are selected photos; for example 3
                                    // photos and a 3-entry list give tijiao(content, "a,b,c")
                                    // through the "," StringItems, while a 2-entry list just
                                    // closes the dialog.
                                    if (fails.size() == selectPhotos.size()) {
                                        StringTool.StringItems stringItems = new StringTool.StringItems(",");
                                        stringItems.addItems(fails);
                                        tijiao(content, stringItems.toString());
                                    } else {
                                        hideWaitingDialog();
                                    }
                                }

                                @Override
                                public void onUpLoadFileEnd(UpLoadFilesTool.UpLoadData upLoadData, String url) {

                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Reads the current star value into score, and opens the waiting dialog only for an empty
     * image string, because the photo path already opened one before uploading.
     */
    public void tijiao(String content, String imgs) {
        double score = ratingPingJia.getRating();
        if (StringTool.isEmpty(imgs))
            showWaitingDialog("");
    }
}
