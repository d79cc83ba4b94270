/*
 * Loads one page of a user's profile screen from content/personalinfo. A single response carries
 * the base profile, follow and like counts, the isFocus flag and a paged list of media items.
 * GeRenZhuYeFragment uses all of them.
 */
package tjy.meijipin.geren.zhuye;

import java.util.List;

import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.youwu.Data_content_list;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_content_personalinfo extends ParentServerData {
	public DataBean data;

	/**
	 * type is the tag of the selected tab in GeRenZhuYeFragment, from 0 to 3. searchUuid is sent
	 * as given, even when it is empty.
	 */
	public static void load(String searchUuid, int type, int pageNum, int PageSize, HttpUiCallBack<Data_content_personalinfo> callback) {
		HttpToolAx.urlBase("content/personalinfo")
				.get()
				.setPageNum(pageNum)
				.setPageSize(PageSize)
				.addQueryParams("searchUuid", searchUuid)
				.addQueryParams("type", type)
				.send(Data_content_personalinfo.class, callback);
	}

	public static class DataBean {
		/**
		 * Has no modifier, so it is reachable only inside this package, where GeRenZhuYeFragment
		 * reads headImg, nickname and sign from it.
		 */
		Data_personal_index.DataBean.MemberBaseInfoBean baseinfo;
		public ContentListBean list;
		public StatInfoBean statInfo;
		public boolean isFocus;

		public static class ContentListBean {
			public int currPage;
			public int pageSize;
			public List<Data_content_list.DataBean.ListBean.MediaBean> resultList;
			public int totalPage;
			public int totalRecord;
		}

		/**
		 * The counts are strings and are handed straight to setTextView, so they are shown exactly
		 * as the server formats them.
		 */
		public static class StatInfoBean {
			public String commentTotal;
			public String fans;
			public String focus;
			public String imageContent;
			public String likeTotal;
			public String loveTotal;
			public String videoContent;
		}
	}
}
