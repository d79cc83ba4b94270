/*
 * Requests one page of a follow relationship list through content/comment/focuslist.
 * GuanZhuFragment feeds currPage and resultList into its PageControl, and each GuanZhuBean fills
 * one row, including that row's follow button.
 */
package tjy.meijipin.geren.zhuye;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_comment_focuslist extends ParentServerData {
	public DataBean data;

	/**
	 显示关注列表

	 @param guanzhu true查看关注
	 */
	public static void load(boolean guanzhu, int pageNum, int pageSize, HttpUiCallBack<Data_content_comment_focuslist> callback) {
		HttpToolAx
				.urlBase("content/comment/focuslist")
				.get()
				.setPageNum(pageNum)
				.setPageSize(pageSize)
				.addQueryParams("type", guanzhu ? 1 : 0)
				.send(Data_content_comment_focuslist.class, callback);
	}

	public static class DataBean {
		public int currPage;
		public int pageSize;
		public List<GuanZhuBean> resultList;
		public int totalPage;
		public int totalRecord;

		public static class GuanZhuBean {
			public boolean focusState;
			public String headImg;
			public String nickName;
			public String sign;
			public String time;
			public String uuid;
		}

	}
}
