/*
 * Declares the binding contract for the list_item_menu layout. It has no public views and two
 * bindable variables: a MenuItem and an AllianceMenuViewModel. Subclasses implement the setters,
 * and the getters return the last stored values. The static inflate and bind methods map a fresh
 * inflation, or an existing view, onto this type, and overloads without a component use
 * DataBindingUtil's default one.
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

import com.vallavel.alliance.components.menu.AllianceMenuViewModel;
import com.vallavel.alliance.components.menu.MenuItem;
import com.vallavel.alliance.core.R;

/**
 * Holds only the bound variables; every view of the row is kept privately by the concrete
 * subclass.
 */
public abstract class ListItemMenuBinding extends ViewDataBinding {
  @Bindable
  protected MenuItem mConfigItem;

  @Bindable
  protected AllianceMenuViewModel mConfigViewModel;

  /**
   * Unlike the other list item bindings, it passes no views up, because the layout exposes none by
   * id.
   */
  protected ListItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setConfigItem(@Nullable MenuItem configItem);

  @Nullable
  public MenuItem getConfigItem() {
    return mConfigItem;
  }

  public abstract void setConfigViewModel(@Nullable AllianceMenuViewModel configViewModel);

  @Nullable
  public AllianceMenuViewModel getConfigViewModel() {
    return mConfigViewModel;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_item_menu under root and returns its binding, adding the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view stays detached and receives no parent layout parameters.
    return ViewDataBinding.<ListItemMenuBinding>inflateInternal(inflater, R.layout.list_item_menu, null, false, component);
  }

  public static ListItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from list_item_menu, and the result is cast to this type.
    return (ListItemMenuBinding)bind(component, view, R.layout.list_item_menu);
  }
}
