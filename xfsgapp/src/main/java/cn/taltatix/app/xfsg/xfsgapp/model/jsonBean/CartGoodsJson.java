/*
 * Models a JSON reply that Gson maps by field name: an error code and message, then a data object
 * with a long id and a list of products, each of which may carry labels. Product rows are
 * Parcelable and cross a Parcel as one Gson JSON string, so every field of a row, including its
 * labels and the pCheck flag, is rebuilt on the other side. The cartItemlst list sits beside data
 * at the top level and is filled through its setter. Any object or list here is null when its key
 * is absent from the JSON.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** A shop's products, or the user's cart (data.scid is the cart's id), and the rows shown above the cart list. */
public class CartGoodsJson implements Serializable {
    /**
     * Stays 0 when the reply has no errcode key, because Gson leaves absent primitives at their
     * Java defaults; errmsg and data stay null in the same case, so check data before reading
     * products.
     */
    private int errcode;
    private String errmsg;
    private DataBean data;
    /**
     * Gson fills this only if the JSON has the exact key cartItemlst; otherwise it stays null
     * until setCartItemlst is called.
     */
    private List<CartItem> cartItemlst;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given, so later changes made to that list through the
     * caller show up here too.
     */
    public void setCartItemlst(List<CartItem> cartItemlst) {
        this.cartItemlst = cartItemlst;
    }

    /**
     * Body under the reply's data key; scid is a long, so values beyond the int range parse
     * without overflow.
     */
    public static class DataBean implements Serializable {
        private long scid;
        /**
         * Null when the key is missing and empty when the JSON array is empty; callers must handle
         * both cases.
         */
        private List<ProductsBean> products;

        public long getScid() {
            return scid;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * One product row; edits made through the setters survive parceling, because writeToParcel
         * serialises the current field values rather than the JSON first received.
         */
        public static class ProductsBean implements Parcelable {
            private String barcode;
            private String category;
            private String categoryName;
            private String companyId;
            private String customerCode;
            /**
             * finalPrice and originalPrice are ints: a JSON value with a fraction, such as 9.5,
             * makes Gson fail the parse rather than round it.
             */
            private int finalPrice;
            private String name;
            private int originalPrice;
            private String picture;
            private String pid;
            private int productNumber;
            /**
             * A String here but an int in CategoryBean's product model; Gson accepts a JSON number
             * for this field and stores it as text, such as "12".
             */
            private String saleCount;
            private String sellTimeName;
            private String specification;
            private String status;
            private int type;
            private String unit;
            private String remark;
            /**
             * Labels are written inside the same JSON string when the row is parceled, not as
             * separate Parcel entries.
             */
            private List<LabelNamesBean> labelNames;
            /**
             * Stays false after parsing unless the JSON has a key spelled exactly pCheck, since
             * Gson matches keys to field names.
             */
            private boolean pCheck;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCustomerCode() {
                return customerCode;
            }

            public void setCustomerCode(String customerCode) {
                this.customerCode = customerCode;
            }

            public int getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(int finalPrice) {
                this.finalPrice = finalPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public int getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(int productNumber) {
                this.productNumber = productNumber;
            }

            public String getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(String saleCount) {
                this.saleCount = saleCount;
            }

            public String getSellTimeName() {
                return sellTimeName;
            }

            public void setSellTimeName(String sellTimeName) {
                this.sellTimeName = sellTimeName;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<LabelNamesBean> getLabelNames() {
                return labelNames;
            }

            public void setLabelNames(List<LabelNamesBean> labelNames) {
                this.labelNames = labelNames;
            }

            /**
             * Accessor names follow the field name pCheck; Gson ignores accessors and reads and
             * writes the field directly.
             */
            public boolean getpCheck() {
                return pCheck;
            }

            public void setpCheck(boolean pCheck) {
                this.pCheck = pCheck;
            }

            /** Passed between screens whole, as its JSON text. */
            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Under Gson's default settings a null field is left out of the JSON, so it comes
                // back null on read.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
                @Override
                public ProductsBean createFromParcel(Parcel in) {
                    // Reads the one string written by writeToParcel; Gson returns null for a null
                    // string, and a new Gson is built for each call, so nothing is shared between
                    // rows.
                    return new Gson().fromJson(in.readString(), ProductsBean.class);
                }

                @Override
                public ProductsBean[] newArray(int size) {
                    return new ProductsBean[size];
                }
            };

            /**
             * lid and type are ints and default to 0 when absent; shopId is kept as text.
             */
            public static class LabelNamesBean implements Serializable {
                private int lid;
                private String name;
                private String shopId;
                private int type;

                public int getLid() {
                    return lid;
                }

                public void setLid(int lid) {
                    this.lid = lid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }

    /** A row above the cart list: its title, note and action. */
    public static class CartItem implements Serializable {
        /**
         * The no-argument constructor leaves all three fields null; the three-argument constructor
         * sets each one once.
         */
        private String title;
        private String note;
        private String action;

        public CartItem() {
        }

        public CartItem(String title, String note, String action) {
            this.title = title;
            this.note = note;
            this.action = action;
        }
    }
}
