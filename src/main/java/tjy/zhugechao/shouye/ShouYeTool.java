/*
 * Binds the home screen's views: the notice line, the themed product sections, two ad carousels,
 * the icon grid, the category tabs and each product card. Theme data flows from initTheme through
 * initTuiJian, which picks a layout by styleType and binds every product through initShangPinItem;
 * that in turn calls setTitle and initShangPinItemJiFenQuan. Per-view state lives in view tags
 * under two keys: paddingKey keeps a theme view's first padding so recycled views can be reset,
 * and adsKey holds the carousel's page listener so a rebind replaces it rather than adding a
 * second one. Several binders write back into the beans they show (groupSeconds, keywords,
 * isChecked), so later binds of the same bean see those changes.
 */
package tjy.zhugechao.shouye;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import common.AdsBean;
import common.ThemesBean;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;
import tjy.meijipin.xiaoxi.Data_message_list;
import tjy.meijipin.xiaoxi.XiaoXiZhongXinFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.shangpin3fang.ShangPinXiangQing3FangFragment;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.ResourcesTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKAutoLayout;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.daojishi.DaoJiShiTool;
import utils.kkutils.ui.lunbo.LunBoTool;
import utils.kkutils.ui.recycleview.KKDecoration;
import utils.kkutils.ui.recycleview.RecycleViewTool;
import utils.kkutils.ui.textview.SpanTextTool;

/**
 * All members are static and keep no instance state; whatever must survive between binds of a view
 * is kept in that view's tags.
 */
public class ShouYeTool {


    /**
     * Tag key under which initAds keeps the OnPageChangeListener it last added to the carousel
     * ViewPager, so the next call can remove that listener before it adds a new one.
     */
    static int adsKey = ViewTool.initKey();

    /**
     * Tag key under which a theme view keeps its padding from the first bind.
     */
    static int paddingKey = ViewTool.initKey();

