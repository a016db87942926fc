package com.talromex.newretail.model.Event;


/**
 * 删除图片
 */
public class EventDeletePicture {

  private com.talromex.newretail.data.remote.bean.response.Attachment attachment = null;

  public com.talromex.newretail.data.remote.bean.response.Attachment getAttachment() {
    return attachment;
  }

  public void setAttachment(com.talromex.newretail.data.remote.bean.response.Attachment attachment) {
    this.attachment = attachment;
  }
}
