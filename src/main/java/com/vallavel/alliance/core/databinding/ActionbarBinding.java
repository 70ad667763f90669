/*
 * Declares the data-binding class for the `actionbar` layout. The static `inflate` and `bind`
 * overloads all resolve to `inflateInternal` or `bind` with `R.layout.actionbar`, filling in
 * `DataBindingUtil.getDefaultComponent()` when no component is given. Callers get the toolbar's
 * left item container as a field and set an `ActionbarViewModel` through the abstract
 * `setViewModel`, which a concrete subclass implements.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.actionbar.ActionbarViewModel;
import com.vallavel.alliance.core.R;

public abstract class ActionbarBinding extends ViewDataBinding {
  /**
   * The container view for the toolbar's left-side menu items. It is set once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final LinearLayout toolbarLeftMenuItems;

  @Bindable
  protected ActionbarViewModel mViewModel;

  protected ActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLeftMenuItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLeftMenuItems = toolbarLeftMenuItems;
  }

  /**
   * Implemented by the concrete binding. It is expected to store the model in `mViewModel` and
   * refresh the bound views.
   */
  public abstract void setViewModel(@Nullable ActionbarViewModel viewModel);

  @Nullable
  public ActionbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so most callers never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When `attachToRoot` is false, `root` only supplies layout parameters and the inflated view
    // is not added to it.
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, null, false, component);
  }

  public static ActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base `bind`, which associates an already inflated view with the
    // `actionbar` layout binding.
    return (ActionbarBinding)bind(component, view, R.layout.actionbar);
  }
}
