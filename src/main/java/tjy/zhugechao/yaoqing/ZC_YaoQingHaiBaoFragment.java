/*
 * Shows swipeable invitation posters and shares the one in view. initData takes the
 * RecommendInfoBean from the arguments set by byData, or fetches it when absent, and then calls
 * initView. initView builds a pager with one page per image URL. Each page shows its image, the
 * recommendCode and a QR code of recommendURL, which is generated once and shared by all pages.
 * The adapter records the primary page in currentHaiBaoPage, and the share button reads that field
 * to pick the view it renders.
 */
package tjy.zhugechao.yaoqing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.QrCodeTool;
import utils.kkutils.common.ShareTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.viewpager.DongHuaBianDa;

public class ZC_YaoQingHaiBaoFragment extends ParentFragment {

    View btn_fenxiang;
    ViewPager viewPager;

    View btn_fuzhu;
    Data_member_api_personal_recommend.DataBean.RecommendInfoBean recommendInfoBean;
    /**
     * Holds the page view itself, because instantiateItem returns the view as the page object. It
     * stays null until the adapter first sets a primary item.
     */
    Object currentHaiBaoPage;

    /**
     * Poster image URLs; the pager's page count equals this list's size.
     */
    public List<String> redAdsImg;

    @Override
    public int initContentViewId() {
        return R.layout.yaoqing_haibao;
    }

    @Override
    public void initData() {
        titleTool.setTitle("邀请");
        StatusBarTool.setStatusBarColor(getActivity(), Color.TRANSPARENT,true,true);
        // Null when the fragment is opened without byData.
        recommendInfoBean=(Data_member_api_personal_recommend.DataBean.RecommendInfoBean) getArgument("recommendInfoBean",null);
        if (recommendInfoBean==null){
            // Page 1 with size 1 is enough because only recommendInfo is used. initView runs only
            // after this request succeeds.
            Data_member_api_personal_recommend.load(1, 1, new HttpUiCallBack<Data_member_api_personal_recommend>() {
                @Override
                public void onSuccess(Data_member_api_personal_recommend data_member_api_personal_recommend) {
                    recommendInfoBean=data_member_api_personal_recommend.data.recommendInfo;
                    initView();
                }
            });
        }else {
            initView();
        }


    }

    public void initView(){
        redAdsImg =recommendInfoBean.Imgs;
        // The copy button is bound to the invitation URL.
        UiTool.bindFuZhi(btn_fuzhu,recommendInfoBean.recommendURL);
        // Built once, outside the adapter, and set into every page's QR ImageView.
        final Bitmap bitmap = QrCodeTool.initQrCode(recommendInfoBean.recommendURL);
        // The pager is the window width minus 60dp; on a 1080px-wide screen at density 3 that is
        // 1080 - 180 = 900px.
        int pad= CommonTool.dip2px(60);
        int w=CommonTool.getWindowSize().x-pad;
        UiTool.setWH(viewPager,w,0);

        // Keeps up to five pages on each side of the current one alive, so swiping back and forth
        // does not re-inflate posters.
        viewPager.setOffscreenPageLimit(5);
        // The true argument draws pages in reverse order while the DongHuaBianDa transformer
        // animates them.
        viewPager.setPageTransformer(true, new DongHuaBianDa());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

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

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A fresh view is inflated for each page the pager asks for.
                View itemView = LayoutInflaterTool.getInflater(2, R.layout.yaoqing_haibao_item_new_image).inflate();
                RoundLinearLayoutSimple vg_haibao_item=(RoundLinearLayoutSimple)itemView.findViewById(R.id.vg_haibao_item);
                vg_haibao_item.roundViewTool.setRoundCornerDp(3);//圆角设置
                loadImage(itemView,R.id.imgv_yaoqing,redAdsImg.get(position));
                setTextView(itemView,R.id.tv_yaoqing_name,"邀请码："+recommendInfoBean.recommendCode);
                ((ImageView)itemView.findViewById(R.id.imgv_share_erweima)).setImageBitmap(bitmap);

                // The view must be added to the container and returned as the key, because
                // isViewFromObject matches pages by identity.
                container.addView(itemView);
                return itemView ;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                try {
                    // A failed removal is logged instead of crashing the pager.
                    container.removeView((View) object);
                }catch (Exception e){
                    LogTool.ex(e);
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // ViewPager calls this for the page currently in view, so after each swipe the
                // field points at the visible poster.
                currentHaiBaoPage = object;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }
        });
        // Starts on the first poster.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        btn_fenxiang.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The page view last set as primary by the adapter is the one shown.
                View vg_haibao_item=((View) currentHaiBaoPage).findViewById(R.id.vg_haibao_item);
                // The rounded poster view is rendered and handed to the share sheet as share.png.
                ShareTool.shareView(getActivity(),"分享","share.png",vg_haibao_item);
            }
        });
    }

    /**
     * Puts the bean into the arguments under the key that initData reads, which skips the network
     * fetch.
     */
    public static KKParentFragment byData(Data_member_api_personal_recommend.DataBean.RecommendInfoBean recommendInfoBean) {
        return new ZC_YaoQingHaiBaoFragment().addArgument("recommendInfoBean", recommendInfoBean);
    }
}
