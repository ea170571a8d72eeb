/*
 * Binds the shared title bar, a back icon and a title text inside a RelativeLayout root. Several
 * screen bindings reuse it by passing their include view to bind. bind looks up the back icon,
 * then the title, and throws, naming the first id that is absent. The inflate overloads build a
 * standalone copy and delegate to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sugarmeet.R;

/** View binding of layout view_common_white_title_layout. */
public final class ViewCommonWhiteTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final TextView tvCommonTitle;

  private ViewCommonWhiteTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCommonBack, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonWhiteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonWhiteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout as the returned root; addView attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_white_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonWhiteTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_common_back is absent, the break leaves id naming it and tv_common_title is never
      // looked up.
      id = R.id.iv_common_back;
      ImageView ivCommonBack = rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // An include whose root is not a RelativeLayout fails here with ClassCastException, which
      // surfaces through the enclosing screen's bind.
      return new ViewCommonWhiteTitleLayoutBinding((RelativeLayout) rootView, ivCommonBack, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
