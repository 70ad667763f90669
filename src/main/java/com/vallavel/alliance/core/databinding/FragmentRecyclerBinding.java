/*
 * Binds the list screen layout: an ad container frame, a RecyclerView inside a SwipeRefreshLayout,
 * a progress bar and a tab layout. Each view is exposed as a final field set once in the
 * constructor. Two nullable Boolean variables, loading and empty, are stored here. The concrete
 * subclass turns them into visibility when its setters mark them dirty. Every static inflate and
 * bind overload resolves to the same layout resource, and the short forms supply the default
 * binding component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallavel.alliance.core.R;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adeptAdContainer;

  @NonNull
  public final RecyclerView allianceListview;

  @NonNull
  public final SwipeRefreshLayout allianceRefreshLayout;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  protected FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adeptAdContainer,
      RecyclerView allianceListview,
      SwipeRefreshLayout allianceRefreshLayout,
      ProgressBar indeterminateBar,
      TabLayout tabLayout) {
    // The views are assigned once, after the base class has recorded the root and the component.
    super(_bindingComponent, _root, _localFieldCount);
    this.adeptAdContainer = adeptAdContainer;
    this.allianceListview = allianceListview;
    this.allianceRefreshLayout = allianceRefreshLayout;
    this.indeterminateBar = indeterminateBar;
    this.tabLayout = tabLayout;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; the progress bar
   * changes only on the next bind pass.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the stored value as is, so it stays null until setIsLoading runs.
    return mIsLoading;
  }

  /**
   * Works the same way as setIsLoading, but for the empty-state input.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, so registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout parameters and the caller adds
    // the root view.
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentRecyclerBinding>inflateInternal(inflater, R.layout.fragment_recycler, null, false, component);
  }

  public static FragmentRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes it came
    // from that layout.
    return (FragmentRecyclerBinding)bind(component, view, R.layout.fragment_recycler);
  }
}
