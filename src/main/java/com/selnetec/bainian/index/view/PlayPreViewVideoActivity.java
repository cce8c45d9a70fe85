/*
 * Shows a template's title and plays its video with ExoPlayer once the player is prepared. The
 * player is built in obtainData, paused in onPause and released in onDestroy, so a single player
 * serves the whole life of the screen.
 */
package com.selnetec.bainian.index.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;
import com.selnetec.bainian.index.bean.TemplateBean;

import butterknife.ButterKnife;

/**
 * Previews a super template ("template" extra): its title and video; 制作 opens its speech.
 */
public class PlayPreViewVideoActivity extends BaseActivity {
    TextView tv_title;
    PlayerView playerView;
    TextView tv_make;
    private ExoPlayer player;
    private TemplateBean template;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_play_preview_video);
        // Runs after setContentView, once the layout's views exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Requires the "template" extra, holding a TemplateBean.
        template = (TemplateBean) getIntent().getSerializableExtra("template");
        tv_title.setText(template.getTitle());
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(template.getVideo_url())));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void initEvent() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_make:
                Intent intent = new Intent(this, TtsMouldMakeActivity.class);
                // Passes the same TemplateBean on under the same "template" key.
                intent.putExtra("template", template);
                startActivity(intent);
                break;
            case R.id.return_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the prepared player and its position.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so the player's resources are freed together with the
        // screen.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onRequestData(int type, String... extras) {
    }
}
