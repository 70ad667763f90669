/*
 * Binds one Component to the pitch screen views. The constructor maps the inflated views into an
 * array, hands them to the parent fields and marks everything dirty. setComponent records a dirty
 * bit and requests a rebind. When the rebind runs, executeBindings snapshots and clears the flags
 * under the lock and, if the component bit or the full-invalidation bit is set, passes the
 * component's configuration keys to ComponentDatabindHelper for six views.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.configuration.Component;
import com.vallavel.alliance.ui.databinding.ComponentDatabindHelper;

public class ActivityPitchScreenBindingImpl extends ActivityPitchScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views that have only an id are found by id and put in slots 7 to 9 of the bindings array;
    // slots 0 to 6 are filled from the layout's binding tags.
    sViewsWithIds.put(R.id.onboarding_background_image, 7);
    sViewsWithIds.put(R.id.onboarding_foreground_image, 8);
    sViewsWithIds.put(R.id.onboarding_button_container, 9);
  }

  public ActivityPitchScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 sizes the bindings array for slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityPitchScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags used to find the bound views, now that each is held in a field.
    this.onboardingBackgroundLayout.setTag(null);
    this.onboardingCloseImage.setTag(null);
    this.onboardingDescriptionText.setTag(null);
    this.onboardingMaybeLater.setTag(null);
    this.onboardingPrivacyLink.setTag(null);
    this.onboardingTermsLink.setTag(null);
    this.onboardingTextTerms.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets all views even if setComponent is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x2 is the catch-all bit, and executeBindings treats it like a
        // component change, so no earlier bit needs keeping.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setter or invalidateAll until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.component (1) exists in this layout; any other id returns false so the caller learns
    // the variable is unknown here.
    if (BR.component == variableId) {
      setComponent((Component) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setComponent(@Nullable Component Component) {
    this.mComponent = Component;
    synchronized(this) {
      // Bit 0x1 marks the component; listeners are notified before the rebind is scheduled.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.component);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a field change never asks for
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets bits
      // for the next pass instead of having them wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Component component = mComponent;

    // 0x3 matches either bit: after setComponent(c) the flags are 0x1 and after invalidateAll they
    // are 0x2, and both give a nonzero result, so all six views are rebound; a null component is
    // still passed to the helper.
    if ((dirtyFlags & 0x3L) != 0) {
      ComponentDatabindHelper.shouldShowComponentField(this.onboardingCloseImage, component, "show_close_button");
      ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingDescriptionText, component, "message", "message", "message_text_color", R.color.onboarding_message_text);
      ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingMaybeLater, component, "skip_button_text", "skip_button_text", "message_text_color", R.color.onboarding_message_text);
      // The two link views pass null as the first key, unlike the other text views; every text
      // view passes R.color.onboarding_message_text as the last argument.
      ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingPrivacyLink, component, null, "privacy_policy_on_tap_deeplink", "foreground_text_color", R.color.onboarding_message_text);
      ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTermsLink, component, null, "terms_of_service_on_tap_deeplink", "foreground_text_color", R.color.onboarding_message_text);
      ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTextTerms, component, "terms_of_service_text", "terms_of_service_text", "foreground_text_color", R.color.onboarding_message_text);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): component
      flag 1 (0x2L): null
    flag mapping end*/
}
