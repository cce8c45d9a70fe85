/*
 * Plays the video at the "url" extra with ExoPlayer, starting once it is prepared, and releases
 * the player when the screen is destroyed.
 */
package com.selnetec.bainian.index.view;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selnetec.bainian.R;
import com.selnetec.bainian.app.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * Plays the made video given as "url" under its "title".
 */
public class PlayVideoActivity extends BaseActivity {
    TextView tv_title;
    PlayerView playerView;
    private ExoPlayer player;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        tv_title.setText(getIntent().getStringExtra("title"));
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // Uri.parse handles remote URLs and local URIs alike; the "url" extra must be present.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(getIntent().getStringExtra("url"))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void initEvent() {
    }

    public void onViewClicked(View view) {
        // Only the back button is handled here; other ids are ignored.
        if (view.getId() == R.id.return_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Release ends playback and frees the player's resources, and the instance cannot be used
        // afterwards.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onRequestData(int type, String... extras) {
    }
}
