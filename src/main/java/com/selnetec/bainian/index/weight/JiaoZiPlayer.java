/*
 * Extends the library's standard player with two helpers: one hides or shows its full-screen
 * button, the other stops playback and resets the player to its normal state.
 */
package com.selnetec.bainian.index.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The work preview's player: its full-screen button can be hidden, and releaseMusicPlay stops and
 * releases what it plays.
 */
public class JiaoZiPlayer extends JZVideoPlayerStandard {
    public JiaoZiPlayer(Context context) {
        super(context);
    }

    public JiaoZiPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreenVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void releaseMusicPlay() {
        // Pauses only when the library's shared media manager has a media interface and this
        // player is the one currently playing.
        if (JZMediaManager.instance().jzMediaInterface != null && currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
        }
        // Unless the player is already in its normal state, it releases the shared media player
        // and resets its UI, so a second call does nothing.
        if (currentState != CURRENT_STATE_NORMAL) {
            JZMediaManager.instance().releaseMediaPlayer();
            onStateNormal();
        }
    }
}
