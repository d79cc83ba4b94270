/*
 * Runs the bottom dialog in which a user picks attribute values for a goods item, sets a quantity,
 * and then adds the item to the cart or goes on to order confirmation. Each pick goes through
 * attrChange, which records the value in attr, builds a comma-joined attribute string in attrlist
 * order and looks up the matching variant in attrs as currGoods. currGoods then feeds the dialog's
 * item view, the listener, the cart request and the order page. addCart and gouMai open the dialog
 * when called from outside it, and check login and that a matching variant exists before acting.
 */
package tjy.meijipin.shangpin;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.gouwuche.Data_cart_addtocart;
import tjy.meijipin.gouwuche.GouWuCheFragment;
import tjy.meijipin.shangpin.goumai.DingDanQueRenFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.ui.LinearLayoutClickAble;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKAutoLayout;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;

/**
 * 展示商品属性的商品选择对话框
 */
public class GuiGeTool {
    /**
     * The last dialog shown by showGuiGeDialog; null until it has been shown once.
     */
    public Dialog dialog;
    public boolean isBianLiDian = false;//是否是便利店商品

    /**
     * 当前用户选择的所有属性 key：属性名称 eg:cpu ,value:cpu选择的哪一项 eg：i5
     */
    public Map<String, String> attr = new HashMap<>();
    /**
     * Quantity from the plus/minus control; starts at 1 and is updated by the count listener set
     * in showGuiGeDialog.
     */
    public int countJiaJian = 1;

    /**
     * The item shown when nothing is picked, and the fallback whenever no variant matches; its
     * name is copied onto variants during matching.
     */
    public Data_goods_details.DataBean.GoodsBean defaultGoods;
    public List<Data_goods_details.DataBean.GoodsBean.AttributesBean> attrlist;
    public List<Data_goods_details.DataBean.GoodsBean> attrs;
    /**
     * 当前用户选择的属性下的商品数据
     */
    public Data_goods_details.DataBean.GoodsBean currGoods;

    /**
     * Optional; when set, it is told of each pick together with the resolved variant.
     */
    OnGuiGeChangeListener onGuiGeChangeListener;

    public interface OnGuiGeChangeListener {
        void onGuiGeChange(Data_goods_details.DataBean.GoodsBean goodsBean, String attrKey, String attrValue);
    }

    /**
     * currGoods starts as the default item, so the buttons work before any attribute is picked.
     */
    public GuiGeTool(Data_goods_details.DataBean.GoodsBean defaultShangPin, List<Data_goods_details.DataBean.GoodsBean.AttributesBean> attrlist, List<Data_goods_details.DataBean.GoodsBean> attrs, OnGuiGeChangeListener onGuiGeChangeListener) {
        this.defaultGoods = defaultShangPin;
        this.attrlist = attrlist;
        this.attrs = attrs;
        this.currGoods = defaultShangPin;
        this.onGuiGeChangeListener = onGuiGeChangeListener;
    }

    /**
     * 改变某个属性的值，更新当前商品数据currGoods
     *
     * @param key 如 颜色
     * @param value 如 黑色
     * @return eg: 手机-iPhone ，-->iPhone Xs-黑色-32G ->
     */
    public Data_goods_details.DataBean.GoodsBean attrChange(String key, String value) {
        // An empty value is not stored, so attrChange("", "") only re-resolves from the picks
        // already made.
        if (StringTool.notEmpty(value))
            attr.put(key, value);
        // Without an attribute list or a variant list there is nothing to match, so the default
        // item is used.
        if (!CollectionsTool.NotEmptyList(attrlist) ||!CollectionsTool.NotEmptyList(attrs)) {
            return currGoods = defaultGoods;
        }
        /**
         * 暂时认为服务器返回的属性列表顺序是有序的：颜色-尺寸-型号
         */
        StringTool.StringItems attributeStringItems = new StringTool.StringItems(",");
        for (Data_goods_details.DataBean.GoodsBean.AttributesBean attribute : attrlist) {
            String value1 = attr.get(attribute.key);
            if (StringTool.isEmpty(value1))
                continue;
            attributeStringItems.addItem(value1);
        }
        String attribute = attributeStringItems.toString();
        LogTool.s("当前属性：" + attribute);

        // Every variant visited before the match has its name overwritten with the default item's
        // name, so the dialog shows one product name for all variants.
        for (Data_goods_details.DataBean.GoodsBean goods : attrs) {
            goods.name = defaultGoods.name;
            if (!attribute.equals(goods.attribute)) {
                continue;
            }
            // The first variant whose attribute string matches becomes currGoods; later duplicates
            // are never reached.
            return currGoods = goods;
        }

        // No exact match, including while some attributes are still unpicked, leaves currGoods as
        // the default item.
        return currGoods = defaultGoods;
    }

