/*
 * Shared helpers for follow buttons. initGuanZhu sets the label, visibility and checked state, and
 * wires a tap that toggles through the server. On success it broadcasts a GuanZhuChange, shows a
 * toast, notifies the optional listener and reapplies itself. refreshGuanZhu only reads the state
 * back from the server.
 */
package tjy.meijipin.geren.zhuye;

import android.view.View;
import android.widget.CompoundButton;

import java.io.Serializable;

import tjy.meijipin.denglu.Data_login;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class GuanZhuTool {

	/**
	 * Broadcast payload naming who changed, whom they changed and the new state. It is
	 * Serializable so it can travel with the action.
	 */
	public static class GuanZhuChange implements Serializable {
		public boolean isFocus;
		public String guanzhuUuid, myUuid;

		public GuanZhuChange(String myUuid, String guanzhuUuid, boolean isFocus) {
			this.myUuid = myUuid;
			this.guanzhuUuid = guanzhuUuid;
			this.isFocus = isFocus;
		}
	}

	/**
	 * Action name used for every follow-change broadcast. Receivers must register this exact
	 * string.
	 */
	public static  String action_guanzhu_change="action_guanzhu_change";

	/**
	 * showText controls whether the label is rewritten. The listener may be null.
	 */
	public static void initGuanZhu(final String uuid, final CompoundButton rb_guanzhu, boolean focusState, final boolean showText, final OnGuanZhuChangeListener onGuanZhuChangeListener) {
		if (showText) {
			if (focusState) {
				UiTool.setTextView(rb_guanzhu, "已关注");
			} else {
				UiTool.setTextView(rb_guanzhu, "关注");
			}
		}
		// no follow button for an unknown user or for the logged-in user
		if (!StringTool.isEmpty(uuid) && !uuid.equals("" + Data_login.getLoginBaseInfo().uuid)) {
			rb_guanzhu.setVisibility(View.VISIBLE);
		} else {
			rb_guanzhu.setVisibility(View.INVISIBLE);
		}
		// Sets the state before the click listener is attached.
		rb_guanzhu.setChecked(focusState);
		rb_guanzhu.setOnClickListener(new KKViewOnclickListener() {
			@Override
			public void onClickKK(View v) {
				// The button has already toggled itself when the click arrives. The server's
				// answer then decides the real state.
				Data_content_comment_focus.load(uuid, new HttpUiCallBack<Data_content_comment_focus>() {
					@Override
					public void onSuccess(Data_content_comment_focus data) {
						if (data.isDataOkAndToast()) {
							// Applies the state the server returned rather than the local toggle.
							rb_guanzhu.setChecked(data.data.focusState);
							BroadcastReceiverTool.sendAction(action_guanzhu_change, new GuanZhuChange("" + Data_login.getLoginBaseInfo().uuid, "" + uuid, data.data.focusState));
							if (data.data.focusState) {
								CommonTool.showToast("关注成功");
							} else {
								CommonTool.showToast("取消关注成功");
							}
							if (onGuanZhuChangeListener != null)
								onGuanZhuChangeListener.onChange(data.data.focusState);
							// Reapplies the label, visibility and listener using the new state.
							GuanZhuTool.initGuanZhu(uuid, rb_guanzhu, data.data.focusState, showText, onGuanZhuChangeListener);
						} else {
							// undo the toggle made by the click
							rb_guanzhu.setChecked(!rb_guanzhu.isChecked());
						}
					}

				});
			}
		});
	}

	public static void refreshGuanZhu(String focusUuid, final CompoundButton rb_guanzhu, final boolean showText) {
		// Skips work when there is no button or no target uuid, such as on the user's own profile.
		if (rb_guanzhu==null||!StringTool.notEmpty(focusUuid))return;
		Data_content_comment_focusstate.load(focusUuid, new HttpUiCallBack<Data_content_comment_focusstate>() {
			@Override
			public void onSuccess(Data_content_comment_focusstate data) {
				// Uses isDataOk instead of isDataOkAndToast, so a failed background resync shows
				// no toast and leaves the button unchanged.
				if (data.isDataOk()) {
					rb_guanzhu.setChecked(data.data.focusState);
					if (showText) {
						if (data.data.focusState) {
							UiTool.setTextView(rb_guanzhu, "已关注");
						} else {
							UiTool.setTextView(rb_guanzhu, "关注");
						}
					}
				}
			}
		});
	}

	public interface OnGuanZhuChangeListener {
		/**
		 * @param isFocus true表示添加关注成功
		 */
		void onChange(boolean isFocus);
	}
}
