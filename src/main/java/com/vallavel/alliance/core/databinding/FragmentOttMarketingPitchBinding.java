/*
 * Gives typed access to the fragment_ott_marketing_pitch layout, which holds a progress bar, a
 * background frame, a RecyclerView and a LinearLayout container. It also has three nullable
 * variables: a configuration Component, isLoading and isEmpty. Each variable lives in a protected
 * field with a plain getter here and an abstract setter the subclass implements. Every static
 * inflate and bind overload resolves to this layout's resource id, and those without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;

public abstract class FragmentOttMarketingPitchBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final FrameLayout onboardingBackgroundLayout;

  /**
   * This binding sets no adapter or items on the list; callers configure it through this field.
   */
  @NonNull
  public final RecyclerView ossMarketingRecycler;

  /**
   * The subclass shows this container when isEmpty is false or null and hides it when isEmpty is
   * true.
   */
  @NonNull
  public final LinearLayout subscriptionListContainer;

  @Bindable
  protected Component mComponent;

  /**
   * This field is null until it is set; the subclass reads null as false when it decides
   * visibility.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  protected FragmentOttMarketingPitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar indeterminateBar,
      FrameLayout onboardingBackgroundLayout,
      RecyclerView ossMarketingRecycler,
      LinearLayout subscriptionListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.onboardingBackgroundLayout = onboardingBackgroundLayout;
    this.ossMarketingRecycler = ossMarketingRecycler;
    this.subscriptionListContainer = subscriptionListContainer;
  }

  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  /**
   * Implementations must store the value and request a rebind so the progress bar follows it.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOttMarketingPitchBinding>inflateInternal(inflater, R.layout.fragment_ott_marketing_pitch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttMarketingPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentOttMarketingPitchBinding>inflateInternal(inflater, R.layout.fragment_ott_marketing_pitch, null, false, component);
  }

  public static FragmentOttMarketingPitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOttMarketingPitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOttMarketingPitchBinding)bind(component, view, R.layout.fragment_ott_marketing_pitch);
  }
}
