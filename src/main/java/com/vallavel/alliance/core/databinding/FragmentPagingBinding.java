/*
 * Binds the paging layout: a progress bar, a tab strip and a custom view pager. It also carries
 * two nullable Boolean variables, loading and empty, which the concrete subclass turns into view
 * visibility. The getters return the stored fields directly. The setters are abstract, so the
 * subclass can flag each change and schedule a rebind. Every static inflate and bind overload
 * resolves to the same layout resource, and the short forms supply the default binding component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPagingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final AllianceViewPager pagerWithTabs;

  @NonNull
  public final TabLayout tabs;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  protected FragmentPagingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar indeterminateBar,
      AllianceViewPager pagerWithTabs,
      TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.pagerWithTabs = pagerWithTabs;
    this.tabs = tabs;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind; the view
   * changes only on the next bind pass.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the stored value unchanged, so it is null until a setter runs.
    return mIsLoading;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered globally apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout parameters.
    return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: with no parent, the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentPagingBinding>inflateInternal(inflater, R.layout.fragment_paging, null, false, component);
  }

  public static FragmentPagingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes it came
    // from that layout.
    return (FragmentPagingBinding)bind(component, view, R.layout.fragment_paging);
  }
}
