/*
 * Binds a grid cell layout holding one image view from the imported drawee library. It carries two
 * variables: the Person shown in the cell and a ContentViewModel. The getters return the stored
 * fields, while the setters are left to the concrete subclass, which applies them to the view.
 * Every static inflate and bind overload resolves to the same layout resource, and the short forms
 * use the default binding component.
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

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Person;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GridItemCheerleaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView listItemArticleImage;

  @Bindable
  protected Person mItem;

  @Bindable
  protected ContentViewModel mVm;

  protected GridItemCheerleaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView listItemArticleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
  }

  /**
   * The subclass stores the item and schedules the view update; the image changes only on the next
   * bind pass.
   */
  public abstract void setItem(@Nullable Person item);

  @Nullable
  public Person getItem() {
    // Returns the stored item unchanged, or null if none has been set.
    return mItem;
  }

  /**
   * The subclass stores the view model for use in the cell's bindings.
   */
  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component so registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters.
    return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemCheerleaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<GridItemCheerleaderBinding>inflateInternal(inflater, R.layout.grid_item_cheerleader, null, false, component);
  }

  public static GridItemCheerleaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemCheerleaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes that
    // layout.
    return (GridItemCheerleaderBinding)bind(component, view, R.layout.grid_item_cheerleader);
  }
}
