/*
 * Declares the typed binding for the list_item_player layout. It exposes the player image and the
 * content card root as public view fields, and holds a Player and a ContentViewModel as bindable
 * fields. The subclass passes both views into the constructor and supplies the setters, which
 * store a value and schedule a rebind. The static inflate overloads create the views and the
 * binding for this layout, and the bind overloads attach a binding to views already inflated from
 * it. The overloads without a component argument use the default component.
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
import com.vallavel.alliance.data.models.content.Player;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemPlayerBinding extends ViewDataBinding {
  /**
   * Player photo, loaded from the Player's imageUrl.
   */
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  /**
   * Root of the row; it carries the content description and the click listener.
   */
  @NonNull
  public final ContentLinearLayout listItemContentCard;

  /**
   * Supplies the image URL, jersey number, name, quick stat, position abbreviation and
   * accessibility text.
   */
  @Bindable
  protected Player mItem;

  /**
   * Receives clicks with the current Player; drawing does not use it.
   */
  @Bindable
  protected ContentViewModel mVm;

  protected ListItemPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      ContentLinearLayout listItemContentCard) {
    // Both view fields are final and are assigned once here with views supplied by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemContentCard = listItemContentCard;
  }

  public abstract void setItem(@Nullable Player item);

  @Nullable
  public Player getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_player and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemPlayerBinding>inflateInternal(inflater, R.layout.list_item_player, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the views are returned detached.
    return ViewDataBinding.<ListItemPlayerBinding>inflateInternal(inflater, R.layout.list_item_player, null, false, component);
  }

  public static ListItemPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for this layout id.
    return (ListItemPlayerBinding)bind(component, view, R.layout.list_item_player);
  }
}
