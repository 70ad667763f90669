/*
 * Declares the typed binding for the activity_video_detail layout. It holds ten view fields and
 * four bindable variables: isLoading, isEmpty, details and item. Each variable has an abstract
 * setter, implemented by ActivityVideoDetailBindingImpl, and a getter that returns the stored
 * field. The non-deprecated inflate and bind forms fill in the library's default binding component
 * and delegate to the deprecated forms, which call ViewDataBinding directly with
 * R.layout.activity_video_detail.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.interfaces.IMedia;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allianceListview;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final FrameLayout playerRoot;

  @NonNull
  public final FrameLayout playerVideoContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView videoDetailTitle;

  @NonNull
  public final LinearLayout videoLockContainer;

  @NonNull
  public final FrameLayout videoLockFrame;

  @NonNull
  public final LinearLayout videoLockScrim;

  @NonNull
  public final ImageView videoLockThumbnail;

  /**
   * Boxed, so it can be null; the implementation unboxes null as false when it works out
   * visibilities.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Kept for callers through getDetails; the implementation's setter stores it without scheduling
   * a rebind, and the same holds for mItem.
   */
  @Bindable
  protected VideoDetails mDetails;

  @Bindable
  protected IMedia mItem;

  /**
   * Receives the views that ActivityVideoDetailBindingImpl takes from its bindings array; the
   * superclass keeps the root view and the observable field count.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allianceListview, ProgressBar indeterminateBar, FrameLayout playerRoot,
      FrameLayout playerVideoContainer, PlayerView playerView, TextView videoDetailTitle,
      LinearLayout videoLockContainer, FrameLayout videoLockFrame, LinearLayout videoLockScrim,
      ImageView videoLockThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allianceListview = allianceListview;
    this.indeterminateBar = indeterminateBar;
    this.playerRoot = playerRoot;
    this.playerVideoContainer = playerVideoContainer;
    this.playerView = playerView;
    this.videoDetailTitle = videoDetailTitle;
    this.videoLockContainer = videoLockContainer;
    this.videoLockFrame = videoLockFrame;
    this.videoLockScrim = videoLockScrim;
    this.videoLockThumbnail = videoLockThumbnail;
  }

  /**
   * The implementation sets a dirty bit and requests a rebind, which updates the progress bar and
   * the player view.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * The implementation sets its own dirty bit; a change updates the empty-state text view and the
   * player view.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setDetails(@Nullable VideoDetails details);

  @Nullable
  public VideoDetails getDetails() {
    return mDetails;
  }

  public abstract void setItem(@Nullable IMedia item);

  @Nullable
  public IMedia getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; attachToRoot decides whether the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to add the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_video_detail, the layout id passed along
    // with it.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
