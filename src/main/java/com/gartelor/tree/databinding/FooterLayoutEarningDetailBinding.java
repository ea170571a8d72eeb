/*
 * Binds a layout whose root is a single TextView with no child ids. bind only casts the given
 * view, so it does no lookups and has no missing-view case. The inflate overloads create that
 * TextView, optionally attach it with addView, and bind it.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sugarmeet.R;

/** View binding of layout footer_layout_earning_detail. */
public final class FooterLayoutEarningDetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;


  private FooterLayoutEarningDetailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutEarningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutEarningDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_layout_earning_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutEarningDetailBinding bind(@NonNull View rootView) {
    // A root that is not a TextView fails here with ClassCastException; no id is checked.
    return new FooterLayoutEarningDetailBinding((TextView) rootView);
  }
}
