/*
 * View binding for the consentable detail layout, whose root view is itself the RecyclerView. Both
 * inflate overloads inflate the layout resource and hand the root to bind, which casts it and
 * builds the binding. The one-argument form inflates without a parent and never attaches.
 */
package com.fenmelio.appconsentv3.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenmelio.appconsentv3.ui.R;

public final class AppconsentV3ActivityConsentableDetailBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerConsentableDetail;

  private AppconsentV3ActivityConsentableDetailBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerConsentableDetail) {
    this.rootView = rootView;
    this.recyclerConsentableDetail = recyclerConsentableDetail;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppconsentV3ActivityConsentableDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppconsentV3ActivityConsentableDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params, while the
    // view is added by hand below so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.appconsent_v3_activity_consentable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppconsentV3ActivityConsentableDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the RecyclerView, so the same view fills both fields; a root of any
    // other type throws ClassCastException here.
    RecyclerView recyclerConsentableDetail = (RecyclerView) rootView;

    return new AppconsentV3ActivityConsentableDetailBinding((RecyclerView) rootView,
        recyclerConsentableDetail);
  }
}
