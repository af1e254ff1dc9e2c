// Shim: com.bumptech.glide.Glide under its obfuscated name, with Glide.getRetriever(context) inlined
// as c(context); the retriever's b(activity) / c(activity) are RequestManagerRetriever.get(activity).
// Together they are Glide.with(activity); each call hands on to the real Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b_2 {
    private b_2() {
    }

    public static Retriever c(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    public static final class Retriever {
        private final RequestManagerRetriever retriever;

        Retriever(RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public RequestManager b(Activity activity) {
            return retriever.get(activity);
        }

        public RequestManager c(FragmentActivity activity) {
            return retriever.get(activity);
        }
    }
}
