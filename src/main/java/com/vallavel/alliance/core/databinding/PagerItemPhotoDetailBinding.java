/*
 * Declares the binding type for the pager_item_photo_detail layout, holding one PhotoDetailItem
 * that the concrete subclass draws. Each static inflate and bind overload ends in inflateInternal
 * or the base bind with that layout id, and the overloads without a component argument pass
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

import com.vallavel.alliance.components.media.galleries.PhotoDetailItem;
import com.vallavel.alliance.core.R;

public abstract class PagerItemPhotoDetailBinding extends ViewDataBinding {
  @Bindable
  protected PhotoDetailItem mItem;

  /**
   * Only the base class is set up here, and the subclass holds the views it binds.
   */
  protected PagerItemPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable PhotoDetailItem item);

  @Nullable
  public PhotoDetailItem getItem() {
    return mItem;
  }

  @NonNull
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is only passed
    // to inflateInternal.
    return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerItemPhotoDetailBinding>inflateInternal(inflater, R.layout.pager_item_photo_detail, null, false, component);
  }

  public static PagerItemPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerItemPhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from
    // pager_item_photo_detail.
    return (PagerItemPhotoDetailBinding)bind(component, view, R.layout.pager_item_photo_detail);
  }
}
