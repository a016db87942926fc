package com.talromex.newretail.data.remote.bean.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A picture picked for a comment, refund or feedback. id is a local key; localUrl is the picked
 * file and url and fileId are set once the upload has succeeded. The "add" item is the
 * placeholder that opens the picker. The picture viewer gets a list of them as an intent extra.
 */
public class Attachment implements Serializable {

    private String id;

    private String productId;

    private String fileId;

    private String url;

    private String localUrl;

    private BigDecimal width;

    private BigDecimal heigt;

    private boolean add;

    private boolean upload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeigt() {
        return heigt;
    }

    public void setHeigt(BigDecimal heigt) {
        this.heigt = heigt;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
