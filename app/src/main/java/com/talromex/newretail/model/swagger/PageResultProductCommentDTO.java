/*
 * Holds one page of ProductCommentDTO entries with the page number, page count and record count as
 * Gson-mapped fields, standing alone instead of extending PageRecords. Every field starts null, so
 * callers must check before unboxing the Integers or iterating the records.
 */
package com.talromex.newretail.model.swagger;

import com.google.gson.annotations.SerializedName;
import io.swagger.annotations.ApiModel;
import java.io.Serializable;
import java.util.List;

/**
 * 商品评价分页
 */
@ApiModel(description = "商品评价分页")
public class PageResultProductCommentDTO implements Serializable {

  /**
   * 当前页
   */
  @SerializedName("page")
  private Integer page = null;

  /**
   * 总页数
   */
  @SerializedName("pageCount")
  private Integer pageCount = null;

  /**
   * 总记录数
   */
  @SerializedName("recordCount")
  private Integer recordCount = null;

  /**
   * 当前页的数据记录
   */
  @SerializedName("records")
  private List<ProductCommentDTO> records = null;

  public Integer getPage() {
    return page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  public Integer getPageCount() {
    return pageCount;
  }

  public void setPageCount(Integer pageCount) {
    this.pageCount = pageCount;
  }

  public Integer getRecordCount() {
    return recordCount;
  }

  public void setRecordCount(Integer recordCount) {
    this.recordCount = recordCount;
  }

  /**
   * Returns the stored list itself, so changes a caller makes to it show up in this object.
   */
  public List<ProductCommentDTO> getRecords() {
    return records;
  }

  public void setRecords(List<ProductCommentDTO> records) {
    this.records = records;
  }
}
