/*
 * Builds an AlertDialog whose only content is an icon, and reports the pressed button to one
 * ActionListener: 1 for the positive button, 0 for the negative one. Chain the calls as
 * with(context), setIcon, setListener, then show(). The listener must be set before any button is
 * pressed.
 */
package app.apps.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.xoox.app.R;

public class ActionDialog {

    public interface ActionListener {
        void onAction(int type);
    }

    private final ImageView icon;
    private final AlertDialog.Builder builder;
    private ActionListener listener;

    private ActionDialog(Context context) {
        icon = new ImageView(context);
        builder = new AlertDialog.Builder(context).setView(icon)
                .setPositiveButton(R.string.start, (dialog, which) -> listener.onAction(1))
                .setNegativeButton(R.string.close, (dialog, which) -> listener.onAction(0));
    }

    public static ActionDialog with(Context context) {
        return new ActionDialog(context);
    }

    public ActionDialog setIcon(String url) {
        // The image loads in the background, so it may appear after the dialog is already showing;
        // a failed load leaves the view blank.
        ImageLoader.getInstance().load(icon, url);
        return this;
    }

    public ActionDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        builder.show();
    }
}
