/*
 * Pauses the introduction video once it scrolls out of view and resumes it when it comes back.
 */
package com.calverex.goodsmodule.view;

import android.support.v4.widget.NestedScrollView;

import cn.jzvd.JZVideoPlayer;

final class VideoScrollListener implements NestedScrollView.OnScrollChangeListener {

  final DetailsIntroduceFragment owner;

  VideoScrollListener(DetailsIntroduceFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onScrollChange(
      NestedScrollView v,
      int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    int[] location = new int[2];
    owner.videoPlayer.getLocationOnScreen(location);
    // location[1] is the player's top on screen; e.g. with height 600 px, a top at -700 or 900
    // pauses a state-3 player, while -300 resumes a state-5 one.
    if (Math.abs(location[1]) > owner.videoPlayer.getLayoutParams().height) {
      if (owner.videoPlayer.currentState == 3) {
        JZVideoPlayer.goOnPlayOnPause();
      }
    } else {
      if (owner.videoPlayer.currentState == 5) {
        JZVideoPlayer.goOnPlayOnResume();
      }
    }
  }
}
