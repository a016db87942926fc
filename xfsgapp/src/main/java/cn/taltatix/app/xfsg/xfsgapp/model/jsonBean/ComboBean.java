/*
 * Models a combo as groups of items. Each ChildrenBeanX pairs a group record (ResultModelBeanX)
 * with a list of ChildrenBean, and each ChildrenBean wraps one product record (ResultModelBeanXX).
 * The product record can pass through a Parcel: writeToParcel and the Parcel constructor handle
 * its fields in one fixed order, with the label list last. The group record also holds isShow, a
 * local display flag that starts false and is reached through getShow and setShow.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ComboBean implements Serializable {

    public List<ChildrenBeanX> children;

    /**
     * One group. resultModel describes the group itself and children lists the products that
     * belong to it.
     */
    public static class ChildrenBeanX {

        public ResultModelBeanX resultModel;
        public List<ChildrenBean> children;

        public static class ResultModelBeanX {

            public String name; // 必选菜品名称
            public String type; // 类型
            public String nid; // 分组编号
            public int menuId; // 菜单编号
            public int productId; // 商品编号
            public int hasChild;//是否有下级
            public int status; // 状态
            public int sequence; // 序号
            public int level; // 层级
            public int acting;// 是否需要加价


            /**
             * Unlike the other fields, id is private and is reached only through getId and setId.
             */
            private int id; // ID

            /**
             * Display state, not one of the commented data fields. It defaults to false and is
             * read and written both directly and via getShow/setShow.
             */
            public boolean isShow = false;

            public int getId()
            {
                return id;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public boolean getShow()
            {
                return isShow;
            }

            public void setShow(boolean show)
            {
                isShow = show;
            }

            public int getActing()
            {
                return acting;
            }

            public void setActing(int acting)
            {
                this.acting = acting;
            }

        }

        public static class ChildrenBean {

            public ResultModelBeanXX resultModel;

            /**
             * A product record that can cross a Parcel boundary. CREATOR rebuilds it by calling
             * the protected Parcel constructor.
             */
            public static class ResultModelBeanXX implements Parcelable {

                public String barcode; // 商品条码
                public String category; // 一级分类id
                public String categoryName; // 一级分类名称
                public String companyId; // 企业号
                public int finalPrice; // 最终价格
                public String name; // 商品名称
                public int originalPrice; // 原始价格
                public String picture; // 商品图片
                public String pid; // 商品编号
                public String remark; // 说明
                public int saleCount; // 销售数量
                public String sellTimeName; // 可售时段
                public String specification; // 规格
                public String status; // 状态
                public int type;

                public String unit; // 单位

                public List<LabelNamesBean> labelNames;

                public static class LabelNamesBean implements Serializable {

                    public String shopId;// 门店
                    public String name;// 标签名称
                    public int lid;// 标签ID
                    public int type;
                }

                public int acting;

                public int getActing()
                {
                    return acting;
                }

                public void setActing(int acting)
                {
                    this.acting = acting;
                }


                /**
                 * Returning 0 declares that the parcelled content holds no special objects such as
                 * file descriptors.
                 */
                @Override
                public int describeContents()
                {
                    return 0;
                }

                /**
                 * The write order here must match the read order in the Parcel constructor field
                 * for field. For example, acting is written after unit and before labelNames, and
                 * it is read back at the same spot.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags)
                {
                    dest.writeString(this.barcode);
                    dest.writeString(this.category);
                    dest.writeString(this.categoryName);
                    dest.writeString(this.companyId);
                    dest.writeInt(this.finalPrice);
                    dest.writeString(this.name);
                    dest.writeInt(this.originalPrice);
                    dest.writeString(this.picture);
                    dest.writeString(this.pid);
                    dest.writeString(this.remark);
                    dest.writeInt(this.saleCount);
                    dest.writeString(this.sellTimeName);
                    dest.writeString(this.specification);
                    dest.writeString(this.status);
                    dest.writeInt(this.type);
                    dest.writeString(this.unit);
                    dest.writeInt(this.acting);
                    // writeValue records a type tag, so a null list comes back as null. A list
                    // comes back as a list, and its LabelNamesBean items travel through Java
                    // serialization because that class implements Serializable.
                    dest.writeValue(this.labelNames);
                }

                /**
                 * Reads every field in the same order writeToParcel wrote it. A new field must be
                 * added at the same position in both methods, or every later field will read the
                 * wrong bytes.
                 */
                protected ResultModelBeanXX(Parcel in)
                {
                    this.barcode = in.readString();
                    this.category = in.readString();
                    this.categoryName = in.readString();
                    this.companyId = in.readString();
                    this.finalPrice = in.readInt();
                    this.name = in.readString();
                    this.originalPrice = in.readInt();
                    this.picture = in.readString();
                    this.pid = in.readString();
                    this.remark = in.readString();
                    this.saleCount = in.readInt();
                    this.sellTimeName = in.readString();
                    this.specification = in.readString();
                    this.status = in.readString();
                    this.type = in.readInt();
                    this.unit = in.readString();
                    this.acting = in.readInt();
                    // The class loader of LabelNamesBean is passed so the serialized label items
                    // can be resolved. The result is cast unchecked to the list type.
                    this.labelNames = (List<LabelNamesBean>) in.readValue(LabelNamesBean.class.getClassLoader());
                }

                public static final Creator<ResultModelBeanXX> CREATOR = new Creator<ResultModelBeanXX>()
                {
                    @Override
                    public ResultModelBeanXX createFromParcel(Parcel source)
                    {
                        return new ResultModelBeanXX(source);
                    }

                    // Lets the Parcel machinery create a typed array when it reads arrays of this
                    // record.
                    @Override
                    public ResultModelBeanXX[] newArray(int size)
                    {
                        return new ResultModelBeanXX[size];
                    }
                };
            }
        }
    }
}
