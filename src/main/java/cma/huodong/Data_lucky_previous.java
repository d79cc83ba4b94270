/*
 * Describes the paged lucky/previous response and requests it, sending the page number and page
 * size through HttpToolAx. HuoDongWangQiFragment calls load for each page, reads currPage and
 * resultList from details, and lists each past issue by its issue and startTime.
 */
package cma.huodong;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_previous extends ParentServerData {
	
	public DataBean data;
	
	public static void load(int pageNum,int pageSize,HttpUiCallBack<Data_lucky_previous> callBack){
		HttpToolAx.urlBase("lucky/previous").setPageNum(pageNum).setPageSize(pageSize).send(Data_lucky_previous.class, callBack);
	}
	
	public static class DataBean {
		
		
		public DetailsBean details; 
		
		public static class DetailsBean {
			
			
			/**
			 * The list page reads only currPage, which is an int while the other paging counts
			 * stay strings.
			 */
			public int currPage;  
			public String totalPage;  
			public String totalRecord;  
			public String pageSize;  
			public List<ResultListBean> resultList; 
			
			public static class ResultListBean {
				
				
				public String state;  
				public String startTime;  //活动起始日期
				public String finishQuantity;  //活动进行至当前的已购买总量
				public String totalQuantity;  //活动总量
				public String issue;  //当前期号
				public String desc;  //活动说明
				public String id;  //活动唯一ID
				public String progress;  //当前期活动进度
				public String lotteryNumber;  
			}
		}
	}
	
	
	
}
