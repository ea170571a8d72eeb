/*
 * Binds a permission list screen: a shared title bar include and a RecyclerView. bind resolves the
 * include first, then the list. A null lookup breaks out of the labeled block, and the exception
 * names the id that was tried last. inflate without a parent returns a detached root for the
 * caller to install.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sugarmeet.R;

/** View binding of layout activity_permission_manager. */
public final class ActivityPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCommonWhiteTitleLayoutBinding includeTitle;

  @NonNull
  public final RecyclerView rvPermission;

  private ActivityPermissionManagerBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonWhiteTitleLayoutBinding includeTitle, @NonNull RecyclerView rvPermission) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvPermission = rvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params because attachToRoot is false. Attaching
    // happens through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitleView = rootView.findViewById(id);
      if (includeTitleView == null) {
        break missingId;
      }
      // The include's own bind checks its back icon and title text, so a missing child of the
      // title bar throws with that child's id before rv_permission is looked up.
      ViewCommonWhiteTitleLayoutBinding includeTitle = ViewCommonWhiteTitleLayoutBinding.bind(includeTitleView);

      id = R.id.rv_permission;
      RecyclerView rvPermission = rootView.findViewById(id);
      if (rvPermission == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root must still be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityPermissionManagerBinding((LinearLayout) rootView, includeTitle, rvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
