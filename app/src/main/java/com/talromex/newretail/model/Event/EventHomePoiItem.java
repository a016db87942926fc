package com.talromex.newretail.model.Event;


/**
 * 选中的地点
 */
public class EventHomePoiItem {

  private com.amap.api.services.core.PoiItem poiItem = null;

  public com.amap.api.services.core.PoiItem getPoiItem() {
    return poiItem;
  }

  public void setPoiItem(com.amap.api.services.core.PoiItem poiItem) {
    this.poiItem = poiItem;
  }

  public EventHomePoiItem(com.amap.api.services.core.PoiItem poiItem) {
    this.poiItem = poiItem;
  }
}
