/*
 * A base publish screen: the user types text, picks media and can link a store or goods item
 * before submitting. If a pingJiaGoodsBean argument is present, the same screen submits a review
 * of an order item with star ratings instead. Subclasses supply getMediaType and click_fabu;
 * click_fabu checks the input, uploads the media and then calls commitFaBu. commitFaBu sends
 * either the review request or the creation request, and both end in onSuccessImp.
 * onActivityResult stores the chosen link in realationType and serial, which only the creation
 * request sends.
 */
package tjy.meijipin.youwu.fabu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.list.ShangPinSouShuoFragment;
import tjy.meijipin.shouye.bianlidian.BianLiDianListFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKRatingBar;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.takephoto.TakePhotoFragment;

public abstract class FaBuParentFragment extends ParentFragment {
    public EditText et_chuangzuo_content;
    public ViewGroup vg_fabu_tupian;
    public View btn_chuangzuo_fabu;
    public TextView tv_fabu_guanlian;
    public View btn_close;

    /**
     * Format string filled with contentMin then contentMax; for example 3 and 50 give "请输入3-50个字".
     */
    public String inputErr = "请输入%d-%d个字";

    /**
     * The defaults accept any length: the minimum is -1 and the maximum is 100,000,000. Subclasses
     * overwrite both in click_fabu before checking the text.
     */
    public int contentMax = 1_0000_0000;
    public int contentMin = -1;
    /**
     * onActivityResult compares the incoming request code with these two values to tell whether a
     * store or a goods item came back.
     */
    public static final int requestCodeStore = 1;
    public static final int requestCodeGoods = 2;

    /**
     * 0 means nothing is linked, 1 means a store and 2 means a goods item. It is set together with
     * serial in onActivityResult.
     */
    public int realationType = 0;
    public String serial;

    @Override
    public int initContentViewId() {
        return R.layout.fabu_shipin;
    }

    @Override
    public void initData() {
        // The picker is added first, so that initPingJia can then hide its container in review
        // mode.
        initChooseMedia();
        initPingJia();
    }

    public Data_order_detail.OrderBean.GoodsesBean pingJiaGoodsBean;//不为空时，上传的是评价

    public boolean isPingJia() {
        return pingJiaGoodsBean != null;
    }

    public void initPingJia() {
        // With the null default, a fragment without this argument stays in creation mode.
        pingJiaGoodsBean = getArgument("pingJiaGoodsBean", null);
        if (null == pingJiaGoodsBean) return;
        // Review mode hides the media container and the link text and shows the reviewed item's
        // image and name at the top.
        vg_fabu_tupian.setVisibility(View.GONE);
        parent.findViewById(R.id.vg_pingjia_top).setVisibility(View.VISIBLE);
        tv_fabu_guanlian.setVisibility(View.GONE);
        loadImage(parent, R.id.imgv_dingdan_pingjia, pingJiaGoodsBean.goodsCoverImage);
        setTextView(parent, R.id.tv_dingdan_pingjia_name, pingJiaGoodsBean.goodsName);
        // canControl is true here, so the user can change the store ratings on this screen.
        initBianLiDianRatingStyle(pingJiaGoodsBean.order.isBianLiDian(), parent, true);
    }

