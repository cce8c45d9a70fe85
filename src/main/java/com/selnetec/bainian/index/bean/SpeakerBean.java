/*
 * Describes one speaker as data, plus two fields of screen state that only the setters change.
 */
package com.selnetec.bainian.index.bean;

/**
 * A speaker: name, head, voice settings and its sample; playStatus 0 idle, 1 loading, 2 playing.
 */
public class SpeakerBean {
    private String speakerName;
    private String speakerHeadUrl;
    private String voice;
    /**
     * Starts at 1f, so a speaker keeps that pitch unless its data gives another value.
     */
    private float pitch = 1f;
    private String sample;
    /**
     * select and playStatus are transient, so Java serialization leaves them out, and each starts
     * at false or 0 on a fresh object.
     */
    private transient boolean select;
    private transient int playStatus;

    public String getSpeakerName() {
        return speakerName;
    }

    public String getSpeakerHeadUrl() {
        return speakerHeadUrl;
    }

    public String getVoice() {
        return voice;
    }

    public float getPitch() {
        return pitch;
    }

    public String getSample() {
        return sample;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
