/*
 * Keeps one shared app, made on first initializeApp; getInstance throws before that.
 */
package com.google.firebase;

import android.content.Context;

/**
 * Plain stand-in for Firebase's FirebaseApp (the real one needs the project's google-services
 * values and reaches Google's servers): initializeApp and getInstance, as the app calls them.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }
}
