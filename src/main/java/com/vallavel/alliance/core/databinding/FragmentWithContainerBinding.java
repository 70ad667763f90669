/*
 * Binds a layout whose single frame container is exposed as a final field, so callers can place
 * child content into it. The layout has no variables. Every static inflate and bind overload
 * resolves to the same layout resource, and the shorter overloads supply the default binding
 * component. The instance returned is the concrete subclass built by the data binding library.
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

public abstract class FragmentWithContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected FragmentWithContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; the subclass passes in the frame it found while mapping the tree.
    this.container = container;
  }

  @NonNull
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component so registered binding adapters still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is used only for layout parameters.
    return ViewDataBinding.<FragmentWithContainerBinding>inflateInternal(inflater, R.layout.fragment_with_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentWithContainerBinding>inflateInternal(inflater, R.layout.fragment_with_container, null, false, component);
  }

  public static FragmentWithContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes that
    // layout.
    return (FragmentWithContainerBinding)bind(component, view, R.layout.fragment_with_container);
  }
}
