/*
 * Binds the view_activity_banner1 layout, a FrameLayout root holding one AppCompatImageView with
 * id iv_banner. The inflate overloads create the tree and pass its root to bind, which throws a
 * NullPointerException naming iv_banner if that view is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

public final class ViewActivityBanner1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  private ViewActivityBanner1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's FrameLayout; it is added to parent
    // only on request, and then parent must not be null.
    View root = inflater.inflate(LiveStudioLayoutIds.view_activity_banner1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityBanner1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LiveStudioIds.iv_banner;
      AppCompatImageView ivBanner = (AppCompatImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException rather than the
      // missing-id error.
      return new ViewActivityBanner1Binding((FrameLayout) rootView, ivBanner);
    }
    // Reached only through the break, with id still holding iv_banner, the only id this method
    // looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