    /**
     * Static so that other views can reuse it; passing canControl false makes the store ratings
     * display-only. In the non-store branch itemView must contain ratingPingJia, while
     * vg_rating_bianlidian_pinglun may be absent. In the store branch both store bars must exist.
     */
    public static void initBianLiDianRatingStyle(boolean isBianLiDian, final View itemView, boolean canControl) {
        final KKRatingBar ratingPingJia = (KKRatingBar) itemView.findViewById(R.id.ratingPingJia);
        KKRatingBar rating_bianlidian_fuwu = (KKRatingBar) itemView.findViewById(R.id.rating_bianlidian_fuwu);
        KKRatingBar rating_bianlidian_zhiliang = (KKRatingBar) itemView.findViewById(R.id.rating_bianlidian_zhiliang);
        View vg_rating_bianlidian_pinglun = itemView.findViewById(R.id.vg_rating_bianlidian_pinglun);
        if (!isBianLiDian) {
            ratingPingJia.setRating(5);
            ratingPingJia.setResStarDrawableId(R.drawable.detail_icon_collect_s);
            ratingPingJia.setResStarDrawableIdEmpty(R.drawable.detail_icon_collect);
            if (null != vg_rating_bianlidian_pinglun) vg_rating_bianlidian_pinglun.setVisibility(View.GONE);
        } else {
            rating_bianlidian_fuwu.setCanControl(canControl);
            rating_bianlidian_fuwu.setResStarDrawableId(R.drawable.shop_icon_star);
            rating_bianlidian_fuwu.setResStarDrawableIdEmpty(R.drawable.shop_icon_star_empty);
            rating_bianlidian_fuwu.setItemPadding(0, 0, CommonTool.dip2px(7.0), 0);
            // Shows the current service score in tv_star_fuwu whenever the bar changes.
            rating_bianlidian_fuwu.setOnWzRatingBarChangeListener(new KKRatingBar.OnWzRatingBarChangeListener() {
                @Override
                public void onRatingChanged(KKRatingBar boomRatingBar, float rating, boolean fromUser) {
                    UiTool.setTextView(itemView, R.id.tv_star_fuwu, rating + "");
                }
            });
            rating_bianlidian_fuwu.setRating(5);
            rating_bianlidian_zhiliang.setCanControl(canControl);
            rating_bianlidian_zhiliang.setResStarDrawableId(R.drawable.shop_icon_star);
            rating_bianlidian_zhiliang.setResStarDrawableIdEmpty(R.drawable.shop_icon_star_empty);
            rating_bianlidian_zhiliang.setItemPadding(0, 0, CommonTool.dip2px(7.0), 0);
            // Shows the current quality score in tv_star_zhiliang whenever the bar changes.
            rating_bianlidian_zhiliang.setOnWzRatingBarChangeListener(new KKRatingBar.OnWzRatingBarChangeListener() {
                @Override
                public void onRatingChanged(KKRatingBar boomRatingBar, float rating, boolean fromUser) {
                    UiTool.setTextView(itemView, R.id.tv_star_zhiliang, rating + "");
                }
            });
            rating_bianlidian_zhiliang.setRating(5);
            rating_bianlidian_fuwu.setVisibility(View.VISIBLE);
            rating_bianlidian_zhiliang.setVisibility(View.VISIBLE);
            if (null != vg_rating_bianlidian_pinglun) vg_rating_bianlidian_pinglun.setVisibility(View.VISIBLE);
            // For stores, the two separate bars replace the single overall rating.
            if (null != ratingPingJia) ratingPingJia.setVisibility(View.GONE);
        }
    }

    /**
     * onFaBuShangPingPingJia reads the scores of these three bars when sending a review.
     */
    public KKRatingBar ratingPingJia;
    public KKRatingBar rating_bianlidian_fuwu;
    public KKRatingBar rating_bianlidian_zhiliang;

    /**
     * The value is sent with a review; the video subclass returns 1 and the image-text subclass
     * returns 0.
     */
    public abstract int getMediaType();

    /**
     * fid identifies the uploaded media: a video upload id, a list built from image uploads, or ""
     * when no images were chosen.
     */
    public void commitFaBu(String fid, String content) {
        if (isPingJia()) {
            onFaBuShangPingPingJia(fid, content);
        } else {
            onFaBuChuangZuo(fid, content);
        }
    }

    public void onFaBuShangPingPingJia(String fid, String content) {
        // This dialog is hidden in onSuccessImp.
        showWaitingDialog("");
        Data_order_comment.load(fid, content, pingJiaGoodsBean, ratingPingJia.getRating(), rating_bianlidian_fuwu.getRating()
                , rating_bianlidian_zhiliang.getRating(), getMediaType(), new HttpUiCallBack<Data_order_comment>() {
                    @Override
                    public void onSuccess(Data_order_comment data) {
                        hideWaitingDialog();
                        // Refreshes the order state before this screen closes.
                        WoDeDingDanXiangQingFragment.refreshOrderState();
                        onSuccessImp(data);
                    }
                });
    }

