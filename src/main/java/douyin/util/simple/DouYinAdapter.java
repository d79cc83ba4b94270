/*
 * Keeps one KVideoView and moves it from page to page. A scroll that comes to rest on a new
 * snapped page, the bind or attach of the pending page, and setCurrentPosition each lead to
 * startPlay. startPlay stops the old page through stopCurrent and puts the video view under the
 * new page's controller. currentHolder and currentPosition name the playing page (-1 when none),
 * and pendingPosition names a page whose holder was not laid out yet. The datas list is shared
 * with the caller, and setData changes it in place.
 */
package douyin.util.simple;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import douyin.DouYinController;
import utils.kkutils.common.LogTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

/**
 * Full-screen vertical video pages inside the given refresh layout (in its RecyclerView, or in
 * one it sets as the layout's content when it has none). One video view is moved to the page that settles and
 * plays it there; the video pauses, resumes and is released with the given lifecycle.
 */
public class DouYinAdapter extends RecyclerView.Adapter<DouYinAdapter.PageHolder> {

    protected List<VideoBean> datas;
    protected KKRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    /**
     * Makes each drag or fling end with one page aligned; the scroll listener asks it which page
     * has settled.
     */
    protected PagerSnapHelper snapHelper = new PagerSnapHelper();
    protected KVideoView videoView;
    protected PageHolder currentHolder;
    /**
     * -1 means no page is playing; only startPlay and stopCurrent write this field.
     */
    protected int currentPosition = -1;
    /** Page to start as soon as its view is there. */
    protected int pendingPosition = 0;

    public DouYinAdapter(Lifecycle lifecycle, KKRefreshLayout refreshLayout, List<VideoBean> datas) {
        this.refreshLayout = refreshLayout;
        this.datas = datas != null ? datas : new ArrayList<VideoBean>();
        Context context = refreshLayout.getContext();

        // findRecyclerView searches the refresh layout's whole view tree, so a RecyclerView
        // already in its layout is reused; only when there is none is a new one made and set as
        // the refresh content.
        recyclerView = findRecyclerView(refreshLayout);
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            refreshLayout.setRefreshContent(recyclerView);
        }
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper refuses to attach while an OnFlingListener is already set, so any
        // existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        setHasStableIds(true);
        recyclerView.setAdapter(this);

