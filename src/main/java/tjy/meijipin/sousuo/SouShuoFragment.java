/*
 * Runs the search screen: a text box plus panels of stored history, recommended and hot keywords,
 * each keyword drawn as a tappable chip. loadData runs from initData and on every onResume. It
 * reads history from MapDB under the key "lishi" and fetches the recommended and hot lists.
 * initAuto turns each list into chips and hides the panel when a list is empty. Submitting through
 * the keyboard search action or a chip goes through search, which records the keyword in history
 * and opens the goods search screen. initList draws grouped goods and content results, each group
 * with a link to its full list.
 */
package tjy.meijipin.sousuo;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.list.ShangPinSouShuoFragment;
import tjy.meijipin.youwu.Data_content_list;
import tjy.zhugechao.R;

import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.db.MapDB;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKAutoLayout;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;

public class SouShuoFragment extends ParentFragment {
    View btn_sousuo_close;
    View btn_sousuo;

    EditText et_sousuo;
    KKAutoLayout auto_lishi_sousuo;
    KKAutoLayout auto_tuijian_sousuo;
    KKAutoLayout auto_remen_sousuo;

    KKSimpleRecycleView recycler_view_sousuo_quanbu;
    View imgv_lishi_delete;
    View vg_sousuo_xuanze;
    /**
     * In-memory copy of the stored history, newest first; addLiShi caps it at 10 entries.
     */
    public List<String> lishi = new ArrayList<>();
    /**
     * The last submitted keyword; the "more" links built in initList read it.
     */
    String keyword = "";