    /**
     * The first call on a view records its current padding under paddingKey. Later calls put that
     * recorded padding back. initTuiJian overrides padding for styleType 1 and 5, and theme views
     * are recycled. Without this reset, a view once bound as style 1 would keep its zeroed padding
     * when it is later reused for style 2. Example: a view starts at 12,12,12,12 px, so that is
     * recorded. Style 1 then sets it to 0. A later style-2 bind restores 12,12,12,12.
     */
    private static void restorePadding(View view) {
        Object tag = view.getTag(paddingKey);
        // A missing tag (null) also fails the instanceof test, so the first bind always takes the
        // recording branch.
        if (tag instanceof int[]) {
            int[] p = (int[]) tag;
            view.setPadding(p[0], p[1], p[2], p[3]);
        } else {
            ViewTool.setTag(view, new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()}, paddingKey);
        }
    }

    /**
     * Clicking the notice opens XiaoXiZhongXinFragment. The titles of at most the first three
     * messages are joined with a run of spaces into one line. For a null or empty list the text is
     * left as it was. requestFocus and setSelected(true) are what let a TextView with marquee
     * ellipsizing scroll its text.
     */
    public static void initGongGao(View vg_parent, List<Data_message_list.DataBean.MessagesBean.MsgBean> all) {
        TextView tv_shouye_gonggao = vg_parent.findViewById(R.id.tv_shouye_gonggao);
        ParentFragment.bindFragmentBtn(tv_shouye_gonggao, new XiaoXiZhongXinFragment());
        if (CollectionsTool.NotEmptyList(all)) {
            StringTool.StringItems stringItems = new StringTool.StringItems("      ");
            for (int i = 0; i < all.size(); i++) {
                Data_message_list.DataBean.MessagesBean.MsgBean item = all.get(i);
                // The loop walks the whole list, but only indices 0–2 add a title. With five
                // messages, only the first three titles appear.
                if (i < 3) {
                    stringItems.addItem(item.title);
                }
            }
            UiTool.setTextView(tv_shouye_gonggao, stringItems.toString());
        }
        tv_shouye_gonggao.requestFocus();
        tv_shouye_gonggao.setSelected(true);
    }

    /**
     * Each row of recycleView_theme is inflated from zc_shouye_top_tuijian and handed to
     * initTuiJian. The row index pos reads from the same list passed to setData, so that list must
     * stay in step with what the view shows.
     */
    public static void initTheme(View vg_parent, List<ThemesBean> all) {
        KKSimpleRecycleView recycleView_theme = vg_parent.findViewById(R.id.recycleView_theme);
        recycleView_theme.setData(all, R.layout.zc_shouye_top_tuijian, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int position, View itemView) {
                super.initData(pos, position, itemView);
                ThemesBean themesBean = all.get(pos);
                initTuiJian(themesBean, (ViewGroup) itemView);
            }
        });
    }

    /**
     * Resets the section to its default look first: title bar shown, "more" link shown, divider
     * shown, countdown hidden, saved padding restored. Then it applies overrides by styleType: 1
     * is a two-column group-buy grid with an optional countdown, 2 a horizontal list, 3 a vertical
     * list, 4 a three-column grid with lines, and 5 a four-column image grid without the title
     * bar. For any other styleType no setData call is made here.
     */
    public static void initTuiJian(ThemesBean themesBean, ViewGroup vg_parent) {
        UiTool.setTextView(vg_parent, R.id.tv_tuijian_name, themesBean.name);
        UiTool.setTextView(vg_parent, R.id.tv_tuijian_name_desc, themesBean.desc);
        List<Data_goods_details.DataBean.GoodsBean> goodsAll = themesBean.goods;

        View vg_zc_tuijian_title = vg_parent.findViewById(R.id.vg_zc_tuijian_title);
        TextView tv_tuijian_gengduo = vg_parent.findViewById(R.id.tv_tuijian_gengduo);
        // The "more" link opens ShangPinFenLei_1_Fragment built from the whole theme bean, not
        // from a single product.
        tv_tuijian_gengduo.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShangPinFenLei_1_Fragment.byData(themesBean).go();
            }
        });

        vg_zc_tuijian_title.setBackgroundResource(0);//去掉单独的背景
        tv_tuijian_gengduo.setVisibility(View.VISIBLE);
        vg_zc_tuijian_title.setVisibility(View.VISIBLE);
        // Must run before the style branches change vg_parent's padding (style 1 zeroes it).
        // Otherwise the recorded "original" padding would be the overridden one.
        restorePadding(vg_parent);

        KKSimpleRecycleView recycler_view_shouye_tuijian = vg_parent.findViewById(R.id.recycler_view_shouye_tuijian);
        recycler_view_shouye_tuijian.init();
        // One adapter serves every style. It reads themesBean.goods by pos, which is the same list
        // as goodsAll given to setData. Each item goes through initShangPinItem. For styleType 1
        // only, it then tints the card's content area by position.
        KKSimpleRecycleView.KKRecycleAdapter adapter = new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int position, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(pos, position, itemView, holder);

                RecycleViewTool.initLastLine(recycler_view_shouye_tuijian, itemView, pos, R.id.li_zc_shouye_shangin);
                Data_goods_details.DataBean.GoodsBean item = themesBean.goods.get(pos);
                initShangPinItem(itemView, item);
                if (themesBean.styleType == 1) {//拼团
                    {
                        // The starting value is also the result for pos 0, pos 1 and any pos above
                        // 3. Only pos 2 (#F2EDED) and pos 3 (#F2EEE5) differ.
                        int colorInt = Color.parseColor("#ECF1F4");

                        if (pos == 0) {
                            colorInt = Color.parseColor("#ECF1F4");
                        } else if (pos == 1) {
                            colorInt = Color.parseColor("#ECF1F4");
                        } else if (pos == 2) {
                            colorInt = Color.parseColor("#F2EDED");
                        } else if (pos == 3) {
                            colorInt = Color.parseColor("#F2EEE5");
                        }

                        View vg_zc_shouye_shangpin_conent = itemView.findViewById(R.id.vg_zc_shouye_shangpin_conent);
                        // The content view is looked up per item. Layouts that do not contain it
                        // are skipped instead of failing.
                        if (vg_zc_shouye_shangpin_conent != null)
                            vg_zc_shouye_shangpin_conent.setBackgroundColor(colorInt);

                    }
                }

            }
        };


        // These defaults undo a previous style's changes on a recycled view: divider visible, list
        // and content container back at their recorded padding.
        View line_tuijian = vg_parent.findViewById(R.id.line_tuijian);
        line_tuijian.setVisibility(View.VISIBLE);
        restorePadding(recycler_view_shouye_tuijian);
        restorePadding(vg_parent.findViewById(R.id.vg_zc_tuijian_content));
        {
            View vg_shouye_tuijian_daojishi = vg_parent.findViewById(R.id.vg_shouye_tuijian_daojishi);
            // Hidden by default. Only style 1 with a positive groupSeconds shows the countdown
            // again.
            vg_shouye_tuijian_daojishi.setVisibility(View.GONE);

            if (themesBean.styleType == 1) {//拼团
                line_tuijian.setVisibility(View.GONE);
                tv_tuijian_gengduo.setVisibility(View.GONE);
                vg_parent.setPadding(0, 0, 0, 0);
                // The padding is negative. At density 3, dip2px(12) is 36, so the list gets
                // padding (0, -36, -18, -36) px. The right side uses half the value through
                // integer division.
                int padding = -CommonTool.dip2px(12);

                recycler_view_shouye_tuijian.setPadding(0, padding, padding / 2, padding);

                // Two columns. The callback sizes each card to (screen width − 36dp) / 2. At 1080
                // px wide and density 3 that is (1080 − 108) / 2 = 486 px. The height argument -2
                // equals ViewGroup.LayoutParams.WRAP_CONTENT.
                RecycleViewTool.initRecycleViewGrid(recycler_view_shouye_tuijian, 2, 0, 12, new RecycleViewTool.OnItemSizeChange() {
                    @Override
                    public void onItemSizeChange(RecyclerView parentVIew, int position, View itemView, int itemId) {

                        int w = (CommonTool.getWindowSize().x - CommonTool.dip2px(36)) / 2;

                        UiTool.setWH(itemView.findViewById(R.id.vg_zc_shouye_shangpin_parent), w, -2);
                    }
                }, null);

                recycler_view_shouye_tuijian.setData(goodsAll, R.layout.zc_shouye_top_tuijian_item_pintuan_2column, adapter);

                // A countdown of zero or below shows nothing. The block stays hidden from the
                // default set earlier.
                if (themesBean.groupSeconds > 0) {
                    vg_shouye_tuijian_daojishi.setVisibility(View.VISIBLE);
                    TextView tv_shouye_daojishi_xiaoshi = vg_parent.findViewById(R.id.tv_shouye_daojishi_xiaoshi);
                    TextView tv_shouye_daojishi_fenzhong = vg_parent.findViewById(R.id.tv_shouye_daojishi_fenzhong);
                    TextView tv_shouye_daojishi_miao = vg_parent.findViewById(R.id.tv_shouye_daojishi_miao);

                    // Each tick writes the remaining time back into themesBean.groupSeconds. A
                    // later bind of the same bean therefore starts from the last tick, not from
                    // the original server value. The value is multiplied by 1000 before
                    // formatting, so it is handled as seconds. The formatted string is split on
                    // ':' into hour, minute and second fields, one per TextView.
                    DaoJiShiTool.startDaoJiShi(tv_shouye_daojishi_xiaoshi, themesBean.groupSeconds, new DaoJiShiTool.OnSetTime() {
                        @Override
                        public void onSet(TextView view, long time) {
                            themesBean.groupSeconds = time;
                            // The timer was started on the hours view, so it is stopped through
                            // that same view once less than one second remains.
                            if (themesBean.groupSeconds < 1) {
                                vg_shouye_tuijian_daojishi.setVisibility(View.GONE);
                                DaoJiShiTool.stopDaoJiShi(tv_shouye_daojishi_xiaoshi);
                            }
                            String daojishi = DaoJiShiTool.getDaoJiShi_Long(time * 1000);
                            String[] split = daojishi.split(":");
                            UiTool.setTextView(tv_shouye_daojishi_xiaoshi, split[0]);
                            UiTool.setTextView(tv_shouye_daojishi_fenzhong, split[1]);
                            UiTool.setTextView(tv_shouye_daojishi_miao, split[2]);
                        }
                    });


                }

            } else {
                line_tuijian.setVisibility(View.VISIBLE);
            }
        }

        if (themesBean.styleType == 2) {//横向滑动

            // Style 2 swaps in a horizontal LinearLayoutManager before setData, so the cards
            // scroll sideways in one row.
            recycler_view_shouye_tuijian.setLayoutManager(new LinearLayoutManager(vg_parent.getContext(), RecyclerView.HORIZONTAL, false));
            recycler_view_shouye_tuijian.setData(goodsAll, R.layout.zc_shouye_top_tuijian_item_heng, adapter);
        }
        if (themesBean.styleType == 3) {//纵向列表

            recycler_view_shouye_tuijian.setLayoutManager(new LinearLayoutManager(vg_parent.getContext(), RecyclerView.VERTICAL, false));
            recycler_view_shouye_tuijian.setData(goodsAll, R.layout.zc_shouye_top_tuijian_item_chang, adapter);
        }
        // Style 4 hides the divider and the "more" link. The callback sets each card's width to
        // the itemId value the grid helper passes in. All existing decorations are removed before
        // the #eeeeee grid line is added, so rebinding a recycled section does not stack lines.
        if (themesBean.styleType == 4) {//3列
            line_tuijian.setVisibility(View.GONE);
            tv_tuijian_gengduo.setVisibility(View.GONE);
            RecycleViewTool.initRecycleViewGrid(recycler_view_shouye_tuijian, 3, 0, 0, new RecycleViewTool.OnItemSizeChange() {
                @Override
                public void onItemSizeChange(RecyclerView parentVIew, int position, View itemView, int itemId) {
                    UiTool.setWH(itemView.findViewById(R.id.vg_zc_shouye_shangpin_parent), itemId, -2);
                }
            }, null);

            RecyclerView.ItemDecoration itemDecoration = RecycleViewTool.initGridLineSimple(0, 3, 1, Color.parseColor("#eeeeee"));
            RecycleViewTool.removeAllDecoration(recycler_view_shouye_tuijian);
            recycler_view_shouye_tuijian.addItemDecoration(itemDecoration);
            recycler_view_shouye_tuijian.setData(goodsAll, R.layout.zc_shouye_top_tuijian_item_simple, adapter);
        }
        // Style 5 hides the title bar and divider, zeroes the content padding and uses a
        // four-column GridLayoutManager.
        if (themesBean.styleType == 5) {//4列
            line_tuijian.setVisibility(View.GONE);
            vg_zc_tuijian_title.setVisibility(View.GONE);

            View vg_zc_tuijian_content = vg_parent.findViewById(R.id.vg_zc_tuijian_content);
            vg_zc_tuijian_content.setPadding(0, 0, 0, 0);

            recycler_view_shouye_tuijian.setLayoutManager(new GridLayoutManager(recycler_view_shouye_tuijian.getContext(), 4));
            recycler_view_shouye_tuijian.setItemDecoration(new KKDecoration(4, 0, 0, 0, 0, 0) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // getItemOffsets runs for each child on every layout pass, so recycled cells
                    // get their height set again each time. The height is a quarter of the screen
                    // width, e.g. 1080 / 4 = 270 px.
                    UiTool.setWH(view.findViewById(R.id.vg_zc_shouye_shangpin_parent), -100, CommonTool.getWindowSize().x / 4);
                }
            });

            recycler_view_shouye_tuijian.setData(goodsAll, R.layout.zc_shouye_top_tuijian_item_img, adapter);
        }


    }

    /**
     * Shows the ancestor two levels above adsContainer_parent when there are ads, and hides it
     * when the list is empty. The height is (screen width − 24dp) × height / 351. At 1080 px,
     * density 3 and height 100: 1008 × 100 / 351 ≈ 287 px. Each ad becomes a LunBoData holding its
     * image and click listener. The for-each loop needs ads to be non-null.
     */
    public static void initAdsSmall(int height, ViewGroup vg_parent, List<AdsBean> ads) {
        View adsContainer_small_parent = vg_parent.findViewById(R.id.adsContainer_parent);
        if (adsContainer_small_parent != null) {
            adsContainer_small_parent = UiTool.getParentView(UiTool.getParentView(adsContainer_small_parent));
            if (CollectionsTool.isEmptyList(ads)) {
                adsContainer_small_parent.setVisibility(View.GONE);
            } else {
                adsContainer_small_parent.setVisibility(View.VISIBLE);
            }

        }

        ArrayList<LunBoTool.LunBoData> imageUrls = new ArrayList<>();
        {
            for (AdsBean adsBean : ads) {
                LunBoTool.LunBoData data = new LunBoTool.LunBoData(adsBean.image, adsBean.getOnClickListener());
                imageUrls.add(data);
            }
        }
        // The float factor makes the ratio division happen in floating point before the cast
        // truncates. Integer math would lose the fraction of height / 351.
        UiTool.setWH(adsContainer_small_parent, -1, (int) ((CommonTool.getWindowSize().x - CommonTool.dip2px(24)) * height * 1.0f / 351));

        ViewPager adsContainer_small = vg_parent.findViewById(R.id.adsContainer_small);
        adsContainer_small.setTag("");
        LunBoTool.initAds(adsContainer_small, vg_parent.findViewById(R.id.vg_viewpager_btn_small)
                , R.layout.lunbo_yuanjiao, R.id.cb_dot
                , 0, imageUrls, true, false, null);
        adsContainer_small.setOffscreenPageLimit(3);

    }

    /**
     * Main banner carousel. It shows or hides the view one level above adsContainer_parent, where
     * initAdsSmall uses two levels. Pages are inflated from zc_shouye_top_banner_item, and each
     * page's tag is its position as a string. Selecting a page recolours the screen background and
     * the banner backdrop to that ad's color.
     */
    public static void initAds(Activity activity,View vg_parent,List<AdsBean> ads){
        {
            View adsContainer_small_parent = vg_parent.findViewById(R.id.adsContainer_parent);
            if (adsContainer_small_parent != null) {
                View adsContainer_small_parent_parent = UiTool.getParentView(adsContainer_small_parent);
                if (CollectionsTool.isEmptyList(ads)) {
                    adsContainer_small_parent_parent.setVisibility(View.GONE);
                } else {
                    adsContainer_small_parent_parent.setVisibility(View.VISIBLE);
                }

            }
        }

        ViewPager adsContainer_small = vg_parent.findViewById(R.id.adsContainer_small);
        LinearLayout vg_viewpager_btn_small = vg_parent.findViewById(R.id.vg_viewpager_btn_small);
        ArrayList<LunBoTool.LunBoData> imageUrls = new ArrayList<>();
        {
            for (AdsBean adsBean : ads) {
                LunBoTool.LunBoData data = new LunBoTool.LunBoData(adsBean.image, adsBean.getOnClickListener());
                imageUrls.add(data);
            }
        }

        int adsContainer_small_w = CommonTool.getWindowSize().x - CommonTool.dip2px(10);
        // The width is the screen minus 10dp, and the height keeps a 351:180 ratio. At 1080 px and
        // density 3: w = 1050, h = (int)(1050 × 180 / 351) = 538.
        int adsContainer_small_h = (int) (adsContainer_small_w * 180 * 1.0f / 351);
        UiTool.setWH(adsContainer_small, adsContainer_small_w, adsContainer_small_h);
        LunBoTool.initAds(adsContainer_small, vg_viewpager_btn_small
                , R.layout.lunbo_yuanjiao, R.id.cb_dot
                , 10000, imageUrls, true, false, new LunBoTool.LunBoToolGetView() {
                    @Override
                    public View getView(ViewGroup container, LunBoTool.LunBoData data, int position, boolean isInfinite, boolean isStart) {
                        View baseView = LayoutInflaterTool.getInflater(3, R.layout.zc_shouye_top_banner_item).inflate();
                        View imgv_banner = baseView.findViewById(R.id.imgv_banner);
                        ParentFragment.loadImage(baseView, R.id.imgv_banner, data.imageUrl);
                        // The click listener is attached only when the ad has one, so pages
                        // without it stay plain images.
                        if (data.lunBoClickListener != null)
                            baseView.setOnClickListener(data.lunBoClickListener);
                        baseView.setTag("" + position);
                        return baseView;
                    }
                });
        adsContainer_small.setOffscreenPageLimit(3);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // loopPosition maps the pager position to an index into the ads list. imageUrls
                // was built from ads in the same order, so that index picks the ad for the page
                // shown.
                int i = CommonTool.loopPosition(imageUrls.size(), 1500, position);
                int color = ResourcesTool.getColor(R.color.colorPrimary);
                // colorPrimary is kept if the index is out of range or the ad's color string fails
                // to parse. The exception is logged instead of being thrown.
                try {
                    AdsBean adsBean = ads.get(i);
                    color = Color.parseColor(adsBean.color);
                } catch (Exception e) {
                    LogTool.ex(e);
                }

                // If either target view is missing, findViewById returns null. The resulting
                // exception is caught and logged, so a layout without vg_shouye_bg or
                // imgv_shouye_banner_bg does not stop paging.
                try {
                    activity.findViewById(R.id.vg_shouye_bg).setBackgroundColor(color);
                    vg_parent.findViewById(R.id.imgv_shouye_banner_bg).setBackgroundColor(color);
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        };
        {

            // Removes the listener stored by the previous call, then stores the new one under
            // adsKey. Repeated calls on the same pager therefore leave exactly one colouring
            // listener attached.
            Object tag = adsContainer_small.getTag(adsKey);
            if (tag != null && tag instanceof ViewPager.OnPageChangeListener) {
                adsContainer_small.removeOnPageChangeListener((ViewPager.OnPageChangeListener) tag);
            }
            ViewTool.setTag(adsContainer_small, listener, adsKey);
        }
        // Called once by hand for the current page, so the backgrounds match the visible ad before
        // the user swipes.
        listener.onPageSelected(adsContainer_small.getCurrentItem());
        adsContainer_small.addOnPageChangeListener(listener);

    }

    /**
     * A five-column grid of icons. Each cell loads its image, name and click action from the
     * AdsBean at its position.
     */
    public static void initFenLei(View vg_parent, List<AdsBean> menus) {
        KKSimpleRecycleView recyclerView=vg_parent.findViewById(R.id.recycler_view_shouye_fenlei);
        RecycleViewTool.initRecycleViewGrid(recyclerView, 5, 0, 10, null, null);
        recyclerView.setData(menus, R.layout.shouye_fenlei, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int position, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(pos, position, itemView, holder);
                AdsBean adsBean = menus.get(pos);
                ParentFragment.loadImage(itemView, R.id.imgv_fenlei, adsBean.image);
                UiTool.setTextView(itemView, R.id.tv_fenlei, adsBean.name);
                itemView.setOnClickListener(adsBean.getOnClickListener());
                // Both branches call loadImage on imgv_ad_tag, so the tag slot is bound again on
                // every pass. Only iconState 1 passes iconImage.
                if (adsBean.iconState == 1) {//显示图标
                    ParentFragment.loadImage(itemView, R.id.imgv_ad_tag,adsBean.iconImage);
                }else{
                    ParentFragment.loadImage(itemView, R.id.imgv_ad_tag,"'");
                }
            }
        });
    }

    /**
     * Receives the checked button's index within the CommonButtonTool list and the button itself.
     * It fires only when a tab becomes checked.
     */
    public interface OnTabChecked {
        void onTabChecked(int pos, CompoundButton checkBox);
    }

    /**
     * Binds a horizontal tab strip. The first category is marked checked before binding, so
     * allCategory must hold at least one item, because get(0) throws on an empty list. When
     * is免费daibiao is true, the first tab gets the extra selector_zc_shouye_tab_hot drawable and
     * every tab gets selector_zc_shouye_tab_bottom.
     */
    public static void initTab(boolean is免费daibiao
            , List<Data_category_categorys.DataBean.CategoryBean> allCategory
            , KKSimpleRecycleView recycle_tab, OnTabChecked onTabChecked) {
        recycle_tab.setLayoutManager(new LinearLayoutManager(recycle_tab.getContext(), RecyclerView.HORIZONTAL, false));

        CommonButtonTool checkBoxTool = new CommonButtonTool();
        allCategory.get(0).isChecked = true;
        // RecyclerView keeps up to 100 off-screen item views without rebinding them. The index
        // passed to onTabChecked is the button's place in checkBoxTool's list, which follows the
        // order buttons were added in initData.
        recycle_tab.setItemViewCacheSize(100);
        recycle_tab.setData(allCategory, R.layout.zc_shouye_title_tab_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int position, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(pos, position, itemView, holder);
                Data_category_categorys.DataBean.CategoryBean item = allCategory.get(pos);
                CompoundButton checkBox = itemView.findViewById(R.id.cb_shouye_title_tab);
                // The bean is kept on the button so the change listener can write the new checked
                // state back to it.
                checkBox.setTag(item);
                UiTool.setTextView(itemView, R.id.cb_shouye_title_tab, item.name);
                checkBoxTool.add(checkBox);
                checkBox.setChecked(item.isChecked);

                if (is免费daibiao) {
                    if (pos == 0)
                        UiTool.setCompoundDrawables(AppTool.currActivity, checkBox
                                , R.drawable.selector_zc_shouye_tab_hot, 0
                                , 0, R.drawable.selector_zc_shouye_tab_bottom);
                    else
                        UiTool.setCompoundDrawables(AppTool.currActivity, checkBox
                                , 0, 0
                                , 0, R.drawable.selector_zc_shouye_tab_bottom);

                }
            }
        });
        // Writes isChecked back into the category bean held in the button tag, so a rebind
        // restores the right state. The callback runs only for isChecked true; unchecking updates
        // the bean silently.
        checkBoxTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Data_category_categorys.DataBean.CategoryBean categoryBean = (Data_category_categorys.DataBean.CategoryBean) buttonView.getTag();
                categoryBean.isChecked = isChecked;
                if (isChecked) {
                    if (onTabChecked != null) {
                        onTabChecked.onTabChecked(checkBoxTool.getAllButtons().indexOf(buttonView), buttonView);

                    }
                }
            }
        });
    }

    /**
     * 更新标题
     *
     * @param rootView
     * @param item
     */
    public static void setTitle(View rootView, Data_goods_details.DataBean.GoodsBean item) {

        // The logo is picked by goodsSourceType 1–4, and type 4 reuses the type-1 drawable.
        // Group-buy overrides any source logo.
        int res = 0;
        if (item.goodsSourceType == 1) {//淘宝
            res = R.drawable.home_logo_taobao;
        }
        if (item.goodsSourceType == 2) {//京东
            res = R.drawable.home_logo_jd;
        }
        if (item.goodsSourceType == 3) {//拼多多
            res = R.drawable.home_logo_pdd;
        }
        if (item.goodsSourceType == 4) {//考拉
            res = R.drawable.home_logo_taobao;
        }

        if (item.isPinTuan()) {//拼团
            res = R.drawable.pingtuan_zhong;
        }

        TextView tv_zc_shouye_shangpin_title = rootView.findViewById(R.id.tv_zc_shouye_shangpin_title);
        if (tv_zc_shouye_shangpin_title != null) {
            CharSequence contentDescription = tv_zc_shouye_shangpin_title.getContentDescription();
            // When the title view's contentDescription equals the tv_buxianshi_pintuan_biaoqian
            // string, res is cleared. That drops every logo, not only the group-buy one.
            if (AppTool.getApplication().getString(R.string.tv_buxianshi_pintuan_biaoqian).equals(contentDescription)) {//是否限制

                res = 0;//不显示拼团标志
            }
        }


        // With no logo the plain name is shown. Otherwise a one-character placeholder carries the
        // image span, followed by a space and the name. Group-buy uses an animated 52×16dp span,
        // and the source logos use a plain image span.
        if (res == 0) {
            UiTool.setTextView(tv_zc_shouye_shangpin_title, item.name);
        } else {

            ImageSpan imgSpan;
            if (res == R.drawable.pingtuan_zhong) {
                imgSpan = SpanTextTool.getImageGifSpan(Integer.valueOf(res), CommonTool.dip2px(52), CommonTool.dip2px(16), tv_zc_shouye_shangpin_title);
            } else {
                imgSpan = SpanTextTool.getImageSpan(res, 0, 0);
            }
            new SpanTextTool("").addStringSpan("d", imgSpan).addString(" " + item.name, R.color.tv_h1).setTextView(tv_zc_shouye_shangpin_title);
        }

    }

    /**
     * Rebuilds the keyword chips. Chips for coupon, voucher and points are each inserted at index
     * 0, so the final order is points, voucher, coupon, then the comma-separated keywords.
     * Example: keywords "a,b", coupon 5, integral 10 gives points, coupon, "a", "b". Empty strings
     * get no chip. removeAllViews first keeps rebinds from duplicating chips. The quanhou label is
     * shown only when goodsCouponAmount is above 0.
     */
    public static void initShangPinItemJiFenQuan(View rootView, Data_goods_details.DataBean.GoodsBean item) {
        {

            KKAutoLayout vg_shangpin_keywords = rootView.findViewById(R.id.vg_shangpin_keywords);
            if (vg_shangpin_keywords != null) {
                List<String> allList = StringTool.StringItems.parse(item.keywords, ",");
                // Copying into an ArrayList makes the list accept add(0, …) whatever list type
                // parse returns.
                allList = new ArrayList<>(allList);

                if (item.goodsCouponAmount > 0) {
                    allList.add(0, "赠" + item.goodsCouponAmount + "元券");
                }

                if (item.vwalletBonus > 0) {
                    allList.add(0, "赠送代金券"+Common.getPrice2(Integer.valueOf(item.vwalletBonus)));
                }

                if (item.integral > 0) {
                    allList.add(0, "赠" + item.integral + "积分");
                }


                vg_shangpin_keywords.removeAllViews();

                for (String str : allList) {
                    if (StringTool.notEmpty(str)) {

                        View inflate = LayoutInflaterTool.getInflater(20, R.layout.zc_shouye_top_tuijian_item_chang_guanjianzi).inflate();
                        UiTool.setTextView((TextView) inflate.findViewById(R.id.tv_zc_shouye_shangpin_keyword), str);
                        vg_shangpin_keywords.addView(inflate);
                    }
                }
            }


            TextView tv_zc_shouye_shangpin_quanhou = rootView.findViewById(R.id.tv_zc_shouye_shangpin_quanhou);
            if (tv_zc_shouye_shangpin_quanhou != null) {
                if (item.goodsCouponAmount > 0) {
                    tv_zc_shouye_shangpin_quanhou.setVisibility(View.VISIBLE);
                } else {
                    tv_zc_shouye_shangpin_quanhou.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds one product card. Tapping opens ShangPinXiangQingParentFragment for isZhiYing goods
     * and ShangPinXiangQing3FangFragment for the rest, both keyed by the serial. The title goes
     * through setTitle and the chips through initShangPinItemJiFenQuan. Prices, sales text and the
     * group-buy participant line are then chosen by isPinTuan. Every lookup that may be absent
     * from a given layout is null-checked, so one method serves all item layouts.
     */
    public static void initShangPinItem(View itemView, Data_goods_details.DataBean.GoodsBean goodsBean) {
        itemView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View clickedView) {
                if (goodsBean.isZhiYing()) {
                    ShangPinXiangQingParentFragment.byData(goodsBean.getSerial()).go();
                }else{
                    CommonTool.showToast("第3方没做" + goodsBean.goodsSourceType);
                    ShangPinXiangQing3FangFragment.byData(goodsBean.getSerial()).go();
                }
            }
        });

        View rootView = itemView;

        ParentFragment.loadImage(rootView, R.id.imgv_zc_shouye_shangpin_img, goodsBean.coverImage);

        setTitle(rootView, goodsBean);

        // This clears keywords on the bean itself, so group-buy goods show no keyword chips in
        // this bind or any later one.
        if (goodsBean.isPinTuan()) {
            goodsBean.keywords = "";
        }
        initShangPinItemJiFenQuan(rootView, goodsBean);

        String format = Common.getPrice(goodsBean.sellPrice);
        String marketPriceStr = Common.getPrice2RMB(goodsBean.marketPrice);
        // Group-buy shows groupFoldSellPrice as the price and groupSellPrice as the struck price,
        // instead of sellPrice and marketPrice. When the layout has the butie view, the "¥" sign
        // is removed from the price text.
        if (goodsBean.isPinTuan()) {
            format = Common.getPrice(goodsBean.groupFoldSellPrice);
            marketPriceStr = Common.getPrice2RMB(goodsBean.groupSellPrice);

            {//拼团专有界面
                View tv_pintuan_list_butie = rootView.findViewById(R.id.tv_pintuan_list_butie);
                if (tv_pintuan_list_butie != null) {
                    tv_pintuan_list_butie.setVisibility(View.VISIBLE);
                    format = format.replace("¥", "");
                }

            }
        }

        {
            TextView tv_shangpin_jiage_yuanjia_2 = rootView.findViewById(R.id.tv_shangpin_jiage_yuanjia_2);
            if (tv_shangpin_jiage_yuanjia_2 != null) {
                // This second original-price line is only used for group-buy, and it shows
                // marketPrice. Other goods hide it.
                if (goodsBean.isPinTuan()) {//拼团

                    tv_shangpin_jiage_yuanjia_2.setVisibility(View.VISIBLE);
                    String str2 = Common.getPrice2(goodsBean.marketPrice);
                    UiTool.setTextView(tv_shangpin_jiage_yuanjia_2, "原价：" + str2 + "元");
                } else {
                    tv_shangpin_jiage_yuanjia_2.setVisibility(View.GONE);
                }
            }

        }
        TextView textView = rootView.findViewById(R.id.tv_zc_shouye_shangpin_jiage);
        if (textView != null) {

            textView.getPaint().setFakeBoldText(false);
            UiTool.setTextView(textView, format);
        }
        TextView textViewMarket = rootView.findViewById(R.id.tv_zc_shouye_shangpin_jiage_shichang);
        if (textViewMarket != null) {
            UiTool.setTextView(textViewMarket, marketPriceStr);
            // The strike-through flag is ORed into the existing flags. It keeps the others and is
            // harmless to apply again on every rebind.
            textViewMarket.setPaintFlags(textViewMarket.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Group-buy hides the struck market price unless the view's contentDescription is
            // "always_show". Other goods always show it.
            if (goodsBean.isPinTuan()) {//拼团

                CharSequence contentDescription = textViewMarket.getContentDescription();
                if ("always_show".equals(contentDescription)) {
                    textViewMarket.setVisibility(View.VISIBLE);
                } else {
                    textViewMarket.setVisibility(View.GONE);
                }
            } else {
                textViewMarket.setVisibility(View.VISIBLE);
            }
        }

        {

            // Group-buy reads as a count of items joined ("已拼 N 件"). Others show the sold count
            // ("已售 N").
            if (goodsBean.isPinTuan()) {//拼团
                UiTool.setTextView(rootView, R.id.tv_zc_shouye_shangpin_yishou, "已拼 " + goodsBean.sales + " 件");
            } else {
                UiTool.setTextView(rootView, R.id.tv_zc_shouye_shangpin_yishou, "已售 " + goodsBean.sales);
            }

            {

                TextView tv_shouye_shangpin_pintuan_renshu = rootView.findViewById(R.id.tv_shouye_shangpin_pintuan_renshu);
                if (tv_shouye_shangpin_pintuan_renshu != null) {
                    if (goodsBean.isPinTuan()) {
                        // The participant line appears only for group-buy with groupQuantity above
                        // 0. It uses a 20×17dp animated icon followed by the count.
                        if (goodsBean.groupQuantity > 0) {
                            tv_shouye_shangpin_pintuan_renshu.setVisibility(View.VISIBLE);
                            ImageSpan imgSpan = SpanTextTool.getImageGifSpan(R.drawable.pintuan_renshu, CommonTool.dip2px(20), CommonTool.dip2px(17), tv_shouye_shangpin_pintuan_renshu);
                            new SpanTextTool("").addStringSpan("d", imgSpan).addString(" " + goodsBean.groupQuantity + "人正在参与拼团", R.color.index_hongse).setTextView(tv_shouye_shangpin_pintuan_renshu);

                        } else {
                            tv_shouye_shangpin_pintuan_renshu.setVisibility(View.GONE);
                        }
                    } else {
                        tv_shouye_shangpin_pintuan_renshu.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
