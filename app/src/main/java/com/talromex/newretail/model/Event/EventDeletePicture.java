/*
 * Event naming the attachment to delete; with only the default constructor, it is null until set.
 */
package com.talromex.newretail.model.Event;

import com.talromex.newretail.data.remote.bean.response.Attachment;

/**
 * 删除图片
 */
public class EventDeletePicture {

  private Attachment attachment = null;

  public Attachment getAttachment() {
    return attachment;
  }

  public void setAttachment(Attachment attachment) {
    this.attachment = attachment;
  }
}
