package com.tellevio.freegiftcard;

import android.app.Application;

public class AppController extends Application {

    private RequestQueue requestQueue;
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public final <T> void addToRequestQueue(Request<T> request) {
        request.tag = "AppController";
        if (requestQueue == null) {
            requestQueue = RequestQueueFactory.createRequestQueue(getApplicationContext(), null);
        }
        requestQueue.add(request);
    }
}
