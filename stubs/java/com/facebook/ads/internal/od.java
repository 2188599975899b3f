// Stand-in for the native ad SDK's internal image request: loads a URL into an ImageView through Picasso.
package com.facebook.ads.internal;

import android.widget.ImageView;
import com.squareup.picasso.Picasso;

public class od {
    private final ImageView imageView;
    private int width;
    private int height;
    private Picasso loader;

    public od(ImageView imageView, int arg1, int arg2) {
        this.imageView = imageView;
    }

    public od a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public od a(Picasso loader) {
        this.loader = loader;
        return this;
    }

    public void a(String url) {
        loader.load(url).resize(width, height).centerCrop().into(imageView);
    }
}
