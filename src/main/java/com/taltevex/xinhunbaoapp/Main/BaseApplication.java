/*
 * Sets up app-wide libraries once when the process starts, and keeps the application Context in a
 * static field for code that has no Context of its own. onCreate stores the Context first. It then
 * initializes logging, the Fresco image pipeline with downsampling, and the ActiveAndroid database
 * with LocalHistory as its model. onTerminate shuts Fresco and the database down.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.DB.LocalHistory;

/**
 * Application配置（Logger/Fresco/ActiveAndroid）
 */
public class BaseApplication extends Application{

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before initLibraries runs, so anything that setup triggers can already call
        // getAppContext. Before onCreate runs, the static field is null.
        context = getApplicationContext();
        initLibraries();
    }

    /**
     * 初始化库
     */
    private void initLibraries() {
        //Logger
        Logger.init("TaltevexApp").logLevel(LogLevel.NONE);

        //Fresco
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build();
        Fresco.initialize(getApplicationContext(), config);

        //ActiveAndroid
        Configuration.Builder configurationBuilder = new Configuration.Builder(this);
        configurationBuilder.addModelClasses(LocalHistory.class);
        ActiveAndroid.initialize(configurationBuilder.create());
        Logger.d("-----VERSION---", "---" + ActiveAndroid.getDatabase().getVersion());
        Logger.d("-----path---", "---" + ActiveAndroid.getDatabase().getPath());
        Logger.d("-----getPageSize---", "---" + ActiveAndroid.getDatabase().getPageSize());
        Logger.d("-----getMaximumSize---", "---" + ActiveAndroid.getDatabase().getMaximumSize());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Fresco.shutDown();
        ActiveAndroid.dispose();
    }

    /**
     * 提供全局 Application Context
     * @return 应用的 Context
     */
    public static Context getAppContext() {
        return context;
    }

}
