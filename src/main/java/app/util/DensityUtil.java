/*
 * Converts dp to pixels by the display density, rounded to the nearest whole pixel: 62 dp at
 * density 2 is 124 px, and 10.3 dp at density 1.5 is 15 px.
 */
package app.util;

import com.veltania.shift.BookApplication;

public class DensityUtil {

    private static final DensityUtil INSTANCE = new DensityUtil();

    public static DensityUtil getInstance() {
        return INSTANCE;
    }

    public int dp2px(float dp) {
        return Math.round(dp * BookApplication.getInstance().getResources().getDisplayMetrics().density);
    }
}
