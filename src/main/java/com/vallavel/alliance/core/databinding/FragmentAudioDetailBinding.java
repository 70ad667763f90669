/*
 * Holds the view references and bindable variables for the audio detail screen, plus static
 * factories that build them from the fragment_audio_detail layout. A concrete subclass fills the
 * final view fields through the constructor and implements the three setters. The getters only
 * return the protected fields that those setters write. Callers get an instance from inflate,
 * which creates the view hierarchy, or from bind, which wraps a view already inflated from the
 * same layout. The variants without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController;
import com.vallavel.alliance.components.audioplayer.helpers.AudioDetails;
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;
import com.google.android.material.slider.Slider;

public abstract class FragmentAudioDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allianceListview;

  @NonNull
  public final ImageView audioBack10;

  @NonNull
  public final ImageView audioCast;

  @NonNull
  public final LinearLayout audioControls;

  @NonNull
  public final TextView audioDetailTitle;

  @NonNull
  public final ImageView audioForward10;

  @NonNull
  public final ImageView audioHero;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final ImageView audioShare;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout mediaInfoContainer;

  @NonNull
  public final Slider slider;

  @NonNull
  public final AllianceTabLayout tabLayout;

  /**
   * Backing fields for the bindable variables. The subclass setters write them, the getters below
   * read them back, and each stays null until its setter runs.
   */
  @Bindable
  protected AudioDetails mItem;

  @Bindable
  protected AudioDetailViewModel mVm;

  @Bindable
  protected AudioDetailController mController;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields it watches. The
   * subclass shown passes 0.
   */
  protected FragmentAudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allianceListview, ImageView audioBack10, ImageView audioCast,
      LinearLayout audioControls, TextView audioDetailTitle, ImageView audioForward10,
      ImageView audioHero, ImageView audioPlay, ImageView audioShare, TextView currentTime,
      TextView duration, LinearLayout mediaInfoContainer, Slider slider,
      AllianceTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allianceListview = allianceListview;
    this.audioBack10 = audioBack10;
    this.audioCast = audioCast;
    this.audioControls = audioControls;
    this.audioDetailTitle = audioDetailTitle;
    this.audioForward10 = audioForward10;
    this.audioHero = audioHero;
    this.audioPlay = audioPlay;
    this.audioShare = audioShare;
    this.currentTime = currentTime;
    this.duration = duration;
    this.mediaInfoContainer = mediaInfoContainer;
    this.slider = slider;
    this.tabLayout = tabLayout;
  }

  /**
   * Implemented by the subclass, which also marks the item-driven views for rebinding.
   */
  public abstract void setItem(@Nullable AudioDetails item);

  @Nullable
  public AudioDetails getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable AudioDetailViewModel vm);

  @Nullable
  public AudioDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setController(@Nullable AudioDetailController controller);

  @Nullable
  public AudioDetailController getController() {
    return mController;
  }

  /**
   * Inflates into root with the default binding component. When attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets inflateInternal create the binding class registered for that
    // layout.
    return ViewDataBinding.<FragmentAudioDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_audio_detail. The cast assumes the library returns
   * this type for that layout id.
   */
  public static FragmentAudioDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioDetailBinding)bind(component, view, R.layout.fragment_audio_detail);
  }
}
