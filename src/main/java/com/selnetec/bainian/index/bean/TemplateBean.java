/*
 * Describes one super template as read from a response. It is Serializable so
 * SuperSpeakMainFragment can put a whole instance into the Intent that opens the video preview,
 * and every field travels with it.
 */
package com.selnetec.bainian.index.bean;

import java.io.Serializable;

/**
 * A super template: its cover, size, video and length in seconds.
 */
public class TemplateBean implements Serializable {
    private int id;
    private String title;
    private String gif_thumb;
    private int h_size;
    private String video_url;
    private int duration;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGif_thumb() {
        return gif_thumb;
    }

    public int getH_size() {
        return h_size;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getDuration() {
        return duration;
    }
}
