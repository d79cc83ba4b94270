/*
 * Describes the response of the lucky/index request and issues it: load sends a GET to that path
 * and passes Data_lucky_index.class with the callback to HttpToolAx.send so the reply can be read
 * into data. HuoDongFragment reads luckyInfo to show the current issue, its progress, prizes,
 * goods and winner lists. The nested WinnersBean is also the row type of Data_lucky_winners and of
 * the winners record page.
 */
package cma.huodong;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_index extends ParentServerData {
	
	public DataBean data;
	
	public static void load(HttpUiCallBack<Data_lucky_index> callBack) {
		HttpToolAx.urlBase("lucky/index").get().send(Data_lucky_index.class, callBack);
	}
	
	public static class DataBean {
		
		
		public LuckyInfoBean luckyInfo;  
		
		public static class LuckyInfoBean {
			
			
			public List<WinnersBean> winners; 
			public List<Data_goods_details.DataBean.GoodsBean>   goodses; //用于显示的商品列表
			/**
			 * Read as a fraction: HuoDongFragment multiplies it by 100 and truncates, so 0.375
			 * shows as 37%.
			 */
			public double progress;                      //活动进度
			public List<WinnersBean> myWinners; //我的中奖信息
			public String startTime;  //活动最近一期开始时间
			public String finishQuantity;  //当前 最新一期 活动累计抽奖次数
			public String issue;  //当前 最新一期 活动期号
			public String id;  //活动ID
			public String totalQuantity;  //总参与量数（已下单数量）
			public String desc;  //活动说明
			/**
			 * HuoDongFragment only tests for 2 and treats every other value as not yet drawn.
			 */
			public int state; //0：活动进行中，1：活动未开始，2：活动已结束
			public String lotteryNumber; //最新一期活动抽奖码
			public List<PrizesBean> prizes; 
			
			public static class PrizesBean {
				
				
				public String issue;  
				public String grade;  
				public String desc;  //奖品描述
				public String quantity;  
				public String id;  
				public String image;  //奖品图片
				public String name;  
				public String prizeGradeName;  
			}
			
			public static class WinnersBean {
				
				
				public String prizeGradeName;  
				public String phone;  //中奖人手机
				public String issue;  
				public String prizeGrade;  
				public String prizeName;  
				public String orderSerial;  
				public String id;
				public String isLucky;  //当前中奖人是否为当前登陆用户,0否1是
				public String paySerial;  
				public String goodsId;  
				public String uuid; 
			}
		}
	}
}
