package com.selnetec.bainian.index.bean;

/**
 * nyv1/template/newfonts; App keeps the font list.
 */
public class FontsNewBean {
    public static class ListBean {
        public static class FontlistBean {
        }
    }
}
