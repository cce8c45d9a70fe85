package com.selnetec.bainian.index.bean;

import java.util.List;

/**
 * A page of templates or works.
 */
public class TemplateIndexBean {
    private List<TemplateDetailBean.ListBean.TemplateListBean> list;

    public List<TemplateDetailBean.ListBean.TemplateListBean> getList() {
        return list;
    }
}
