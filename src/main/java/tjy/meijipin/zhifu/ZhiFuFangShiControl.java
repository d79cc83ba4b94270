/*
 * Binds a ZhiFuBean to a payment screen with eight rows, one per source, and keeps the two in
 * step. For each row it shows the name, icon, held amount and spent amount, and wires a checkbox
 * and an editable count field. Editing the field parses it, hands it to the matching ZhiFuBean
 * initX step, which recomputes that source and every later one, and then redraws all rows;
 * toggling the checkbox writes -1 or 0 into the field to take the same path. After each redraw the
 * OnZhiFuRefersh callback receives the bean.
 */
package tjy.meijipin.zhifu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.Serializable;

import tjy.meijipin.shouye.bianlidian.JiaJianTool;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;

public class ZhiFuFangShiControl implements Serializable {


    /**
     * Row containers, one per source; refreshView dereferences each, so they must be set before it
     * runs.
     */
    View vg_zhifu_tihuoquan;
    View vg_zhifu_gouwuquan;
    View vg_zhifu_youhuiquan_putong;
    View vg_zhifu_chaoji_gouwuquan;

    View vg_zhifu_daijinquan;
    View vg_zhifu_yue;
    View vg_zhifu_zhidian;
    View vg_zhifu_jifen;

    public void init(View parentView, TestZhiFu5.ZhiFuBean zhiFuBean, OnZhiFuRefersh onZhiFuRefersh){
        // Runs before refreshView, which reads the vg_ row fields and the bean.
        ViewTool.initViews(parentView,this,null);
        this.onZhiFuRefersh = onZhiFuRefersh;
        this.zhiFuBean = zhiFuBean;
        refreshView();
        this.zhiFuBean.print();
    }

    public TestZhiFu5.ZhiFuBean zhiFuBean;
    OnZhiFuRefersh onZhiFuRefersh ;

