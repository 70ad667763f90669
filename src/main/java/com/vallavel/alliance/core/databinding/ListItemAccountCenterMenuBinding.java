/*
 * Declares the typed handle for the account-center menu row: two bindable slots, a menu tree item
 * and the account-center view model held as configViewModel, whose setters a subclass supplies.
 * The row has no public view fields. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with the list_item_account_center_menu layout and fill in
 * DataBindingUtil's default component when none is given. bind wraps a view already inflated from
 * that layout.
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

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.MenuTreeItem;

public abstract class ListItemAccountCenterMenuBinding extends ViewDataBinding {
  @Bindable
  protected MenuTreeItem mItem;

  @Bindable
  protected AccountCenterViewModel mConfigViewModel;

  /**
   * No view references are passed up; the subclass keeps its icon, label and root in its own
   * private fields.
   */
  protected ListItemAccountCenterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MenuTreeItem item);

  @Nullable
  public MenuTreeItem getItem() {
    return mItem;
  }

  public abstract void setConfigViewModel(@Nullable AccountCenterViewModel configViewModel);

  @Nullable
  public AccountCenterViewModel getConfigViewModel() {
    return mConfigViewModel;
  }

  @NonNull
  public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAccountCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the returned root to a container.
    return ViewDataBinding.<ListItemAccountCenterMenuBinding>inflateInternal(inflater, R.layout.list_item_account_center_menu, null, false, component);
  }

  public static ListItemAccountCenterMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAccountCenterMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from list_item_account_center_menu.
    return (ListItemAccountCenterMenuBinding)bind(component, view, R.layout.list_item_account_center_menu);
  }
}
