/*
 * Abstract binding for the list_item_recovery_sdk layout, with a single bindable RecoveryItem.
 * Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or the base bind
 * call, keyed by that layout resource. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete class supplies setItem, which writes mItem,
 * and getItem returns that field unchanged.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.sys.recovery.RecoveryItem;

public abstract class ListItemRecoverySdkBinding extends ViewDataBinding {
  /**
   * Stays null until setItem runs, and getItem hands back null in that case.
   */
  @Bindable
  protected RecoveryItem mItem;

  protected ListItemRecoverySdkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is handed to ViewDataBinding unchanged; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RecoveryItem item);

  @Nullable
  public RecoveryItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the deprecated overload with that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Under the standard LayoutInflater rules, a non-null root with attachToRoot false gives the
    // row its parent's layout params without adding it to the parent.
    return ViewDataBinding.<ListItemRecoverySdkBinding>inflateInternal(inflater, R.layout.list_item_recovery_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecoverySdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view with no parent layout params.
    return ViewDataBinding.<ListItemRecoverySdkBinding>inflateInternal(inflater, R.layout.list_item_recovery_sdk, null, false, component);
  }

  public static ListItemRecoverySdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRecoverySdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding returned for this layout id is a
    // ListItemRecoverySdkBinding.
    return (ListItemRecoverySdkBinding)bind(component, view, R.layout.list_item_recovery_sdk);
  }
}
