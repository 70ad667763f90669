/*
 * Declares the typed handle for the account-center marketing card row: a non-null image view plus
 * three bindable slots for the card, its group and the account-center view model, whose setters a
 * subclass supplies. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * list_item_account_center_marketing_card layout, and the overloads without a component argument
 * fill in DataBindingUtil's default component. bind instead wraps a view already inflated from
 * that layout. Getters only return what the subclass setters last stored, so each is null until
 * the matching setter runs.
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

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.MarketingCard;
import com.vallavel.alliance.data.models.content.MarketingCardGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ListItemAccountCenterMarketingCardBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @Bindable
  protected MarketingCard mItem;

  @Bindable
  protected MarketingCardGroup mGroup;

  @Bindable
  protected AccountCenterViewModel mViewModel;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the subclass passes 0, so no
   * observable fields are tracked.
   */
  protected ListItemAccountCenterMarketingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
  }

  public abstract void setItem(@Nullable MarketingCard item);

  @Nullable
  public MarketingCard getItem() {
    return mItem;
  }

  public abstract void setGroup(@Nullable MarketingCardGroup group);

  @Nullable
  public MarketingCardGroup getGroup() {
    return mGroup;
  }

  public abstract void setViewModel(@Nullable AccountCenterViewModel viewModel);

  @Nullable
  public AccountCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemAccountCenterMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAccountCenterMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAccountCenterMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_account_center_marketing_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAccountCenterMarketingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAccountCenterMarketingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ListItemAccountCenterMarketingCardBinding>inflateInternal(inflater, R.layout.list_item_account_center_marketing_card, null, false, component);
  }

  public static ListItemAccountCenterMarketingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAccountCenterMarketingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by this layout id and casts the result to this type, so
    // the view should have been inflated from the same layout.
    return (ListItemAccountCenterMarketingCardBinding)bind(component, view, R.layout.list_item_account_center_marketing_card);
  }
}
