/*
 * Lets the user write text, pick a speaker, volume and speed, synthesise the text to a speech
 * file, and then save it on the server. obtainData chooses between a template (the "template"
 * extra) and an existing work ("work_id" and "duration"). It also loads the speaker groups from
 * assets/speakers.json and sets up TextToSpeech, whose progress callbacks update the sample
 * buttons and, for the "speech" utterance, show the length of the synthesised file. tv_save goes
 * through requestTask: onRequestData builds the request, and onSuccess either closes after saving
 * a work or opens the made video and logs it with a second request. The fields speaker, volume and
 * speed are shared by the samples, the synthesis and the saved request.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnetec.bainian.App;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.app.intent.PosterPresenter;
import com.selnetec.bainian.app.model.RequestResultBean;
import com.selnetec.bainian.index.adapter.SpeakerClassificationAdapter;
import com.selnetec.bainian.index.adapter.SpeakerTypeAdapter;
import com.selnetec.bainian.index.bean.MessageEvent;
import com.selnetec.bainian.index.bean.SpeakerBean;
import com.selnetec.bainian.index.bean.SpeakerTypeBean;
import com.selnetec.bainian.index.bean.SuperTemplateDetailBean;
import com.selnetec.bainian.index.bean.TemplateBean;
import com.selnetec.bainian.index.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * A template's (or a work's, by "work_id" and "duration") speech: the text, a speaker (assets/speakers.json), volume and speed. tv_tts makes
 * the speech with TextToSpeech into a file, img_mp3 plays it; tv_save has the server make the
 * video and opens it, or for a work saves the speech with it (nyv1/works/savevideo) and closes.
 */
