/*
 * Binds a merge layout of a title, a close control, a RecyclerView, an add button, a change
 * control and a no-more view. inflate attaches them into the caller's parent and binds against
 * that parent, which becomes getRoot. bind resolves every id in one array, then builds the binding
 * from the array positions.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** View binding of layout layout_more_recommend_attention_friend (a merge layout: its views join the parent). */
public final class LayoutMoreRecommendAttentionFriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView attentionTvTitle;
  @NonNull
  public final View attentionIvClose;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View attentionBtnAdd;
  @NonNull
  public final View attentionChange;
  @NonNull
  public final View attentionNoMore;

  private LayoutMoreRecommendAttentionFriendBinding(@NonNull View rootView, @NonNull TextView attentionTvTitle,
      @NonNull View attentionIvClose, @NonNull RecyclerView recyclerView, @NonNull View attentionBtnAdd,
      @NonNull View attentionChange, @NonNull View attentionNoMore) {
    this.rootView = rootView;
    this.attentionTvTitle = attentionTvTitle;
    this.attentionIvClose = attentionIvClose;
    this.recyclerView = recyclerView;
    this.attentionBtnAdd = attentionBtnAdd;
    this.attentionChange = attentionChange;
    this.attentionNoMore = attentionNoMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreRecommendAttentionFriendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This overload attaches to the non-null parent, which a merge layout requires, so the views
    // end up as direct children of parent.
    inflater.inflate(R.layout.layout_more_recommend_attention_friend, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoreRecommendAttentionFriendBinding bind(@NonNull View rootView) {
    // The order of this array fixes the index each view gets below: index 0 must stay the title
    // TextView and index 2 the RecyclerView.
    int[] ids = {R.id.attention_tv_title, R.id.attention_iv_close, R.id.recycler_view, R.id.attention_btn_add,
        R.id.attention_change, R.id.attention_no_more};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The loop stops at the first absent id in array order. For example, if both
        // attention_btn_add and attention_no_more are missing, only attention_btn_add is named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Only indexes 0 and 2 are cast; a view there of another type throws ClassCastException, while
    // the other entries are kept as plain Views.
    return new LayoutMoreRecommendAttentionFriendBinding(rootView, (TextView) views[0], views[1], (RecyclerView) views[2],
        views[3], views[4], views[5]);
  }
}
