/*
 * Declares the typed binding for the list_item_persona_list layout, holding a Persona row item and
 * a ContentViewModel as bindable fields. The static inflate overloads create the views and the
 * binding together, while the bind overloads attach a binding to views already inflated from that
 * layout. Each overload without a component argument uses the default component and delegates to
 * the deprecated overload that takes one. The setters are abstract: the subclass stores each
 * value, marks it dirty and schedules a rebind, and the getters only return the stored field.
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
import com.vallavel.alliance.data.models.configuration.Persona;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

public abstract class ListItemPersonaListBinding extends ViewDataBinding {
  /**
   * Source of the row's logo URL, logo background color and display name; when it is null, those
   * views are written with empty defaults.
   */
  @Bindable
  protected Persona mItem;

  /**
   * Receives the row's clicks with the current Persona; no view reads it while drawing.
   */
  @Bindable
  protected ContentViewModel mVm;

  protected ListItemPersonaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Persona item);

  @Nullable
  public Persona getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, then inflates through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_persona_list, adds it to root only when attachToRoot is true, and returns
    // the binding tied to the new views.
    return ViewDataBinding.<ListItemPersonaListBinding>inflateInternal(inflater, R.layout.list_item_persona_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views come back detached for the caller to place.
    return ViewDataBinding.<ListItemPersonaListBinding>inflateInternal(inflater, R.layout.list_item_persona_list, null, false, component);
  }

  public static ListItemPersonaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPersonaListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from list_item_persona_list; the
    // cast relies on the view coming from that layout.
    return (ListItemPersonaListBinding)bind(component, view, R.layout.list_item_persona_list);
  }
}
