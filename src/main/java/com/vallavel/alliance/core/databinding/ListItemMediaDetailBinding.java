/*
 * Declares the binding contract for the list_item_media_detail layout: two views (an image and a
 * content card) and two bindable variables, a Media item and a ContentViewModel. Subclasses must
 * implement the setters, and the getters return whatever was last stored. The static inflate and
 * bind methods turn a layout inflation, or an already inflated view, into an instance of this
 * type. Overloads that take no component use DataBindingUtil's default component.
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
import com.vallavel.alliance.data.models.content.Media;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Callers hold this abstract type, while the concrete subclass carries the dirty tracking and the
 * view updates.
 */
public abstract class ListItemMediaDetailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @NonNull
  public final ContentLinearLayout listItemContentCard;

  @Bindable
  protected Media mItem;

  @Bindable
  protected ContentViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The two views arrive
   * already located by the subclass and are stored as given.
   */
  protected ListItemMediaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      ContentLinearLayout listItemContentCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemContentCard = listItemContentCard;
  }

  public abstract void setItem(@Nullable Media item);

  @Nullable
  public Media getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_media_detail under root and returns its binding.
    // When attachToRoot is true, the new view is also added to root.
    return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ListItemMediaDetailBinding>inflateInternal(inflater, R.layout.list_item_media_detail, null, false, component);
  }

  public static ListItemMediaDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMediaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_media_detail, and the result is cast to this type.
    return (ListItemMediaDetailBinding)bind(component, view, R.layout.list_item_media_detail);
  }
}
