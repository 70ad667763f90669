/*
 * Gives typed access to the activity_singlepane_toolbar_only layout, which holds an included
 * toolbar binding and a frame container that are both fixed once the binding is constructed. Each
 * static inflate or bind overload ends in a ViewDataBinding call with this layout's resource id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overload that takes one.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ActivitySinglepaneToolbarOnlyBinding extends ViewDataBinding {
  /**
   * This is a binding object for the included toolbar layout rather than a view, and the concrete
   * class forwards invalidation, lifecycle owner and rebinds to it.
   */
  @NonNull
  public final ActionbarBinding mainToolbar;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Receives views the subclass has already located; the local field count tells the base class
   * how many observable slots to track.
   */
  protected ActivitySinglepaneToolbarOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionbarBinding mainToolbar,
      FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ActivitySinglepaneToolbarOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglepaneToolbarOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySinglepaneToolbarOnlyBinding>inflateInternal(inflater, R.layout.activity_singlepane_toolbar_only, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySinglepaneToolbarOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglepaneToolbarOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivitySinglepaneToolbarOnlyBinding>inflateInternal(inflater, R.layout.activity_singlepane_toolbar_only, null, false, component);
  }

  public static ActivitySinglepaneToolbarOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySinglepaneToolbarOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast holds only for a view that came
    // from activity_singlepane_toolbar_only.
    return (ActivitySinglepaneToolbarOnlyBinding)bind(component, view, R.layout.activity_singlepane_toolbar_only);
  }
}
