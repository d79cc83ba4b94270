/*
 * Loads a mission's quiz from mission/evaluationpage, where each question has its text and a list
 * of options with a display value and a key. CePingFragment sets isChecked on options from its
 * radio buttons, and getSelect turns those flags into the answer string sent on submit.
 */
package tjy.meijipin.shouye.renwu.shipinxuexi;

import java.util.Iterator;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

/**
 * 获取任务测评
 */
public class Data_mission_evaluationpage extends ParentServerData{

    public DataBean data;

    public static void load(String missionIssue,HttpUiCallBack<Data_mission_evaluationpage>l){
        HttpToolAx.urlBase("mission/evaluationpage")
                .get().addQueryParams("missionIssue",missionIssue)
                .send(Data_mission_evaluationpage.class,l);

    }
    /**
     * Walks the questions in order, and within each question the options in order, joining the
     * selkey of every checked option with commas. For example, if the first question has key "a"
     * checked and the second has "d" checked, the result is "a,d". A question with nothing checked
     * adds no key, which is how the submit check detects missing answers.
     */
    public String getSelect(){
        StringTool.StringItems stringItems=new StringTool.StringItems(",");
        Iterator<DataBean.EvaluationListBean> iterator=data.evaluationList.iterator();
        while (iterator.hasNext()) {
            for (DataBean.EvaluationListBean.SelectBean selectBean:iterator.next().select
                    ) {
                if(selectBean.isChecked)
                    stringItems.addItem(selectBean.selkey);
            }
        }

        return stringItems.toString();
    }
    public static class DataBean {

        public int missionIssue;
        public List<EvaluationListBean> evaluationList;

        public static class EvaluationListBean {

            public String question;
            public List<SelectBean> select;

            public static class SelectBean {

                public String selVal;
                public String selkey;
                public boolean isChecked;
            }
        }
    }
}
