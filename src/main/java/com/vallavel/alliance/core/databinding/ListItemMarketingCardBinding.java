/*
 * Binds the list_item_marketing_card layout to one MarketingCardGroup item. It exposes five views
 * from that layout as public final fields, while a subclass supplies setItem and the code that
 * pushes the item onto those views. Instances come either from inflating the layout through the
 * static inflate overloads or from bind on a view already inflated from it.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemMarketingCardBinding extends ViewDataBinding {
  /**
   * Two drawee image views, a CardView around the article image and two header TextViews are set
   * once in the constructor and never reassigned. Callers can therefore reach them directly
   * without a view lookup.
   */
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @NonNull
  public final CardView listItemArticleImageContainer;

  @NonNull
  public final SimpleDraweeView listItemMarketingCardImageHeader;

  @NonNull
  public final TextView marketingGroupHeaderBottom;

  @NonNull
  public final TextView marketingGroupHeaderTop;

  /**
   * Last value given to setItem; it stays null until one is set.
   */
  @Bindable
  protected MarketingCardGroup mItem;

  /**
   * The view references arrive already resolved by the subclass and are stored as given.
   * _localFieldCount is passed through so the base class can size its observable-field tracking.
   */
  protected ListItemMarketingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      CardView listItemArticleImageContainer,
      SimpleDraweeView listItemMarketingCardImageHeader,
      TextView marketingGroupHeaderBottom,
      TextView marketingGroupHeaderTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemArticleImageContainer = listItemArticleImageContainer;
    this.listItemMarketingCardImageHeader = listItemMarketingCardImageHeader;
    this.marketingGroupHeaderBottom = marketingGroupHeaderBottom;
    this.marketingGroupHeaderTop = marketingGroupHeaderTop;
  }

  public abstract void setItem(@Nullable MarketingCardGroup item);

  @Nullable
  public MarketingCardGroup getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed to inflateInternal unchanged; the overload above supplies the
   * default component instead.
   */
  @NonNull
  @Deprecated
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ListItemMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card, null, false, component);
  }

  /**
   * Attaches to a view already inflated from list_item_marketing_card instead of inflating a new
   * tree.
   */
  public static ListItemMarketingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMarketingCardBinding)bind(component, view, R.layout.list_item_marketing_card);
  }
}
