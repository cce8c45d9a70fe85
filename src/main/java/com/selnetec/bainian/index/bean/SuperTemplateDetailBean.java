package com.selnetec.bainian.index.bean;

/**
 * The work a super template made: its id, title and video.
 */
public class SuperTemplateDetailBean {
    private int works_id;
    private String title;
    private String video_url;

    public int getWorks_id() {
        return works_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }
}
