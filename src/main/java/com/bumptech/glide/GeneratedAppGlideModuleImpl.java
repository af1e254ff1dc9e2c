/*
 * Tells Glide how to build its request managers. Because of this, every manager that
 * Glide.with(..) returns is an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import app.image.ImageRequestManager;

/**
 * The app's Glide module as Glide's annotation processor writes it: Glide.with(..) hands out
 * ImageRequestManagers, which the app's callers cast to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference is the factory. Its four arguments go unchanged to
        // ImageRequestManager's constructor each time Glide needs a new manager.
        return ImageRequestManager::new;
    }
}
