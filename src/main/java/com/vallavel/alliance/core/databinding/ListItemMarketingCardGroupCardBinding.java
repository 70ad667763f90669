/*
 * Binds list_item_marketing_card_group_card to one MarketingCardGroup item and exposes the
 * layout's RecyclerView as viewpager. A subclass resolves the views and supplies setItem. The
 * static inflate and bind methods build an instance from a fresh inflation or from an existing
 * view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

public abstract class ListItemMarketingCardGroupCardBinding extends ViewDataBinding {
  /**
   * Assigned once by the subclass constructor, which locates this view by its id rather than by a
   * binding tag.
   */
  @NonNull
  public final RecyclerView viewpager;

  /**
   * Last group given to setItem; it stays null until one is set.
   */
  @Bindable
  protected MarketingCardGroup mItem;

  protected ListItemMarketingCardGroupCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
  }

  public abstract void setItem(@Nullable MarketingCardGroup item);

  @Nullable
  public MarketingCardGroup getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root argument only supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.<ListItemMarketingCardGroupCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container before it
    // can be shown.
    return ViewDataBinding.<ListItemMarketingCardGroupCardBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group_card, null, false, component);
  }

  public static ListItemMarketingCardGroupCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMarketingCardGroupCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from list_item_marketing_card_group_card; the cast
    // relies on that layout match.
    return (ListItemMarketingCardGroupCardBinding)bind(component, view, R.layout.list_item_marketing_card_group_card);
  }
}
