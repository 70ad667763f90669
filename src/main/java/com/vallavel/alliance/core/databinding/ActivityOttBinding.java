/*
 * Declares the binding type for the activity_ott layout. It exposes the frame container and the
 * toolbar as final fields and holds a bindable logo URL. Writing that URL into views is left to a
 * subclass through the abstract setLogoUrl. Every static inflate and bind overload ends in the
 * library's inflateInternal or bind with R.layout.activity_ott, and the library returns the
 * concrete subclass for that layout.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class ActivityOttBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * Holds the last value given to the subclass's setLogoUrl. getLogoUrl returns it directly, with
   * no locking.
   */
  @Bindable
  protected String mLogoUrl;

  protected ActivityOttBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      Toolbar mainToolbar) {
    // The local field count is passed up unchanged. The concrete subclass passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainToolbar = mainToolbar;
  }

  public abstract void setLogoUrl(@Nullable String logoUrl);

  @Nullable
  public String getLogoUrl() {
    return mLogoUrl;
  }

  @NonNull
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. The deprecated overload below also accepts
    // an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOttBinding>inflateInternal(inflater, R.layout.activity_ott, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and no
    // parent layout params apply to it.
    return ViewDataBinding.<ActivityOttBinding>inflateInternal(inflater, R.layout.activity_ott, null, false, component);
  }

  public static ActivityOttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOttBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ott. A view from another layout gives a
    // different binding type or none.
    return (ActivityOttBinding)bind(component, view, R.layout.activity_ott);
  }
}
