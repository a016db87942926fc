package com.talromex.newretail.data.remote.bean.response;

/**
 * One cell of an image row. A blank cell holds no picture.
 */
public class ImageIcon {

    private String imageUrl;

    private boolean blank;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }
}