    /**
     * An empty value is never checked; otherwise the value must equal the one stored for that key,
     * which is the "key-vkey" tag of a button.
     */
    public boolean isChecked(String key, String value) {
        if (StringTool.isEmpty(value))
            return false;
        return value.equals(attr.get(key));
    }

    public int getCount() {
        return countJiaJian;
    }

    /**
     * Fills the item's base info into the dialog view; store goods get the simple info applied on
     * top.
     */
    public void initView(View view, Data_goods_details.DataBean.GoodsBean currentGoods) {
        ShangPingInfo.setShangPinBaseInfo(view, currentGoods);
        if(isBianLiDian){
            ShangPingInfo.setShangPinBaseInfoSimple(view, currentGoods);
        }
    }

    /**
     * Builds the dialog view, fills one row of option buttons per attribute, hooks up quantity and
     * buttons, then shows the dialog and keeps it in dialog.
     */
    public Dialog showGuiGeDialog() {
        final View inflate = LayoutInflaterTool.getInflater(3, R.layout.shangpin_xiangqing_dialog_guige).inflate();
        KKSimpleRecycleView recycle_view_guige = (KKSimpleRecycleView) inflate.findViewById(R.id.recycler_view_guige);
        // With no attributes the option list is hidden and the item view is filled at once from
        // attrChange("", ""), which gives the default item; with attributes the view is filled by
        // the default pick made in each row.
        if (CollectionsTool.isEmptyList(attrlist)) {
            recycle_view_guige.setVisibility(View.GONE);
            //go:直接初始化商品信息
            initView(inflate, attrChange("", ""));
        } else {
            recycle_view_guige.setVisibility(View.VISIBLE);
        }
        recycle_view_guige.setData(attrlist, R.layout.shangpin_xiangqing_dialog_guige_type, new KKSimpleRecycleView.KKRecycleAdapter() {

            @Override
            public void initData(final int position, int viewType, View convertView) {
                super.initData(position, viewType, convertView);
                final Data_goods_details.DataBean.GoodsBean.AttributesBean attributesBean = attrlist.get(position);
                UiTool.setTextView(convertView, R.id.tv_choose_title, attributesBean.name);
                final KKAutoLayout kkAutoLayout = (KKAutoLayout) convertView.findViewById(R.id.auto_line);

                CommonButtonTool commonButtonTool = new CommonButtonTool();
                //初始化分类按钮
                int indexChecked = 0;//默认选中索引0的项
                // For each value a checkable button is added, tagged "key-vkey" (key "color" and
                // vkey "black" give "color-black"); this tag is what attrChange stores and
                // isChecked compares.
                for (int i = 0; i < attributesBean.value.size(); i++) {
                    Data_goods_details.DataBean.GoodsBean.AttributesBean.ValueBean valueBean = attributesBean.value.get(i);

                    View item = LayoutInflaterTool.getInflater(20, R.layout.shangpin_xiangqing_dialog_guige_item).inflate();
                    CompoundButton cb_choose_fenlei = (CompoundButton) item.findViewById(R.id.cb_choose_fenlei);
                    UiTool.setTextView(cb_choose_fenlei, valueBean.vname);
                    String cb_tag = attributesBean.key + "-" + valueBean.vkey;
                    cb_choose_fenlei.setTag(cb_tag);
                    // A button is checked when its tag matches the stored pick, so reopening the
                    // dialog restores earlier choices; indexChecked records the last checked one
                    // and stays 0 when none matches.
                    final boolean checked = isChecked(attributesBean.key, cb_tag);
                    cb_choose_fenlei.setChecked(checked);
                    if (cb_choose_fenlei.isChecked()) {
                        indexChecked = i;
                    }
                    commonButtonTool.add(cb_choose_fenlei);
                    kkAutoLayout.addView(item);
                }

                // Only the newly checked button reacts: its tag is stored through attrChange, the
                // item view is refreshed with the resolved variant and the listener is told. The
                // row then checks the button at indexChecked, so each row starts with a pick.
                commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            String tag = buttonView.getTag() + "";
                            Data_goods_details.DataBean.GoodsBean goodsBean = attrChange(attributesBean.key, tag);
                            initView(inflate, goodsBean);
                            if (onGuiGeChangeListener != null) {
                                onGuiGeChangeListener.onGuiGeChange(goodsBean, attributesBean.key, tag);
                            }
                        }
                    }
                });
                //默认选中第一个
                commonButtonTool.setChecked((CompoundButton) commonButtonTool.getAllButtons().get(indexChecked));
            }
        });
        // Keeps countJiaJian in step with the plus/minus control in the dialog.
        GouWuCheFragment.initJiaJian(inflate, new GouWuCheFragment.OnCountChange() {
            @Override
            public void onCountChange(int count) {
                countJiaJian = count;
            }
        });
        final Dialog dialog = DialogTool.initBottomDialog(inflate);
        // Purchase and cart buttons are wired here, before the close button and show.
        initGouWuCheAndGouMai(dialog, inflate);
        inflate.findViewById(R.id.btn_dialog_guige_close).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });
        // Click handler that does nothing, set on the content area.
        inflate.findViewById(R.id.vg_dialog_shangpin_content).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {

            }
        });

        dialog.show();
        this.dialog = dialog;
        return dialog;
    }

    /**
     * The buy button calls gouMai with this dialog and add-to-cart passes true, so neither reopens
     * the dialog; button visibility is then set from defaultGoods, not from the current variant.
     */
    public void initGouWuCheAndGouMai(final Dialog dialog, View inflate) {
        TextView btn_dialog_goumai = (TextView) inflate.findViewById(R.id.btn_dialog_goumai);
        btn_dialog_goumai.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                gouMai(dialog);
            }
        });
        final TextView btn_dialog_addcart = (TextView) inflate.findViewById(R.id.btn_dialog_addcart);
        btn_dialog_addcart.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                addCart(countJiaJian, true);
            }
        });

        final LinearLayoutClickAble vg_jiajian = (LinearLayoutClickAble) inflate.findViewById(R.id.vg_jiajian);

        initGouWuCheAndGouMai(defaultGoods, vg_jiajian, btn_dialog_addcart, btn_dialog_goumai);

    }

    /**
     * Applies the item's flags to the buttons: canCart 0 hides add-to-cart, type 7 disables it,
     * and canUpdQuantity 0 sets intercept on the quantity control. A null quantity control is
     * skipped.
     */
    public static void initGouWuCheAndGouMai(Data_goods_details.DataBean.GoodsBean currentShangPinInfo, LinearLayoutClickAble vg_jiajian, TextView btn_dialog_addcart, TextView btn_dialog_goumai) {
        if (currentShangPinInfo.canCart == 0) {
            btn_dialog_addcart.setVisibility(View.GONE);
        }
        if (currentShangPinInfo.type == 7) {
            btn_dialog_addcart.setEnabled(false);
        }
        if (vg_jiajian != null) {
            // intercept is set both ways, so a reused control is unlocked again for items that
            // allow changing the quantity.
            if (currentShangPinInfo.canUpdQuantity == 0) {
                vg_jiajian.intercept = true;
            } else {
                vg_jiajian.intercept = false;
            }
        }

    }

    /**
     * With attributes present, an empty attribute on currGoods means the picks matched no variant
     * (currGoods fell back to the default item); a toast is shown and true stops the caller.
     */
    public boolean hasAttrAndNotChoose() {
        if (CollectionsTool.NotEmptyList(attrlist)) {
            if (StringTool.isEmpty(currGoods.attribute)) {
                CommonTool.showToast("无此属性商品,请选择其它属性!");
                return true;
            }
        }
        return false;
    }


    /**
     * Nothing happens unless Data_login.isLoginAndGo() returns true. showGuiGe false opens the
     * dialog instead of adding, and true, as the dialog's own button passes, goes on to the
     * variant check and the request.
     */
    public void addCart(int count, boolean showGuiGe) {
        if (Data_login.isLoginAndGo()) {
            if (needShowGuiGe(showGuiGe)) {
                //展示底部商品选择数据
                showGuiGeDialog();
                return;
            }
            if (hasAttrAndNotChoose())
                return;
            addCartServer(count);
        }

    }

    /**
     * Sends currGoods' serial and attribute string with the count; the waiting dialog is hidden on
     * success, and the toast appears only when the reply is OK.
     */
    public void addCartServer(final int count) {
        ParentActivity.showWaitingDialogStac("");
        Data_cart_addtocart.load(currGoods.getSerial(), currGoods.attribute, count, new HttpUiCallBack<Data_cart_addtocart>() {
            @Override
            public void onSuccess(Data_cart_addtocart data_cart_addtocart) {
                ParentActivity.hideWaitingDialogStac();
                if (data_cart_addtocart.isDataOkAndToast()) {
                    CommonTool.showToast("加入购物车成功");
                }
            }
        });
    }
    /**
     * With a null dialog, the call comes from outside, so the selection dialog is opened and
     * returned. With a dialog, the checked variant and quantity go to order confirmation, and the
     * dialog is then dismissed. Returns null in every other path, including when not logged in.
     */
    public Dialog gouMai(Dialog dialog) {
        if (Data_login.isLoginAndGo()) {
            if (needShowGuiGe(dialog != null)) {
                //展示底部商品选择数据
                return showGuiGeDialog();
            }
            if (hasAttrAndNotChoose())
                return null;
            DingDanQueRenFragment.byDataShangPin(currGoods, countJiaJian + "").go();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return null;
    }
    /**
     * Stores the group-buy id on all goods before the normal purchase flow, so whichever variant
     * is picked carries it.
     */
    public Dialog gouMaiPinTuan(Dialog dialog, String pinTuanId) {
        setUsePinTuanId(pinTuanId);
        return gouMai(dialog);
    }

    /**
     * Sets the id on currGoods and on every variant in attrs, so a later attrChange that switches
     * variant keeps it.
     */
    public void setUsePinTuanId(String pinTuanId) {
        currGoods.usePinTuanId = pinTuanId;
        for (Data_goods_details.DataBean.GoodsBean attr : attrs) {
            attr.usePinTuanId=pinTuanId;
        }
    }

    /**
     * Inverts the flag: callers pass true when already inside the dialog, which means no dialog is
     * needed.
     */
    public boolean needShowGuiGe(boolean showGuiGe) {
        return !showGuiGe;
    }

    /**
     * 一键按钮的点击功能单独处理
     */
    public abstract static class OnGuiGeBtnClick extends KKViewOnclickListener {

        /**
         * Empty on purpose; subclasses handle the click through onClickGuiGe, which also receives
         * the dialog.
         */
        @Override
        public void onClickKK(View v) {
        }


        public abstract void onClickGuiGe(View v, Dialog dialog);
    }
}
