/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one
 * LiveStudioCommentListView. Both inflate overloads end in bind. bind returns an instance only
 * when the list is found under list_view, and otherwise throws a NullPointerException naming that
 * ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;

public final class FragmentLiveStudioCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveStudioCommentListView listView;

  private FragmentLiveStudioCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveStudioCommentListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStudioCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the layout root that bind needs. The addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(LiveStudioLayoutIds.fragment_live_studio_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LiveStudioIds.list_view;
      LiveStudioCommentListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentLiveStudioCommentBinding((ConstraintLayout) rootView, listView);
    }
    // With a single lookup, id can only be list_view's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
