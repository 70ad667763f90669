/*
 * Binds the list_item_marketing_card_group layout to one MarketingCardGroup item. It exposes no
 * named views, stores the item for getItem, and leaves setItem and the view update to a subclass.
 * The static inflate and bind methods create or attach the binding, using the default component
 * unless one is given.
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
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

public abstract class ListItemMarketingCardGroupBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected MarketingCardGroup mItem;

  protected ListItemMarketingCardGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MarketingCardGroup item);

  @Nullable
  public MarketingCardGroup getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent through, so with attachToRoot false the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMarketingCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<ListItemMarketingCardGroupBinding>inflateInternal(inflater, R.layout.list_item_marketing_card_group, null, false, component);
  }

  public static ListItemMarketingCardGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is passed straight through; the one-argument bind above supplies the
   * default component.
   */
  @Deprecated
  public static ListItemMarketingCardGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMarketingCardGroupBinding)bind(component, view, R.layout.list_item_marketing_card_group);
  }
}
