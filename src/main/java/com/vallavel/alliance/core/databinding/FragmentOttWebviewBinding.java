/*
 * Binds the web view layout and exposes its single custom bridge web view as a final field, so
 * callers reach it without a view lookup. Every static inflate and bind overload resolves to the
 * same layout resource. The shorter overloads fill in the default binding component. The instance
 * returned is the concrete subclass built by the data binding library.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceNativeBridgeWebView;

public abstract class FragmentOttWebviewBinding extends ViewDataBinding {
  @NonNull
  public final AllianceNativeBridgeWebView webview;

  protected FragmentOttWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllianceNativeBridgeWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here, from the view that the subclass picked out of the inflated tree.
    this.webview = webview;
  }

  @NonNull
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component, so any
    // binding adapters registered there still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is used only to build layout parameters, and the
    // caller must add the root view itself.
    return ViewDataBinding.<FragmentOttWebviewBinding>inflateInternal(inflater, R.layout.fragment_ott_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOttWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the returned root view has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentOttWebviewBinding>inflateInternal(inflater, R.layout.fragment_ott_webview, null, false, component);
  }

  public static FragmentOttWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOttWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that was already inflated; the cast assumes the view
    // came from this layout.
    return (FragmentOttWebviewBinding)bind(component, view, R.layout.fragment_ott_webview);
  }
}
