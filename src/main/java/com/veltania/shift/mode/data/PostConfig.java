/*
 * Holds the post_config reply as Gson parses it; ad_code is null when the reply lacks that key.
 */
package com.veltania.shift.mode.data;

public class PostConfig {

    private String ad_code;

    public String getAd_code() {
        return ad_code;
    }
}
