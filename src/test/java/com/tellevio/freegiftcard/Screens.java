package com.tellevio.freegiftcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellevio.freegiftcard.server.CardServer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Test helpers: run the paused main looper until a condition holds, and ask the server stand-in. */
final class Screens {

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** GETs an app-style https URL; the network setting sends it to the server stand-in. */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Stops server but keeps its port as the network setting, so the app's requests are refused. */
    static void unreachable(CardServer server) {
        String port = System.getProperty("cardserver.port");
        server.stop();
        System.setProperty("cardserver.port", port);
    }

    static int balance(String email) throws Exception {
        String json = get("https://api.example/giftcards_cms8/coinget.php?email=" + email);
        return Integer.parseInt(new org.json.JSONObject(json).getString("coin"));
    }
}
