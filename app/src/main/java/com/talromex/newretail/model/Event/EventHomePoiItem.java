/*
 * Event carrying the picked place as an AMap PoiItem; the constructor sets it and the setter may
 * replace it.
 */
package com.talromex.newretail.model.Event;

import com.amap.api.services.core.PoiItem;

/**
 * 选中的地点
 */
public class EventHomePoiItem {

  private PoiItem poiItem = null;

  public PoiItem getPoiItem() {
    return poiItem;
  }

  public void setPoiItem(PoiItem poiItem) {
    this.poiItem = poiItem;
  }

  public EventHomePoiItem(PoiItem poiItem) {
    this.poiItem = poiItem;
  }
}