    @Override
    public int initContentViewId() {
        return R.layout.sousuo;
    }

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), getResources().getColor(R.color.bg_qian), true, false);
        CommonTool.setSoftInputAdjustPan(getActivity());

        // The panels start empty, and initAuto clears them again on each fill, so repeated loads
        // don't stack chips.
        auto_lishi_sousuo.removeAllViews();
        auto_tuijian_sousuo.removeAllViews();
        auto_remen_sousuo.removeAllViews();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume shows history added by a search made before leaving the screen.
        loadData();
    }

    public void loadData() {
        // History is local and drawn at once. The recommended and hot chips appear only after the
        // request succeeds, and on a failed reply they stay as they were.
        loadLiShi();
        Data_search_recommendandhot.load(new HttpUiCallBack<Data_search_recommendandhot>() {
            @Override
            public void onSuccess(Data_search_recommendandhot data_search_recommendandhot) {
                if (data_search_recommendandhot.isDataOkAndToast()) {
                    initAuto(auto_tuijian_sousuo, data_search_recommendandhot.data.recommends);
                    initAuto(auto_remen_sousuo, data_search_recommendandhot.data.hots);
                }
            }
        });
    }

    public void search() {
        // Blank or whitespace-only input is ignored, leaving history and the current keyword
        // unchanged.
        String s = et_sousuo.getText().toString().trim();
        if (StringTool.isEmpty(s)) {
            return;
        }
        keyword = s;
        addLiShi(s);
        // Moves the cursor to the end of the text, which matters when a chip has just replaced it.
        et_sousuo.setSelection(s.length());
        ShangPinSouShuoFragment.byData(keyword, 0).go();
    }

    public void initAuto(KKAutoLayout autoLayout, List<String> datas) {
        autoLayout.removeAllViews();
        // An empty list hides the whole parent panel instead of leaving an empty block; a later
        // non-empty list shows it again.
        if (CollectionsTool.isEmptyList(datas)) {
            View parentView = UiTool.getParentView(autoLayout);
            parentView.setVisibility(View.GONE);
            return;
        } else {
            View parentView = UiTool.getParentView(autoLayout);
            parentView.setVisibility(View.VISIBLE);
        }
        for (String tuijian : datas) {
            View inflate = LayoutInflaterTool.getInflater(10, R.layout.sousou_xuanzhe_item).inflate();
            setTextView(inflate, R.id.tv_sousuo_lishi_item, tuijian);
            // Tapping a chip copies its text into the box and runs search, so that keyword also
            // moves to the front of history.
            inflate.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    setTextView(et_sousuo, tuijian);
                    search();
                }
            });
            autoLayout.addView(inflate);
        }
    }

    public void initList(final Data_search_keywords.DataBean data) {
        recycler_view_sousuo_quanbu.setVisibility(View.VISIBLE);
        vg_sousuo_xuanze.setVisibility(View.GONE);
        final List<String> titles = new ArrayList<>();
        // Only non-empty sections get a title, and goods always come before contents; if both are
        // empty, the outer list has no rows.
        if (CollectionsTool.NotEmptyList(data.goodses)) {
            titles.add("商品");
        }
        if (CollectionsTool.NotEmptyList(data.contents)) {
            titles.add("内容");
        }
        // Each outer row holds a nested recycler filled according to its title, plus a "more" link
        // whose target depends on the section.
        recycler_view_sousuo_quanbu.setData(titles, R.layout.sousuo_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int viewType, final View itemView) {
                super.initData(position, viewType, itemView);

                final KKSimpleRecycleView itemRecycler = itemView.findViewById(R.id.recycler_view);
                final View tvGengduo = itemView.findViewById(R.id.tv_sousuo_gengduo);
                String title = titles.get(position);
                setTextView(itemView, R.id.tv_sousuo_item_title, title);
                // Goods rows show the cover, name and description and open the product detail
                // screen by serial; "more" opens the full goods search for the current keyword.
                if ("商品".equals(title)) {
                    itemRecycler.setData(data.goodses, R.layout.sousuo_item_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int position, int viewType, View itemView) {
                            super.initData(position, viewType, itemView);
                            Data_goods_details.DataBean.GoodsBean goodsBean = data.goodses.get(position);
                            initItem(itemView, goodsBean.coverImage, goodsBean.name, goodsBean.desc);
                            ParentFragment.bindFragmentBtn(itemView, ShangPinXiangQingParentFragment.byData(goodsBean.getSerial()));
                        }
                    });
                    tvGengduo.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ShangPinSouShuoFragment.byData(keyword, 0).go();
                        }
                    });
                }

                // Content rows show the cover and short text with an empty description, so
                // initItem hides the description view; "more" opens the paged content results for
                // the keyword.
                if ("内容".equals(title)) {
                    itemRecycler.setData(data.contents, R.layout.sousuo_item_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int position, int viewType, View itemView) {
                            super.initData(position, viewType, itemView);
                            Data_content_list.DataBean.ListBean.MediaBean goodsBean = data.contents.get(position);
                            initItem(itemView, goodsBean.coverImage, goodsBean.getTextShort(), "");
                        }
                    });
                    tvGengduo.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            SouShuoChuangZuoFragment.byData(keyword).go();
                        }
                    });
                }


            }
        });
    }

    public void initItem(View itemView, String coverImage, String name, String des) {
        loadImage(itemView, R.id.imgv_sousuo, coverImage);
        setTextView(itemView, R.id.tv_sousuo_item_name, name);
        TextView tvDes = itemView.findViewById(R.id.tv_sousuo_item_des);
        setTextView(tvDes, des);
        // Hiding the view on an empty description keeps such rows from leaving a blank line.
        if (StringTool.isEmpty(des)) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initListener() {
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        btn_sousuo_close.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                getActivity().finish();
            }
        });

        imgv_lishi_delete.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // History is cleared only on confirming; the cancel button has no listener.
                DialogUtils.showTiShiDialog_CenterContent("提示", "是否清空历史搜索?", "清空", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        clearLiShi();
                    }
                }, "取消", null);
            }
        });
    }

    public void loadLiShi() {
        // If loading yields null, an empty list replaces it, and initAuto then hides the history
        // panel.
        lishi = MapDB.loadObjList("lishi", String.class);
        if (lishi == null) {
            lishi = new ArrayList<>();
        }
        initAuto(auto_lishi_sousuo, lishi);
    }

    public void addLiShi(String keyword) {
        if (StringTool.isEmpty(keyword)) {
            return;
        }
        if (lishi == null) {
            lishi = new ArrayList<>();
        }
        // Removing first drops a duplicate, so an existing keyword moves to the front instead of
        // appearing twice. Example: with ten entries a to j, searching c keeps ten entries with c
        // first, while searching a new k gives eleven and the trim drops j.
        lishi.remove(keyword);
        lishi.add(0, keyword);
        if (lishi.size() > 10) {
            lishi = lishi.subList(0, 10);
        }
        // Saves at once but does not redraw the chips; the history panel updates on the next
        // loadData, such as on resume.
        MapDB.saveObj(true, "lishi", lishi);
    }

    public void clearLiShi() {
        if (lishi != null) {
            lishi.clear();
        }
        MapDB.saveObj(true, "lishi", lishi);
        // Reloading after saving the empty list redraws the history panel, which initAuto hides
        // because the list is empty.
        loadLiShi();
    }
}
