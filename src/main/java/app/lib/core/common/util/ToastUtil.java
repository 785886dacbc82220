/*
 * Shows a short toast through the application context, so no screen is needed.
 */
package app.lib.core.common.util;

import android.widget.Toast;

import dt.taoni.android.answer.AppApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
