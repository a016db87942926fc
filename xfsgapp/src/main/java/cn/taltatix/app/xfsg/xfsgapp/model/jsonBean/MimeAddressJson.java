/*
 * Holds the member's receiving addresses as data.results, a list of ResultsBean rows. Each row
 * carries the receiver's name and mobile, the address text, coordinates as strings, int codes for
 * label, sex and isDefault, and a distance, a deliveryRadius and an overDistance int. isDefault
 * and overDistance are the only fields with setters, so a caller can change them on a row after it
 * has been read, for example to mark another address as default.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

/** Receiving addresses of the member. */
public class MimeAddressJson implements Serializable {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean implements Serializable {
            private String id;
            private String reciveName;
            private String reciveMobile;
            private String receiveAddress;
            /**
             * Coordinates are strings here, unlike the doubles of LocationBean, so they need
             * parsing before any distance math, and Double.parseDouble throws on an empty or
             * non-numeric string.
             */
            private String longitude;
            private String latitude;
            /**
             * Ints whose codes are not defined in this class; an unset one reads as 0.
             */
            private int label;
            private int sex;
            private int isDefault;
            private double distance;
            private double deliveryRadius;
            /**
             * Nothing in this class keeps overDistance in step with distance and deliveryRadius;
             * whoever calls setOverDistance decides it.
             */
            private int overDistance;

            public String getId() {
                return id;
            }

            public String getReciveName() {
                return reciveName;
            }

            public String getReciveMobile() {
                return reciveMobile;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public int getLabel() {
                return label;
            }

            public int getSex() {
                return sex;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public double getDistance() {
                return distance;
            }

            public double getDeliveryRadius() {
                return deliveryRadius;
            }

            public int getOverDistance() {
                return overDistance;
            }

            public void setOverDistance(int overDistance) {
                this.overDistance = overDistance;
            }
        }
    }
}
