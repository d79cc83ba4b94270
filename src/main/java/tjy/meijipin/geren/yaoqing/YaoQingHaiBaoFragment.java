/*
 * Shows a horizontally paged set of invitation poster images, given as a URL list, with each page
 * overlaid with a QR code built from YaoQingFragment.yaoqing_lianjie and the logged-in user's
 * phone text, and lets the user share or save the page on screen. byData stores the list under the
 * key that initData reads before it calls initView to build the pager. Selecting a page calls
 * loadBg, which loads that page's image through the ImgTool and Glide helpers and sets it as the
 * root view's background. The adapter records the page on screen in currentHaiBaoPage, and the
 * share and save handlers in initListener capture the poster card from that page.
 */
package tjy.meijipin.geren.yaoqing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import tjy.meijipin.denglu.Data_login;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.ImgTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.ImgLocalTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.QrCodeTool;
import utils.kkutils.common.ShareTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.img.implement.glide.ImgToolGlide;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.viewpager.DongHuaBianDa;

public class YaoQingHaiBaoFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.yaoqing_haibao;
    }

    ViewPager viewPager;
    View btn_baocun;
    View btn_fenxiang;
    /**
     * Poster URLs. Its size is the page count, and it is set in initData before initView reads it.
     */
    ArrayList<String> redAdsImg;
    /**
     * Holds the View returned by instantiateItem for the page on screen. It stays null until the
     * adapter's setPrimaryItem first runs.
     */
    Object currentHaiBaoPage;

    @Override
    public void initData() {
        // A missing argument gives an empty list, which means zero pages, and loadBg then returns
        // at once.
        redAdsImg = (ArrayList<String>) getArgument("redAdsImg", new ArrayList<String>());
        titleTool.setTitle("邀请");
        Common.setStatusBarAlpha(getActivity());
        initView();
    }

    public void loadBg(int position) {
        // Positions past the end of the list do nothing, which includes the loadBg(0) call when
        // the list is empty.
        if (position >= redAdsImg.size())
            return;
        String url = "";
        url += ImgTool.convertByAliYun(redAdsImg.get(position), 10, 10);
        // The callback sets the background only when the loaded resource is a Drawable and ignores
        // any other type.
        new ImgToolGlide().initBuilder(getActivity(), url, null, 10, 10).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                if (resource instanceof Drawable) {
                    parent.setBackground((Drawable) resource);
                }
            }
        });
    }

    public void initView() {
        // The QR bitmap is built once, and the same Bitmap is set on every page.
        Bitmap erWeiMa = QrCodeTool.initQrCode(YaoQingFragment.yaoqing_lianjie);
        // Pager width is the screen width minus 40dp. For example, on a 1080px-wide screen at
        // density 3, this is 1080 - 120 = 960px.
        int w = CommonTool.getWindowSize().x;
        w -= CommonTool.dip2px(40);
        UiTool.setWH(viewPager, w, 0);
        // Keeps up to five pages on each side of the current one attached, so their views are not
        // destroyed and re-inflated while swiping nearby.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(true, new DongHuaBianDa());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only an actual selection triggers this. The first page's background comes from
                // the explicit loadBg(0) at the end of initView.
                loadBg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return redAdsImg.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a freshly inflated layout whose card has 3dp rounded corners.
                View inflate = LayoutInflaterTool.getInflater(2, R.layout.yaoqing_haibao_item_new_image).inflate();
                RoundLinearLayoutSimple vg_haibao_item = inflate.findViewById(R.id.vg_haibao_item);
                vg_haibao_item.roundViewTool.setRoundCornerDp(3);
                loadImage(inflate, R.id.imgv_yaoqing, redAdsImg.get(position));
                setTextView(inflate, R.id.tv_yaoqing_name, Data_login.getLoginBaseInfo().phone + "邀您加入");
                ImageView imgv_share_erweima = inflate.findViewById(R.id.imgv_share_erweima);
                imgv_share_erweima.setImageBitmap(erWeiMa);
                container.addView(inflate);
                return inflate;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A failed removal is logged instead of being thrown out of the pager.
                try {
                    container.removeView((View) object);
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // ViewPager calls this with the key of the page on screen. Because instantiateItem
                // returns the View itself, the buttons can cast it back to View.
                currentHaiBaoPage = object;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Identity comparison works because the key object and the page view are the same
                // instance.
                return view == object;
            }
        });

        viewPager.setCurrentItem(0);
        loadBg(0);
    }


    @Override
    public void initListener() {
        btn_fenxiang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Only vg_haibao_item, the rounded poster card, is captured, not the whole page.
                View view1 = (View) currentHaiBaoPage;
                View viewById = view1.findViewById(R.id.vg_haibao_item);
                ShareTool.shareView(getActivity(), "分享", "share.png", viewById);
            }
        });
        btn_baocun.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                View view1 = (View) currentHaiBaoPage;
                View viewById = view1.findViewById(R.id.vg_haibao_item);
                // The image is read from the drawing cache. The file name is "386" + uuid +
                // "share" + page index + ".png", so uuid "u1" on page 2 gives "386u1share2.png".
                viewById.setDrawingCacheEnabled(true);
                Bitmap bitmap = viewById.getDrawingCache();
                ImgLocalTool.saveBmp2Gallery(bitmap, "386" + Data_login.getLoginBaseInfo().uuid + "share" + viewPager.getCurrentItem() + ".png");
                // The toast follows the save call directly, with no result checked in this method.
                CommonTool.showToast("保存成功");
            }
        });
    }

    /**
     * Puts the list under "redAdsImg", the same key initData reads back.
     */
    public static ParentFragment byData(ArrayList<String> redAdsImg) {
        ParentFragment f = new YaoQingHaiBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("redAdsImg", redAdsImg);
        f.setArguments(bundle);
        return f;
    }
}
