/*
 * Holds the settings for storing files with one of three backends as a plain mutable bean. Gson
 * maps each field to the JSON key named in its @SerializedName, and the Swagger annotations
 * describe each property for API docs. Nothing in the class checks values or relates them to type:
 * every field starts null, and each setter stores whatever it is given, including null. equals,
 * hashCode and toString each cover all thirteen fields, so two instances compare equal only when
 * every field matches.
 */
package com.talromex.newretail.model.swagger;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * CloudStorageConfig
 */
@ApiModel(description = "")
public class CloudStorageConfig {
  
  /**
   * The JSON key matches the field name exactly; if the field is renamed, the wire name stays the
   * same only as long as this annotation is kept.
   */
  @SerializedName("aliyunAccessKeyId")
  private String aliyunAccessKeyId = null;

  @SerializedName("aliyunAccessKeySecret")
  private String aliyunAccessKeySecret = null;

  @SerializedName("aliyunBucketName")
  private String aliyunBucketName = null;

  @SerializedName("aliyunDomain")
  private String aliyunDomain = null;

  @SerializedName("aliyunEndPoint")
  private String aliyunEndPoint = null;

  @SerializedName("aliyunPrefix")
  private String aliyunPrefix = null;

  @SerializedName("localBucketName")
  private String localBucketName = null;

  @SerializedName("qiniuAccessKey")
  private String qiniuAccessKey = null;

  @SerializedName("qiniuBucketName")
  private String qiniuBucketName = null;

  @SerializedName("qiniuDomain")
  private String qiniuDomain = null;

  @SerializedName("qiniuPrefix")
  private String qiniuPrefix = null;

  @SerializedName("qiniuSecretKey")
  private String qiniuSecretKey = null;

  /**
   * The field is a boxed Integer, so a JSON document without this key leaves it null rather than
   * 0, and callers must check for null before unboxing.
   */
  @SerializedName("type")
  private Integer type = null;

  /**
   * 阿里云AccessKeyId
   **/
  @ApiModelProperty("阿里云AccessKeyId")
  public String getAliyunAccessKeyId() {
    return aliyunAccessKeyId;
  }
  /**
   * Each setter accepts null and simply clears the field; no setter validates its input or updates
   * any other field.
   */
  public void setAliyunAccessKeyId(String aliyunAccessKeyId) {
    this.aliyunAccessKeyId = aliyunAccessKeyId;
  }

  /**
   * 阿里云AccessKeySecret
   **/
  @ApiModelProperty("阿里云AccessKeySecret")
  public String getAliyunAccessKeySecret() {
    return aliyunAccessKeySecret;
  }
  public void setAliyunAccessKeySecret(String aliyunAccessKeySecret) {
    this.aliyunAccessKeySecret = aliyunAccessKeySecret;
  }

  /**
   * 阿里云BucketName
   **/
  @ApiModelProperty("阿里云BucketName")
  public String getAliyunBucketName() {
    return aliyunBucketName;
  }
  public void setAliyunBucketName(String aliyunBucketName) {
    this.aliyunBucketName = aliyunBucketName;
  }

  /**
   * 阿里云绑定的域名
   **/
  @ApiModelProperty("阿里云绑定的域名")
  public String getAliyunDomain() {
    return aliyunDomain;
  }
  public void setAliyunDomain(String aliyunDomain) {
    this.aliyunDomain = aliyunDomain;
  }

  /**
   * 阿里云EndPoint
   **/
  @ApiModelProperty("阿里云EndPoint")
  public String getAliyunEndPoint() {
    return aliyunEndPoint;
  }
  public void setAliyunEndPoint(String aliyunEndPoint) {
    this.aliyunEndPoint = aliyunEndPoint;
  }

  /**
   * 阿里云路径前缀
   **/
  @ApiModelProperty("阿里云路径前缀")
  public String getAliyunPrefix() {
    return aliyunPrefix;
  }
  public void setAliyunPrefix(String aliyunPrefix) {
    this.aliyunPrefix = aliyunPrefix;
  }

  /**
   * 本地路径前缀
   **/
  @ApiModelProperty("本地路径前缀")
  public String getLocalBucketName() {
    return localBucketName;
  }
  public void setLocalBucketName(String localBucketName) {
    this.localBucketName = localBucketName;
  }

  /**
   * 七牛ACCESS_KEY
   **/
  @ApiModelProperty("七牛ACCESS_KEY")
  public String getQiniuAccessKey() {
    return qiniuAccessKey;
  }
  public void setQiniuAccessKey(String qiniuAccessKey) {
    this.qiniuAccessKey = qiniuAccessKey;
  }

  /**
   * 七牛存储空间名
   **/
  @ApiModelProperty("七牛存储空间名")
  public String getQiniuBucketName() {
    return qiniuBucketName;
  }
  public void setQiniuBucketName(String qiniuBucketName) {
    this.qiniuBucketName = qiniuBucketName;
  }

  /**
   * 七牛绑定的域名
   **/
  @ApiModelProperty("七牛绑定的域名")
  public String getQiniuDomain() {
    return qiniuDomain;
  }
  public void setQiniuDomain(String qiniuDomain) {
    this.qiniuDomain = qiniuDomain;
  }

