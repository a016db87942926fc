/*
 * Supplies DataRepository's two sources, tagged @Local and @Remote, from the Context given at
 * construction. Both are @Singleton, so the component keeps one of each.
 */
package com.talromex.newretail.data;

import android.content.Context;

import com.talromex.newretail.data.local.LocalDataSource;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.RemoteDataRepository;
import com.talromex.newretail.data.remote.RemoteDataSource;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DataRepositoryModule {
    /**
     * Kept only for the PreferencesManager lookup; MyApplication passes the application context.
     */
    private final Context mContext;

    public DataRepositoryModule(Context context) {
        mContext = context;
    }

    /**
     * The same PreferencesManager that SettingActivity writes the server choice to.
     */
    @Singleton
    @Provides
    @Local
    LocalDataSource provideLocalDataSource() {
        return PreferencesManager.getInstance(mContext);
    }

    @Singleton
    @Provides
    @Remote
    RemoteDataSource provideRemoteDataSource() {
        // Each call makes a new object; there is only one because the component caches it.
        return new RemoteDataRepository();
    }
}
