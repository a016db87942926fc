/*
 * A paged list of slider records, each with a title, content, image URL and status, plus nested
 * channel, organization and poster objects. Every class in the file implements Serializable. The
 * whole tree can therefore go through Java serialization as long as the list objects it holds are
 * serializable too.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import java.util.List;

public class ScoreTopPic implements Serializable {

    public int count;
    public int pageCount;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public String title;
        public String content;
        public String partnerId;
        public String imageUrl;
        public String orgCode;
        public String sliderFrom;
        public String orgId;
        /**
         * The channel, org and poster objects sit beside the plain string fields channelCode,
         * orgCode, orgId and posterId.
         */
        public ChannelBean channel;
        public OrgBean org;
        public PosterBean poster;
        public int statusFlag;
        public String statusName;

        public String id;
        public String createTime;
        public String channelCode;
        public String posterId;

        public static class ChannelBean implements Serializable {

            public int id;
            public String itemCode;
            public String itemName;
            public String fullName;
            public String category;
            public String remark;
            public String partnerId;
            public long updateTime;
            public int sonCount;
        }

        public static class OrgBean implements Serializable {

            public String id;
            public String parentId;
            public String organizationCode;
            public String fullName;
            public String organizationName;
            public String briefName;
            /**
             * parent is a reduced ParentBean with four fields rather than a full OrgBean, so the
             * nesting stops after one level.
             */
            public ParentBean parent;
            public String location;
            public String address;
            /**
             * longitude and latitude are strings, so any numeric use must parse them first.
             */
            public String longitude;
            public String latitude;
            public String region;
            public String province;
            public String phone;
            public String purchaseCode;
            public int typeFlag;
            public String typeName;
            public String remark;
            public String activeName;
            public boolean activeFlag;
            public String partnerId;
            public long updateTime;
            public String businessHours;

            public static class ParentBean implements Serializable {

                public String id;
                public String organizationName;
                public String fullName;
                public String activeName;

            }
        }

        public static class PosterBean implements Serializable {

            public String id;
            public String userName;
            /**
             * All four lists use a wildcard element type, so their items are untyped.
             */
            public List<?> organizationCodes;
            public List<?> organizationIds;
            public List<?> menuIds;
            public List<?> roles;
        }
    }
}
