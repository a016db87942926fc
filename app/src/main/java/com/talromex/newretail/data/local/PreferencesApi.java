/*
 * Declares the contract for a local key-value store of app state: token expiry, login name and
 * password, the member profile, the shopping cart and search history, chosen stores, address,
 * fees, banners, menus and map position, plus environment and guide flags and popup timestamps.
 * Most values come in save/get (or put/get, set/get) pairs, so a caller writes a value and later
 * reads back the same type. PreferencesManager has methods with these same signatures and keeps
 * them in one SharedPreferences file.
 */
package com.talromex.newretail.data.local;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.talromex.newretail.model.LocalSearchKeyWord;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.MapLocation;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OptionsDTO;

import java.util.List;

public interface PreferencesApi {


   void saveTokenExpiresIn(long expiresIn);

   long getTokenExpiresIn();

   void saveUserName(String userName);

   String getUserName();

   void savePassWord(String passWord);

   void saveUser(MemberLoginResponse user);

   MemberLoginResponse getUser();

   void saveLocalShoppingCar(LocalShoppingCar localShoppingCar);

   LocalShoppingCar getLocalShoppingCar();
   /**
    * saveSearchKeyWord takes one keyword while getSearchKeyWord returns the whole
    * LocalSearchKeyWord history, so callers add entries one at a time and read them back as a
    * list.
    */
   void saveSearchKeyWord(String keyWord);
   LocalSearchKeyWord getSearchKeyWord();
   void clearSearchKeyWord();
   void saveShoppingTab(Business business);
   Business getShoppingTab();

   void saveStoreDTO(StoreDTO storeDTO);
   StoreDTO getStoreDTO();

   void saveExpressStoreDTO(StoreDTO storeDTO);
   StoreDTO getExpressStoreDTO();
   void saveExpressAddressDTO(DeliveryAddressListDTO addressDTO);
   DeliveryAddressListDTO getExpressAddressDTO();

   void saveStoreDTOList(List<StoreDTO> storeDTO);
   List<StoreDTO> getStoreDTOList();

   void saveMartStore(StoreDTO storeDTO);
   StoreDTO getMartStore();

   void putNewMbrPopupShowTime(long time);
   long getNewMbrPopupShowTime();

   //会员红包弹窗
   void putMemberRedPacketShowTime(long time);
   long getMemberRedPacketShowTime();

   void saveDistributionFeeDTO(DistributionFeeDTO distributionFeeDTO);
   DistributionFeeDTO getDistributionFeeDTO();

   void saveSplashBannerDTO(BannerDTO bannerDTO);
   BannerDTO getSplashBannerDTO();

   void saveViewNotification();
   boolean getViewNotification();

   void saveOptions(List<OptionsDTO> optionsDTOList);
   List<OptionsDTO> getOptionsList();

   void saveCouponName(String storeDTO);
   String getCouponName();

   void saveButtomMenu(List<HomeFunctionImageDTO> storeDTOList);
   List<HomeFunctionImageDTO> getButtomMenu();

   String getPassWord();

   void clearMessage();

   void savePoiItem(PoiItem poiItem);
   PoiItem getPoiItem();

   /**
    * The setter takes an AMapLocation but the getter returns a MapLocation, so a round trip does
    * not hand back the object that was passed in.
    */
   void saveLocation(AMapLocation aMapLocation);
   MapLocation getLocation();


   void setUrlType(String urlType);
   String getUrlType();

   void setDBVersion(String dbVersion);
   String getDBVersion();

   void setAdvertisementId(String advertisementId);
   String getAdvertisementId();

    void setReceiveCouponDate(String date);
    String getReceiveCouponDate();

    /**
     * These two take no argument; in PreferencesManager intoGuide sets the flag that isFirst
     * reports to false and openGuide sets it back to true.
     */
    void intoGuide();
    void openGuide();
    boolean isFirst();

    void saveQueryStoreLastTime(String lastTime);
    String getQueryStoreLastTime();

    void putShownPrivacyNotify(Boolean value);

    Boolean getShownPrivacyNotify();
}
