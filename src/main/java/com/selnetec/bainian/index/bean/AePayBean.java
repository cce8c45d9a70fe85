/*
 * Holds one download_url string read from a server answer.
 */
package com.selnetec.bainian.index.bean;

public class AePayBean {
    private String download_url;

    public String getDownload_url() {
        return download_url;
    }
}
