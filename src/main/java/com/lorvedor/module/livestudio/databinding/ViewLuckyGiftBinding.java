/*
 * Gives typed access to the views of the view_lucky_gift layout. Callers get an instance only
 * through inflate: it inflates the layout, adds it to the parent when asked, and hands the root to
 * the private constructor. The constructor looks up each child by id once, and getRoot returns
 * that same root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The views of the lucky-gift card: the gift to send, the send button and the hot degree (view_lucky_gift). */
public final class ViewLuckyGiftBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView ivIconLuckyGiftToSend;
  @NonNull public final TextView ivConsecutiveSend;
  @NonNull public final TextView tvFigureHotDegree;

  private ViewLuckyGiftBinding(@NonNull View root) {
    rootView = root;
    ivIconLuckyGiftToSend = root.findViewById(R.id.iv_icon_lucky_gift_to_send);
    ivConsecutiveSend = root.findViewById(R.id.iv_consecutive_send);
    tvFigureHotDegree = root.findViewById(R.id.tv_figure_hot_degree);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // the constructor needs that root; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewLuckyGiftBinding(root);
  }
}