    //初始化一个券的显示与隐藏
    public void initQuanView(final boolean is3fang, View vg_quan, int iconResId, final TestZhiFu5.Quan quan, final OnZhiFuCountChange onZhiFuCountChange){
        // Row visibility follows isShow.
        if(!quan.isShow){
            vg_quan.setVisibility(View.GONE);
        }else{
            vg_quan.setVisibility(View.VISIBLE);
        }
        ParentFragment.loadImage(vg_quan , R.id.imgv_zhifu,iconResId);
        UiTool.setTextView(vg_quan,R.id.tv_zhifu_type_name,quan.name);
        final TextView tvCount = (TextView) vg_quan.findViewById(R.id.tv_gouwuche_count);
        // is3fang is true only for the rows whose values are money amounts.
        JiaJianTool jiaJianTool = new JiaJianTool(is3fang,0);
        jiaJianTool.initJiaJian(vg_quan, null);
        tvCount.setEnabled(true);
        if(quan.maxCanUse != 0){
            TextView tvMax = (TextView) vg_quan.findViewById(R.id.tv_zhifu_max);
            if(tvMax != null){
                tvMax.setVisibility(View.VISIBLE);
                UiTool.setTextView(tvMax , "最多可用："+Common.getPrice2(Double.valueOf(quan.maxCanUse)));
            }
        }
        // Money-valued sources show and accept amounts; the others show price × held count and
        // accept a unit count.
        if(quan.isYue()){//如果是余额
            UiTool.setTextView(vg_quan,R.id.tv_zhifu_gouwuquan_yue,"余："+Common.getPrice2(Double.valueOf(quan.getYue())));//设置余额
            bindTextChange(tvCount,""+Common.getPrice2(quan.getRealUseMoney()),onZhiFuCountChange);
        }else{
            UiTool.setTextView(vg_quan,R.id.tv_zhifu_gouwuquan_yue,"余："+quan.price+"x"+quan.yue);//设置余额
            bindTextChange(tvCount,""+quan.useQuan,onZhiFuCountChange);
        }
        CompoundButton cb_zhifu_gouwuquan = (CompoundButton) vg_quan.findViewById(R.id.cb_zhifu_gouwuquan);
        // When toggled, the checkbox writes -1 (auto-fill) or 0 (none) into the count field, which
        // fires its watcher and reruns the chain from this source; for money rows -1 becomes -100
        // units, still negative, so auto-fill applies there too.
        cb_zhifu_gouwuquan.setChecked(quan.canUse);
        cb_zhifu_gouwuquan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // canUse is set before the text changes so initQuan sees the new value; when
                // false, it forces 0 whatever the text says.
                quan.canUse = isChecked;
                if(quan.canUse){
                    UiTool.setTextView(tvCount,"-1");
                }else{
                    UiTool.setTextView(tvCount,"0");
                }
            }
        });
    }

    /**
     * 刷新页面 并给上层回调
     */
    public void refreshView(){
        //提货券
         initQuanView(false,vg_zhifu_tihuoquan, R.drawable.pay_icon_buy,zhiFuBean.tihuoquan, new OnZhiFuCountChange() {
             @Override
             public void onChange(double newCount) {
                 // Truncates to whole units, e.g. 2.7 becomes 2.
                 zhiFuBean.initTiHuoQuan((int)newCount);
             }
         });
        //购物券
        initQuanView(false,vg_zhifu_gouwuquan, R.drawable.pay_icon_pick,zhiFuBean.gouwuquan, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                zhiFuBean.initGouWuQuan((int)newCount);
            }
        });
        // The shared parent section is hidden only when both voucher rows are hidden.
        if(!zhiFuBean.tihuoquan.isShow && !zhiFuBean.gouwuquan.isShow){
            UiTool.getParentView(vg_zhifu_tihuoquan).setVisibility(View.GONE);
        }

        //普通优惠券
        initQuanView(false,vg_zhifu_youhuiquan_putong, R.drawable.pay_icon_common,zhiFuBean.youhuiquanPuTong, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                zhiFuBean.initYouHuiQuanPuTong((int)newCount);
            }
        });
        if(!zhiFuBean.youhuiquanPuTong.isShow){
            UiTool.getParentView(vg_zhifu_youhuiquan_putong).setVisibility(View.GONE);
        }
        //超极购物券
        initQuanView(false,vg_zhifu_chaoji_gouwuquan, R.drawable.pay_icon_super,zhiFuBean.chaojiGouWuQuan, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                zhiFuBean.initChaoJiGouWuQuan((int)newCount);
            }
        });
        if(!zhiFuBean.chaojiGouWuQuan.isShow){
            UiTool.getParentView(vg_zhifu_chaoji_gouwuquan).setVisibility(View.GONE);
        }


        //代金券
        initQuanView(true,vg_zhifu_daijinquan, R.drawable.pay_icon_chit,zhiFuBean.daijinquan, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                // Converts the typed amount into a count of 0.01 units, rounded to the nearest unit;
                // e.g. 10 becomes 1000.
                zhiFuBean.initDaiJinQuan((int)Math.round(newCount/0.01));//余额的要算一下
            }
        });
        if(!zhiFuBean.daijinquan.isShow){
            UiTool.getParentView(vg_zhifu_daijinquan).setVisibility(View.GONE);
        }

        initQuanView(true,vg_zhifu_yue, R.drawable.pay_icon_balance,zhiFuBean.yue_yue, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                // Same amount-to-units conversion as the cash voucher row, e.g. 3.86 becomes 386.
                zhiFuBean.initYue((int)Math.round(newCount/0.01));
            }
        });

        initQuanView(true,vg_zhifu_zhidian, R.drawable.pay_icon_love,zhiFuBean.yue_aixingquan, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                zhiFuBean.initZhiDian((int)Math.round(newCount/0.01));

            }
        });

        initQuanView(true,vg_zhifu_jifen, R.drawable.pay_icon_integration,zhiFuBean.yue_cmai, new OnZhiFuCountChange() {
            @Override
            public void onChange(double newCount) {
                zhiFuBean.initJiFen((int)Math.round(newCount/0.01));

            }
        });
        // Hides the balance section only when all three 0.01-priced rows are hidden.
        if(!zhiFuBean.yue_yue.isShow && !zhiFuBean.yue_aixingquan.isShow && !zhiFuBean.yue_cmai.isShow){
            UiTool.getParentView(vg_zhifu_yue).setVisibility(View.GONE);
        }
        //刷新结束
        if(onZhiFuRefersh != null){
            // Runs after every redraw, including the ones triggered by edits and checkbox toggles.
            onZhiFuRefersh.onRefresh(zhiFuBean);
        }
    }


    /**
     * 将输入框值改变后放入ZhiFuBean内进行修改
     * @param newValue
     */
    public void bindTextChange(TextView tv_need_pay, String newValue , final OnZhiFuCountChange onZhiFuCountChange){
        // Removes the watcher from the previous redraw before setting the text, so the
        // programmatic set does not fire onChange and refreshView again; otherwise each redraw
        // would start another and watchers would pile up.
        if(tv_need_pay.getTag() != null){
            TextWatcher textWatcher = (TextWatcher) tv_need_pay.getTag();
            tv_need_pay.removeTextChangedListener(textWatcher);
            tv_need_pay.setTag(null);
        }
        UiTool.setTextView(tv_need_pay,newValue);
        // The watcher is stored in the view tag so the next call can find and remove it.
        if(tv_need_pay.getTag() == null){

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Unparsable text, such as an empty field, is logged and treated as 0, which
                    // means no units are used.
                    double changedValue = 0;
                    try{
                        changedValue = Double.valueOf(""+s);
                    }catch (Exception e){
                        LogTool.ex(e);
                    }
                    // The bean is recomputed before refreshView so the redraw shows the new
                    // values.
                    if(onZhiFuCountChange != null){
                        onZhiFuCountChange.onChange(changedValue);
                    }
                    refreshView();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            tv_need_pay.addTextChangedListener(textWatcher);
            tv_need_pay.setTag(textWatcher);
        }
    }



    /**
     * Receives the parsed field value: a unit count for voucher rows, a money amount for
     * 0.01-priced rows.
     */
    public interface OnZhiFuCountChange{
        /**
         * 当使用数量改变
         * @param newCount 新的使用的数量
         */
        public void onChange(double newCount);
    }

    /**
     * Called at the end of each refreshView with the same bean instance.
     */
    public interface OnZhiFuRefersh{
        /**
         * 刷新后的回调
         * @param zhiFuBean 当前的支付对象
         */
        public void onRefresh(TestZhiFu5.ZhiFuBean zhiFuBean);
    }
}
