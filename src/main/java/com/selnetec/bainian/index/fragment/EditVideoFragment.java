/*
 * Shows one picture over a background of the chosen frame colour and offers a horizontal colour
 * row. Picking a colour or calling setImage updates frameColor and redraws through show.
 * getFrameColor hands the current choice back to the caller.
 */
package com.selnetec.bainian.index.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseFragment;
import com.selnetec.bainian.index.adapter.SuperColorSelectAdapter;
import com.selnetec.bainian.index.weight.DottedLine;
import com.selnetec.bainian.index.weight.sticker.IMGView;

/**
 * One picture of a work over its frame colour, with the two guide lines and the colour row.
 */
public class EditVideoFragment extends BaseFragment {
    IMGView imgFrameBg;
    RelativeLayout layout_line_bg;
    DottedLine line1;
    DottedLine line2;
    private RecyclerView colorList;
    private String image;
    /**
     * Starts white, and setImage keeps the current value when it is given null.
     */
    private String frameColor = "#FFFFFF";

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_video, container, false);
        colorList = view.findViewById(R.id.frame_color_list);
        return view;
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void obtainData() {
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new SuperColorSelectAdapter(getContext(), (view, position) -> {
            // The colour comes from the tapped view's tag as a String. Color.parseColor in show
            // throws IllegalArgumentException if it is not a colour string.
            frameColor = (String) view.getTag();
            show();
        }, 0));
    }

    @Override
    protected void initEvent() {
        show();
    }

    public void setImage(String image, String frameColor) {
        this.image = image;
        if (frameColor != null) {
            this.frameColor = frameColor;
        }
        // Redraws only once imgFrameBg is set. Until then the new values wait for the next call to
        // show.
        if (imgFrameBg != null) {
            show();
        }
    }

    public String getFrameColor() {
        return frameColor;
    }

    private void show() {
        imgFrameBg.setBackgroundColor(Color.parseColor(frameColor));
        Glide.with(this).load(image).into(imgFrameBg);
    }

    @Override
    public void onRequestData(int type, String... params) {
    }
}
