/*
 * Binds the views of the live studio bottom bar's merge layout, which has no root of its own.
 * inflate adds the layout's children straight into the given parent, and the constructor then
 * looks up each of its twelve views by id inside that parent. The parent therefore doubles as the
 * binding's root, and the binding holds no view of its own beyond these lookups.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.FuroImageButton;
import com.lorvedor.sdk.viewlibrary.view.LiveStudioPlaybackOperationContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarAnchorTaskButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGameButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGiftButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGrabBenchButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarLotteryButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarMoreButton;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarRedEnvelopeButton;
import com.sugarmeet.R;

/** The views of the live studio bottom bar's merge layout (view_live_studio_bottom_bar). */
public final class ViewLiveStudioBottomBarBinding implements ViewBinding {
  /**
   * The parent passed to inflate, not a view inflated from the layout; getRoot returns it.
   */
  @NonNull private final ViewGroup rootView;
  @NonNull public final FuroImageButton ibScreen;
  @NonNull public final AppCompatTextView tvEditor;
  @NonNull public final LiveStudioBottomBarMoreButton liveStudioBottomBarMoreButton;
  /**
   * Holds the view with id liveStudioBottomBarMuaButton, typed as FreeGiftViewContainer.
   */
  @NonNull public final FreeGiftViewContainer liveStudioBottomBarMuaButton;
  @NonNull public final LiveStudioBottomBarAnchorTaskButton liveStudioBottomBarAnchorTaskButton;
  @NonNull public final LiveStudioBottomBarGameButton liveStudioBottomBarGameButton;
  @NonNull public final LiveStudioBottomBarGiftButton liveStudioBottomBarGiftButton;
  @NonNull public final LiveStudioBottomBarGrabBenchButton liveStudioBottomBarGrabBenchButton;
  @NonNull public final LiveStudioBottomBarLotteryButton liveStudioBottomBarLotteryButton;
  @NonNull public final LiveStudioBottomBarRedEnvelopeButton liveStudioBottomBarRedEnvelopeButton;
  @NonNull public final FuroImageButton playbackShowOperation;
  @NonNull public final LiveStudioPlaybackOperationContainer layoutPlayBackContainer;

  /**
   * Runs only after the layout's children have been added to root. Each lookup searches root's
   * whole subtree, so each field gets the view that carries that id there.
   */
  private ViewLiveStudioBottomBarBinding(@NonNull ViewGroup root) {
    rootView = root;
    ibScreen = root.findViewById(R.id.ibScreen);
    tvEditor = root.findViewById(R.id.tvEditor);
    liveStudioBottomBarMoreButton = root.findViewById(R.id.liveStudioBottomBarMoreButton);
    liveStudioBottomBarMuaButton = root.findViewById(R.id.liveStudioBottomBarMuaButton);
    liveStudioBottomBarAnchorTaskButton = root.findViewById(R.id.liveStudioBottomBarAnchorTaskButton);
    liveStudioBottomBarGameButton = root.findViewById(R.id.liveStudioBottomBarGameButton);
    liveStudioBottomBarGiftButton = root.findViewById(R.id.liveStudioBottomBarGiftButton);
    liveStudioBottomBarGrabBenchButton = root.findViewById(R.id.liveStudioBottomBarGrabBenchButton);
    liveStudioBottomBarLotteryButton = root.findViewById(R.id.liveStudioBottomBarLotteryButton);
    liveStudioBottomBarRedEnvelopeButton = root.findViewById(R.id.liveStudioBottomBarRedEnvelopeButton);
    playbackShowOperation = root.findViewById(R.id.playbackShowOperation);
    layoutPlayBackContainer = root.findViewById(R.id.layoutPlayBackContainer);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent. */
  @NonNull
  public static ViewLiveStudioBottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null parent attaches the result to parent. A merge
    // layout needs this: its children go into parent directly, since a merge root cannot stand on
    // its own.
    inflater.inflate(R.layout.view_live_studio_bottom_bar, parent);
    // The binding wraps parent itself, so the constructor's lookups see the children that were
    // just added.
    return new ViewLiveStudioBottomBarBinding(parent);
  }
}
