/*
 * Binds the view_chat_head layout, a ConstraintLayout root holding one ChatUserView with id
 * chat_user_view. The inflate overloads build the tree and pass its root to bind, which throws a
 * NullPointerException naming chat_user_view if that view is not found.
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
import com.lorvedor.module.livestudio.view.ChatUserView;

public final class ViewChatHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatUserView chatUserView;

  private ViewChatHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatUserView chatUserView) {
    this.rootView = rootView;
    this.chatUserView = chatUserView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's top view; it joins parent only on
    // request, and then parent must not be null.
    View root = inflater.inflate(LiveStudioLayoutIds.view_chat_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LiveStudioIds.chat_user_view;
      ChatUserView chatUserView = (ChatUserView) rootView.findViewById(id);
      if (chatUserView == null) {
        break missingId;
      }

      // The found view must be a ChatUserView and the root a ConstraintLayout, or a cast throws
      // ClassCastException.
      return new ViewChatHeadBinding((ConstraintLayout) rootView, chatUserView);
    }
    // Reached only when chat_user_view was not found; the numeric id is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
