/*
 * Sends a GET to content/comment/focusstate to read whether the current user follows focusUuid.
 * GuanZhuTool.refreshGuanZhu uses the returned focusState to resync a follow button without
 * toggling anything.
 */
package tjy.meijipin.geren.zhuye;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_focusstate extends ParentServerData {
	public DataBean data;

	/**
	 查询当前用户对某个用户的关注状态

	 @param focusUuid 被关注用户的uuid
	 */
	public static void load(String focusUuid, HttpUiCallBack<Data_content_comment_focusstate> callback) {
		HttpToolAx.urlBase("content/comment/focusstate")
				.get()
				.addQueryParams("focusUuid", focusUuid)
				.send(Data_content_comment_focusstate.class, callback);
	}

	public static class DataBean {
		public boolean focusState;
	}
}
