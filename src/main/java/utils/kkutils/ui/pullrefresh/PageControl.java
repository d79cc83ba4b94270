package utils.kkutils.ui.pullrefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paging state of one list: the pages loaded so far, the current page and whether more follow.
 * Pages are numbered from 1. Serializable, because screens pass it inside a Bundle.
 */
public class PageControl<T> implements Serializable {
    public int pageSize = 10;
    int currPageNum = 0;
    boolean hasMore = true;
    TreeMap<Integer, List<T>> pages = new TreeMap<>();

    public PageControl() {
    }

    public PageControl(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Starts paging over and returns the first page number. The pages already held stay until the
     * first page arrives, so a failed reload still shows the old list.
     */
    public int init() {
        currPageNum = 0;
        hasMore = true;
        return 1;
    }

    /**
     * Page 1 replaces everything, later pages are added after the earlier ones. A page shorter than
     * pageSize means there is nothing more.
     */
    public void setCurrPageNum(int currPage, List<? extends T> pageList) {
        if (currPage < 1) {
            currPage = 1;
        }
        if (currPage == 1) {
            pages.clear();
        } else {
            pages.tailMap(currPage, true).clear();
        }
        List<T> list = new ArrayList<>();
        if (pageList != null) {
            list.addAll(pageList);
        }
        pages.put(currPage, list);
        currPageNum = currPage;
        hasMore = list.size() > 0 && list.size() >= pageSize;
    }

    /**
     * A new list with every item of the loaded pages, in page order.
     */
    public List<T> getAllDatas() {
        List<T> all = new ArrayList<>();
        for (Map.Entry<Integer, List<T>> entry : pages.entrySet()) {
            all.addAll(entry.getValue());
        }
        return all;
    }

    public List<T> getAllDatasRevers() {
        List<T> all = getAllDatas();
        Collections.reverse(all);
        return all;
    }

    /**
     * The page after the current one, or -1 when there is nothing more to load.
     */
    public int getNextPageNum() {
        if (!hasMore) {
            return -1;
        }
        return currPageNum + 1;
    }

    public boolean hasMoreData() {
        return hasMore;
    }
}