  /**
   * 七牛路径前缀
   **/
  @ApiModelProperty("七牛路径前缀")
  public String getQiniuPrefix() {
    return qiniuPrefix;
  }
  public void setQiniuPrefix(String qiniuPrefix) {
    this.qiniuPrefix = qiniuPrefix;
  }

  /**
   * 七牛SECRET_KEY
   **/
  @ApiModelProperty("七牛SECRET_KEY")
  public String getQiniuSecretKey() {
    return qiniuSecretKey;
  }
  public void setQiniuSecretKey(String qiniuSecretKey) {
    this.qiniuSecretKey = qiniuSecretKey;
  }

  /**
   * 类型 1：七牛 2：阿里云 3：本地
   **/
  @ApiModelProperty("类型 1：七牛 2：阿里云 3：本地")
  public Integer getType() {
    return type;
  }
  /**
   * There is no range check, so any Integer is stored, including null or a value outside the codes
   * documented on the getter.
   */
  public void setType(Integer type) {
    this.type = type;
  }

  

  /**
   * The exact runtime class must match, so an instance of a subclass is never equal to a
   * CloudStorageConfig. Objects.equals treats two null fields as equal, and the && chain stops at
   * the first field that differs.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CloudStorageConfig cloudStorageConfig = (CloudStorageConfig) o;
    return Objects.equals(this.aliyunAccessKeyId, cloudStorageConfig.aliyunAccessKeyId) &&
        Objects.equals(this.aliyunAccessKeySecret, cloudStorageConfig.aliyunAccessKeySecret) &&
        Objects.equals(this.aliyunBucketName, cloudStorageConfig.aliyunBucketName) &&
        Objects.equals(this.aliyunDomain, cloudStorageConfig.aliyunDomain) &&
        Objects.equals(this.aliyunEndPoint, cloudStorageConfig.aliyunEndPoint) &&
        Objects.equals(this.aliyunPrefix, cloudStorageConfig.aliyunPrefix) &&
        Objects.equals(this.localBucketName, cloudStorageConfig.localBucketName) &&
        Objects.equals(this.qiniuAccessKey, cloudStorageConfig.qiniuAccessKey) &&
        Objects.equals(this.qiniuBucketName, cloudStorageConfig.qiniuBucketName) &&
        Objects.equals(this.qiniuDomain, cloudStorageConfig.qiniuDomain) &&
        Objects.equals(this.qiniuPrefix, cloudStorageConfig.qiniuPrefix) &&
        Objects.equals(this.qiniuSecretKey, cloudStorageConfig.qiniuSecretKey) &&
        Objects.equals(this.type, cloudStorageConfig.type);
  }

  /**
   * Fields are folded in the same order and set as in equals, so equal objects always get equal
   * hashes. If a field is added to one method but not the other, HashMap and HashSet lookups
   * break. Int overflow wraps silently, which does no harm here.
   */
  @Override
  public int hashCode() {
    // starts from 17, unlike Objects.hash which starts from 1
    int result = 17;
    // Objects.hashCode gives 0 for null, so an unset field adds only the multiply step. For
    // example, if aliyunAccessKeyId is null, result becomes 31*17+0 = 527.
    result = 31 * result + Objects.hashCode(aliyunAccessKeyId);
    result = 31 * result + Objects.hashCode(aliyunAccessKeySecret);
    result = 31 * result + Objects.hashCode(aliyunBucketName);
    result = 31 * result + Objects.hashCode(aliyunDomain);
    result = 31 * result + Objects.hashCode(aliyunEndPoint);
    result = 31 * result + Objects.hashCode(aliyunPrefix);
    result = 31 * result + Objects.hashCode(localBucketName);
    result = 31 * result + Objects.hashCode(qiniuAccessKey);
    result = 31 * result + Objects.hashCode(qiniuBucketName);
    result = 31 * result + Objects.hashCode(qiniuDomain);
    result = 31 * result + Objects.hashCode(qiniuPrefix);
    result = 31 * result + Objects.hashCode(qiniuSecretKey);
    result = 31 * result + Objects.hashCode(type);
    return result;
  }

 

  /**
   * Writes one indented "name: value" line per field, in declaration order, between a class header
   * and a closing brace. A null field prints as the text null, because StringBuilder.append writes
   * "null" for a null reference.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CloudStorageConfig {\n");
    
    sb.append("  aliyunAccessKeyId: ").append(aliyunAccessKeyId).append("\n");
    sb.append("  aliyunAccessKeySecret: ").append(aliyunAccessKeySecret).append("\n");
    sb.append("  aliyunBucketName: ").append(aliyunBucketName).append("\n");
    sb.append("  aliyunDomain: ").append(aliyunDomain).append("\n");
    sb.append("  aliyunEndPoint: ").append(aliyunEndPoint).append("\n");
    sb.append("  aliyunPrefix: ").append(aliyunPrefix).append("\n");
    sb.append("  localBucketName: ").append(localBucketName).append("\n");
    sb.append("  qiniuAccessKey: ").append(qiniuAccessKey).append("\n");
    sb.append("  qiniuBucketName: ").append(qiniuBucketName).append("\n");
    sb.append("  qiniuDomain: ").append(qiniuDomain).append("\n");
    sb.append("  qiniuPrefix: ").append(qiniuPrefix).append("\n");
    sb.append("  qiniuSecretKey: ").append(qiniuSecretKey).append("\n");
    sb.append("  type: ").append(type).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
