/*
 * Gives typed references to the four required children of the fragment_new_private_chat layout,
 * whose root is a ConstraintLayout. The inflate overloads build the tree and call bind. bind finds
 * each child by id in turn and either passes all four to the private constructor or throws a
 * NullPointerException naming the first id that was not found.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.sugarmeet.R;

public final class FragmentNewPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnStartMatching;

  @NonNull
  public final FrameLayout flMatchGroup;

  /**
   * Unlike refreshView in FragmentMyCenterNewBinding, this one is a descendant found by id, so it
   * is a separate object from rootView.
   */
  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final RecyclerView rvPrivateChat;

  private FragmentNewPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnStartMatching, @NonNull FrameLayout flMatchGroup,
      @NonNull RefreshView refreshView, @NonNull RecyclerView rvPrivateChat) {
    this.rootView = rootView;
    this.btnStartMatching = btnStartMatching;
    this.flMatchGroup = flMatchGroup;
    this.refreshView = refreshView;
    this.rvPrivateChat = rvPrivateChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPrivateChatBinding bind(@NonNull View rootView) {
    // Tracks the last id looked up. For example, if only rv_private_chat is missing, id holds it
    // when the block breaks, and the message names it.
    int id;
    missingId: {
      id = R.id.btn_start_matching;
      AppCompatImageView btnStartMatching = rootView.findViewById(id);
      if (btnStartMatching == null) {
        break missingId;
      }

      id = R.id.fl_match_group;
      FrameLayout flMatchGroup = rootView.findViewById(id);
      if (flMatchGroup == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_private_chat;
      RecyclerView rvPrivateChat = rootView.findViewById(id);
      if (rvPrivateChat == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type throws
      // ClassCastException only when no child is missing.
      return new FragmentNewPrivateChatBinding((ConstraintLayout) rootView, btnStartMatching,
          flMatchGroup, refreshView, rvPrivateChat);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
