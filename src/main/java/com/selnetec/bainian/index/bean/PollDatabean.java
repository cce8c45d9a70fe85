/*
 * Carries the status poll reply as a list of per-work entries. WorksFragment matches each entry to
 * its work by id and copies the status and progress across.
 */
package com.selnetec.bainian.index.bean;

import com.selnetec.bainian.app.model.RequestResultBean;

import java.util.List;

/**
 * nyv1/works/worksStatus: the render state of each asked work.
 */
public class PollDatabean extends RequestResultBean<List<PollDatabean.DataBean>> {
    public static class DataBean {
        private int id;
        private int status;
        private String render_progress;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getRender_progress() {
            return render_progress;
        }
    }
}
