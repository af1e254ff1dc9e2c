/*
 * Needs FirebaseApp first; setUserId just stores the id.
 */
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

/**
 * Plain stand-in for Firebase Crashlytics (crash reporting): it keeps the user id the app sets
 * and sends nothing.
 */
public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    public String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
