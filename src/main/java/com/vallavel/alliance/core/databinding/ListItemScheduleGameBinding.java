/*
 * Abstract binding for the list_item_schedule_game layout. Three views with ids are exposed as
 * public final fields, alongside two independent bindable variables: a Game item and a
 * ContentViewModel vm. The constructor stores the views once, and the concrete class implements
 * setItem and setVm to write mItem and mVm, which the getters return. Each static inflate and bind
 * factory resolves to inflateInternal or the base bind with this layout resource, and the
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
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

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.content.Game;
import com.vallavel.alliance.data.viewmodel.ContentViewModel;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.layouts.databinding.ContentLinearLayout;

/**
 * Callers reach the named views directly through its fields, and reach the bound data through
 * getItem and getVm.
 */
public abstract class ListItemScheduleGameBinding extends ViewDataBinding {
  /**
   * The field is final and assigned once in the constructor, so it refers to the same view for the
   * life of the binding.
   */
  @NonNull
  public final LinearLayout gameCellOpponentInfo;

  /**
   * Its declared type is AllianceLinearLayout, so the layout must hold that class under this id
   * for the constructor argument to match.
   */
  @NonNull
  public final AllianceLinearLayout gameCellStatusContainer;

  /**
   * The content card is typed ContentLinearLayout.
   */
  @NonNull
  public final ContentLinearLayout listItemContentCard;

  /**
   * The game shown by the row, which is null until setItem runs.
   */
  @Bindable
  protected Game mItem;

  /**
   * Set separately from mItem, so either one may be null while the other is set.
   */
  @Bindable
  protected ContentViewModel mVm;

  /**
   * The view arguments are stored in parameter order: opponent info, status container, content
   * card.
   */
  protected ListItemScheduleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gameCellOpponentInfo,
      AllianceLinearLayout gameCellStatusContainer,
      ContentLinearLayout listItemContentCard) {
    // The base constructor must run before the view fields are assigned, as Java requires for
    // super calls.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCellOpponentInfo = gameCellOpponentInfo;
    this.gameCellStatusContainer = gameCellStatusContainer;
    this.listItemContentCard = listItemContentCard;
  }

  public abstract void setItem(@Nullable Game item);

  @Nullable
  public Game getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable ContentViewModel vm);

  @Nullable
  public ContentViewModel getVm() {
    // Returns the last vm passed to setVm, or null.
    return mVm;
  }

  @NonNull
  public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false provides layout params without attaching the row.
    return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<ListItemScheduleGameBinding>inflateInternal(inflater, R.layout.list_item_schedule_game, null, false, component);
  }

  public static ListItemScheduleGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when this layout id resolves to a ListItemScheduleGameBinding.
    return (ListItemScheduleGameBinding)bind(component, view, R.layout.list_item_schedule_game);
  }
}
