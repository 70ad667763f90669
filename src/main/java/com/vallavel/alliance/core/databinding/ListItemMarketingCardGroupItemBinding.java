/*
 * Binds list_item_marketing_card_group_item to two variables: a MarketingCard item and the
 * MarketingCardGroup it belongs to. It also exposes the article image and its CardView container.
 * Each variable has its own getter and abstract setter, so a subclass can refresh the views when
 * either one changes. Static methods inflate the layout or attach to an existing view.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemMarketingCardGroupItemBinding extends ViewDataBinding {
  /**
   * The drawee image view and its CardView container are public and final, assigned once in the
   * constructor from references the subclass resolved.
   */
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @NonNull
  public final CardView listItemArticleImageContainer;

  /**
   * Card shown by this row; it is kept separate from mGroup, so the two can be set independently
   * and in either order.
   */
  @Bindable
  protected MarketingCard mItem;

  /**
   * Enclosing group of the card; it stays null until setGroup is called.
   */
  @Bindable
  protected MarketingCardGroup mGroup;

  /**
   * Stores the two resolved views after the base constructor has set up tracking for
   * _localFieldCount observable fields.
   */
  protected ListItemMarketingCardGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage,
      CardView listItemArticleImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemArticleImageContainer = listItemArticleImageContainer;
  }

  public abstract void setItem(@Nullable MarketingCard item);

  @Nullable
  public MarketingCard getItem() {
    return mItem;
  }

  /**
   * Separate from setItem, so changing only the group leaves the stored card untouched.
   */
  public abstract void setGroup(@Nullable MarketingCardGroup group);

  @Nullable
  public MarketingCardGroup getGroup() {
    return mGroup;
  }

  @NonNull
  public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal; the overload above uses the
    // default component.
    return ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is
    // attached.
    return ViewDataBinding.<ListItemMarketingCardGroupItemBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from list_item_marketing_card_group_item, using the
   * default component.
   */
  public static ListItemMarketingCardGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMarketingCardGroupItemBinding)bind(component, view, R.layout.list_item_marketing_card_group_item);
  }
}
