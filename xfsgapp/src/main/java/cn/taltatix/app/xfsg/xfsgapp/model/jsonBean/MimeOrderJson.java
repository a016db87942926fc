/*
 * Holds the reply listing the user's orders as data.orders. Each OrdersBean carries its shop, an
 * amount, status codes, a creation time, a remark, coordinates, product lines and account lines.
 * OrdersBean is Parcelable by turning itself, products and accounts included, into one Gson JSON
 * string in writeToParcel and building a new object from that string in createFromParcel, so the
 * nested beans only need to map to JSON, not implement Parcelable. setStatus is the one setter,
 * letting a caller change an order's status after reading it.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** Orders of the user. */
public class MimeOrderJson implements Serializable {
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
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean implements Parcelable {
            /**
             * A long like CreateOrderJson's oid, so an id returned by order creation matches here
             * without narrowing.
             */
            private long oid;
            private String shopId;
            private String shopName;
            private int amount;
            private int type;
            private int status;
            private int payStatus;
            private int evaluateStatus;
            private String gmtCreate;
            private String remark;
            private String longitude;
            private String latitude;
            /**
             * A null list stays null after a parcel round trip, since Gson omits null fields when
             * writing and leaves them unset when reading; callers must check before iterating.
             */
            private List<ProductsBean> products;
            private List<AccountsBean> accounts;

            public long getOid() {
                return oid;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public int getAmount() {
                return amount;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getEvaluateStatus() {
                return evaluateStatus;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getRemark() {
                return remark;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public List<AccountsBean> getAccounts() {
                return accounts;
            }

            /** Passed between screens whole, as its JSON text. */
            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors; it carries only one string.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes exactly one string and ignores flags, so createFromParcel must read
                // exactly one string back. Example: an order with oid 7 and two products becomes
                // one JSON text holding both product lines.
                dest.writeString(new Gson().toJson(this));
            }

            /**
             * The Parcelable contract needs this public static final field named CREATOR to
             * rebuild orders from a parcel.
             */
            public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
                @Override
                public OrdersBean createFromParcel(Parcel in) {
                    // Returns a new instance each time, so a setStatus on the receiving side
                    // doesn't reach the sender's object; a fresh Gson is built per call.
                    return new Gson().fromJson(in.readString(), OrdersBean.class);
                }

                @Override
                public OrdersBean[] newArray(int size) {
                    // Only allocates the array; its entries start null.
                    return new OrdersBean[size];
                }
            };

            /**
             * Travels inside the order's JSON text, so its fields must stay mappable by Gson;
             * being Serializable plays no part in the parcel.
             */
            public static class ProductsBean implements Serializable {
                private String barcode;
                private String category;
                private String categoryName;
                private String companyId;
                private String customerCode;
                private int finalPrice;
                private String name;
                private int originalPrice;
                private String picture;
                private String pid;
                private int productNumber;
                private int saleCount;
                private String sellTimeName;
                private String specification;
                /**
                 * A String here while the order's status is an int, so the two can't be compared
                 * directly.
                 */
                private String status;
                private int type;
                private String unit;
                private String remark;
                /**
                 * A further nested list that also travels inside the order's JSON text.
                 */
                private List<LabelNamesBean> labelNames;

                public String getBarcode() {
                    return barcode;
                }

                public String getCategory() {
                    return category;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public String getCustomerCode() {
                    return customerCode;
                }

                public int getFinalPrice() {
                    return finalPrice;
                }

                public String getName() {
                    return name;
                }

                public int getOriginalPrice() {
                    return originalPrice;
                }

                public String getPicture() {
                    return picture;
                }

                public String getPid() {
                    return pid;
                }

                public int getProductNumber() {
                    return productNumber;
                }

                public int getSaleCount() {
                    return saleCount;
                }

                public String getSellTimeName() {
                    return sellTimeName;
                }

                public String getSpecification() {
                    return specification;
                }

                public String getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }

                public String getUnit() {
                    return unit;
                }

                public String getRemark() {
                    return remark;
                }

                public List<LabelNamesBean> getLabelNames() {
                    return labelNames;
                }

                public static class LabelNamesBean implements Serializable {
                    private int lid;
                    private String name;
                    private String shopId;
                    private int type;

                    public int getLid() {
                        return lid;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getShopId() {
                        return shopId;
                    }

                    public int getType() {
                        return type;
                    }
                }
            }

            /**
             * Pairs an int type with an int price; the meaning of the type codes is not defined in
             * this class.
             */
            public static class AccountsBean implements Serializable {
                private int type;
                private int price;

                public int getType() {
                    return type;
                }

                public int getPrice() {
                    return price;
                }
            }
        }
    }
}
