/*
 * Sets up carousel ViewPagers. Each entry becomes an image page, or a video player page when its
 * URL ends in mp4, and a row of indicator dots follows the selected page. Two entry points find
 * the pager and dot row by id inside a root view: one hands the work to LunBoTool with a custom
 * page factory, the other to the pager overload. That overload builds the adapter, an optional
 * auto-play runnable stored as a pager tag under key, and a page listener that checks the matching
 * dot. In loop mode the pages span a fixed range and start in its middle.
 */
package dortaro.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ImgTool;
import utils.kkutils.JsonTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKImageView;
import utils.kkutils.ui.bigimage.PinchImageView;
import utils.kkutils.ui.lunbo.LunBoTool;

public class LunBoUtils {

    /**
     * Page range of the looping carousel. beginPosition is its midpoint, 3000 / 2 = 1500, so a
     * pager started there can be swiped about 1500 pages either way.
     */
    public static final int maxCount = 3000;
    public static final int beginPosition = maxCount/2;

    /**
     * Tag key under which the auto-play runnable is stored on the pager. An existing entry stops a
     * second runnable from being posted.
     */
    static final int key = ViewTool.initKey();

    /**
     * @param view
     * @param vp_viewpager_ress         ViewPager的id
     * @param ll_viewpager_btn_ress     Viewpager 与 圆点ids的父布局的id
     * @param viewpager_btn_res         指示圆点的xml bg选择器 对应 ids 里 CompoundButton_id  @drawable/indicator_btn_bg
     * @param CompoundButton_id         指示圆点的 stateListAnimator 对应 layout/viewpager_btn.xml     @id/vg_viewpager_btn_btn
     * @param autoPlayInterval
     * @param datas
     */
    public static void initAds(View view, int vp_viewpager_ress, int ll_viewpager_btn_ress, int viewpager_btn_res, int CompoundButton_id, int autoPlayInterval, List<LunBoTool.LunBoData> datas) {
        try {
            ViewPager adsContainer = (ViewPager) view.findViewById(vp_viewpager_ress);
            LinearLayout vg_viewpager_btn = (LinearLayout) view.findViewById(ll_viewpager_btn_ress);
            // The page factory builds a MyVideoView with a standard controller for URLs ending in
            // mp4 and otherwise falls back to the library's default page. The video view is added
            // to the container before it is returned.
            LunBoTool.initAds(adsContainer,vg_viewpager_btn,viewpager_btn_res,CompoundButton_id,autoPlayInterval,datas,true,false, new LunBoTool.LunBoToolGetView() {
                @Override
                public View getView(ViewGroup container, LunBoTool.LunBoData lunBoData, int position, boolean imageCanScale, boolean usePosition) {
                    // Concatenating with an empty string turns a null URL into the text null, so
                    // endsWith never throws here.
                    if(("" + lunBoData.imageUrl).endsWith("mp4")){
                        VideoView videoView = new MyVideoView(container.getContext());
                        StandardVideoController controller = new StandardVideoController(container.getContext());
                        videoView.setVideoController(controller);
                        videoView.setUrl("" + lunBoData.imageUrl);
                        container.addView(videoView);
                        return videoView;
                    }
                    return LunBoTool.LunBoToolGetView.getDefault().getView(container,lunBoData, position, imageCanScale, usePosition);
                }
            });

        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * @param view
     * @param vp_viewpager_ress         ViewPager的id
     * @param ll_viewpager_btn_ress     Viewpager 与 圆点ids的父布局的id
     * @param viewpager_btn_res         指示圆点的xml bg选择器 对应 ids 里 CompoundButton_id  @drawable/indicator_btn_bg
     * @param CompoundButton_id         指示圆点的 stateListAnimator 对应 layout/viewpager_btn.xml     @id/vg_viewpager_btn_btn
     * @param autoPlayInterval          --不使用
     * @param datas
     */
    public static void initAdsBigImage(View view, int vp_viewpager_ress, int ll_viewpager_btn_ress, int viewpager_btn_res, int CompoundButton_id, int autoPlayInterval, List<LunBoTool.LunBoData> datas) {
        try {
            ViewPager adsContainer = (ViewPager) view.findViewById(vp_viewpager_ress);
            LinearLayout vg_viewpager_btn = (LinearLayout) view.findViewById(ll_viewpager_btn_ress);
            // Passes 0 as the interval, so no auto-play runnable is posted, and true for
            // imageCanScale, which gives pinch-zoom pages without looping.
            initAds(adsContainer,vg_viewpager_btn,viewpager_btn_res,CompoundButton_id,0,datas,true);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * imageCanScale 为 true 时使用可缩放的图片且不循环轮播，为 false 时循环轮播
     */
    public static void initAds(ViewPager adsContainer,LinearLayout vg_viewpager_btn,int viewpager_btn_res,int CompoundButton_id,int autoPlayInterval, List<LunBoTool.LunBoData> datas, boolean imageCanScale) {
        try {
            // A null or empty list becomes a single entry with an empty URL. The pager therefore
            // always has one page, and no dots are built for it.
            if(datas == null)datas = new ArrayList<>();
            if(datas.size()<1){
                datas = new ArrayList<>();
                datas.add(new LunBoTool.LunBoData("",null));
            }

            // Keeps up to 8 pages on each side of the current one alive, so nearby images and
            // videos are not rebuilt while swiping.
            adsContainer.setOffscreenPageLimit(8);
            String datasStr = JsonTool.toJsonStr(datas);
            // The list's JSON text is kept as the pager tag. A later call whose data serializes to
            // the same text returns here, leaving the adapter, dots, listener and auto-play as
            // they were.
            if((""+adsContainer.getTag()).equals(datasStr)){
                return;
            }
            adsContainer.setTag(datasStr);
            vg_viewpager_btn.removeAllViews();
            // Dots are built only for two or more entries, one per entry, so dot index i matches
            // data index i.
            if (datas.size() > 1)
                for (int i = 0; i < datas.size(); i++) {
                    vg_viewpager_btn.addView(LayoutInflaterTool.getInflater(20,viewpager_btn_res).inflate());
                }
            // A variable that is never reassigned: datas is reassigned above, so the anonymous
            // classes cannot capture it.
            List<LunBoTool.LunBoData> datasList = datas;
            PagerAdapter adAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    // One entry gives one page in either mode. With more entries, scalable mode
                    // shows each entry once, while loop mode reports 3000 pages that
                    // instantiateItem folds back onto the list.
                    if (datasList == null)
                        return 0;
                    else if (datasList.size() == 1)
                        return 1;
                    if(imageCanScale){
                        return datasList.size();
                    }else{
                        return 3000;
                    }
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // Each page's key object is the view itself, because instantiateItem returns
                    // the view it added.
                    return view == o;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    try {
                        container.removeView((View) object);
                    } catch (Exception e) {
                        LogTool.ex(e);
                    }
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    if(!imageCanScale){
                        // Maps a position in the 3000-page range to a list index, using
                        // beginPosition as the anchor. onPageSelected uses the same mapping so the
                        // checked dot follows the page shown.
                        position = CommonTool.loopPosition(datasList.size(),LunBoUtils.beginPosition,position);
                    }
                    LunBoTool.LunBoData data = datasList.get(position);
                    ImageView adImageView = new KKImageView(container.getContext());
                    // Scalable mode replaces the plain image view with a PinchImageView so the
                    // image can be zoomed.
                    if(imageCanScale)adImageView = new PinchImageView(container.getContext());
                    adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgTool.loadImage(datasList.get(position).imageUrl, adImageView);
                    if(data.lunBoClickListener!=null) {
                        adImageView.setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                //在这里可以处理点击事件
                                if(data.lunBoClickListener!=null){
                                    data.lunBoClickListener.onClickLunBo(v,data);
                                }
                            }
                        });
                    }
                    // For mp4 entries the prepared image view is dropped, and a MyVideoView with a
                    // standard controller is added and returned in its place.
                    if(("" + data.imageUrl).endsWith("mp4")){
                        VideoView videoView = new MyVideoView(container.getContext());
                        StandardVideoController controller = new StandardVideoController(container.getContext());
                        videoView.setVideoController(controller);
                        videoView.setUrl("" + data.imageUrl);
                        container.addView(videoView);
                        return videoView;
                    }
                    container.addView(adImageView);
                    return adImageView;
                }

            };
            adsContainer.setAdapter(adAdapter);
            // Auto-play needs a positive interval and at least two entries.
            if (autoPlayInterval>0 && datas.size() > 1) {
                //只设置一个自动轮播
                if (ViewTool.getTag(adsContainer, key) == null) {
                    // Posted only when nothing is stored under key yet, so a later call with new
                    // data posts no second runnable.
                    Runnable adRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Comparing itself with the stored tag ends the loop once the
                                // pager is detached or the tag holds another runnable. In either
                                // case the runnable is not posted again.
                                if (adsContainer.isAttachedToWindow() && equals(ViewTool.getTag(adsContainer, LunBoUtils.key))) {
                                    // While the pager is hidden it skips the page change but keeps
                                    // rescheduling.
                                    if (adsContainer.isShown()) {
                                        int count = adAdapter.getCount();
                                        int index = adsContainer.getCurrentItem() + 1;
                                        // Wraps to page 0 after the last page. With three scalable
                                        // entries, index 3 >= 3 becomes 0. In loop mode the wrap
                                        // comes only at 3000, far past the start at 1500.
                                        if (index >= count) {
                                            index = 0;
                                        }
                                        adsContainer.setCurrentItem(index);
                                    }
                                    adsContainer.postDelayed(this, autoPlayInterval);
                                }
                            }catch (Exception e){
                                LogTool.ex(e);
                            }
                        }
                    };
                    ViewTool.setTag(adsContainer, adRunnable, key);
                    adsContainer.postDelayed(adRunnable, autoPlayInterval);
                }
            }
            adsContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        if(!imageCanScale){
                            // Uses the same mapping as instantiateItem, so dot i is checked while
                            // data entry i is shown. With one entry there are no dots, and the
                            // loop does nothing.
                            position = CommonTool.loopPosition(datasList.size(),LunBoUtils.beginPosition,position);
                        }
                        for (int i = 0; i < vg_viewpager_btn.getChildCount(); i++) {
                            CompoundButton vpBtn = (CompoundButton) vg_viewpager_btn.getChildAt(i).findViewById(CompoundButton_id);
                            if (position == i) {
                                vpBtn.setChecked(true);
                            } else {
                                vpBtn.setChecked(false);
                            }
                        }
                    }catch (Exception e){
                        LogTool.ex(e);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Starts in the middle of the page range without animation; scalable images start on the first page.
            adsContainer.setCurrentItem(imageCanScale ? 0 : LunBoUtils.beginPosition, false);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }
}