    public void onFaBuChuangZuo(String fid, String content) {
        // Sends the link chosen in onActivityResult; when nothing is linked, realationType is 0
        // and serial is null.
        Data_vod_publishvod.load(fid, content, "", this.realationType, this.serial, "", new HttpUiCallBack<Data_vod_publishvod>() {
            @Override
            public void onSuccess(Data_vod_publishvod data_vod_publishvod) {
                onSuccessImp(data_vod_publishvod);
            }
        });
    }


    /**
     * Hides the waiting dialog first. The host activity is finished only when isDataOkAndToast
     * returns true; otherwise the user stays on the screen with their input.
     */
    public void onSuccessImp(ParentServerData data) {
        hideWaitingDialog();
        if (data.isDataOkAndToast()) {
            CommonTool.showToast("发布成功,请等待审核");
            getActivity().finish();
        }
    }

    /**
     * Implementations check the text and the media, upload, and then call commitFaBu with the
     * upload result.
     */
    public abstract void click_fabu();

    public void initChooseMedia() {
        // Clearing the container first stops a second call from stacking a second picker. The
        // video picker allows 1 item; FaBuTuWenFragment overrides this method with an image
        // picker.
        vg_fabu_tupian.removeAllViews();
        new TakeVideoSimpleFragment().addToParent(getChildFragmentManager(), R.id.vg_fabu_tupian, R.layout.fabu_shipin_choose_item, 1,
                new TakePhotoFragment.OnAddPhotoInitDataListenerImpDefault(R.id.imgv_add_photo, R.id.imgv_delete_photo, R.drawable.fabu_icon_add, R.drawable.fabu_icon_add));
    }


    @Override
    public void initListener() {
        btn_chuangzuo_fabu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                click_fabu();
            }
        });

        tv_fabu_guanlian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                showGuanLian();
            }
        });
        btn_close.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                getActivity().finish();
            }
        });
    }

    public void showGuanLian() {//关联
        // A bottom dialog whose two buttons are relabelled: btn_fabu_shiping links a goods item
        // and btn_fabu_tuwen links a store.
        View inflate = LayoutInflaterTool.getInflater(3, R.layout.dialog_fabu_xuanze).inflate();
        final Dialog dialog = DialogTool.initBottomDialog(inflate);
        TextView btn_fabu_shiping = (TextView) inflate.findViewById(R.id.btn_fabu_shiping);
        setTextView(btn_fabu_shiping, "关联商品");
        btn_fabu_shiping.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // This fragment is passed to the chooser so that the choice comes back through
                // onActivityResult.
                ShangPinSouShuoFragment.goChoose(FaBuParentFragment.this);
                dialog.dismiss();
            }
        });
        TextView btn_fabu_tuwen = (TextView) inflate.findViewById(R.id.btn_fabu_tuwen);
        setTextView(btn_fabu_tuwen, "关联店铺");
        btn_fabu_tuwen.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                BianLiDianListFragment.goChoose(FaBuParentFragment.this);
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.btn_fabu_quxiao).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent the current link is left unchanged.
        if (data == null) return;
        // Any failure while reading the extras is only logged.
        try {
            if (requestCode == requestCodeStore) {
                UiTool.setCompoundDrawables(getActivity(), tv_fabu_guanlian, R.drawable.fabu_icon_shop_huangse, 0, R.drawable.fabu_icon_more, 0);
                Data_storeinfo_info.StoreInfo store = (Data_storeinfo_info.StoreInfo) data.getSerializableExtra("store");
                // A store link sends type 1 with the store's serial, and the link text shows the
                // store name.
                realationType = 1;
                serial = store.serial;
                setTextView(tv_fabu_guanlian, store.name);
            }

            if (requestCode == requestCodeGoods) {
                UiTool.setCompoundDrawables(getActivity(), tv_fabu_guanlian, R.drawable.video_icon_cart, 0, R.drawable.fabu_icon_more, 0);
                Data_goods_details.DataBean.GoodsBean goodsBean = (Data_goods_details.DataBean.GoodsBean) data.getSerializableExtra("goods");//商品关联
                // A goods link sends type 2 with the goods serial, and the link text shows the
                // goods name.
                realationType = 2;
                serial = goodsBean.getSerial();
                setTextView(tv_fabu_guanlian, goodsBean.name);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }
}
