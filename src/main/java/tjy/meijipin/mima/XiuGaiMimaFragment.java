/*
 * Drives one password screen that serves five flows, picked by the int "type" argument that the
 * static factories put in the Bundle. initData reads that value once and calls one setup method.
 * That method sets the title, hints and input rules, and attaches the confirm button handler for
 * the flow. Each handler reads and trims the fields and stops with a toast at the first empty or
 * mismatched one. Otherwise it shows a waiting dialog and sends the request; on an OK reply it
 * toasts and finishes the host activity. The type is kept in a field so that onBackPressed can
 * treat type 4 differently.
 */
package tjy.meijipin.mima;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.Data_personal_index;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class XiuGaiMimaFragment extends ParentFragment {
	EditText et_mima_phone;
	EditText et_yanzhengma;
	View vg_yanzhengma ;
	View vg_mima_denglu;
	EditText et_mima_denglu;
	EditText et_mima_mima;
	EditText et_mima_mima_queding;
	TextView btn_huoqu_yanzhengma;
	View btn_xiugai_mima_queding;
	/**
	 * Flow selector copied from the arguments: 1 and 2 change the login password, 3 and 5 the
	 * payment password by verification code, and 4 sets a payment password using the login
	 * password.
	 */
	int type;

	@Override
	public void initData() {
		titleTool.hideLine();
		// Falls back to 1 when no argument is present; any value outside 1 to 5 matches no branch,
		// so the confirm button gets no listener.
		type = (int) getArgument("type",1);
		if(type==1){
			initZhaoHuiDengLuMiMa();
		}
		else if(type==2){
			initChongZhiDengLuMiMa();
		}
		else if(type==3){
			initZhaoHuiZhiFuMiMa();
		}
		else if(type==4){
			initSheZhiFuMiMa();
		}
		else if(type==5){
			// Type 5 reuses the type 3 setup and request and only overrides the title set there,
			// so this call must stay after initZhaoHuiZhiFuMiMa.
			initZhaoHuiZhiFuMiMa();
			titleTool.setTitle("重置支付密码");
		}
		// Runs for every type after the per-flow setup, handing the phone field and the get-code
		// button to the countdown helper on the login screen.
		DengLuFragment.initDaoJiShi(0, et_mima_phone,btn_huoqu_yanzhengma);
	}

	/**
	 * Unlike types 2, 3 and 5, the phone is typed by the user here rather than filled from the
	 * login info.
	 */
	public void initZhaoHuiDengLuMiMa(){
		titleTool.setTitle("找回登录密码");
		et_mima_mima.setHint("请输入新登录密码");
		et_mima_mima_queding.setHint("请重复输入新登录密码");
		btn_xiugai_mima_queding.setOnClickListener(new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				String phone = et_mima_phone.getText().toString().trim();
				if(StringTool.isEmpty(phone)){
					CommonTool.showToast(et_mima_phone.getHint());
					return;
				}
				String code = UiTool.checkNullAndToast(et_yanzhengma);
				String pwd = et_mima_mima.getText().toString().trim();
				if(StringTool.isEmpty(pwd)){
					CommonTool.showToast(et_mima_mima.getHint());
					return;
				}
				String pwdcom = et_mima_mima_queding.getText().toString().trim();
				if(StringTool.isEmpty(pwdcom)){
					CommonTool.showToast(et_mima_mima_queding.getHint());
					return;
				}
				// Compared after trimming, so "123456 " and "123456" count as equal.
				if(!pwd.equals(pwdcom)){
					CommonTool.showToast("两次密码输入不一致");
					return;
				}
				showWaitingDialog("");
				Data_retrievefirstpwd.load(phone, code, pwd, new HttpUiCallBack<Data_retrievefirstpwd>(){
					@Override
					public void onSuccess(Data_retrievefirstpwd data_t) {
						hideWaitingDialog();
						if(data_t.isDataOkAndToast()){
							CommonTool.showToast("操作成功");
							getActivity().finish();
						}
					}
				});
			}
		});
	}
	public void initChongZhiDengLuMiMa(){
		titleTool.setTitle("重置登录密码");
		et_mima_mima.setHint("请输入新登录密码");
		et_mima_mima_queding.setHint("请重复输入新登录密码");
		// The phone is filled from the current login info and locked, so the request goes to the
		// account's phone; the empty check in the handler still runs.
		setTextView(et_mima_phone, Data_login.getLoginBaseInfo().phone);
		et_mima_phone.setEnabled(false);
		btn_xiugai_mima_queding.setOnClickListener(new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				String phone = et_mima_phone.getText().toString().trim();
				if(StringTool.isEmpty(phone)){
					CommonTool.showToast(et_mima_phone.getHint());
					return;
				}
				String code = UiTool.checkNullAndToast(et_yanzhengma);
				String pwd = et_mima_mima.getText().toString().trim();
				if(StringTool.isEmpty(pwd)){
					CommonTool.showToast(et_mima_mima.getHint());
					return;
				}
				String pwdcom = et_mima_mima_queding.getText().toString().trim();
				if(StringTool.isEmpty(pwdcom)){
					CommonTool.showToast(et_mima_mima_queding.getHint());
					return;
				}
				if(!pwd.equals(pwdcom)){
					CommonTool.showToast("两次密码输入不一致");
					return;
				}
				showWaitingDialog("");
				Data_personal_modfirstpwd.load(phone, code, pwd, new HttpUiCallBack<Data_personal_modfirstpwd>(){
					@Override
					public void onSuccess(Data_personal_modfirstpwd data_t) {
						hideWaitingDialog();
						if(data_t.isDataOkAndToast()){
							CommonTool.showToast("操作成功");
							getActivity().finish();
						}
					}
				});
			}
		});
	}
	/**
	 * Shared by types 3 and 5; sends the phone, code and new payment password to the payment
	 * password modify request.
	 */
	public void initZhaoHuiZhiFuMiMa(){
		titleTool.setTitle("找回支付密码");
		initZhiFuMiMaEt();
		setTextView(et_mima_phone, Data_login.getLoginBaseInfo().phone);
		et_mima_phone.setEnabled(false);
		btn_xiugai_mima_queding.setOnClickListener(new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				String phone = et_mima_phone.getText().toString().trim();
				if(StringTool.isEmpty(phone)){
					CommonTool.showToast(et_mima_phone.getHint());
					return;
				}
				String code = UiTool.checkNullAndToast(et_yanzhengma);
				String pwd = et_mima_mima.getText().toString().trim();
				if(StringTool.isEmpty(pwd)){
					CommonTool.showToast(et_mima_mima.getHint());
					return;
				}
				String pwdcom = et_mima_mima_queding.getText().toString().trim();
				if(StringTool.isEmpty(pwdcom)){
					CommonTool.showToast(et_mima_mima_queding.getHint());
					return;
				}
				if(!pwd.equals(pwdcom)){
					CommonTool.showToast("两次密码输入不一致");
					return;
				}
				showWaitingDialog("");
				Data_personal_modpaymentpwd.load(phone, code, pwd, new HttpUiCallBack<Data_personal_modpaymentpwd>(){
					@Override
					public void onSuccess(Data_personal_modpaymentpwd data_t) {
						hideWaitingDialog();
						if(data_t.isDataOkAndToast()){
							CommonTool.showToast("操作成功");
							getActivity().finish();
						}
					}
				});
			}
		});
	}
	/**
	 * Both password fields take digits only, masked. setFilters replaces any existing filters with
	 * a six-character cap. The handlers check only for emptiness and equality, so fewer than six
	 * digits still pass.
	 */
	public void initZhiFuMiMaEt(){
		// payment password: six digits, hidden
		et_mima_mima.setHint("请输入6位数字支付密码");
		et_mima_mima.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		et_mima_mima_queding.setHint("请重复输入新支付密码");
		et_mima_mima_queding.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		et_mima_mima.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		et_mima_mima_queding.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}
	/**
	 * No verification code is used here: the code row is hidden and the login password row is
	 * shown. The login password text is sent as the second argument of the request.
	 */
	public void initSheZhiFuMiMa(){
		titleTool.hideBack();
		titleTool.setTitle("支付密码");
		initZhiFuMiMaEt();
		vg_yanzhengma.setVisibility(View.GONE);
		vg_mima_denglu .setVisibility(View.VISIBLE);
		et_mima_denglu.getText();
		btn_xiugai_mima_queding.setOnClickListener(new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				String pwd = et_mima_mima.getText().toString().trim();
				if(StringTool.isEmpty(pwd)){
					CommonTool.showToast(et_mima_mima.getHint());
					return;
				}
				String pwdcom = et_mima_mima_queding.getText().toString().trim();
				if(StringTool.isEmpty(pwdcom)){
					CommonTool.showToast(et_mima_mima_queding.getHint());
					return;
				}
				if(!pwd.equals(pwdcom)){
					CommonTool.showToast("两次密码输入不一致");
					return;
				}
				// Checked last, after both new payment password fields, so a missing login
				// password is reported only once those checks pass.
				String code = et_mima_denglu.getText().toString().trim();
				if(StringTool.isEmpty(code)){
					CommonTool.showToast(et_mima_denglu.getHint());
					return;
				}
				showWaitingDialog("");
				Data_setpaymentpwd.load(pwd, code, new HttpUiCallBack<Data_setpaymentpwd>(){
					@Override
					public void onSuccess(Data_setpaymentpwd data_t) {
						hideWaitingDialog();
						if(data_t.isDataOkAndToast()){
							CommonTool.showToast("操作成功");
							// Starts a reload of personal index data, with no callback, before the
							// screen closes.
							Data_personal_index.load(null);
							getActivity().finish();
						}
					}
				});
			}
		});
	}

	@Override
	public void initListener() {
	}

	@Override
	public boolean onBackPressed() {
		// Pairs with hideBack in the type 4 setup: back presses return true instead of reaching
		// the parent handler, and the screen is left through the finish on success.
		if(type==4){
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public int initContentViewId() {
		return R.layout.xiugai_mima;
	}

	public static ParentFragment byDataZhaoHuiDengLuMiMa(){
		return byData(1);
	}
	public static ParentFragment byDataChongZhiDengLuMiMa(){
		return byData(2);
	}
	public static ParentFragment byDataZhaoHuiZhiFuMiMa(){
		return byData(3);
	}
	public static ParentFragment byDataSheZhiZhiFuMiMa(){
		return byData(4);
	}
	public static ParentFragment byDataChongZhiZhiFuMiMa(){
		return byData(5);
	}
	/**
	 * The only way shown to set "type"; the five named factories above pass 1 to 5.
	 */
	public static ParentFragment byData(int type){
		XiuGaiMimaFragment frag = new XiuGaiMimaFragment();
		Bundle bd = new Bundle();
		bd.putInt("type", type);
		frag.setArguments(bd);
		return frag;
	}
}
