// Stand-in for the native ad SDK's internal ad card: its image, which has a URL.
package com.facebook.ads.internal;

public class ay {
    private final Image image;

    public ay(String imageUrl) {
        image = new Image(imageUrl);
    }

    public Image c() {
        return image;
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String h() {
            return url;
        }
    }
}
