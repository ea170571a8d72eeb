/*
 * Inflates the watcher's player layout and finds its guideline and video view once, so callers
 * reach them as fields; getRoot hands back the inflated ConstraintLayout.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** The views of the watcher's player layout (ev_live_sdk_view_ev_meida_player). */
public final class EvLiveSdkViewEvMeidaPlayerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout clRoot;
  @NonNull public final Guideline guideLineTop;
  @NonNull public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewEvMeidaPlayerBinding(@NonNull ConstraintLayout root) {
    clRoot = root;
    guideLineTop = root.findViewById(R.id.guideLineTop);
    txCloudVideoView = root.findViewById(R.id.txCloudVideoView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clRoot;
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself, so parent must be non-null when
    // attachToParent is true; the layout's root must be a ConstraintLayout for the cast below.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_ev_meida_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EvLiveSdkViewEvMeidaPlayerBinding((ConstraintLayout) root);
  }
}
