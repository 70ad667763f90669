/*
 * Declares the binding contract for the list_item_person layout: an image view and a content card,
 * plus a bindable Person item and ContentViewModel. Subclasses supply the setters, while the
 * getters return the last stored values. The static inflate and bind methods create an instance
 * from a new inflation or from an existing view, and the overloads without a component pass
 * DataBindingUtil's default component.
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
import com.vallavel.alliance.data.models.content.Person;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Callers use this abstract type, and the concrete subclass holds the remaining views and the
 * update logic.
 */
public abstract class ListItemPersonBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @NonNull
  public final ContentLinearLayout listItemContentCard;

  @Bindable
  protected Person mItem;

  @Bindable
  protected ContentViewModel mVm;

  /**
   * The subclass locates both views and hands them in, and _localFieldCount gives how many
   * observable fields are tracked.
   */
  protected ListItemPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      ContentLinearLayout listItemContentCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemContentCard = listItemContentCard;
  }

  public abstract void setItem(@Nullable Person item);

  @Nullable
  public Person getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_item_person under root and returns its binding, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ListItemPersonBinding>inflateInternal(inflater, R.layout.list_item_person, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ListItemPersonBinding>inflateInternal(inflater, R.layout.list_item_person, null, false, component);
  }

  public static ListItemPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from list_item_person, and the result is cast to this type.
    return (ListItemPersonBinding)bind(component, view, R.layout.list_item_person);
  }
}
