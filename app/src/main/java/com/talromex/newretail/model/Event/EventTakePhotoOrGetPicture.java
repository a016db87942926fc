/*
 * Event naming the review that a new photo or picked picture belongs to; null until set.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.model.Comment;

/**
 * 为某条评价拍照或选图
 */
public class EventTakePhotoOrGetPicture {

  private Comment comment = null;

  public Comment getComment() {
    return comment;
  }

  public void setComment(Comment comment) {
    this.comment = comment;
  }
}
