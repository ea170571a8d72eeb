/*
 * Inflates the anchor's preview layout and finds its background image, three guidelines and two
 * video views once, so callers reach them as fields; getRoot hands back the inflated
 * ConstraintLayout.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** The views of the anchor's preview layout (ev_live_sdk_view_pusher_preview). */
public final class EvLiveSdkViewPusherPreviewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout clRoot;
  @NonNull public final ImageView ivRtcBackground;
  @NonNull public final Guideline guideLine1;
  @NonNull public final Guideline guideLine2;
  @NonNull public final Guideline guideLine3;
  /**
   * This field shares its type's name; in this class a bare TXCloudVideoView before a dot means
   * the field, so the type's static members need the fully qualified name.
   */
  @NonNull public final TXCloudVideoView TXCloudVideoView;
  @NonNull public final TXCloudVideoView otherCloudView;

  /**
   * Each view is looked up once by id from the root; otherCloudView is a second video view beside
   * TXCloudVideoView.
   */
  private EvLiveSdkViewPusherPreviewBinding(@NonNull ConstraintLayout root) {
    clRoot = root;
    ivRtcBackground = root.findViewById(R.id.ivRtcBackground);
    guideLine1 = root.findViewById(R.id.guideLine1);
    guideLine2 = root.findViewById(R.id.guideLine2);
    guideLine3 = root.findViewById(R.id.guideLine3);
    TXCloudVideoView = root.findViewById(R.id.TXCloudVideoView);
    otherCloudView = root.findViewById(R.id.otherCloudView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clRoot;
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself, so parent must be non-null when
    // attachToParent is true; the root must be a ConstraintLayout.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_pusher_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EvLiveSdkViewPusherPreviewBinding((ConstraintLayout) root);
  }
}
