package com.selnetec.bainian.index.bean;

import java.util.List;

/**
 * A kind of speaker and its speakers (assets/speakers.json).
 */
public class SpeakerTypeBean {
    private String typeName;
    private List<SpeakerBean> speakers;

    public String getTypeName() {
        return typeName;
    }

    public List<SpeakerBean> getSpeakers() {
        return speakers;
    }
}
