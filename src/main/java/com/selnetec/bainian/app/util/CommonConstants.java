package com.selnetec.bainian.app.util;

public class CommonConstants {
    /**
     * SPUtils key of the search history.
     */
    public static final String TAB_SEARCH = "tab_search";
}
