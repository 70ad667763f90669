/*
 * Abstract binding for the list_item_roster_sort_bar layout, with one bindable RosterSortBar item.
 * The inflate and bind factories all end in inflateInternal or the base bind, keyed by that layout
 * resource. The overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * concrete setItem stores the value in mItem, and getItem returns it.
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

import com.vallavel.alliance.components.roster.RosterSortBar;
import com.vallavel.alliance.core.R;

public abstract class ListItemRosterSortBarBinding extends ViewDataBinding {
  /**
   * Null until setItem runs. The row reads its labels and sort actions from this object.
   */
  @Bindable
  protected RosterSortBar mItem;

  protected ListItemRosterSortBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed through; the concrete class gives 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RosterSortBar item);

  @Nullable
  public RosterSortBar getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemRosterSortBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterSortBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false with a non-null root gives layout params without adding the view to the
    // parent.
    return ViewDataBinding.<ListItemRosterSortBarBinding>inflateInternal(inflater, R.layout.list_item_roster_sort_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRosterSortBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRosterSortBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent yields a detached view with no parent layout params.
    return ViewDataBinding.<ListItemRosterSortBarBinding>inflateInternal(inflater, R.layout.list_item_roster_sort_bar, null, false, component);
  }

  public static ListItemRosterSortBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRosterSortBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when this layout id resolves to a ListItemRosterSortBarBinding.
    return (ListItemRosterSortBarBinding)bind(component, view, R.layout.list_item_roster_sort_bar);
  }
}
