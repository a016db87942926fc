/*
 * Gives app code one entry point for the selected store, the express store, the chosen map
 * location and the store list. Each save and get is forwarded to the data repository, reached
 * through MyApplication's repository component. The two database methods go through a
 * StoreDTODaoUtil instead, built on first use and then reused, to read open stores and insert
 * store lists.
 */
package com.talromex.newretail.utils;

import com.amap.api.services.core.PoiItem;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;

import java.util.List;

public class StoreDTOUtils {

    private static StoreDTOUtils instance;

    /**
     * Static and shared by getStoreDTOListFromDB and insertListStore. It is created with the
     * application instance by whichever of the two is called first.
     */
    private static StoreDTODaoUtil storeDaoUtil;

    private StoreDTOUtils() {
    }

    public static StoreDTOUtils getInstance() {
        if (instance == null) {
            instance = new StoreDTOUtils();
        }
        return instance;
    }

    /**
     * The repository is looked up again on each call rather than kept in a field.
     */
    public void saveStoreDTO(StoreDTO storeDTO) {
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveStoreDTO(storeDTO);
    }

    public StoreDTO getStoreDTO() {
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository().getStoreDTO();
    }

    public void saveExpressStoreDTO(StoreDTO storeDTO) {
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveExpressStoreDTO(storeDTO);
    }

    public StoreDTO getExpressStoreDTO() {
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository().getExpressStoreDTO();
    }

    /**
     * Saves the chosen AMap location item through the same repository as the stores.
     */
    public void savePoiItem(PoiItem poiItem) {
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().savePoiItem(poiItem);
    }

    public PoiItem getPoiItem() {
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository().getPoiItem();
    }

    public void saveStoreDTOList(List<StoreDTO> stores) {
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveStoreDTOList(stores);
    }

    public List<StoreDTO> getStoreDTOList() {
        return MyApplication.getInstance().getRepositoryComponent().getDataRepository().getStoreDTOList();
    }

    /**
     * Returns whatever queryAllOpenStore gives, so only stores that query counts as open are
     * included.
     */
    public List<StoreDTO> getStoreDTOListFromDB() {
        if (storeDaoUtil == null) {
            storeDaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
        }
        return storeDaoUtil.queryAllOpenStore();
    }

    /**
     * Writes the list through the same DAO helper. The repository-backed getStoreDTOList is a
     * separate path from this one.
     */
    public void insertListStore(List<StoreDTO> stores) {
        if (storeDaoUtil == null) {
            storeDaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
        }
        storeDaoUtil.insertListStore(stores);
    }
}
