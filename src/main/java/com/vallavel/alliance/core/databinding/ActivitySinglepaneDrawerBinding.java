/*
 * Declares the binding type for the single-pane drawer layout. It exposes the drawer, bottom
 * navigation and root container as views. The toolbar and navigation component are exposed as
 * nested bindings of the included actionbar and vw_navigation_component layouts. No variables are
 * declared. The static inflate and bind overloads resolve to R.layout.activity_singlepane_drawer.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceLeftDrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivitySinglepaneDrawerBinding extends ViewDataBinding {
  @NonNull
  public final AllianceLeftDrawerLayout drawerLayout;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  /**
   * A nested ActionbarBinding rather than a view. Callers reach the toolbar's views and its view
   * model through it.
   */
  @NonNull
  public final ActionbarBinding mainToolbar;

  /**
   * Also a nested binding, for the included navigation layout, so it has its own views and dirty
   * flags.
   */
  @NonNull
  public final VwNavigationComponentBinding navigationComponent;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * The concrete subclass passes 2 as the field count so that the two nested bindings can be
   * observed as local fields 0 and 1.
   */
  protected ActivitySinglepaneDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllianceLeftDrawerLayout drawerLayout,
      BottomNavigationView mainBottomNav,
      ActionbarBinding mainToolbar,
      VwNavigationComponentBinding navigationComponent,
      FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainBottomNav = mainBottomNav;
    this.mainToolbar = mainToolbar;
    this.navigationComponent = navigationComponent;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which also applies to the nested bindings.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglepaneDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false.
    return ViewDataBinding.<ActivitySinglepaneDrawerBinding>inflateInternal(inflater, R.layout.activity_singlepane_drawer, null, false, component);
  }

  public static ActivitySinglepaneDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySinglepaneDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from activity_singlepane_drawer.
    return (ActivitySinglepaneDrawerBinding)bind(component, view, R.layout.activity_singlepane_drawer);
  }
}
