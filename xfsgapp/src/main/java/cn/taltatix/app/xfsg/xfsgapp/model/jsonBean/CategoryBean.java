/*
 * Maps a JSON reply through Gson into a two-level tree: data.children is a list of groups, each
 * with a named node model and its own children, and each child pairs a title with a product model.
 * To walk it, call getData().getChildren(), then getNodeModel().getName() for a group's name and
 * getChildren() for its entries, whose getResultModel() gives the product fields. Any level is
 * null when its key is absent. Only the product model is Parcelable, crossing a Parcel as one Gson
 * JSON string with its labels inside.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** Menu tree of a shop: categories, each with its products. */
public class CategoryBean implements Serializable {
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
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * One group of the tree: nodeModel holds its name and children holds its entries, and
         * either may be null.
         */
        public static class ChildrenBeanX implements Serializable {
            private NodeModelBean nodeModel;
            private List<ChildrenBean> children;

            public NodeModelBean getNodeModel() {
                return nodeModel;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class NodeModelBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ChildrenBean implements Serializable {
                private String title;
                /**
                 * Null if the entry has no resultModel key, while getTitle can still be read.
                 */
                private ResultModelBeanXX resultModel;

                public String getTitle() {
                    return title;
                }

                /**
                 * The only setter in this tree, so a caller can rename an entry after parsing; no
                 * other field here can be changed through a method.
                 */
                public void setTitle(String title) {
                    this.title = title;
                }

                public ResultModelBeanXX getResultModel() {
                    return resultModel;
                }

                public static class ResultModelBeanXX implements Parcelable {
                    private String pid;
                    private String name;
                    private String categoryName;
                    private int finalPrice;
                    private int originalPrice;
                    /**
                     * An int here, so a quoted numeric string such as "12" still parses, but a
                     * non-numeric value fails the whole parse.
                     */
                    private int saleCount;
                    private String picture;
                    private String remark;
                    private String specification;
                    /**
                     * This LabelNamesBean is a separate class from the one in CartGoodsJson and
                     * holds only name and type, so a list of one cannot be assigned to a field of
                     * the other.
                     */
                    private List<LabelNamesBean> labelNames;

                    public String getPid() {
                        return pid;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public int getFinalPrice() {
                        return finalPrice;
                    }

                    public int getOriginalPrice() {
                        return originalPrice;
                    }

                    public int getSaleCount() {
                        return saleCount;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public String getSpecification() {
                        return specification;
                    }

                    public List<LabelNamesBean> getLabelNames() {
                        return labelNames;
                    }

                    /** Passed between screens whole, as its JSON text. */
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(new Gson().toJson(this));
                    }

                    public static final Creator<ResultModelBeanXX> CREATOR = new Creator<ResultModelBeanXX>() {
                        @Override
                        public ResultModelBeanXX createFromParcel(Parcel in) {
                            // Reads the one string that writeToParcel wrote; the result is a new
                            // instance, not the object that was parceled.
                            return new Gson().fromJson(in.readString(), ResultModelBeanXX.class);
                        }

                        @Override
                        public ResultModelBeanXX[] newArray(int size) {
                            return new ResultModelBeanXX[size];
                        }
                    };

                    public static class LabelNamesBean implements Serializable {
                        private String name;
                        private int type;

                        public String getName() {
                            return name;
                        }

                        public int getType() {
                            return type;
                        }
                    }
                }
            }
        }
    }
}
