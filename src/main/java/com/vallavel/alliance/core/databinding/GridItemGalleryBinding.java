/*
 * Binds a grid cell layout made of a card frame and a square image view, exposing both as final
 * fields. It carries two variables: a ContentViewModel and the Photo shown in the cell. The
 * getters return the stored fields, while the setters are left abstract for the concrete subclass,
 * which pushes the values into the views. Every static inflate and bind overload resolves to the
 * same layout resource, and the short forms use the default binding component.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Photo;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.widgets.SquareImageView;

public abstract class GridItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView listItemArticleImage;

  @NonNull
  public final FrameLayout listItemContentCard;

  @Bindable
  protected ContentViewModel mVm;

  @Bindable
  protected Photo mItem;

  protected GridItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView listItemArticleImage,
      FrameLayout listItemContentCard) {
    // The base class records the root and component before the two view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemArticleImage = listItemArticleImage;
    this.listItemContentCard = listItemContentCard;
  }

  /**
   * The subclass stores the view model and schedules the resulting view updates.
   */
  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    return mVm;
  }

  /**
   * The subclass stores the photo; the image view changes only on the next bind pass.
   */
  public abstract void setItem(@Nullable Photo item);

  @Nullable
  public Photo getItem() {
    // Returns the stored photo unchanged, or null before any setItem call.
    return mItem;
  }

  @NonNull
  public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component so registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is used only for layout parameters.
    return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is returned detached and without parent layout parameters.
    return ViewDataBinding.<GridItemGalleryBinding>inflateInternal(inflater, R.layout.grid_item_gallery, null, false, component);
  }

  public static GridItemGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes that
    // layout.
    return (GridItemGalleryBinding)bind(component, view, R.layout.grid_item_gallery);
  }
}
