/*
 * Read-only apart from TextBean, whose setters let a text's content, colour and alignment be
 * edited in place.
 */
package com.selnetec.bainian.index.bean;

import java.util.List;

/**
 * A work being made: its id, cover, pictures and texts.
 */
public class CreateVideoBean {
    private int id;
    private String title;
    private String thumb;
    /**
     * A plain int from the answer; no unit is given here.
     */
    private int duration;
    private String frame_color;
    private List<String> images;
    /**
     * getTexts returns this list itself, so edits through TextBean setters change the bean that
     * holds it.
     */
    private List<TextBean> texts;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getDuration() {
        return duration;
    }

    public String getFrame_color() {
        return frame_color;
    }

    public List<String> getImages() {
        return images;
    }

    public List<TextBean> getTexts() {
        return texts;
    }

    /**
     * The only mutable part; no setter exists on the outer class.
     */
    public static class TextBean {
        private String text;
        private String color;
        private int align;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getAlign() {
            return align;
        }

        public void setAlign(int align) {
            this.align = align;
        }
    }
}
