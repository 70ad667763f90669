/*
 * Declares the typed binding for the activity_pitch_screen layout. It exposes ten views of that
 * layout as final fields and holds one bindable Component variable. The static inflate methods
 * build the views from R.layout.activity_pitch_screen and return a binding, while bind wraps views
 * that already exist. Both go through ViewDataBinding, and ActivityPitchScreenBindingImpl supplies
 * the setComponent that the views are bound through.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;

public abstract class ActivityPitchScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onboardingBackgroundImage;

  @NonNull
  public final FrameLayout onboardingBackgroundLayout;

  @NonNull
  public final LinearLayout onboardingButtonContainer;

  @NonNull
  public final ImageView onboardingCloseImage;

  @NonNull
  public final TextView onboardingDescriptionText;

  @NonNull
  public final ImageView onboardingForegroundImage;

  @NonNull
  public final TextView onboardingMaybeLater;

  @NonNull
  public final TextView onboardingPrivacyLink;

  @NonNull
  public final TextView onboardingTermsLink;

  @NonNull
  public final TextView onboardingTextTerms;

  /**
   * Last value passed to setComponent, read back by getComponent; it may be null.
   */
  @Bindable
  protected Component mComponent;

  /**
   * Receives views already located by ActivityPitchScreenBindingImpl; _localFieldCount tells the
   * superclass how many observable fields to track, and the implementation passes 0.
   */
  protected ActivityPitchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onboardingBackgroundImage, FrameLayout onboardingBackgroundLayout,
      LinearLayout onboardingButtonContainer, ImageView onboardingCloseImage,
      TextView onboardingDescriptionText, ImageView onboardingForegroundImage,
      TextView onboardingMaybeLater, TextView onboardingPrivacyLink, TextView onboardingTermsLink,
      TextView onboardingTextTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingBackgroundImage = onboardingBackgroundImage;
    this.onboardingBackgroundLayout = onboardingBackgroundLayout;
    this.onboardingButtonContainer = onboardingButtonContainer;
    this.onboardingCloseImage = onboardingCloseImage;
    this.onboardingDescriptionText = onboardingDescriptionText;
    this.onboardingForegroundImage = onboardingForegroundImage;
    this.onboardingMaybeLater = onboardingMaybeLater;
    this.onboardingPrivacyLink = onboardingPrivacyLink;
    this.onboardingTermsLink = onboardingTermsLink;
    this.onboardingTextTerms = onboardingTextTerms;
  }

  /**
   * ActivityPitchScreenBindingImpl stores the value, sets its dirty bit and schedules a rebind
   * that pushes it into the views.
   */
  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  @NonNull
  public static ActivityPitchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default binding component so callers need not supply one;
    // attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPitchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPitchScreenBinding>inflateInternal(inflater, R.layout.activity_pitch_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPitchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPitchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPitchScreenBinding>inflateInternal(inflater, R.layout.activity_pitch_screen, null, false, component);
  }

  public static ActivityPitchScreenBinding bind(@NonNull View view) {
    // The view is expected to be the root of activity_pitch_screen, since that layout id is what
    // the two-argument form passes with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPitchScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPitchScreenBinding)bind(component, view, R.layout.activity_pitch_screen);
  }
}
