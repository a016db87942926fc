/*
 * Request body for editing a member profile: the member id, nickname, photo, gender and birthday.
 * Gson maps each field under its annotated key, and each stays null until it is set.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.Date;

/**
 * 修改会员资料
 */
@ApiModel(description = "修改会员资料")
public class UpdateMemberDTO implements Serializable {

  @SerializedName("id")
  private String id = null;

  @SerializedName("nickName")
  private String nickName = null;

  @SerializedName("photo")
  private String photo = null;

  /**
   * Typed as GenderEnum, so only that enum's constants or null can be stored.
   */
  @SerializedName("gender")
  private GenderEnum gender = null;

  /**
   * This class sets no date format, so the JSON form of this Date depends on how the Gson instance
   * is configured.
   */
  @SerializedName("birthday")
  private Date birthday = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getPhoto() {
    return photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public GenderEnum getGender() {
    return gender;
  }

  public void setGender(GenderEnum gender) {
    this.gender = gender;
  }

  public Date getBirthday() {
    return birthday;
  }

  public void setBirthday(Date birthday) {
    this.birthday = birthday;
  }
}
