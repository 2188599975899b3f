/*
 * Keeps a static reference to the running Application, set in onCreate before any activity starts,
 * and lazily builds one shared Volley request queue that screens reach through getInstance() to
 * send requests.
 */
package com.tellevio.freegiftcard;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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
        request.setTag("AppController");
        // The queue is created on first use with the application context, so it is not tied to any
        // one activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
