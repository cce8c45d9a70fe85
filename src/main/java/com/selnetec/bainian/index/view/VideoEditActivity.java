/*
 * Loads a work from the server and shows its cover, its pictures in a four-column grid and its
 * texts in a horizontal strip; the user can change them and save. initEvent ends by calling
 * requestTask(1), and the reply to that request fills work, images and texts. Taps then open a
 * picture in EditVideoFragment, a text in TextEditLocalActivity (onActivityResult writes the
 * result back) or the speech screen for this work. The finish button calls requestTask(2), which
 * posts the texts as JSON with the frame colour; a successful save posts "refresh_works" and
 * closes. The taps that use work rely on the load reply having arrived.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.bean.CreateVideoBean;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.fragment.EditVideoFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * Edits a work ("id", "type"): its cover, its pictures (one shown in EditVideoFragment with its
 * frame colour) and its texts (edited in TextEditLocalActivity); finish saves them.
 */
public class VideoEditActivity extends BaseActivity {
    /**
     * Request code of the text edit, checked again in onActivityResult.
     */
    private static final int EDIT_TEXT = 1;
    RecyclerView recyclerView_grid_video_edit, recyclerView_horizontal_video_edit;
    ImageView imageView_thumb_video_edit, imageView_back__video_edit;
    TextView textView_finish_video_edit, tv_tts, tv_tips;
    LinearLayout relativeLayout_video_edit;
    RelativeLayout relativeLayout_batch;
    private PosterPresenter posterPresenter;
    /**
     * The loaded work, set only by the type 1 reply; the frame colour and the speech screen's
     * extras are read from it.
     */
    private CreateVideoBean work;
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<CreateVideoBean.TextBean> texts = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;
    private BaseQuickAdapter<CreateVideoBean.TextBean, BaseViewHolder> textAdapter;
    private EditVideoFragment editVideoFragment;
    /**
     * Index of the text being edited, stored at the tap so the returned result is written to the
     * same row.
     */
    private int editing;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_edit_image_item, images) {
            @Override
            protected void convert(BaseViewHolder holder, String url) {
                Glide.with(VideoEditActivity.this).load(url).into((ImageView) holder.getView(R.id.edit_image));
            }
        };
        recyclerView_grid_video_edit.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_grid_video_edit.setAdapter(imageAdapter);
        textAdapter = new BaseQuickAdapter<CreateVideoBean.TextBean, BaseViewHolder>(R.layout.adapter_edit_text_item, texts) {
            @Override
            protected void convert(BaseViewHolder holder, CreateVideoBean.TextBean text) {
                TextView view = holder.getView(R.id.edit_text);
                view.setText(text.getText());
                // A text's colour must be a string that Color.parseColor accepts, such as
                // "#FFFFFF"; align 1 centres, 2 aligns to the end and anything else to the start.
                view.setTextColor(Color.parseColor(text.getColor()));
                view.setGravity(text.getAlign() == 1 ? Gravity.CENTER : text.getAlign() == 2 ? Gravity.END : Gravity.START);
            }
        };
        recyclerView_horizontal_video_edit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_horizontal_video_edit.setAdapter(textAdapter);
    }

    @Override
    protected void initEvent() {
        imageView_back__video_edit.setOnClickListener(v -> finish());
        // Type 1 is the load and type 2 the save, both in onRequestData and in onSuccess.
        textView_finish_video_edit.setOnClickListener(v -> requestTask(2));
        imageAdapter.setOnItemClickListener((a, v, position) -> showImage(position));
        textAdapter.setOnItemClickListener((a, v, position) -> {
            editing = position;
            CreateVideoBean.TextBean text = texts.get(position);
            Intent intent = new Intent(this, TextEditLocalActivity.class);
            intent.putExtra("text", text.getText());
            intent.putExtra("color", text.getColor());
            intent.putExtra("align", text.getAlign());
            // The three extras match the keys TextEditLocalActivity reads and returns.
            startActivityForResult(intent, EDIT_TEXT);
        });
        tv_tts.setOnClickListener(v -> {
            Intent intent = new Intent(this, TtsMouldMakeActivity.class);
            // Without a "template" extra the speech screen runs in its work mode, using these two
            // values.
            intent.putExtra("work_id", work.getId());
            intent.putExtra("duration", work.getDuration());
            startActivity(intent);
        });
        requestTask(1);
    }

    private void showImage(int position) {
        relativeLayout_batch.setVisibility(View.VISIBLE);
        // The fragment is created and added only once, with the work's frame colour. Later taps
        // swap the picture but pass back the fragment's own colour, so a colour picked there
        // survives a change of picture.
        if (editVideoFragment == null) {
            editVideoFragment = new EditVideoFragment();
            editVideoFragment.setImage(images.get(position), work.getFrame_color());
            getSupportFragmentManager().beginTransaction().add(R.id.relativeLayout_batch, editVideoFragment).commit();
        } else {
            editVideoFragment.setImage(images.get(position), editVideoFragment.getFrameColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts; the back button of TextEditLocalActivity finishes
        // without a result and leaves the text unchanged.
        if (requestCode == EDIT_TEXT && resultCode == RESULT_OK && data != null) {
            CreateVideoBean.TextBean text = texts.get(editing);
            text.setText(data.getStringExtra("text"));
            text.setColor(data.getStringExtra("color"));
            text.setAlign(data.getIntExtra("align", 0));
            textAdapter.notifyItemChanged(editing);
        }
    }

    @Override
    public void onRequestData(int type, String... extras) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", App.userInfo.getUserid());
        // The work id comes from the "id" extra (0 if absent) and is sent with both requests.
        map.put("id", String.valueOf(getIntent().getIntExtra("id", 0)));
        if (type == 1) {
            // A missing "type" extra is sent as the text "null", because String.valueOf turns null
            // into that word.
            map.put("type", String.valueOf(getIntent().getStringExtra("type")));
            posterPresenter.workEdit(map, type, 4);
        } else {
            map.put("texts", new Gson().toJson(texts));
            // Uses the fragment's frame colour once a picture has been opened, and otherwise the
            // colour the work came with.
            map.put("frame_color", editVideoFragment != null ? editVideoFragment.getFrameColor() : work.getFrame_color());
            posterPresenter.saveVideo(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
        } else if (type == 1) {
            // The reply replaces the contents of the lists the adapters were built on; for
            // example, 6 images and 2 texts show "共6张图片，2段文字".
            work = (CreateVideoBean) result.getData();
            Glide.with(this).load(work.getThumb()).into(imageView_thumb_video_edit);
            images.clear();
            images.addAll(work.getImages());
            imageAdapter.setList(images);
            texts.clear();
            texts.addAll(work.getTexts());
            textAdapter.setList(texts);
            tv_tips.setText("共" + images.size() + "张图片，" + texts.size() + "段文字");
        } else {
            // A successful save shows the server message, posts "refresh_works" on the default
            // EventBus and closes.
            ToastUtil.show(result.getMsg());
            EventBus.getDefault().post(new MessageEvent("refresh_works", null));
            finish();
        }
    }
}
