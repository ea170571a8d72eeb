/*
 * Binds the mic-link operation item, whose root is itself a MicLinkView containing a
 * MicrophoneUserView. inflate creates the layout and calls bind. bind finds the fl_microphone
 * child and builds the binding when it is present. When it is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.studio.MicLinkView;
import com.lorvedor.sdk.viewlibrary.view.studio.MicrophoneUserView;
import com.sugarmeet.R;

/**
 * Binding for operation_item_mic_link.
 */
public final class OperationItemMicLinkBinding implements ViewBinding {
  @NonNull
  private final MicLinkView rootView;

  @NonNull
  public final MicrophoneUserView flMicrophone;

  private OperationItemMicLinkBinding(@NonNull MicLinkView rootView, @NonNull MicrophoneUserView flMicrophone) {
    this.rootView = rootView;
    this.flMicrophone = flMicrophone;
  }

  @Override
  @NonNull
  public MicLinkView getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemMicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_mic_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemMicLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_microphone;
      // The cast expects a MicrophoneUserView; a view of another type under this id throws
      // ClassCastException.
      MicrophoneUserView flMicrophone = (MicrophoneUserView) rootView.findViewById(id);
      if (flMicrophone == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a MicLinkView; any other root throws
      // ClassCastException here.
      return new OperationItemMicLinkBinding((MicLinkView) rootView, flMicrophone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
