/*
 * Wraps the list of super templates that SuperSpeakMainFragment shows in its grid.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

public class SuperTemplateIndexBean {
    private List<TemplateBean> list;

    public List<TemplateBean> getList() {
        return list;
    }
}
