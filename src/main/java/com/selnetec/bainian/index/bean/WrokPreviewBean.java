/*
 * Has no fields or methods, so an instance holds no data.
 */
package com.selnetec.bainian.index.bean;

public class WrokPreviewBean {
}
