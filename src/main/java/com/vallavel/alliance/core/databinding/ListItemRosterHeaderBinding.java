/*
 * Abstract binding for the list_item_roster_header layout, whose only bindable value is a String
 * item. Each inflate and bind factory resolves to inflateInternal or the base bind with that
 * layout resource. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * The concrete setItem writes mItem, which getItem reads back.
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

public abstract class ListItemRosterHeaderBinding extends ViewDataBinding {
  /**
   * Holds the header text as passed in, and is null until setItem runs.
   */
  @Bindable
  protected String mItem;

  protected ListItemRosterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count passes straight through; the concrete class uses 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params without attaching the view.
    return ViewDataBinding.<ListItemRosterHeaderBinding>inflateInternal(inflater, R.layout.list_item_roster_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRosterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<ListItemRosterHeaderBinding>inflateInternal(inflater, R.layout.list_item_roster_header, null, false, component);
  }

  public static ListItemRosterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRosterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for this layout id is a
    // ListItemRosterHeaderBinding.
    return (ListItemRosterHeaderBinding)bind(component, view, R.layout.list_item_roster_header);
  }
}
