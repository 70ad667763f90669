/*
 * Gives typed access to the fragment_ott_billing layout through fourteen view fields: a root
 * FrameLayout, a ProgressBar, two LinearLayouts, eight TextViews and two Buttons. One variable, a
 * configuration Component, is kept in a protected field behind an abstract setter and a plain
 * getter. The static inflate overloads create the hierarchy from this layout and the bind
 * overloads wrap a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;

public abstract class FragmentOttBillingBinding extends ViewDataBinding {
  /**
   * This field is the root view of the layout; the subclass takes it from slot 0 of the mapped
   * array.
   */
  @NonNull
  public final FrameLayout billingBackground;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final LinearLayout subscriptionBillingError;

  @NonNull
  public final TextView subscriptionBillingErrorCustId;

  @NonNull
  public final TextView subscriptionBillingErrorDescription;

  @NonNull
  public final TextView subscriptionBillingErrorHeader;

  @NonNull
  public final TextView subscriptionBillingErrorStatusCodeDesc;

  @NonNull
  public final TextView subscriptionBillingHeader;

  @NonNull
  public final LinearLayout subscriptionBillingProcessing;

  @NonNull
  public final TextView subscriptionBillingWaitText;

  @NonNull
  public final TextView subscriptionCustomerId;

  @NonNull
  public final Button subscriptionHandshakeContact;

  @NonNull
  public final Button subscriptionHandshakeRetry;

  @NonNull
  public final TextView subscriptionStatusCode;

  /**
   * This field is null until setComponent is called; getComponent returns whatever was last
   * stored.
   */
  @Bindable
  protected Component mComponent;

  /**
   * The parameters follow the alphabetical order of the field names rather than layout order, so
   * the subclass must pass each view in its matching position.
   */
  protected FragmentOttBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout billingBackground,
      ProgressBar indeterminateBar,
      LinearLayout subscriptionBillingError,
      TextView subscriptionBillingErrorCustId,
      TextView subscriptionBillingErrorDescription,
      TextView subscriptionBillingErrorHeader,
      TextView subscriptionBillingErrorStatusCodeDesc,
      TextView subscriptionBillingHeader,
      LinearLayout subscriptionBillingProcessing,
      TextView subscriptionBillingWaitText,
      TextView subscriptionCustomerId,
      Button subscriptionHandshakeContact,
      Button subscriptionHandshakeRetry,
      TextView subscriptionStatusCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingBackground = billingBackground;
    this.indeterminateBar = indeterminateBar;
    this.subscriptionBillingError = subscriptionBillingError;
    this.subscriptionBillingErrorCustId = subscriptionBillingErrorCustId;
    this.subscriptionBillingErrorDescription = subscriptionBillingErrorDescription;
    this.subscriptionBillingErrorHeader = subscriptionBillingErrorHeader;
    this.subscriptionBillingErrorStatusCodeDesc = subscriptionBillingErrorStatusCodeDesc;
    this.subscriptionBillingHeader = subscriptionBillingHeader;
    this.subscriptionBillingProcessing = subscriptionBillingProcessing;
    this.subscriptionBillingWaitText = subscriptionBillingWaitText;
    this.subscriptionCustomerId = subscriptionCustomerId;
    this.subscriptionHandshakeContact = subscriptionHandshakeContact;
    this.subscriptionHandshakeRetry = subscriptionHandshakeRetry;
    this.subscriptionStatusCode = subscriptionStatusCode;
  }

  /**
   * Implementations store the value in mComponent, which getComponent then returns.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  @NonNull
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the hierarchy from fragment_ott_billing, optionally attached to root, and wraps it
    // in the matching binding class.
    return ViewDataBinding.<FragmentOttBillingBinding>inflateInternal(inflater, R.layout.fragment_ott_billing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOttBillingBinding>inflateInternal(inflater, R.layout.fragment_ott_billing, null, false, component);
  }

  public static FragmentOttBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOttBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_ott_billing.
    return (FragmentOttBillingBinding)bind(component, view, R.layout.fragment_ott_billing);
  }
}