public class TtsMouldMakeActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Used as the denominator of the character counter; for example, 12 typed characters show
     * "12/300".
     */
    private static final int MAX_TEXT = 300;
    EditText etInput;
    TextView tvTextNumber, tv_tts, tv_speaker_name, tv_volume, tv_speed, tv_mp3_time, tv_mould_time, tv_save, tvStop;
    ImageView img_speaker_head, img_mp3, img_playing;
    LinearLayout layout_bottom, llKeyboardShow;
    SeekBar rulerSeekbar;
    private TextToSpeech tts;
    private MediaPlayer mediaPlayer;
    private PosterPresenter posterPresenter;
    private List<SpeakerTypeBean> speakerTypes;
    private final List<SpeakerBean> speakers = new ArrayList<>();
    private SpeakerClassificationAdapter typeAdapter;
    private SpeakerTypeAdapter speakerAdapter;
    private SpeakerBean speaker;
    /**
     * The template's id or, for a work, the "work_id" extra; it names the speech file and goes
     * into the save request.
     */
    private int templateId;
    /**
     * True when no template came in, so saving stores speech for an existing work instead of
     * making a new video.
     */
    private boolean forWork;
    private File speechFile;
    /**
     * 0 the speaker panel, 1 volume, 2 speed: what rulerSeekbar sets.
     */
    private int panel;
    private int volume = 100;
    private int speed = 100;
    /**
     * The server's reply to the make request, kept so the follow-up log request can read its
     * works_id.
     */
    private SuperTemplateDetailBean made;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_tts_mould_make);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        TemplateBean template = (TemplateBean) getIntent().getSerializableExtra("template");
        // Without a template the work id extra is used, defaulting to 0 when that extra is absent
        // too.
        templateId = template != null ? template.getId() : getIntent().getIntExtra("work_id", 0);
        forWork = template == null;
        int duration = template != null ? template.getDuration() : getIntent().getIntExtra("duration", 0);
        tv_mould_time.setText(DateUtils.secondTFormat(duration));
        // Each id gets its own file in the cache directory (id 12 gives speech_12.wav); synthesis
        // writes it, and play and speechMade read it.
        speechFile = new File(getCacheDir(), "speech_" + templateId + ".wav");
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("speakers.json"), "UTF-8")) {
            speakerTypes = new Gson().fromJson(reader, new TypeToken<List<SpeakerTypeBean>>() {
            }.getType());
        } catch (Exception e) {
            // An unreadable or malformed speakers.json leaves an empty list, so showType finds no
            // group and no speaker is chosen.
            speakerTypes = new ArrayList<>();
        }
        typeAdapter = new SpeakerClassificationAdapter(this, R.layout.adapter_speaker_classification_item, speakerTypes);
        speakerAdapter = new SpeakerTypeAdapter(R.layout.adapter_speaker_type_item, speakers);
        RecyclerView typeList = findViewById(R.id.speaker_type_list);
        typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeList.setAdapter(typeAdapter);
        RecyclerView speakerList = findViewById(R.id.speaker_list);
        speakerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        speakerList.setAdapter(speakerAdapter);
        // Shows the first group and selects its first speaker as the default voice.
        showType(0);
        if (!speakers.isEmpty()) {
            choose(speakers.get(0));
        }
        tts = new TextToSpeech(this, status -> {
        });
        // Each callback hops to the UI thread with runOnUiThread before it touches speaker rows or
        // views.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // Status 2 marks a sample as playing; 1 is set when the sample is requested, and 0
                // means idle.
                runOnUiThread(() -> sampleStatus(utteranceId, 2));
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(() -> {
                    sampleStatus(utteranceId, 0);
                    // Only the "speech" utterance from synthesizeToFile means the file is ready;
                    // samples use ids that start with "sample:".
                    if (utteranceId.equals("speech")) {
                        speechMade();
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(() -> {
                    sampleStatus(utteranceId, 0);
                    ToastUtil.show("语音合成失败");
                });
            }
        });
        showVolumeAndSpeed();
    }

    @Override
    protected void initEvent() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextNumber.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        tvTextNumber.setText("0/" + MAX_TEXT);
        typeAdapter.setOnItemClickListener((a, v, position) -> showType(position));
        speakerAdapter.addChildClickViewIds(R.id.imgPlay, R.id.imgPause);
        speakerAdapter.setOnItemClickListener((a, v, position) -> choose(speakers.get(position)));
        speakerAdapter.setOnItemChildClickListener((a, v, position) -> playSample(speakers.get(position)));
        rulerSeekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * An out-of-range group index does nothing. Otherwise the group is highlighted and its
     * speakers replace the contents of the shared speakers list, which speakerAdapter shows and
     * the click handlers index into.
     */
    private void showType(int position) {
        if (position >= speakerTypes.size()) {
            return;
        }
        typeAdapter.setStatus(position);
        speakers.clear();
        speakers.addAll(speakerTypes.get(position).getSpeakers());
        speakerAdapter.setList(speakers);
    }

    private void choose(SpeakerBean chosen) {
        // Selection flags are cleared across every group, not just the shown one, so only the
        // chosen object stays marked when the user switches groups.
        for (SpeakerTypeBean type : speakerTypes) {
            for (SpeakerBean s : type.getSpeakers()) {
                s.setSelect(s == chosen);
            }
        }
        speaker = chosen;
        Glide.with(this).load(chosen.getSpeakerHeadUrl()).into(img_speaker_head);
        tv_speaker_name.setText(chosen.getSpeakerName());
        speakerAdapter.notifyDataSetChanged();
    }

    private void playSample(SpeakerBean bean) {
        // A tap on a sample that is pending or playing stops the engine and resets it to 0.
        // Otherwise the sample is marked 1 and spoken with that speaker's pitch and the current
        // speed, flushing any queued speech.
        if (bean.getPlayStatus() != 0) {
            tts.stop();
            bean.setPlayStatus(0);
        } else {
            bean.setPlayStatus(1);
            applyVoice(bean);
            Bundle params = new Bundle();
            tts.speak(bean.getSample(), TextToSpeech.QUEUE_FLUSH, params, "sample:" + bean.getSpeakerName());
        }
        speakerAdapter.notifyDataSetChanged();
    }

    private void sampleStatus(String utteranceId, int status) {
        // Finds the row whose "sample:" id matches the utterance; the "speech" id matches none,
        // and speakers in a group that is not shown are not updated.
        for (SpeakerBean s : speakers) {
            if (utteranceId.equals("sample:" + s.getSpeakerName())) {
                s.setPlayStatus(status);
                speakerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void applyVoice(SpeakerBean bean) {
        // Speed is stored as a percentage; for example, 150 becomes a rate of 1.5.
        tts.setLanguage(Locale.CHINA);
        tts.setPitch(bean.getPitch());
        tts.setSpeechRate(speed / 100f);
    }

    private void speechMade() {
        img_mp3.setVisibility(View.VISIBLE);
        // A throwaway player only reads the file's length in milliseconds, e.g. 4600 ms rounds to
        // 5 seconds before formatting. It is released in every case, and a file that cannot be
        // read leaves the time blank.
        MediaPlayer probe = new MediaPlayer();
        try {
            probe.setDataSource(speechFile.getAbsolutePath());
            probe.prepare();
            tv_mp3_time.setText(DateUtils.secondTFormat(Math.round(probe.getDuration() / 1000f)));
        } catch (Exception e) {
            tv_mp3_time.setText("");
        } finally {
            probe.release();
        }
    }

    private void showVolumeAndSpeed() {
        tv_volume.setText(volume + "%");
        // Locale.US keeps a dot as the decimal separator, so speed 150 shows "1.5x".
        tv_speed.setText(String.format(Locale.US, "%.1fx", speed / 100f));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.layout_speaker:
                showPanel(0);
                break;
            case R.id.layout_volume:
                showPanel(1);
                break;
            case R.id.layout_speed:
                showPanel(2);
                break;
            case R.id.tv_tts:
                // The text is trimmed, so input made only of whitespace counts as empty and
                // nothing is synthesised.
                String text = etInput.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtil.show("请输入文字");
                    return;
                }
                applyVoice(speaker);
                Bundle params = new Bundle();
                // Volume is applied to the synthesised file as a fraction from 0 to 1 (80 becomes
                // 0.8); the utterance id "speech" is what onDone waits for.
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume / 100f);
                tts.synthesizeToFile(text, params, speechFile, "speech");
                break;
            case R.id.img_mp3:
                play();
                break;
            case R.id.tvStop:
                stop();
                break;
            case R.id.tv_save:
                // Saving needs non-blank text and a logged-in user; otherwise it shows a hint or
                // opens LoginActivity without sending anything.
                if (etInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入文字");
                } else if (App.userInfo == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    requestTask(1);
                }
                break;
        }
    }

    private void showPanel(int which) {
        // panel is assigned first, so any progress callbacks fired by setMax and setProgress below
        // update the newly shown setting.
        panel = which;
        layout_bottom.setVisibility(View.VISIBLE);
        llKeyboardShow.setVisibility(View.GONE);
        findViewById(R.id.speaker_panel).setVisibility(which == 0 ? View.VISIBLE : View.GONE);
        rulerSeekbar.setVisibility(which == 0 ? View.GONE : View.VISIBLE);
        // Volume uses 0 to 100 directly, while speed is offset by 50, so 0 to 150 on the bar means
        // 50 to 200 percent; for example, speed 100 sits at 50.
        rulerSeekbar.setMax(which == 1 ? 100 : 150);
        rulerSeekbar.setProgress(which == 1 ? volume : speed - 50);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With panel 0 the bar is hidden and no value changes; the labels are refreshed either
        // way.
        if (panel == 1) {
            volume = progress;
        } else if (panel == 2) {
            speed = progress + 50;
        }
        showVolumeAndSpeed();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void play() {
        // Releases any earlier player first, so only one playback runs at a time.
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(speechFile.getAbsolutePath());
            mediaPlayer.setVolume(volume / 100f, volume / 100f);
            // On completion, stop releases the player and hides the playing indicator and the stop
            // button.
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.prepare();
            mediaPlayer.start();
            img_playing.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ToastUtil.show("无法播放");
            // On failure the partly set-up player is released the same way.
            stop();
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        img_playing.setVisibility(View.GONE);
        tvStop.setVisibility(View.GONE);
    }

    @Override
    public void onRequestData(int type, String... extras) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        // platform and userid go with both requests; App.userInfo must be set, which tv_save
        // checks before calling requestTask(1).
        map.put("userid", App.userInfo.getUserid());
        if (type == 1) {
            map.put("id", templateId);
            map.put("text", etInput.getText().toString());
            map.put("speaker", speaker.getVoice());
            map.put("volume", volume);
            map.put("speed", speed);
            if (forWork) {
                HashMap<String, String> speech = new HashMap<>();
                // The work save call takes string values, so every entry, numbers included, is
                // turned into text; for example, volume 80 becomes "80".
                map.forEach((key, value) -> speech.put(key, String.valueOf(value)));
                posterPresenter.saveVideo(speech, type, 4);
            } else {
                posterPresenter.getDigitalTemplateCreate(map, type, 4);
            }
        } else if (type == 2) {
            // Type 2 logs the made work against the template; it reads made, which the type 1
            // reply sets first.
            map.put("works_id", made.getWorks_id());
            map.put("template_id", templateId);
            posterPresenter.addOptLog(map, type, 4);
        }
    }

    @Override
    public void onSuccess(int type, Object data, int task) {
        super.onSuccess(type, data, task);
        RequestResultBean result = (RequestResultBean) data;
        if (result.getError() != 0) {
            ToastUtil.show(result.getMsg());
        } else if (type == 1 && forWork) {
            ToastUtil.show(result.getMsg());
            EventBus.getDefault().post(new MessageEvent("refresh_works", null));
            finish();
        } else if (type == 1) {
            made = (SuperTemplateDetailBean) result.getData();
            // made is stored before requestTask(2) because onRequestData reads it. A type 2 reply
            // only reaches the super call and the error check above.
            requestTask(2, "noDialog");
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra("title", made.getTitle());
            intent.putExtra("url", made.getVideo_url());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the media player and shuts down the TextToSpeech engine when the screen is
        // destroyed.
        stop();
        tts.shutdown();
        super.onDestroy();
    }
}
