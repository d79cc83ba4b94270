/*
 * Describes the paged lucky/winners response and requests it for one issue, with rows typed as
 * Data_lucky_index's WinnersBean so one item binding serves both winner screens.
 */
package cma.huodong;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_winners extends ParentServerData {
	
	
	public DataBean data;
	public static void load(boolean isMy, String issue, int pageNum, int pageSize,
			HttpUiCallBack<Data_lucky_winners> callBack) {
		// queryType is 1 to ask for the current user's wins and 0 for all winners.
		HttpToolAx.urlBase("lucky/winners")
				.addQueryParams("queryType",isMy?1:0)
				.addQueryParams("issue",issue)
				.setPageNum(pageNum)
				.setPageSize(pageSize)
				.send(Data_lucky_winners.class,callBack);
		
	}
	
	public static class DataBean {
		
		
		public DetailsBean details; 
		
		public static class DetailsBean {
			
			
			public int currPage;  
			public int totalPage;  
			public int totalRecord;  
			public int pageSize;  
			public List<Data_lucky_index.DataBean.LuckyInfoBean.WinnersBean> resultList;
		}
	}
}
