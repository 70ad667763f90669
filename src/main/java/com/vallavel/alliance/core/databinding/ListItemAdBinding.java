/*
 * Declares the typed handle for an ad row, with one bindable slot holding an Ad whose setter a
 * subclass supplies, and no public view fields. The inflate overloads all go through
 * ViewDataBinding.inflateInternal with the list_item_ad layout, using DataBindingUtil's default
 * component when none is passed. bind wraps a view already inflated from that layout.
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
import com.vallavel.alliance.ui.views.ads.Ad;

public abstract class ListItemAdBinding extends ViewDataBinding {
  /**
   * Null until setItem is called on the subclass.
   */
  @Bindable
  protected Ad mItem;

  protected ListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Ad item);

  @Nullable
  public Ad getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the root view to a container.
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, null, false, component);
  }

  public static ListItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from list_item_ad.
    return (ListItemAdBinding)bind(component, view, R.layout.list_item_ad);
  }
}
