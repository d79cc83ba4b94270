/*
 * Sends a GET to content/comment/focus with the target's focusUuid. GuanZhuTool fires it on each
 * follow-button tap and takes data.focusState as the resulting follow state.
 */
package tjy.meijipin.geren.zhuye;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_focus extends ParentServerData {
	public DataBean data;

	/**
	 当前用户对某个内容关注

	 @param focusUuid 被关注用户的uuid
	 */
	public static void load(String focusUuid, HttpUiCallBack<Data_content_comment_focus> callback) {
		HttpToolAx.urlBase("content/comment/focus")
				.get()
				.addQueryParams("focusUuid", focusUuid)
				.send(Data_content_comment_focus.class, callback);
	}

	public static class DataBean {
		public boolean focusState;
	}
}
