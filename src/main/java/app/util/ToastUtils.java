/*
 * Shows short toasts from anywhere in the app, using the application context rather than an
 * activity. Every public entry point turns its text into a Spanned, with null or empty becoming an
 * empty string, and hands it to showToastWithGravity. On Android 8.0 and up each call builds a new
 * system toast. Below 8.0 a single static toast with a custom layout is created on first use and
 * reused, so its gravity is fixed by whichever call created it. Runtime exceptions raised while
 * showing are printed and swallowed.
 */
package app.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.shift.BookApplication;
import com.xoox.app.R;

public class ToastUtils {

    /**
     * Used only below 8.0; stays null until the first toast there and is then kept for the process
     * lifetime.
     */
    public static Toast currentToast = null;


    public static void showToast(String str) {
        showTextToastWithBadge(str, false);
    }


    public static void showCenterToast(String str, boolean showBadge) {
        showToastWithGravity(new SpannedString(TextUtils.isEmpty(str) ? "" : str), Gravity.BOTTOM, showBadge);
    }


    public static void showToastRes(int res) {
        // ID_NULL means no resource was given, so nothing is shown.
        if (res == Resources.ID_NULL) {
            return;
        }
        String str = BookApplication.getInstance().getContext().getString(res);
        showTextToastWithGravity(str, Gravity.NO_GRAVITY, false);
    }


    public static void showSpannedToast(Spanned str) {
        showToastWithGravity(str, Gravity.NO_GRAVITY, false);

    }


    /**
     * Null or empty text becomes an empty SpannedString. From 8.0 every call shows a new system
     * toast and ignores gravity and showBadge. Below 8.0 one shared toast is reused.
     */
    public static void showToastWithGravity(Spanned sp, int gravity, boolean showBadge) {
        if (TextUtils.isEmpty(sp)) {
            sp = new SpannedString("");
        }
        // 8.0 及以上直接使用系统 Toast
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // BadTokenException is a RuntimeException subclass, so it must be caught before the
            // broader clause.
            try {
                Toast.makeText(BookApplication.getInstance().getContext(), sp, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Duration, gravity and layout are set only here, so a later call with a different
            // gravity does not move the existing toast.
            if (currentToast == null) {
                currentToast = new Toast(BookApplication.getInstance().getContext());
                currentToast.setDuration(Toast.LENGTH_SHORT);
                currentToast.setGravity(gravity, 0, 0);
                View view = View.inflate(BookApplication.getInstance().getContext(), R.layout.o_view_toast_center_layout, null);
                currentToast.setView(view);
            }
            // Text and badge are refreshed on every call; INVISIBLE hides the badge but keeps its
            // space in the layout.
            TextView txt = currentToast.getView().findViewById(R.id.view_toast_text);
            txt.setText(sp);
            currentToast.getView().findViewById(R.id.view_toast_num).setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
            currentToast.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    public static void showTextToast(String str) {
        showTextToastWithBadge(str, false);
    }

    public static void showTextToastWithGravity(String str, int gravity, boolean showBadge) {
        showToastWithGravity(new SpannedString(TextUtils.isEmpty(str) ? "" : str), gravity, showBadge);
    }

    public static void showTextToastWithBadge(String str, boolean showBadge) {
        showToastWithGravity(new SpannedString(TextUtils.isEmpty(str) ? "" : str), Gravity.NO_GRAVITY, showBadge);
    }

}
