/*
 * Maps a response made of an error code, an error message and a data object that counts orders by
 * state. The block comment shows the expected shape, whose keys match the field names here. All
 * classes consist of plain getters and setters with no checks.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

public class OrderNumJson {

    /**
     * data : {"alReadySend":0,"allOrders":0,"readyComment":0,"readyPay":0,"readySend":0,"readyTake":0,"refundAfter":0}
     * errcode : 0
     * errmsg :
     */

    private DataBean data;
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Holds seven int counters, all 0 in the sample response. Each getter and setter pair reads or
     * writes exactly one counter.
     */
    public static class DataBean {
        /**
         * alReadySend : 0
         * allOrders : 0
         * readyComment : 0
         * readyPay : 0
         * readySend : 0
         * readyTake : 0
         * refundAfter : 0
         */

        private int alReadySend;
        /**
         * allOrders is stored as its own value and is not computed from the other counters.
         */
        private int allOrders;
        private int readyComment;
        private int readyPay;
        private int readySend;
        private int readyTake;
        private int refundAfter;

        public int getAlReadySend() {
            return alReadySend;
        }

        public void setAlReadySend(int alReadySend) {
            this.alReadySend = alReadySend;
        }

        public int getAllOrders() {
            return allOrders;
        }

        public void setAllOrders(int allOrders) {
            this.allOrders = allOrders;
        }

        public int getReadyComment() {
            return readyComment;
        }

        public void setReadyComment(int readyComment) {
            this.readyComment = readyComment;
        }

        public int getReadyPay() {
            return readyPay;
        }

        public void setReadyPay(int readyPay) {
            this.readyPay = readyPay;
        }

        public int getReadySend() {
            return readySend;
        }

        public void setReadySend(int readySend) {
            this.readySend = readySend;
        }

        public int getReadyTake() {
            return readyTake;
        }

        public void setReadyTake(int readyTake) {
            this.readyTake = readyTake;
        }

        public int getRefundAfter() {
            return refundAfter;
        }

        public void setRefundAfter(int refundAfter) {
            this.refundAfter = refundAfter;
        }
    }
}
