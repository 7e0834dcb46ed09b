/*
 * Shows msg as a toast by passing it unchanged to ToastUtils.showToast.
 */
package app.data.notice;

import app.util.ToastUtils;

public class MessageToaster {

    public static void show(String msg) {
        ToastUtils.showToast(msg);
    }
}
