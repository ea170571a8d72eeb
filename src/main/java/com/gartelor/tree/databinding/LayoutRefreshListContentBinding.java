/*
 * Binds a list layout inside a FrameLayout root: an empty-state view, a pull-to-refresh container
 * and a RecyclerView. Other bindings reach it through their own bind by passing in the included
 * container view. bind looks up the three ids in order and throws, naming the first absent one.
 * inflate creates a standalone copy and delegates to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qz.video.view_new.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sugarmeet.R;

/** View binding of layout layout_refresh_list_content. */
public final class LayoutRefreshListContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRefreshListContentBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayout emptyView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's FrameLayout root even when a
    // parent is given. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_refresh_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshListContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When bound through an include, rootView is the included container, so these lookups search
      // only inside it. A missing empty_view leaves the block with id still naming it.
      id = R.id.empty_view;
      EmptyLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root, or the included container, to be a FrameLayout; a different
      // type throws ClassCastException after all three lookups succeed.
      return new LayoutRefreshListContentBinding((FrameLayout) rootView, emptyView, smartRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
