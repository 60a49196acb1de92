// Stand-in for ActiveAndroid 3.1's Configuration: the library is not served; written from this app's calls.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What {@link ActiveAndroid#initialize(Configuration)} needs: the context and the model classes
 * that get a table.
 */
public class Configuration {

    /**
     * Fixed here; ActiveAndroid's Builder takes the name and version from setDatabaseName and
     * setDatabaseVersion or from the AA_DB_NAME and AA_DB_VERSION meta-data.
     */
    static final String DATABASE_NAME = "xhb_local.db";
    static final int DATABASE_VERSION = 1;

    private final Context context;
    private final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.modelClasses = modelClasses;
    }

    public Context getContext() {
        return context;
    }

    public List<Class<? extends Model>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {

        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        public Configuration create() {
            return new Configuration(context, modelClasses);
        }
    }
}
