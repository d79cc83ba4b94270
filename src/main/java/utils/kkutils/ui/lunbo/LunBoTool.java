/*
 * Runs a carousel. initAds fills a ViewPager through a PagerAdapter whose pages come from a
 * LunBoToolGetView, inflates one dot per item, and keeps a LunBoState per pager in states. That
 * state maps page positions to data indexes, tracks the live page views so only the selected video
 * plays, moves the dots on each page change, and posts the auto-play Runnable. Calling initAds
 * again with the same data, compared as JSON in the pager's tag, changes nothing; different data
 * stops the old state before a new one is built.
 */
package utils.kkutils.ui.lunbo;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import utils.kkutils.ImgTool;
import utils.kkutils.JsonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKImageView;
import utils.kkutils.ui.bigimage.PinchImageView;
import utils.kkutils.ui.video.douyin2.views.KVideoViewNormal;

/**
 * Carousel on a ViewPager with indicator dots. A looping carousel has 3000 pages and starts at page
 * 1500, so page p shows item loopPosition(size, 1500, p).
 */
public class LunBoTool {
    public static final int maxCount = 3000;
    /**
     * Starting in the middle leaves 1500 pages to swipe back through and 1499 forward before an
     * end is reached.
     */
    public static final int beginPosition = maxCount / 2;

    /**
     * One state per pager; initAds replaces the entry and the static onPageSelected looks it up.
     */
    static final Map<ViewPager, LunBoState> states = new WeakHashMap<>();

    public static class LunBoData {
        /**
         * An image url (String) or a drawable resource id (Integer).
         */
        public Object imageUrl;
        /**
         * Marked transient, so serializers that honour the modifier leave the listener out.
         */
        public transient LunBoClickListener lunBoClickListener;

        public LunBoData(String imageUrl, LunBoClickListener lunBoClickListener) {
            this.imageUrl = imageUrl;
            this.lunBoClickListener = lunBoClickListener;
        }

        public LunBoData(String imageUrl) {
            this(imageUrl, null);
        }

        public LunBoData(int drawableRes) {
            // The Integer goes unchanged to ImgTool.loadImage in the default page builder; the
            // listener stays null here.
            this.imageUrl = drawableRes;
        }

        public boolean isVideo() {
            // "" + imageUrl turns a resource id into its digits, which never end in a video
            // suffix, and a null url into "null".
            return LunBoTool.isVideo("" + imageUrl);
        }
    }

    /**
     * Click on a carousel page; onClickLunBo gets the page's data.
     */
    public static abstract class LunBoClickListener extends KKViewOnclickListener {
        /**
         * The default page builder installs its own click handler that calls this with the clicked
         * view and the page's data, so onClickKK is not used by the carousel.
         */
        public abstract void onClickLunBo(View v, LunBoData lunBoData);

        @Override
        public void onClickKK(View v) {
        }
    }

    /**
     * Builds one page. The returned view is added to the container if the method did not add it.
     */
    public interface LunBoToolGetView {
        /**
         * position is the pager position, which in a loop runs up to 2999, not the data index.
         */
        View getView(ViewGroup container, LunBoData data, int position, boolean isInfinite, boolean imageCanScale);

