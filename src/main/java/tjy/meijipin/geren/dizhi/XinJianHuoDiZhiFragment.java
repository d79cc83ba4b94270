/*
 * Edits a member address or creates a new one. An addressesBean argument switches the form into
 * edit mode, prefilling the fields and region choice and offering a delete action. The region
 * comes from XuanZheShouHuoDiZhiFragment, opened for a result, and onActivityResult stores the
 * choice in diZhiChoose. The confirm button checks the four fields, then saves through
 * Data_address_addaddress. A successful save triggers DiZhiGuanLiFragment.refresh() and closes the
 * screen.
 */
package tjy.meijipin.geren.dizhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.fragment.dizhi.KK_XuanZheShouHuoDiZhiFragment;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class XinJianHuoDiZhiFragment extends ParentFragment {

    View vg_xuanzhe_diqu,btn_address_queding;
    TextView et_address_shouhuoren,et_address_phone,
            tv_address_diqu,et_address_detail;
    CompoundButton cb_address_default;
    @Override
    public int initContentViewId() {
        return R.layout.fragment_shangpin_shouhuoguanli_xinjian;
    }
    @Override
    public void initData() {
        // A missing argument leaves addressesBean null, which means add mode for the title, the
        // delete action and the id sent on save.
        addressesBean= (Data_address_list.DataBean.AddressesBean) getArgument("addressesBean",null);
        if(addressesBean==null) {
            titleTool.setTitle("新增收货地址");
        }else {
            titleTool.setTitle("修改收货地址");
            titleTool.setTitleRightTv("删除", new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    // On a confirmed delete, the list is refreshed and then this activity closes.
                    DiZhiGuanLiFragment.shanchuDiZhi(addressesBean, new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });
                }
            });
            setTextView(et_address_shouhuoren,addressesBean.name);
            setTextView(et_address_phone,addressesBean.phone);
            setTextView(et_address_detail,addressesBean.address);
            // The region is shown as province, city and area joined by spaces, the same form that
            // onActivityResult writes.
            setTextView(tv_address_diqu,addressesBean.province+" "+addressesBean.city+" "+ addressesBean.area);
            cb_address_default.setChecked(addressesBean.isDefault==1);

            // Prefilling the choice lets an edit be saved without picking the region again. In add
            // mode it stays null until a region is picked.
            diZhiChoose =new KK_XuanZheShouHuoDiZhiFragment.DiZhiChoose();
            diZhiChoose.address_country=addressesBean.country;
            diZhiChoose.address_province=addressesBean.province;
            diZhiChoose.address_city=addressesBean.city;
            diZhiChoose.address_area=addressesBean.area;

        }


    }
    @Override
    public void initListener() {
        vg_xuanzhe_diqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the region picker for a result with request code 1.
                new XuanZheShouHuoDiZhiFragment().goForResult(XinJianHuoDiZhiFragment.this,1);
            }
        });
        btn_address_queding.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // The fields are checked in order; the first empty one shows its toast and stops
                // the save.
                String shouhuoren=et_address_shouhuoren.getText().toString().trim();
                if(StringTool.isEmpty(shouhuoren)) {
                    CommonTool.showToast("请填写收货人");
                    return;
                }
                String phone=et_address_phone.getText().toString().trim();
                if(StringTool.isEmpty(phone)) {
                    CommonTool.showToast("请填写联系方式");
                    return;
                }
                // In add mode, the region text is filled only by onActivityResult, so a non-empty
                // value means diZhiChoose has been set.
                String diqu=tv_address_diqu.getText().toString().trim();
                if(StringTool.isEmpty(diqu)) {
                    CommonTool.showToast("请选择地区");
                    return;
                }
                String detail=et_address_detail.getText().toString().trim();
                if(StringTool.isEmpty(detail)) {
                    CommonTool.showToast("请填写详细地址");
                    return;
                }
                boolean isDefault=cb_address_default.isChecked();
                // An empty id makes Data_address_addaddress use the add endpoint; an existing id
                // selects update.
                String addressId="";
                if(addressesBean!=null){
                    addressId=addressesBean.id;
                }
                showWaitingDialog("");
                // The detail line goes as address, and the region is rebuilt from diZhiChoose
                // rather than from the label. For example, A, B and C become "A B C".
                Data_address_addaddress.load(addressId,shouhuoren,phone,detail,
                        diZhiChoose.address_province+" "+ diZhiChoose.address_city+" "+
                        diZhiChoose.address_area,
                        isDefault,
                        new HttpUiCallBack<Data_address_addaddress>(){
                    @Override
                    public void onSuccess(Data_address_addaddress data_address_addaddress) {
                        // The waiting dialog is hidden before the result check, so it also closes
                        // when the server reports an error.
                        hideWaitingDialog();
                        if(data_address_addaddress.isDataOkAndToast()){
                            CommonTool.showToast("操作成功");
                            DiZhiGuanLiFragment.refresh();
                            getActivity().finish();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if(data!=null&&data.getExtras()!=null){
                diZhiChoose =XuanZheShouHuoDiZhiFragment.getDiZhiByIntent(data);
                setTextView(tv_address_diqu,diZhiChoose.address_province+" "+ diZhiChoose.address_city+" "+
                        diZhiChoose.address_area);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Null in add mode; holds the entry being edited otherwise.
     */
    Data_address_list.DataBean.AddressesBean addressesBean;

    /**
     * Shared by the edit prefill, the picker result and the save request; the save reads its
     * province, city and area.
     */
    KK_XuanZheShouHuoDiZhiFragment.DiZhiChoose diZhiChoose;


    /**
     * Packs the address as a Serializable argument under "addressesBean", the key initData reads.
     */
    public static XinJianHuoDiZhiFragment byData(Data_address_list.DataBean.AddressesBean addressesBean){
        XinJianHuoDiZhiFragment fragment=new XinJianHuoDiZhiFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("addressesBean",addressesBean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
