/*
 * Declares the binding type for the preferences activity layout. It exposes the toolbar, its title
 * text and the root frame container as final fields, with no bindable variables. The static
 * inflate and bind overloads resolve, through the default or an explicit binding component, to
 * R.layout.activity_preferences.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ActivityPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The concrete subclass must pass the three views in this order; only the toolbar has a distinct
   * type that would catch a swap.
   */
  protected ActivityPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar mainToolbar,
      FrameLayout rootContainer,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
    this.rootContainer = rootContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the explicit-component overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the layout and its registered binding class together.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityPreferencesBinding>inflateInternal(inflater, R.layout.activity_preferences, null, false, component);
  }

  public static ActivityPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_preferences.
    return (ActivityPreferencesBinding)bind(component, view, R.layout.activity_preferences);
  }
}