        /**
         * The built-in page: a video player for video urls, otherwise an image (zoomable when
         * imageCanScale).
         */
        static LunBoToolGetView getDefault() {
            return new LunBoToolGetView() {
                @Override
                public View getView(ViewGroup container, final LunBoData data, int position, boolean isInfinite, boolean imageCanScale) {
                    if (data.isVideo()) {
                        KVideoViewNormal videoView = new KVideoViewNormal(container.getContext());
                        videoView.setUrl("" + data.imageUrl);
                        container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        return videoView;
                    }
                    ImageView imageView = imageCanScale ? new PinchImageView(container.getContext()) : new KKImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgTool.loadImage(data.imageUrl, imageView);
                    if (data.lunBoClickListener != null) {
                        imageView.setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                data.lunBoClickListener.onClickLunBo(v, data);
                            }
                        });
                    }
                    // Added here, so instantiateItem finds a parent and does not add it a second
                    // time.
                    container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return imageView;
                }
            };
        }
    }

    public static void initAds(View parent, int viewPagerId, int dotsParentId, int dotLayoutId, int dotCompoundButtonId, int autoPlayMs, List<LunBoData> datas) {
        initAds(parent, viewPagerId, dotsParentId, dotLayoutId, dotCompoundButtonId, autoPlayMs, datas, true, false);
    }

    public static void initAds(View parent, int viewPagerId, int dotsParentId, int dotLayoutId, int dotCompoundButtonId, int autoPlayMs, List<LunBoData> datas, boolean isInfinite, boolean imageCanScale) {
        try {
            ViewPager viewPager = parent.findViewById(viewPagerId);
            ViewGroup dots = parent.findViewById(dotsParentId);
            // Any exception from the lookup or setup, e.g. an id pointing at a view of the wrong
            // type, is logged instead of thrown.
            initAds(viewPager, dots, dotLayoutId, dotCompoundButtonId, autoPlayMs, datas, isInfinite, imageCanScale, null);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * @param isInfinite    loop (3000 pages starting at 1500)
     * @param imageCanScale zoomable images on the default pages
     * @param getView       page builder, null for the default pages
     */
    public static void initAds(final ViewPager viewPager, ViewGroup dots, int dotLayoutId, int dotCompoundButtonId, int autoPlayMs, List<LunBoData> datas, final boolean isInfinite, final boolean imageCanScale, LunBoToolGetView getView) {
        if (viewPager == null) {
            return;
        }
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // An empty or null list becomes one placeholder item with an empty url, so the pager still
        // has one page, with no dots and no auto-play; the caller's list is not changed.
        if (datas.isEmpty()) {
            datas = new ArrayList<>();
            datas.add(new LunBoData("", null));
        }
        // The same data again leaves the carousel as it is; setTag("") forces a rebuild.
        String json = JsonTool.toJsonStr(datas);
        // Only the data is compared: the same list with another autoPlayMs, isInfinite or page
        // builder also returns here. A null json never matches, so it always rebuilds.
        if (json != null && json.equals("" + viewPager.getTag())) {
            return;
        }
        viewPager.setTag(json);

        LunBoState old = states.get(viewPager);
        if (old != null) {
            // Stops the old auto-play and detaches its page listener before the pager gets a new
            // adapter.
            old.stop();
        }
        // A single item never loops, whatever isInfinite says.
        final LunBoState state = new LunBoState(viewPager, dots, dotCompoundButtonId, datas, isInfinite && datas.size() > 1);
        states.put(viewPager, state);

        if (dots != null) {
            dots.removeAllViews();
            // Dots only for two or more items; each is inflated without attaching and then added
            // in data order, so child i belongs to item i.
            if (datas.size() > 1) {
                LayoutInflater inflater = LayoutInflater.from(dots.getContext());
                for (int i = 0; i < datas.size(); i++) {
                    dots.addView(inflater.inflate(dotLayoutId, dots, false));
                }
            }
        }

        final LunBoToolGetView pageBuilder = getView != null ? getView : LunBoToolGetView.getDefault();
        final List<LunBoData> dataList = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                if (dataList.size() == 1) {
                    return 1;
                }
                // In loop mode 3000 pages, otherwise one page per item.
                return state.loop ? maxCount : dataList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Maps position to item, e.g. with 3 items in a loop, pages 1499, 1500 and 1501
                // show items 2, 0 and 1.
                LunBoData data = dataList.get(state.dataIndex(position));
                // A custom builder may or may not add the view itself; either way it ends up in
                // the container once.
                View view = pageBuilder.getView(container, data, position, isInfinite, imageCanScale);
                if (view.getParent() == null) {
                    container.addView(view);
                }
                // Recorded by pager position so onSelected can tell the selected page's video from
                // the others.
                state.pages.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View view = (View) object;
                // Video pages release their player when the pager drops them.
                if (view instanceof VideoView) {
                    ((VideoView) view).release();
                }
                container.removeView(view);
                // Removes the entry only if it still holds this view, so a newer view stored at
                // the same position is kept.
                if (state.pages.get(position) == object) {
                    state.pages.remove(position);
                }
            }
        });
        viewPager.addOnPageChangeListener(state.listener);
        // The loop starts at 1500, which dataIndex maps to item 0 for any size.
        int start = state.loop ? beginPosition : 0;
        viewPager.setCurrentItem(start, false);
        // Sets the dots directly so they match the first page without waiting for a page-selected
        // event.
        state.showDots(state.dataIndex(start));

        // No auto-play for a single item or when autoPlayMs is 0 or less.
        if (autoPlayMs > 0 && datas.size() > 1) {
            state.startAutoPlay(autoPlayMs);
        }
    }

    /**
     * Runs the page-selected handling again: dots, and the selected page's video resumes while the
     * others pause.
     */
    public static void onPageSelected(ViewPager viewPager, int position) {
        // A pager that never went through initAds has no state, and the call does nothing.
        LunBoState state = states.get(viewPager);
        if (state != null) {
            state.onSelected(position);
        }
    }

    public static boolean isVideo(String url) {
        if (url == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language; the part after '?' is
        // cut, so "A.MP4?t=1" still counts as video.
        String u = url.toLowerCase(Locale.US);
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        return u.endsWith(".mp4") || u.endsWith(".m3u8") || u.endsWith(".3gp") || u.endsWith(".mov") || u.endsWith(".flv") || u.endsWith(".avi");
    }

    static class LunBoState {
        final ViewPager viewPager;
        final ViewGroup dots;
        final int dotCompoundButtonId;
        final List<LunBoData> datas;
        final boolean loop;
        /**
         * Live page views by pager position, filled in instantiateItem and trimmed in destroyItem.
         */
        final SparseArray<View> pages = new SparseArray<>();
        Runnable autoPlay;
        View.OnAttachStateChangeListener attachListener;
        /**
         * Set by stop(); pending auto-play runs and page events then do nothing.
         */
        boolean stopped;

        final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!stopped) {
                    onSelected(position);
                }
            }
        };

        LunBoState(ViewPager viewPager, ViewGroup dots, int dotCompoundButtonId, List<LunBoData> datas, boolean loop) {
            this.viewPager = viewPager;
            this.dots = dots;
            this.dotCompoundButtonId = dotCompoundButtonId;
            this.datas = datas;
            this.loop = loop;
        }

        /**
         * Non-loop positions are clamped to 0..size-1, and size 0 gives 0. Loop positions are
         * taken modulo size relative to 1500, adding size before the second modulo so negatives
         * come out positive: size 3, position 1499 gives ((-1 % 3) + 3) % 3 = 2.
         */
        int dataIndex(int position) {
            int size = datas.size();
            if (!loop || size == 0) {
                return Math.max(0, Math.min(position, size - 1));
            }
            return ((position - beginPosition) % size + size) % size;
        }

        void onSelected(int position) {
            showDots(dataIndex(position));
            for (int i = 0; i < pages.size(); i++) {
                View page = pages.valueAt(i);
                if (page instanceof VideoView) {
                    // A failing player call is logged so the remaining pages are still handled.
                    try {
                        if (pages.keyAt(i) == position) {
                            ((VideoView) page).resume();
                        } else {
                            ((VideoView) page).pause();
                        }
                    } catch (Exception e) {
                        LogTool.ex(e);
                    }
                }
            }
        }

        void showDots(int index) {
            if (dots == null) {
                return;
            }
            for (int i = 0; i < dots.getChildCount(); i++) {
                // Each dot layout is searched for the id; layouts without a CompoundButton under
                // that id are left unchanged.
                View dot = dots.getChildAt(i).findViewById(dotCompoundButtonId);
                if (dot instanceof CompoundButton) {
                    ((CompoundButton) dot).setChecked(i == index);
                }
            }
        }

        void startAutoPlay(final int autoPlayMs) {
            autoPlay = new Runnable() {
                @Override
                public void run() {
                    // autoPlay != this ends a Runnable that a later startAutoPlay call on the same
                    // state has replaced.
                    if (stopped || autoPlay != this) {
                        return;
                    }
                    // Returns without reposting; attachListener posts it again on attach, so a
                    // detached pager keeps no timer running.
                    if (!viewPager.isAttachedToWindow()) {
                        // Starts again when the pager is back on screen.
                        return;
                    }
                    // An attached but hidden pager keeps its page and tries again after the delay.
                    if (viewPager.isShown() && viewPager.getAdapter() != null) {
                        int count = viewPager.getAdapter().getCount();
                        int next = viewPager.getCurrentItem() + 1;
                        // Past the last page it wraps to 0: with 3 items and no loop it goes 0, 1,
                        // 2, 0; in a loop, page 2999 goes back to 0.
                        if (next >= count) {
                            next = 0;
                        }
                        // Animated, and onPageSelected fires for the new page, so dots and videos
                        // follow.
                        viewPager.setCurrentItem(next);
                    }
                    viewPager.postDelayed(this, autoPlayMs);
                }
            };
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (stopped) {
                        viewPager.removeOnAttachStateChangeListener(this);
                        return;
                    }
                    // Removing first keeps a single pending Runnable, so repeated attach/detach
                    // cycles never stack timers.
                    viewPager.removeCallbacks(autoPlay);
                    viewPager.postDelayed(autoPlay, autoPlayMs);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    viewPager.removeCallbacks(autoPlay);
                }
            };
            viewPager.addOnAttachStateChangeListener(attachListener);
            viewPager.postDelayed(autoPlay, autoPlayMs);
        }

        void stop() {
            // Set first so a Runnable or event already in flight bails out.
            stopped = true;
            if (autoPlay != null) {
                viewPager.removeCallbacks(autoPlay);
            }
            viewPager.removeOnPageChangeListener(listener);
            if (attachListener != null) {
                viewPager.removeOnAttachStateChangeListener(attachListener);
            }
        }
    }
}
