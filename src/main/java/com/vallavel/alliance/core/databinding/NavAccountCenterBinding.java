/*
 * Declares the binding type for the nav_account_center layout, which exposes the account center
 * menu view and holds the AccountCenterViewModel that the concrete binding renders. Every inflate
 * and bind overload ends in inflateInternal or the base bind with this layout id, and the
 * overloads without a component argument supply DataBindingUtil's default component.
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
import com.vallavel.alliance.ui.views.widgets.MiniMenuRecycler;

public abstract class NavAccountCenterBinding extends ViewDataBinding {
  /**
   * The menu is the only view exposed publicly, and the subclass passes it in already found.
   */
  @NonNull
  public final MiniMenuRecycler accountCenterMenu;

  @Bindable
  protected AccountCenterViewModel mVm;

  protected NavAccountCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiniMenuRecycler accountCenterMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCenterMenu = accountCenterMenu;
  }

  /**
   * The concrete binding implements this by storing the model, marking it dirty and scheduling a
   * rebind.
   */
  public abstract void setVm(@Nullable AccountCenterViewModel vm);

  @Nullable
  public AccountCenterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so with true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavAccountCenterBinding>inflateInternal(inflater, R.layout.nav_account_center, root, attachToRoot, component);
  }

  @NonNull
  public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<NavAccountCenterBinding>inflateInternal(inflater, R.layout.nav_account_center, null, false, component);
  }

  public static NavAccountCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavAccountCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from nav_account_center.
    return (NavAccountCenterBinding)bind(component, view, R.layout.nav_account_center);
  }
}
