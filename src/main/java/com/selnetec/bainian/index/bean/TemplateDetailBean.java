/*
 * Maps the recommend reply into rows of category id, name and templates. Each TemplateListBean,
 * and its nested ParamBean of text, picture and video counts, is Parcelable, so whole templates
 * can cross between Android components. Each Parcel constructor and its writeToParcel must list
 * the same fields in the same order. Each CREATOR is the hook Android uses to rebuild objects on
 * the far side.
 */
package com.selnetec.bainian.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * nyv1/template/recommend: a row per category, each with its templates.
 */
public class TemplateDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row: a category's id and name, together with the templates that belong to it.
     */
    public static class ListBean {
        private int id;
        private String name;
        private List<TemplateListBean> template_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TemplateListBean> getTemplate_list() {
            return template_list;
        }

        /**
         * A template, or a work of the user (which adds its render state and addresses).
         */
        public static class TemplateListBean implements Parcelable {
            private int id;
            private String title;
            private int duration;
            private int screen_type;
            private String thumb;
            private String thumb_small;
            private int template_type;
            /**
             * collect_status, is_pay, status and render_progress are the only fields with setters,
             * so they are the only ones other code can change after loading.
             */
            private int collect_status;
            private int vip_template;
            private String dpi;
            private String url;
            private ParamBean param;
            private int is_draft;
            private int is_pay;
            /**
             * For a work that is not a draft (is_draft other than 1), a status below 5 keeps
             * WorksFragment polling it; at 5 or more, polling for that work stops.
             */
            private int status;
            private String render_progress;
            /**
             * A long, so it is written and read with writeLong/readLong rather than as an int.
             */
            private long create_time;
            private String audio_url;
            private String preview_url;
            private String download_url;

            /**
             * No-arg constructor; the fields keep Java defaults (0 or null) until they are set.
             */
            public TemplateListBean() {
            }

            /**
             * Rebuilds a template by reading the 20 fields in exactly the order writeToParcel
             * wrote them. A Parcel keeps no names, so reading a field out of turn, or adding a
             * field to only one of the two methods, shifts every later value, for example an int
             * landing in a String read.
             */
            protected TemplateListBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                duration = in.readInt();
                screen_type = in.readInt();
                thumb = in.readString();
                thumb_small = in.readString();
                template_type = in.readInt();
                collect_status = in.readInt();
                vip_template = in.readInt();
                dpi = in.readString();
                url = in.readString();
                // param is read with ParamBean's class loader so the Parcel can create the nested
                // object. A null param written on the way out comes back as null.
                param = in.readParcelable(ParamBean.class.getClassLoader());
                is_draft = in.readInt();
                is_pay = in.readInt();
                status = in.readInt();
                render_progress = in.readString();
                create_time = in.readLong();
                audio_url = in.readString();
                preview_url = in.readString();
                download_url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeInt(duration);
                dest.writeInt(screen_type);
                dest.writeString(thumb);
                dest.writeString(thumb_small);
                dest.writeInt(template_type);
                dest.writeInt(collect_status);
                dest.writeInt(vip_template);
                dest.writeString(dpi);
                dest.writeString(url);
                dest.writeParcelable(param, flags);
                dest.writeInt(is_draft);
                dest.writeInt(is_pay);
                dest.writeInt(status);
                dest.writeString(render_progress);
                dest.writeLong(create_time);
                dest.writeString(audio_url);
                dest.writeString(preview_url);
                dest.writeString(download_url);
            }

            @Override
            public int describeContents() {
                // 0 tells Android that the contents hold no file descriptors.
                return 0;
            }

            /**
             * CREATOR is the static field Android looks up by name to rebuild TemplateListBean
             * objects, and arrays of them, after they cross a Parcel.
             */
            public static final Creator<TemplateListBean> CREATOR = new Creator<TemplateListBean>() {
                @Override
                public TemplateListBean createFromParcel(Parcel in) {
                    return new TemplateListBean(in);
                }

                @Override
                public TemplateListBean[] newArray(int size) {
                    return new TemplateListBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getDuration() {
                return duration;
            }

            public int getScreen_type() {
                return screen_type;
            }

            public String getThumb() {
                return thumb;
            }

            public String getThumb_small() {
                return thumb_small;
            }

            public int getTemplate_type() {
                return template_type;
            }

            public int getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            public int getVip_template() {
                return vip_template;
            }

            public String getDpi() {
                return dpi;
            }

            public String getUrl() {
                return url;
            }

            public ParamBean getParam() {
                return param;
            }

            public int getIs_draft() {
                return is_draft;
            }

            public int getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(int is_pay) {
                this.is_pay = is_pay;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRender_progress() {
                return render_progress;
            }

            public void setRender_progress(String render_progress) {
                this.render_progress = render_progress;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public String getPreview_url() {
                return preview_url;
            }

            public String getDownload_url() {
                return download_url;
            }

            /**
             * How many texts, pictures and videos a template takes.
             */
            public static class ParamBean implements Parcelable {
                /**
                 * Counts of the texts, pictures and videos a template takes, each one held as an
                 * int.
                 */
                private int text;
                private int image;
                private int video;

                public ParamBean() {
                }

                /**
                 * Reads text, image and video in the order writeToParcel writes them, so the two
                 * methods must change together.
                 */
                protected ParamBean(Parcel in) {
                    text = in.readInt();
                    image = in.readInt();
                    video = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(text);
                    dest.writeInt(image);
                    dest.writeInt(video);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * readParcelable in TemplateListBean relies on this field to create the nested
                 * ParamBean.
                 */
                public static final Creator<ParamBean> CREATOR = new Creator<ParamBean>() {
                    @Override
                    public ParamBean createFromParcel(Parcel in) {
                        return new ParamBean(in);
                    }

                    @Override
                    public ParamBean[] newArray(int size) {
                        return new ParamBean[size];
                    }
                };

                public int getText() {
                    return text;
                }

                public int getImage() {
                    return image;
                }

                public int getVideo() {
                    return video;
                }
            }
        }
    }
}
