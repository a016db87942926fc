package com.talromex.newretail.data;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-level graph. MyApplication builds it once; every screen component depends on it for the
 * one DataRepository.
 */
@Singleton
@Component(modules = DataRepositoryModule.class)
public interface DataRepositoryComponent {
    DataRepository getDataRepository();
}
