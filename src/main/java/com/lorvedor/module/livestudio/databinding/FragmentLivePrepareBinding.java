/*
 * Collects the live-prepare screen's views into one object: cover, title, topic, price, beauty and
 * camera controls, solo options, programmes and the start button. inflate creates
 * fragment_live_prepare, optionally adds it to a parent, and passes the FrameLayout root to the
 * private constructor. The constructor looks up every field by id under that root, and getRoot
 * returns the same root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The views of the live prepare screen (fragment_live_prepare). */
public final class FragmentLivePrepareBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ConstraintLayout clTop;
  @NonNull public final ImageView liveReadyClose;
  @NonNull public final ImageView liveCover;
  @NonNull public final TextView liveTitle;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView livePrepareTopic;
  @NonNull public final ImageView liveLimit;
  @NonNull public final TextView changePrice;
  @NonNull public final TextView livePreBeauty;
  @NonNull public final TextView switchCamera;
  @NonNull public final TextView themeTv;
  @NonNull public final CheckBox liveTips;
  @NonNull public final CheckBox soloLive;
  @NonNull public final TextView soloPrice;
  @NonNull public final Group groupLiveSoloConfig;
  @NonNull public final CheckBox cbProgrammes;
  @NonNull public final TextView tvEditProgrammes;
  @NonNull public final Button liveStart;

  /**
   * Each field is found once, here, and keeps pointing at the same view for the binding's life. A
   * view that replaces one of these in the tree later is not seen.
   */
  private FragmentLivePrepareBinding(@NonNull FrameLayout root) {
    rootView = root;
    clTop = root.findViewById(R.id.clTop);
    liveReadyClose = root.findViewById(R.id.liveReadyClose);
    liveCover = root.findViewById(R.id.liveCover);
    liveTitle = root.findViewById(R.id.liveTitle);
    recyclerView = root.findViewById(R.id.recyclerView);
    livePrepareTopic = root.findViewById(R.id.livePrepareTopic);
    liveLimit = root.findViewById(R.id.liveLimit);
    changePrice = root.findViewById(R.id.changePrice);
    livePreBeauty = root.findViewById(R.id.livePreBeauty);
    switchCamera = root.findViewById(R.id.switchCamera);
    themeTv = root.findViewById(R.id.themeTv);
    liveTips = root.findViewById(R.id.liveTips);
    soloLive = root.findViewById(R.id.soloLive);
    soloPrice = root.findViewById(R.id.soloPrice);
    groupLiveSoloConfig = root.findViewById(R.id.groupLiveSoloConfig);
    cbProgrammes = root.findViewById(R.id.cbProgrammes);
    tvEditProgrammes = root.findViewById(R.id.tvEditProgrammes);
    liveStart = root.findViewById(R.id.liveStart);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching the
    // parent's type; adding it is done below only when asked. If attachToParent is true and parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_live_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentLivePrepareBinding((FrameLayout) root);
  }
}
