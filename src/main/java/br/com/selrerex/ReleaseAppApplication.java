/*
 * Builds the Dagger AppComponent from an AppModule holding this application, a
 * StubRepositoryModule and a NetworkModule, then plants a CrashlyticsTree in Logger after the base
 * onCreate runs.
 */
package br.com.selrerex;

import logging.Logger;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import app.di2.AppModule;
import app.di2.NetworkModule;
import app.di2.StubRepositoryModule;

import app.CrashlyticsTree;
import app.MainApplication;

public class ReleaseAppApplication extends MainApplication {

  @Override
  public void initAppComponent() {

    AppComponent appComponent = DaggerAppComponent
        .builder()
        .appModule(new AppModule(this))
        .repositoryModule(new StubRepositoryModule())
        .networkModule(new NetworkModule())
        .build();

    setAppComponent(appComponent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.plant(new CrashlyticsTree());
  }
}
