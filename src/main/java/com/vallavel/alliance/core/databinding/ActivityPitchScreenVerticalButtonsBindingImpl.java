/*
 * Fills the pitch screen's views from a configuration Component. The constructor maps ten views,
 * hands them to the superclass in declared order and marks everything dirty. setComponent stores
 * the component, sets bit 0x1 and requests a rebind. executeBindings swaps out the flags, then
 * makes one ComponentDatabindHelper call per view, passing the component and the fixed
 * configuration keys for that view.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

public class ActivityPitchScreenVerticalButtonsBindingImpl extends ActivityPitchScreenVerticalButtonsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two images and the button container are found by id, in slots 7 to 9 of the
        // ten-slot array. Slots 0 to 6 are the tagged views that executeBindings updates.
        sViewsWithIds.put(R.id.onboarding_background_image, 7);
        sViewsWithIds.put(R.id.onboarding_foreground_image, 8);
        sViewsWithIds.put(R.id.onboarding_button_container, 9);
    }

    public ActivityPitchScreenVerticalButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPitchScreenVerticalButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow the parameter order. For example, slot 7 is the first
        // argument (the background image) and slot 0, the root FrameLayout, is the second.
        // Changing the layout's tags or ids requires updating this mapping.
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
        // Only the seven tagged views have their tags cleared. The three views found by id carry
        // no binding tag.
        this.onboardingBackgroundLayout.setTag(null);
        this.onboardingCloseImage.setTag(null);
        this.onboardingDescriptionText.setTag(null);
        this.onboardingMaybeLater.setTag(null);
        this.onboardingPrivacyLink.setTag(null);
        this.onboardingTermsLink.setTag(null);
        this.onboardingTextTerms.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It makes the first pass run every helper call
                // even with a null component.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.component is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.component == variableId) {
            setComponent((com.vallavel.alliance.data.models.configuration.Component) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComponent(@Nullable com.vallavel.alliance.data.models.configuration.Component Component) {
        this.mComponent = Component;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the pending pass
            // includes the new component.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The component is read once after the flag swap. All six helper calls below therefore see
        // the same instance, even if setComponent runs meanwhile.
        com.vallavel.alliance.data.models.configuration.Component component = mComponent;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.shouldShowComponentField(this.onboardingCloseImage, component, "show_close_button");
            // Each text call passes the view, the component, two configuration keys, a color key
            // and a fallback color. The fallback is resolved from R.color.onboarding_message_text
            // through the view's context. The description and skip texts use the message color
            // key; the links and terms text use the foreground color key.
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingDescriptionText, component, "message", "message", "message_text_color", getColorFromResource(this.onboardingDescriptionText, R.color.onboarding_message_text));
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingMaybeLater, component, "skip_button_text", "skip_button_text", "message_text_color", getColorFromResource(this.onboardingMaybeLater, R.color.onboarding_message_text));
            // The privacy and terms links pass null as the first key and only their deeplink key
            // as the second, unlike the other text views, which repeat one key in both positions.
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingPrivacyLink, component, null, "privacy_policy_on_tap_deeplink", "foreground_text_color", getColorFromResource(this.onboardingPrivacyLink, R.color.onboarding_message_text));
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTermsLink, component, null, "terms_of_service_on_tap_deeplink", "foreground_text_color", getColorFromResource(this.onboardingTermsLink, R.color.onboarding_message_text));
            com.vallavel.alliance.ui.databinding.ComponentDatabindHelper.setTextFromComponentConfiguration(this.onboardingTextTerms, component, "terms_of_service_text", "terms_of_service_text", "foreground_text_color", getColorFromResource(this.onboardingTextTerms, R.color.onboarding_message_text));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): component
        flag 1 (0x2L): null
    flag mapping end*/
}
