/*
 * A paged list of score history entries. count and pageCount describe the paging, and results
 * holds the entries of one page, each with a time, subject, score amount and remark.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

public class ScoreHistoryResponse implements Serializable {

    public int count;
    public int pageCount;
    public List<ResultsBean> results;

    /**
     * The fields are public and also exposed through getters and setters, so both routes read and
     * write the same values.
     */
    public static class ResultsBean implements Serializable {

        public String tranTime;
        public String scoreSubject;
        public int occurScore;
        public String remark;

        public String getTranTime() {
            return tranTime;
        }

        public void setTranTime(String tranTime) {
            this.tranTime = tranTime;
        }

        public String getScoreSubject() {
            return scoreSubject;
        }

        public void setScoreSubject(String scoreSubject) {
            this.scoreSubject = scoreSubject;
        }

        public int getOccurScore() {
            return occurScore;
        }

        public void setOccurScore(int occurScore) {
            this.occurScore = occurScore;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
