package com.talromex.newretail.model.Event;


/**
 * 为某条评价拍照或选图
 */
public class EventTakePhotoOrGetPicture {

  private com.talromex.newretail.model.Comment comment = null;

  public com.talromex.newretail.model.Comment getComment() {
    return comment;
  }

  public void setComment(com.talromex.newretail.model.Comment comment) {
    this.comment = comment;
  }
}
