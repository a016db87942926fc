package com.talromex.newretail.data.local;

/**
 * The on-device data source of DataRepository: everything PreferencesApi declares.
 */
public interface LocalDataSource extends PreferencesApi {
}
