/*
 * Declares the binding type for the vertical-button pitch screen layout. It exposes ten views as
 * final fields, including the background and foreground images, button container, close image and
 * several text views, and holds a bindable configuration Component. The abstract setComponent is
 * where the concrete subclass applies the component to those views. The static inflate and bind
 * overloads all resolve through the default binding component, or an explicit one, to
 * R.layout.activity_pitch_screen_vertical_buttons.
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

public abstract class ActivityPitchScreenVerticalButtonsBinding extends ViewDataBinding {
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
   * The Component last passed to the subclass's setComponent. It may be null, and getComponent
   * returns it as stored.
   */
  @Bindable
  protected Component mComponent;

  /**
   * The view parameters are positional. The subclass must supply them in exactly this order,
   * because several share a type and a swap would still compile.
   */
  protected ActivityPitchScreenVerticalButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onboardingBackgroundImage,
      FrameLayout onboardingBackgroundLayout,
      LinearLayout onboardingButtonContainer,
      ImageView onboardingCloseImage,
      TextView onboardingDescriptionText,
      ImageView onboardingForegroundImage,
      TextView onboardingMaybeLater,
      TextView onboardingPrivacyLink,
      TextView onboardingTermsLink,
      TextView onboardingTextTerms) {
    // Every view field is final and assigned once here, after the superclass has been given the
    // root.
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

  public abstract void setComponent(@Nullable Component component);

  @Nullable
  public Component getComponent() {
    return mComponent;
  }

  @NonNull
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the four-argument overload, which inflates
    // the layout and builds the binding in one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding registered for it, so the
    // caller gets a fully mapped instance.
    return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the result is a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean no parent layout params are applied.
    return ViewDataBinding.<ActivityPitchScreenVerticalButtonsBinding>inflateInternal(inflater, R.layout.activity_pitch_screen_vertical_buttons, null, false, component);
  }

  public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPitchScreenVerticalButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_pitch_screen_vertical_buttons.
    return (ActivityPitchScreenVerticalButtonsBinding)bind(component, view, R.layout.activity_pitch_screen_vertical_buttons);
  }
}
