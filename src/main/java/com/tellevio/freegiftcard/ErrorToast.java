/*
 * Builds, shows and returns a toast with a custom error layout. The message is placed in a
 * TextView with an error background and white text, and the layout's ErrorToastView has a() called
 * on it before the toast is shown.
 */
package com.tellevio.freegiftcard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sdsmdg.tastytoast.ErrorToastView;

public final class ErrorToast
{
    /**
     * Static, so it holds the view from the most recent toast and is replaced on each call.
     */
    static ErrorToastView toastView;

    public static Toast makeErrorToast(Context context, String message, int duration,int typeface)
    {
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root because the toast owns the view, so layout_ attributes on the
        // XML root are not applied.
        View v = inflater.inflate(R.layout.error_toast_layout, null, false);

        TextView toastMessage = (TextView) v.findViewById(R.id.toastMessage);
        toastMessage.setText(message);

        toastView = (ErrorToastView) v.findViewById(R.id.errorView);
        toastView.a();


        toastMessage.setBackgroundResource(R.drawable.error_toast);
        toastMessage.setTextColor(Color.parseColor("#FFFFFF"));




        toast.setView(v);
        toast.setDuration(duration);
        toast.show();

        return toast;
    }

}
