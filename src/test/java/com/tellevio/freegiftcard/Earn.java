package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevio.freegiftcard.server.CardServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Shared steps of the earning-screen tests: users on the server stand-in, the latest dialog's texts. */
final class Earn {

    /** Starts the server, signs email up and in (as Email_Activity saves it) and sets codeList as data.json. */
    static CardServer start(String email) throws Exception {
        CardServer server = CardServer.start();
        AppPrefs.saveString(app(), AppPrefs.referralCodeKey, signUp(email));
        AppPrefs.saveString(app(), AppPrefs.userEmailKey, email);
        MainActivity.codeList = new ArrayList<>(Arrays.asList("50", "100", "150", "200", "250", "300", "400", "500"));
        return server;
    }

    /** Registers email on the server; returns its referral code. */
    static String signUp(String email) throws Exception {
        return new JSONObject(Screens.get("https://x.example/giftcards_cms8/email.php?email=" + email)).getString("code");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The text of view id in the latest dialog, "" if it has none. */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static void tapDone() {
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
    }

    /** The message of the latest error toast (ErrorToast's layout). */
    static String errorToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toastMessage)).getText().toString();
    }

    /** The text of the ACTION_SEND that activity last handed to the chooser. */
    static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
