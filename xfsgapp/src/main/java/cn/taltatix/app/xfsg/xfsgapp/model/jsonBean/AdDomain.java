package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** An activity banner. */
public class AdDomain implements Serializable {
    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
