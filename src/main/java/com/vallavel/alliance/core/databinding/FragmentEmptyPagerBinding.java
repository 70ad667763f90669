/*
 * Gives typed access to the fragment_empty_pager layout, which holds a progress bar, a photo pager
 * and two nullable Boolean variables, isLoading and isEmpty. The setters are abstract; the
 * subclass stores each value in its protected field and schedules a rebind, while the getters here
 * return that field as stored. Every static inflate and bind overload resolves to this layout's
 * resource id, and those without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.vallavel.alliance.ui.views.widgets.AlliancePhotoViewPager;

public abstract class FragmentEmptyPagerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final AlliancePhotoViewPager pager;

  /**
   * This field is null until it is set; the subclass treats null as false when it updates
   * visibility.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  protected FragmentEmptyPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar indeterminateBar,
      AlliancePhotoViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateBar = indeterminateBar;
    this.pager = pager;
  }

  /**
   * Implementations must store the value in mIsLoading and request a rebind so the progress bar
   * follows it.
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
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the hierarchy from fragment_empty_pager, optionally attached to root, and wraps it
    // in the matching binding class.
    return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmptyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmptyPagerBinding>inflateInternal(inflater, R.layout.fragment_empty_pager, null, false, component);
  }

  public static FragmentEmptyPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmptyPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmptyPagerBinding)bind(component, view, R.layout.fragment_empty_pager);
  }
}
