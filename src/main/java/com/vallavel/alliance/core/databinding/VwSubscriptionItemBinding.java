/*
 * Typed access to the views of the vw_subscription_item layout: the plan's name, text, price and
 * period, an active indicator with its text, and a checkout button, all inside
 * subscriptionContainer. It declares no bindable variables, so callers fill the views directly.
 * The inflate overloads pass this layout's id to ViewDataBinding.inflateInternal, and the bind
 * overloads pass it to ViewDataBinding.bind. The library then constructs
 * VwSubscriptionItemBindingImpl, whose constructor passes the found views here.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;

public abstract class VwSubscriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout subscriptionActiveIndicator;

  @NonNull
  public final TextView subscriptionActiveText;

  @NonNull
  public final Button subscriptionCheckout;

  /**
   * The layout's root view: VwSubscriptionItemBindingImpl takes it from slot 0 of its binding
   * array.
   */
  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView subscriptionPlanName;

  @NonNull
  public final TextView subscriptionPlanPeriod;

  @NonNull
  public final TextView subscriptionPlanPrice;

  @NonNull
  public final TextView subscriptionPlanText;

  /**
   * Only views arrive; with no observable fields the implementation passes 0 as _localFieldCount.
   */
  protected VwSubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout subscriptionActiveIndicator,
      TextView subscriptionActiveText,
      Button subscriptionCheckout,
      LinearLayout subscriptionContainer,
      TextView subscriptionPlanName,
      TextView subscriptionPlanPeriod,
      TextView subscriptionPlanPrice,
      TextView subscriptionPlanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionActiveIndicator = subscriptionActiveIndicator;
    this.subscriptionActiveText = subscriptionActiveText;
    this.subscriptionCheckout = subscriptionCheckout;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionPlanName = subscriptionPlanName;
    this.subscriptionPlanPeriod = subscriptionPlanPeriod;
    this.subscriptionPlanPrice = subscriptionPlanPrice;
    this.subscriptionPlanText = subscriptionPlanText;
  }

  @NonNull
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component; root with attachToRoot false only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VwSubscriptionItemBinding>inflateInternal(inflater, R.layout.vw_subscription_item, root, attachToRoot, component);
  }

  @NonNull
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root is inflated detached and without a parent's layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VwSubscriptionItemBinding>inflateInternal(inflater, R.layout.vw_subscription_item, null, false, component);
  }

  public static VwSubscriptionItemBinding bind(@NonNull View view) {
    // Expects the root of an already inflated vw_subscription_item view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VwSubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VwSubscriptionItemBinding)bind(component, view, R.layout.vw_subscription_item);
  }
}
