/*
 * Extends SmartRefreshLayout and also implements the older com.scwang.smartrefresh RefreshLayout
 * interface. Its setters take the older listener types and wrap them in the newer ones, handing
 * this layout back to the callbacks. Text-only KKRefreshHeader and KKRefreshFooter are installed
 * when none are set. The bindLoadDataAndRefresh methods turn pull-down and pull-up into
 * loadPageData calls with page numbers from a PageControl, and stopRefresh, called after each
 * load, closes both and sets the no-more-data state from that PageControl.
 */
package utils.kkutils.ui.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh / pull-up-to-load container around a list. It keeps the old 1.x listener types
 * the screens implement and adds the paging helpers bound to a {@link PageControl}.
 */
public class KKRefreshLayout extends SmartRefreshLayout implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    public KKRefreshLayout(Context context) {
        super(context);
    }

    public KKRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KKRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Covers layouts inflated from XML; onAttachedToWindow covers ones created in code.
        initHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs before super, so the header and footer already exist when the base class attaches.
        initHeaderFooter();
        super.onAttachedToWindow();
    }

    void initHeaderFooter() {
        // Only fills gaps: a header or footer set in XML or by the caller stays.
        if (getRefreshHeader() == null) {
            setRefreshHeader(new KKRefreshHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new KKRefreshFooter(getContext()));
        }
    }

    public interface LoadListDataInterface {
        void loadPageData(int page);
    }

    /**
     * This overload takes the older listener type; the callback receives this layout, which
     * implements the older RefreshLayout.
     */
    public RefreshLayout setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        if (listener == null) {
            // The cast picks the base class's overload for the newer type, so null clears the
            // listener there.
            return super.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) null);
        }
        return super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh(KKRefreshLayout.this);
            }
        });
    }

    public RefreshLayout setOnRefreshLoadMoreListener(final com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener listener) {
        if (listener == null) {
            return super.setOnRefreshLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener) null);
        }
        return super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh(KKRefreshLayout.this);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore(KKRefreshLayout.this);
            }
        });
    }

    /**
     * Pull-down loads page 1 (pageControl.init()), pull-up loads pageControl.getNextPageNum(), then
     * the first page is loaded at once through autoRefresh(). A null pageControl means no paging:
     * only page 1 is ever loaded.
     */
    public void bindLoadDataAndRefresh(PageControl pageControl, LoadListDataInterface loadListDataInterface) {
        bindLoadDataAndRefreshNotRefresh(pageControl, loadListDataInterface);
        autoRefresh();
    }

    /**
     * Same wiring as bindLoadDataAndRefresh, without loading the first page; the caller does that.
     */
    public void bindLoadDataAndRefreshNotRefresh(final PageControl pageControl, final LoadListDataInterface loadListDataInterface) {
        // Without a PageControl pull-up is switched off, and onLoadMore below would report no more
        // data anyway.
        if (pageControl == null) {
            setEnableLoadMore(false);
        }
        // super. reaches the base method that takes the newer listener type; one handler serves
        // both directions and replaces any listener set before.
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageControl.init() supplies the first page number; without a PageControl, page 1
                // is used.
                int page = pageControl == null ? 1 : pageControl.init();
                loadListDataInterface.loadPageData(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int page = pageControl == null ? -1 : pageControl.getNextPageNum();
                // A negative page, or no PageControl, ends the load at once with the no-more-data
                // footer and no loadPageData call.
                if (page < 0) {
                    finishLoadMoreWithNoMoreData();
                    return;
                }
                loadListDataInterface.loadPageData(page);
            }
        });
    }

    /**
     * Ends the refresh and the load-more. With a pageControl the "no more data" state follows it.
     * Callers update pageControl right after this call, so the decision is posted.
     */
    public void stopRefresh(final PageControl pageControl) {
        post(new Runnable() {
            @Override
            public void run() {
                // A null pageControl never counts as no more data.
                boolean noMore = pageControl != null && !pageControl.hasMoreData();
                // 0 ms delay and success true for both; setNoMoreData(false) also clears an
                // earlier no-more state when a refresh brings data back.
                finishRefresh(0, true, noMore);
                finishLoadMore(0, true, noMore);
                setNoMoreData(noMore);
            }
        });
    }

    /**
     * Header (and footer) colours: background first, then text. Each value may be a colour or a
     * colour resource id.
     */
    public void setRefreshPrimaryColor(int... colors) {
        if (colors == null) {
            return;
        }
        // Each value is resolved on its own, so colours and resource ids can be mixed in one call.
        int[] resolved = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            resolved[i] = resolveColor(colors[i]);
        }
        setPrimaryColors(resolved);
    }

    int resolveColor(int colorOrRes) {
        // Ids generated for the app's own resources have 0x7f as their top byte, so e.g.
        // 0x7f060012 is looked up as a resource, while an opaque colour such as 0xFF333333 passes
        // unchanged.
        if ((colorOrRes >>> 24) == 0x7f) {
            try {
                return getResources().getColor(colorOrRes);
            } catch (Resources.NotFoundException e) {
                // A value that looks like an id but isn't one is used as a colour unchanged.
                return colorOrRes;
            }
        }
        return colorOrRes;
    }

    /**
     * A centred grey text of the given height, built in code: the header and the footer show their state in it.
     */
    public static class KKTextComponent extends SimpleComponent {
        TextView textView;

        public KKTextComponent(Context context, String text, int heightDp) {
            // null attrs and style 0: the component is built only in code.
            super(context, null, 0);
            textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(textView, lp);
            // Minimum height in pixels: 60 dp at density 3.0 is 180 px.
            setMinimumHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors == null) {
                return;
            }
            // Index 0 is the background and index 1 the text colour; further values are ignored.
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
            if (colors.length > 1) {
                textView.setTextColor(colors[1]);
            }
        }
    }

    /**
     * Text header built in code: shows the pull state.
     */
    public static class KKRefreshHeader extends KKTextComponent implements RefreshHeader {

        public KKRefreshHeader(Context context) {
            super(context, "下拉可以刷新", 60);
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // Maps the layout's states to a pull, release or refreshing text; other states keep
            // the current text.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    textView.setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    textView.setText("释放立即刷新");
                    break;
                case Refreshing:
                case RefreshReleased:
                    textView.setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            textView.setText(success ? "刷新完成" : "刷新失败");
            // 0: no extra time is asked for before the header closes after finishRefresh.
            return 0;
        }
    }

    /**
     * Text footer built in code: shows the load state and "no more data".
     */
    public static class KKRefreshFooter extends KKTextComponent implements RefreshFooter {
        /**
         * Set by setNoMoreData; while true the footer text stays on the no-more message.
         */
        boolean noMoreData;

        public KKRefreshFooter(Context context) {
            super(context, "上拉加载更多", 50);
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            // The no-more text wins over every state change until setNoMoreData(false).
            if (noMoreData) {
                return;
            }
            switch (newState) {
                case None:
                case PullUpToLoad:
                    textView.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    textView.setText("释放立即加载");
                    break;
                case Loading:
                case LoadReleased:
                    textView.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            // The result text doesn't overwrite the no-more message either.
            if (!noMoreData) {
                textView.setText(success ? "加载完成" : "加载失败");
            }
            return 0;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            // Both branches reset the text, so clearing the flag returns the footer to its pull-up
            // prompt.
            textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            // true tells the layout the footer shows the no-more state itself.
            return true;
        }
    }
}