        // The one video view shared by all pages; it has no parent until startPlay adds it to a
        // page.
        videoView = new KVideoView(context);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only a finished scroll counts, so a drag passing over several pages does not
                // start each of them; the page that ends snapped plays unless it is already the
                // current one.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snap = snapHelper.findSnapView(layoutManager);
                if (snap == null) return;
                int position = layoutManager.getPosition(snap);
                if (position != currentPosition) {
                    startPlay(position);
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Matches the pending page as its view appears, for example after
                // setCurrentPosition scrolled to a page that was not laid out yet; the start is
                // posted rather than run here.
                if (holder != null && pendingPosition >= 0 && holder.getAdapterPosition() == pendingPosition) {
                    startPendingSoon();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Without a lifecycle the adapter never pauses or releases the video; the caller can reach
        // it through getVideoView.
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        videoView.pause();
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        videoView.resume();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        videoView.release();
                        // Removing the observer after destroy drops the lifecycle's reference to
                        // this adapter.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Builds the page view of one item; override to give pages the app's own overlay.
     */
    public DouYinController newController() {
        return new DouYinController(refreshLayout.getContext());
    }

    /**
     * Replaces the items (in the list given to the constructor, so that list stays the live one).
     */
    public void setData(List<VideoBean> list) {
        // The new list is copied first because the caller may pass datas itself, which clear()
        // would empty before addAll.
        List<VideoBean> copy = list == null ? new ArrayList<VideoBean>() : new ArrayList<>(list);
        int playing = currentPosition;
        // The playing item's URL is kept to tell whether the same video still sits at that
        // position after the swap.
        String playingUrl = playing >= 0 && playing < datas.size() ? datas.get(playing).videoUrl : null;
        datas.clear();
        datas.addAll(copy);
        // Playback goes on only if the playing position still exists and holds the same video URL.
        // For example, playing 3 with a new list of 2 items stops it and marks no page pending,
        // while a new URL at 3 stops it and marks 3 pending, so the rebind restarts it.
        if (playing >= 0 && (playing >= datas.size() || !TextUtils.equals(playingUrl, datas.get(playing).videoUrl))) {
            stopCurrent();
            if (playing < datas.size()) pendingPosition = playing;
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the given page and plays it once its view is laid out.
     */
    public void setCurrentPosition(int position) {
        // Set before scrolling, so that if the page's holder is not laid out yet, its later bind
        // or attach starts it.
        pendingPosition = position;
        recyclerView.scrollToPosition(position);
        if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
            startPlay(position);
        }
    }

    public KVideoView getVideoView() {
        return videoView;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    protected void startPlay(int position) {
        // Out-of-range positions are ignored and leave pendingPosition as it was.
        if (position < 0 || position >= datas.size()) return;
        PageHolder holder = (PageHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // No holder yet: the page is remembered and started later from onBindViewHolder or the
        // attach listener.
        if (holder == null) {
            pendingPosition = position;
            return;
        }
        pendingPosition = -1;
        // Reached when the same page is asked for again; the playing video is not restarted.
        if (holder == currentHolder && position == currentPosition) return;
        stopCurrent();
        currentHolder = holder;
        currentPosition = position;
        // Index 0 puts the video under the controller, so the cover and overlay stay on top;
        // onCommitStartPlay then takes the controller out of the page and hands it to the video
        // view.
        holder.page.addView(videoView, 0);
        try {
            holder.controller.onCommitStartPlay(videoView, position);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Stops the playing page: the player is released, and the page gets its overlay back.
     */
    protected void stopCurrent() {
        // The player is released and loses its controller before the controller goes back to its
        // page, and the video view leaves its page at the end, so a later startPlay can add it
        // elsewhere.
        videoView.release();
        videoView.setVideoController(null);
        if (currentHolder != null) {
            DouYinController controller = currentHolder.controller;
            // A view that already has a parent cannot be added to another one, so the controller
            // is removed from whatever holds it first.
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            currentHolder.page.addView(controller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayState(KVideoView.STATE_IDLE);
        }
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        currentHolder = null;
        currentPosition = -1;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page is a full-size FrameLayout holding its controller; it holds the video view
        // only while it is the playing page.
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DouYinController controller = newController();
        page.addView(controller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page, controller);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // A holder that was playing and is now bound to another position is stopped first, so the
        // video does not go on under a different item.
        if (holder == currentHolder && position != currentPosition) {
            stopCurrent();
        }
        holder.controller.initData(datas, position, datas.get(position));
        // Binding the pending page schedules its start; since pendingPosition starts at 0, the
        // first bind of page 0 plays it.
        if (position == pendingPosition) {
            startPendingSoon();
        }
    }

    /**
     * Starts the pending page once the current layout pass is over.
     */
    void startPendingSoon() {
        // Posted so that it runs after the current layout pass. pendingPosition is read when it
        // runs, so a startPlay in between, which sets it to -1, cancels this one.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (pendingPosition >= 0) startPlay(pendingPosition);
            }
        });
    }

    @Override
    public void onViewRecycled(PageHolder holder) {
        super.onViewRecycled(holder);
        // The playing holder is stopped when it goes to the recycle pool, so the video view is not
        // left inside a page that may be rebound.
        if (holder == currentHolder) {
            stopCurrent();
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static RecyclerView findRecyclerView(View view) {
        // Depth-first: the view itself, then its children in order; the first RecyclerView found
        // wins.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public FrameLayout page;
        public DouYinController controller;

        public PageHolder(FrameLayout page, DouYinController controller) {
            super(page);
            this.page = page;
            this.controller = controller;
        }
    }
}
