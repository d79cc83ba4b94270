/*
 * Region picker that uses its own layout and title on top of KK_XuanZheShouHuoDiZhiFragment. It
 * removes one district from the loaded region tree before handing it to the base class.
 */
package tjy.meijipin.geren.dizhi;

import tjy.zhugechao.R;

import dortaro.common.TitleTool;

import utils.kkutils.fragment.dizhi.KK_DiZhi;
import utils.kkutils.fragment.dizhi.KK_XuanZheShouHuoDiZhiFragment;

public class XuanZheShouHuoDiZhiFragment extends KK_XuanZheShouHuoDiZhiFragment {

    @Override
    public int initContentViewId() {
        return R.layout.fragment_xuanzhe_diqu;
    }

    @Override
    public void initData() {
        // A local TitleTool is built over this fragment's parent view to set the title before the
        // base setup runs.
        TitleTool titleTool=new TitleTool(getActivity(),parent);
        titleTool.setTitle("选择地址");
        super.initData();
    }

    @Override
    public void loadData(KK_DiZhi currKKDiZhi) {
        this.currKKDiZhi=currKKDiZhi;
        // Drop "高新区" from the first city of "四川省" before showing the list
        for(KK_DiZhi item:this.currKKDiZhi.list){
            if("四川省".equals(item.name)){
                // Takes the province's first child as the city to prune; this fails if that
                // province has no children.
                KK_DiZhi chengdu=item.list.get(0);
                KK_DiZhi find=null;
                // If several districts match, only the last one is removed. If none match, find
                // stays null and remove(null) leaves the list unchanged.
                for(KK_DiZhi item2:chengdu.list){
                    if("高新区".equals(item2.name)){
                        find=item2;
                    }
                }
                chengdu.list.remove(find);
            }
        }
        super.loadData(currKKDiZhi);
    }

    /**
     * Overrides the base listener setup with nothing and does not call super.initListener().
     */
    @Override
    public void initListener() {
    }

}
