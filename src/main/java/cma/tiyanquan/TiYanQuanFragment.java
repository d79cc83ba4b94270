/*
 * Lists the user's experience coupons page by page and offers a bottom dialog for claiming a
 * pending one. ParentListFragment drives the paging: loadData fetches a page, getPageCurrPage and
 * getPageListData pull the page number and rows out of the response, and initItem fills each row.
 * The static showLingQuDialog chains three steps. It fetches the offer, shows the dialog if the
 * offer's state is 0, and on a tap sends the claim, opening this list once the claim succeeds.
 */
package cma.tiyanquan;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class TiYanQuanFragment extends ParentListFragment<Data_experience_index, Data_experience_index.DataBean.PagingListBean.TiYanQuan> {
    /**
     * Nothing extra is done per load; paging and rows come from the two getters below.
     */
    @Override
    public void onDataLoad(Data_experience_index Data_experience_index) {

    }


    @Override
    public void loadData(int pageNo) {
        Data_experience_index.load(pageNo, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_experience_index Data_experience_index) {
        return Data_experience_index.data.pagingList.currPage;
    }

    @Override
    public List<Data_experience_index.DataBean.PagingListBean.TiYanQuan> getPageListData(Data_experience_index Data_experience_index) {
        return Data_experience_index.data.pagingList.resultList;
    }

    @Override
    public int getListItemLayout() {
        return R.layout.tiyanquan_item;
    }

    @Override
    public void initItem(int position, View itemV, Data_experience_index.DataBean.PagingListBean.TiYanQuan item) {
        View vg_item = itemV.findViewById(R.id.vg_tiyanquan_item);
        TextView tv_name = (TextView) itemV.findViewById(R.id.tv_tiyanquan_name);
        TextView tv_time = (TextView) itemV.findViewById(R.id.tv_tiyanquan_des);
        // Shows face followed by the coupon suffix, e.g. face "10" displays as "10元体验券".
        UiTool.setTextView(itemV, R.id.tv_tiyanquan_name, item.face + "元体验券");
        // red is only a starting value; both branches below assign usefull and res again.
        int red = Color.parseColor("#FFFFFF");
        int usefull = red;
        int res = R.drawable.coupon1;
        // state 0: coupon still usable
        if (item.state==0) {
            usefull = Color.parseColor("#FFD673");
            res = R.drawable.coupon1;
        } else {
            // Every nonzero state lands here: white name text and the coupon2 background.
            usefull = Color.parseColor("#FFFFFF");
            res = R.drawable.coupon2;
        }
        UiTool.setTextColor(tv_name, usefull);
        // Color and background are set in every case, so nothing from an earlier bind of the same
        // view survives.
        vg_item.setBackgroundResource(res);
    }

    @Override
    public int initContentViewId() {
        return R.layout.list_noraml_hui_new;
    }

    @Override
    public void initData() {
        super.initData();
        titleTool.setTitle("体验券");
    }

    /**
     * Static, so it can be called without an instance; it does nothing when the request fails, the
     * offer is null or its state is not 0.
     */
    public static void showLingQuDialog() {
        Data_personal_experience.load(new HttpUiCallBack<Data_personal_experience>() {
            @Override
            public void onSuccess(Data_personal_experience data) {
                if(data.isDataOk()){
                    Data_personal_experience.DataBean.OperateExperienceBean operateExperience = data.data.operateExperience;
                    if(operateExperience!= null && operateExperience.state==0){
                        View dialogView = LayoutInflaterTool.getInflater(3, R.layout.dialog_tiyanquan_lingqu).inflate();
                        UiTool.setTextView(dialogView,R.id.tv_tiyanquan_jinge,operateExperience.face);
                        // The count gets an x prefix, e.g. count "2" shows as "x2".
                        UiTool.setTextView(dialogView,R.id.tv_tiyanquan_shuliang,"x" + operateExperience.count);
                        Dialog dialog = DialogTool.initBottomDialog(dialogView);
                        dialogView.findViewById(R.id.vg_lingqu_tiyanquan).setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                // operateExperience and dialog are captured by the listener; each
                                // tap sends a new claim request.
                                Data_personal_getexperience.load(operateExperience.id, new HttpUiCallBack<Data_personal_getexperience>(){
                                    @Override
                                    public void onSuccess(Data_personal_getexperience data) {
                                        // The server message is toasted whether or not the claim
                                        // succeeded.
                                        CommonTool.showToast(data.getMsg());
                                        if(data.isDataOk()){
                                            // Only on success is the dialog closed and the coupon
                                            // list opened; on failure the dialog stays up for
                                            // another try.
                                            dialog.dismiss();
                                            new TiYanQuanFragment().go();
                                        }
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

}
