/*
 * Loads the game's main state from game/api/index/info with get() and no parameters. The reply
 * fills data, which mixes several kinds of field: profile fields in gameBaseInfo, egg-collection
 * state in receiveEggsInfo, and several balances held as strings. It also carries the gradeList
 * and honorList tables of index and name pairs.
 */
package ixratra.youxi;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 游戏基本信息
 */
public class Data_game_api_index_info extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_game_api_index_info> ui) {
        HttpToolAx.urlBase("game/api/index/info")
                .get()
                .send(Data_game_api_index_info.class, ui);
    }

    public static class DataBean {
        public GameBaseInfoBean gameBaseInfo;
        public int canLucky;
        public ReceiveEggsInfoBean receiveEggsInfo;
        public String eggsEstimateDesc;
        public String receiveEggs;
        public String receiveChickenDesc;
        public String adoptRemain;
        public String integralRemain;
        public String eggsRemain;
        public int jackpotSeconds;
        public List<GradeListBean> gradeList;
        public List<HonorListBean> honorList;

        /**
         * HonorListBean and GradeListBean share the same index and name string pair. They are kept
         * as separate types for the two lists.
         */
        public static class HonorListBean {

            public String index;
            public String name;
        }

        public static class GradeListBean {

            public String index;
            public String name;
        }

        public static class ReceiveEggsInfoBean {
            public int receiveEggsSecond;
            public int canReceiveEggs;
            /**
             * This is the only long in the reply. A value above the int limit of 2,147,483,647,
             * such as a large millisecond count, still fits here without overflow.
             */
            public long intervalTime;
            public String receiveEggs;
        }

        public static class GameBaseInfoBean {

            public String uuid;
            public String headImg;
            public String nickname;
            public String time;
            public String startTime;
            public int grade;
            public String gradeName;
            public String honorName;
            public int honor;
            public String state;
        }
    }
}
