/*
 * Keeps app state in one private SharedPreferences file, with numbers, flags and strings stored
 * directly and model objects stored as JSON through GsonUtils. Each setter writes through one
 * shared Editor and commits at once, so the value is on disk when the call returns. Each object
 * getter reads the string, returns null when it is empty and turns any parse failure into null.
 * Some keys are scoped to the logged-in member by adding the mobile number from getUser, so a user
 * with a member must have been saved before those methods run; clearMessage wipes the whole file.
 */
package com.talromex.newretail.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.ButtomMenuListBean;
import com.talromex.newretail.model.LocalSearchKeyWord;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.MapLocation;
import com.talromex.newretail.model.OptionsDTOListBean;
import com.talromex.newretail.model.StoreDTOListBean;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OptionsDTO;
import com.talromex.newretail.utils.GsonUtils;
import com.talromex.newretail.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreferencesManager implements LocalDataSource {


    /**
     * Created lazily by getInstance; the constructor is also public, but every instance opens the
     * same named file, so values written through one are read by the others.
     */
    private static PreferencesManager mPreferencesManager;
    private SharedPreferences mSharedPreferences;
    /**
     * One Editor is made at init and reused for every write; since each write commits straight
     * away, no staged edit carries over into the next call.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Keys of entries in the file; changing a key string leaves values saved under the old name
     * unreachable.
     */
    private static final String PREFERENCE_NAME = "retail_preferences";
    private static final String TOKEN_EXPIRES_IN = "TokenExpiresIn";
    private static final String USERNAME = "userName";
    private static final String PASSWORD = "passWord";
    private static final String USER = "user";
    private static final String LOCAL_SHOPPING_CAR = "LocalShoppingCar";
    private static final String MART_STORE = "martStore";
    private static final String NEW_MBR_SHOW_TIME = "homeNewMbrShowTime";
    private static final String MEMBER_RED_PACKET_SHOW_TIME = "memberRedPacketShowTime";
    private static final String POITIEM = "poiTiem";
    private static final String URL_TYPE = "urlType";
    private static final String DB_VERSION = "dbVersion";
    private static final String ADVERTISEMENT_ID = "advertisementId";
    private static final String IS_FIRST = "isFirst";

    private static final String QUERY_STORE_LAST_TIME = "queryStoreLastTime";
    private static final String SEARCH_KEYWORD = "searchKeyWord";
    private static final String SHOPPINGTAB = "shoppingTab";
    private static final String STOREDTO = "storeDTO";
    /**
     * These two are used as suffixes after the member's mobile number, while
     * MEMBER_RED_PACKET_SHOW_TIME is used as a prefix before it.
     */
    private static final String EXPRESSSTOREDTO = "expressStoreDTO";
    private static final String EXPRESSADDRESSDTO = "expressAddressDTO";
    private static final String STOREDTOLIST = "storeDTOList";
    private static final String LOCATION = "loaction";
    private static final String RECEIVE_COUPON_DATE = "receiveCouponDate";
    private static final String SPLASH_BANNER = "SplashBanner";
    private static final String VIEW_NOTIFICATION = "viewNotification";
    private static final String OPTIONS_LIST = "OptionsList";
    private static final String COUPON_NAME = "CouponName";
    private static final String BUTTOM_MENU_LIST = "buttom_menu_list";
    private static final String DISTRIBUTION_FEE = "DistributionFee";
    private static final String KEY_SP_SHOWN_PRIVACY_NOTIFY = "shownPrivacyNotify";

    public PreferencesManager(Context context) {
        initSharedPreferences(context);
    }

    private void initSharedPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so two threads calling it for the first time still get one instance; once
     * created, the context passed in later calls is ignored.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (null == mPreferencesManager) {
            mPreferencesManager = new PreferencesManager(context);
        }
        return mPreferencesManager;
    }

    @Override
    public void putShownPrivacyNotify(Boolean value) {
        mEditor.putBoolean(KEY_SP_SHOWN_PRIVACY_NOTIFY,value).commit();
    }

    @Override
    public Boolean getShownPrivacyNotify() {
        // False until putShownPrivacyNotify has stored true.
        return mSharedPreferences.getBoolean(KEY_SP_SHOWN_PRIVACY_NOTIFY, false);
    }

    @Override
    public void setUrlType(String urlType) {
        mEditor.putString(URL_TYPE, urlType).commit();
    }

    @Override
    public String getUrlType() {
        // Returns "test" when the key was never written; a stored empty value comes back as "".
        String urlType = mSharedPreferences.getString(URL_TYPE, "test");
        if(StringUtils.isNotEmpty(urlType)){
            return urlType;
        }else return "";
    }

    @Override
    public void setDBVersion(String dbVersion) {
        mEditor.putString(DB_VERSION, dbVersion).commit();
    }

    @Override
    public String getDBVersion() {
        String dbVersion = mSharedPreferences.getString(DB_VERSION, "");
        if(StringUtils.isNotEmpty(dbVersion)){
            return dbVersion;
        }else return "";
    }

    @Override
    public void setAdvertisementId(String advertisementId) {
        mEditor.putString(ADVERTISEMENT_ID, advertisementId).commit();
    }

    @Override
    public String getAdvertisementId() {
        String advertisementId = mSharedPreferences.getString(ADVERTISEMENT_ID, "");
        if(StringUtils.isNotEmpty(advertisementId)){
            return advertisementId;
        }else return "";
    }

    @Override
    public void setReceiveCouponDate(String date) {
        mEditor.putString(RECEIVE_COUPON_DATE, date).commit();
    }

    @Override
    public String getReceiveCouponDate() {
        String date = mSharedPreferences.getString(RECEIVE_COUPON_DATE, "");
        if(StringUtils.isNotEmpty(date)){
            return date;
        }else return "";
    }

    @Override
    public void intoGuide(){
        // Storing false makes isFirst report false from then on, until openGuide or clearMessage.
        mEditor.putBoolean(IS_FIRST, false).commit();
    }

    @Override
    public void openGuide() {
        mEditor.putBoolean(IS_FIRST, true).commit();
    }

    @Override
    public boolean isFirst() {
        // True on a fresh install or after clearMessage, because the key is then absent.
        return mSharedPreferences.getBoolean(IS_FIRST, true);
    }

    @Override
    public void saveQueryStoreLastTime(String lastTime) {
        // Null is stored as "", which makes getQueryStoreLastTime fall back to
        // Constant.QueryStoreLastTime.
        if (lastTime == null) {
            lastTime = "";
        }
        mEditor.putString(QUERY_STORE_LAST_TIME, lastTime).commit();
    }

    @Override
    public String getQueryStoreLastTime() {
        // With nothing or "" stored, the result is Constant.QueryStoreLastTime rather than an
        // empty string.
        String time = mSharedPreferences.getString(QUERY_STORE_LAST_TIME, "");
        if(StringUtils.isNotEmpty(time)){
            return time;
        }else return Constant.QueryStoreLastTime;
    }

    @Override
    public void saveTokenExpiresIn(long expiresIn) {
        mEditor.putLong(TOKEN_EXPIRES_IN, expiresIn).commit();
    }

    @Override
    public long getTokenExpiresIn() {
        // 0 when no expiry has been saved.
        return mSharedPreferences.getLong(TOKEN_EXPIRES_IN, 0);
    }

    @Override
    public void saveUserName(String userName) {
        mEditor.putString(USERNAME, userName).commit();
    }

    @Override
    public String getUserName() {
        return mSharedPreferences.getString(USERNAME, "");
    }

    @Override
    public void savePassWord(String passWord) {
        mEditor.putString(PASSWORD, passWord).commit();
    }

    @Override
    public void saveUser(MemberLoginResponse user) {
        // A null user is stored as "" rather than removed, so getUser sees an empty string and
        // returns null; saveLocalShoppingCar follows the same rule.
        if(user!=null){
            mEditor.putString(USER, GsonUtils.toJson(user)).commit();
        }else{
            mEditor.putString(USER, "").commit();
        }

    }

    @Override
    public MemberLoginResponse getUser() {

        // Returns null when the key is missing, empty or holds JSON that fails to parse; the
        // exception is dropped without any message.
        try{
            String str = mSharedPreferences.getString(USER, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, MemberLoginResponse.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveLocalShoppingCar(LocalShoppingCar localShoppingCar) {
        if(localShoppingCar!=null){
            mEditor.putString(LOCAL_SHOPPING_CAR, GsonUtils.toJson(localShoppingCar)).commit();
        }else{
            mEditor.putString(LOCAL_SHOPPING_CAR, "").commit();
        }

    }

    @Override
    public LocalShoppingCar getLocalShoppingCar() {

        try{
            String str = mSharedPreferences.getString(LOCAL_SHOPPING_CAR, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, LocalShoppingCar.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveSearchKeyWord(String keyWord) {
        LocalSearchKeyWord localSearchKeyWord;
        // Each getSearchKeyWord call parses the stored JSON again, so this branch reads the file
        // up to three times; a missing history or a null inner list starts a new empty list.
        if (getSearchKeyWord() != null && getSearchKeyWord().getSearchKeyWordList() != null) {
            localSearchKeyWord = getSearchKeyWord();
        } else {
            localSearchKeyWord = new LocalSearchKeyWord();
            localSearchKeyWord.setSearchKeyWordList(new ArrayList<>());
        }

        // An empty list just takes the keyword; otherwise all earlier copies are removed and the
        // keyword goes to the front, e.g. stored [shoes, milk, tea] plus "milk" gives [milk,
        // shoes, tea], and then "rice" gives [rice, milk, shoes, tea].
        if (localSearchKeyWord.getSearchKeyWordList().size() == 0) {
            localSearchKeyWord.getSearchKeyWordList().add(keyWord);
        } else {
            List<String> keyWords = localSearchKeyWord.getSearchKeyWordList();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing inside a for-each loop would throw, and every match is removed, not only
            // the first.
            for (Iterator iterator = keyWords.iterator(); iterator.hasNext();) {
                String item = (String) iterator.next();
                if (keyWord.equals(item)) {
                    iterator.remove();
                }
            }

            keyWords.add(0, keyWord);
        }

        mEditor.putString(SEARCH_KEYWORD, GsonUtils.toJson(localSearchKeyWord)).commit();
    }

    @Override
    public void clearSearchKeyWord(){
        // Removes the key, so getSearchKeyWord returns null and the next save starts a fresh list.
        mEditor.remove(SEARCH_KEYWORD).commit();
    }

    @Override
    public LocalSearchKeyWord getSearchKeyWord() {
        try{
            String str = mSharedPreferences.getString(SEARCH_KEYWORD, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, LocalSearchKeyWord.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveShoppingTab(Business business) {
        // A null argument is ignored and the tab stored before is kept; the store, mart store,
        // fee, banner, options, menu, POI and location setters do the same.
        if(business!=null){
            mEditor.putString(SHOPPINGTAB, GsonUtils.toJson(business)).commit();
        }

    }

    @Override
    public Business getShoppingTab() {

        try{
            String str = mSharedPreferences.getString(SHOPPINGTAB, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, Business.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveStoreDTO(StoreDTO storeDTO) {
        if(storeDTO!=null){
            mEditor.putString(STOREDTO, GsonUtils.toJson(storeDTO)).commit();
        }

    }

    @Override
    public StoreDTO getStoreDTO() {
        try{
            String str = mSharedPreferences.getString(STOREDTO, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, StoreDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveExpressStoreDTO(StoreDTO storeDTO) {
        if(storeDTO!=null){
            // The key is the mobile number followed by "expressStoreDTO", e.g. mobile "M1" gives
            // "M1expressStoreDTO", so each member keeps their own store. getUser is called outside
            // any try, so a user with a member must already be saved.
            mEditor.putString(getUser().getMember().getMobile()+EXPRESSSTOREDTO, GsonUtils.toJson(storeDTO)).commit();
        }else{
            // Putting null removes the entry under the SharedPreferences contract, so the getter
            // then falls back to "" and returns null.
            mEditor.putString(getUser().getMember().getMobile()+EXPRESSSTOREDTO, null).commit();
        }

    }

    @Override
    public StoreDTO getExpressStoreDTO() {
        try{
            // Here the getUser chain sits inside the try, so with no saved user the getter returns
            // null rather than throwing.
            String str = mSharedPreferences.getString(getUser().getMember().getMobile()+EXPRESSSTOREDTO, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, StoreDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveExpressAddressDTO(DeliveryAddressListDTO addressDTO) {
        if(addressDTO!=null){
            // Same per-member key scheme as the express store, with the suffix
            // "expressAddressDTO"; null removes the entry.
            mEditor.putString(getUser().getMember().getMobile()+EXPRESSADDRESSDTO, GsonUtils.toJson(addressDTO)).commit();
        }else{
            mEditor.putString(getUser().getMember().getMobile()+EXPRESSADDRESSDTO, null).commit();
        }

    }

    @Override
    public DeliveryAddressListDTO getExpressAddressDTO() {
        try{
            String str = mSharedPreferences.getString(getUser().getMember().getMobile()+EXPRESSADDRESSDTO, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, DeliveryAddressListDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveStoreDTOList(List<StoreDTO> storeDTO) {
        if(storeDTO!=null){
            // The list is wrapped in StoreDTOListBean so it is stored as a JSON object and read
            // back through the bean's typed getter; an empty list is stored as it is.
            StoreDTOListBean bean = new StoreDTOListBean();
            bean.setStoreDTOList(storeDTO);
            mEditor.putString(STOREDTOLIST, GsonUtils.toJson(bean)).commit();
        }

    }

    @Override
    public List<StoreDTO> getStoreDTOList() {
        try{
            String str = mSharedPreferences.getString(STOREDTOLIST, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, StoreDTOListBean.class).getStoreDTOList();
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveMartStore(StoreDTO storeDTO) {
        if(storeDTO!=null){
            mEditor.putString(MART_STORE, GsonUtils.toJson(storeDTO)).commit();
        }

    }

    @Override
    public StoreDTO getMartStore() {
        try{
            String str = mSharedPreferences.getString(MART_STORE, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, StoreDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveDistributionFeeDTO(DistributionFeeDTO distributionFeeDTO) {
        if(distributionFeeDTO!=null){
            mEditor.putString(DISTRIBUTION_FEE, GsonUtils.toJson(distributionFeeDTO)).commit();
        }
    }

    @Override
    public DistributionFeeDTO getDistributionFeeDTO() {
        try{
            String str = mSharedPreferences.getString(DISTRIBUTION_FEE, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, DistributionFeeDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveSplashBannerDTO(BannerDTO bannerDTO) {
        if(bannerDTO!=null){
            mEditor.putString(SPLASH_BANNER, GsonUtils.toJson(bannerDTO)).commit();
        }
    }

    @Override
    public BannerDTO getSplashBannerDTO() {
        try{
            String str = mSharedPreferences.getString(SPLASH_BANNER, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, BannerDTO.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveViewNotification(){
        // Only ever stores true; the flag goes back to false only when clearMessage wipes the
        // file.
        mEditor.putBoolean(VIEW_NOTIFICATION, true).commit();
    }

    @Override
    public boolean getViewNotification(){
        return mSharedPreferences.getBoolean(VIEW_NOTIFICATION, false);
    }

    @Override
    public void saveOptions(List<OptionsDTO> optionsDTOList){
        if(optionsDTOList!=null){
            // Wrapped in OptionsDTOListBean in the same way as the store list.
            OptionsDTOListBean listBean = new OptionsDTOListBean();
            listBean.setOptionsDTOList(optionsDTOList);
            mEditor.putString(OPTIONS_LIST, GsonUtils.toJson(listBean)).commit();
        }
    }

    @Override
    public List<OptionsDTO> getOptionsList(){
        try{
            String str = mSharedPreferences.getString(OPTIONS_LIST, "");
            if(StringUtils.isNotEmpty(str)){
                return GsonUtils.fromJson(str, OptionsDTOListBean.class).getOptionsDTOList();
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveCouponName(String couponName) {
        // Putting null removes the entry, after which getCouponName returns "".
        mEditor.putString(COUPON_NAME, couponName).commit();
    }

    @Override
    public String getCouponName() {
        String couponName = mSharedPreferences.getString(COUPON_NAME, "");
        if(couponName!=null){
            return couponName;
        }
        return null;
    }

    @Override
    public void saveButtomMenu(List<HomeFunctionImageDTO> storeDTO) {
        if(storeDTO!=null){
            // Wrapped in ButtomMenuListBean so the list is read back with its element type.
            ButtomMenuListBean bean = new ButtomMenuListBean();
            bean.setHomeFunctionImageDTOList(storeDTO);
            mEditor.putString(BUTTOM_MENU_LIST, GsonUtils.toJson(bean)).commit();
        }

    }

    @Override
    public List<HomeFunctionImageDTO> getButtomMenu() {
        try{
            String str = mSharedPreferences.getString(BUTTOM_MENU_LIST, "");
            if(StringUtils.isNotEmpty(str)){
                return GsonUtils.fromJson(str, ButtomMenuListBean.class).getHomeFunctionImageDTOList();
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public String getPassWord() {
        return mSharedPreferences.getString(PASSWORD, "");

    }

    @Override
    public void clearMessage() {

        // clear removes every key in the file, not only the message data: token expiry,
        // credentials, user, cart, search history, per-member entries of all members, the guide
        // flag (isFirst becomes true) and urlType (back to "test").
        mEditor.clear();
        mEditor.commit();
    }

    @Override
    public void putNewMbrPopupShowTime(long time) {
        // Stored under one key shared by all members, unlike the red packet time, which is kept
        // per mobile number.
        mEditor.putLong(NEW_MBR_SHOW_TIME, time).commit();
    }

    @Override
    public long getNewMbrPopupShowTime() {
        return mSharedPreferences.getLong(NEW_MBR_SHOW_TIME, 0L);
    }

    @Override
    public void putMemberRedPacketShowTime(long time) {
        // The key is "memberRedPacketShowTime" followed by the mobile number, so each member has
        // their own timestamp; both methods call getUser outside any try and need a saved user
        // with a member.
        String mobile = getUser().getMember().getMobile();
        mEditor.putLong(MEMBER_RED_PACKET_SHOW_TIME + mobile, time).commit();
    }

    @Override
    public long getMemberRedPacketShowTime() {
        String mobile = getUser().getMember().getMobile();
        // 0 when this member has no stored time.
        return mSharedPreferences.getLong(MEMBER_RED_PACKET_SHOW_TIME + mobile, 0L);
    }

    @Override
    public void savePoiItem(PoiItem poiItem) {
        if(poiItem!=null){
            mEditor.putString(POITIEM, GsonUtils.toJson(poiItem)).commit();
        }

    }

    @Override
    public PoiItem getPoiItem() {
        try{
            String str = mSharedPreferences.getString(POITIEM, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, PoiItem.class);
            }
        }catch (Exception e){

        }
        return null;
    }

    @Override
    public void saveLocation(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            // Only district, city and province are kept; the coordinates and other fields of the
            // AMapLocation are not stored.
            MapLocation mapLocation = new MapLocation(aMapLocation.getDistrict(), aMapLocation.getCity(),
                    aMapLocation.getProvince());
            mEditor.putString(LOCATION, GsonUtils.toJson(mapLocation)).commit();
        }

    }

    @Override
    public MapLocation getLocation() {
        try{
            String str = mSharedPreferences.getString(LOCATION, "");
            if(!TextUtils.isEmpty(str)){
                return GsonUtils.fromJson(str, MapLocation.class);
            }
        }catch (Exception e){
            // Unlike the other getters, a parse failure here shows a toast with the exception
            // message before null is returned.
            ToastShowUtils.getInstance().showToastMsg(e.getMessage());
        }
        return null;
    }
}
