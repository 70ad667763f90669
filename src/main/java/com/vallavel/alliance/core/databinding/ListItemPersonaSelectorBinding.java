/*
 * Declares the typed binding for the list_item_persona_selector layout, holding a PersonaItem and
 * a PersonaSelectorViewModel as bindable fields. The static inflate overloads create the views and
 * the binding together, while the bind overloads attach a binding to views already inflated from
 * that layout. Each overload without a component argument uses the default component and delegates
 * to the deprecated overload that takes one. The subclass supplies the setters, which store the
 * value, mark it dirty and schedule the pass that writes it into the views.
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

import com.vallavel.alliance.components.persona.PersonaItem;
import com.vallavel.alliance.components.persona.PersonaSelectorViewModel;
import com.vallavel.alliance.core.R;

public abstract class ListItemPersonaSelectorBinding extends ViewDataBinding {
  /**
   * Source of every visible value in the row: background color, logo, chooser and selected state,
   * menu label and accessibility text.
   */
  @Bindable
  protected PersonaItem mConfigItem;

  /**
   * Receives clicks on the row with the current item; no view reads it while drawing.
   */
  @Bindable
  protected PersonaSelectorViewModel mConfigViewModel;

  protected ListItemPersonaSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setConfigItem(@Nullable PersonaItem configItem);

  @Nullable
  public PersonaItem getConfigItem() {
    return mConfigItem;
  }

  public abstract void setConfigViewModel(@Nullable PersonaSelectorViewModel configViewModel);

  @Nullable
  public PersonaSelectorViewModel getConfigViewModel() {
    return mConfigViewModel;
  }

  @NonNull
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the overload that takes a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_persona_selector and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemPersonaSelectorBinding>inflateInternal(inflater, R.layout.list_item_persona_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the views are returned detached.
    return ViewDataBinding.<ListItemPersonaSelectorBinding>inflateInternal(inflater, R.layout.list_item_persona_selector, null, false, component);
  }

  public static ListItemPersonaSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPersonaSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind finds or creates for this layout id.
    return (ListItemPersonaSelectorBinding)bind(component, view, R.layout.list_item_persona_selector);
  }
}
