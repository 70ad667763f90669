/*
 * Binds the audio detail screen to an AudioDetails item and an AudioDetailViewModel. The item
 * supplies the title and hero image. The view model supplies the play/pause icon, the tints of the
 * seek and share buttons, and the share content description. Setters record a dirty bit (0x1 item,
 * 0x2 view model) and request a rebind, and invalidateAll sets 0x8. Later, executeBindings takes
 * and clears the bits under the lock and updates only the views whose inputs changed. Four click
 * listeners forward taps on the back, play, forward and share buttons to the view model through
 * _internalCallbackOnClick.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.core.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that one method handles clicks for all four buttons, told
 * apart by the id each listener was created with.
 */
public class FragmentAudioDetailBindingImpl extends FragmentAudioDetailBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to slots 9 to 14 of the bindings
     * array. The bound views occupy slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_info_container, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.alliance_listview, 11);
        sViewsWithIds.put(R.id.audio_controls, 12);
        sViewsWithIds.put(R.id.current_time, 13);
        sViewsWithIds.put(R.id.duration, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final OnClickListener mCallback6;
    /**
     * mCallback6 carries id 1 (back), mCallback7 id 2 (play), mCallback8 id 3 (forward) and
     * mCallback9 id 4 (share). These ids select the case in _internalCallbackOnClick.
     */
    private final OnClickListener mCallback9;
    private final OnClickListener mCallback8;
    private final OnClickListener mCallback7;

    /**
     * Bit set of pending updates. The all-ones start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 15-slot array, so the indices cast in the private
     * constructor must match those slots.
     */
    public FragmentAudioDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAudioDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (com.vallavel.alliance.ui.views.widgets.AllianceTabLayout) bindings[10]
            );
        // Clears the tags that were used to find these views during mapping.
        this.audioBack10.setTag(null);
        this.audioCast.setTag(null);
        this.audioDetailTitle.setTag(null);
        this.audioForward10.setTag(null);
        this.audioHero.setTag(null);
        this.audioPlay.setTag(null);
        this.audioShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slider.setTag(null);
        // Stores this binding on the root view so that later lookups on that view return it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which sets the listeners and all the text, images, tints
        // and descriptions.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than ORing it in. That single bit lies inside both the 0x9 and 0xa masks,
     * so the next pass refreshes the item views, the view-model views, the listeners and the fixed
     * descriptions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means executeBindings still has work. The read is under the same lock
        // the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id. It returns false for ids this layout does not declare, so a caller that
     * sets variables generically can tell they were ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.vallavel.alliance.components.audioplayer.helpers.AudioDetails) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, so the next pass rebuilds the title and hero image and leaves the
     * view-model views alone. requestRebind schedules that pass rather than running it.
     */
    public void setItem(@Nullable com.vallavel.alliance.components.audioplayer.helpers.AudioDetails Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives the play icon, the tints and the share description. The click handlers read
     * mVm at tap time, so they follow a new view model without new listeners.
     */
    public void setVm(@Nullable com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setController(@Nullable com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController Controller) {
        this.mController = Controller;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change reaches this
     * method and it returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Computes every value first from snapshots of mItem and mVm, then writes them to the views in
     * blocks guarded by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock. A setter that runs during the pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallavel.alliance.components.audioplayer.helpers.AudioDetails item = mItem;
        com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel vm = mVm;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController vmController = null;
        boolean vmIsShareEnabled = false;
        boolean vmControllerIsPlaying = false;
        boolean vmControllerIsLive = false;
        int vmIsShareEnabledShareTint = 0;
        int vmControllerIsLiveBackTint = 0;
        int vmControllerIsLiveForwardTint = 0;
        android.graphics.drawable.Drawable vmControllerIsPlayingPlayPause = null;
        java.lang.String vmIsShareEnabledShareTextContentDescription = null;

        // 0x9 means item or full refresh. With a null item, the title and image URL stay null.
        if ((dirtyFlags & 0x9L) != 0) {

            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        // 0xa means view model or full refresh. A null vm leaves the defaults: share disabled, not
        // playing, not live. That gives the share button disabled_tint, the play button
        // media_play, and both seek buttons enabled_tint. getAccessibilityText is still called
        // with vm even when it is null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (vm != null) {
                    // read vm.controller
                    vmController = vm.getAudioDetailController();
                    // read vm.isShareEnabled
                    vmIsShareEnabled = vm.isShareEnabled();
                }

                // read com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.SHARE, vm)
                vmIsShareEnabledShareTextContentDescription = com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.SHARE, vm);

                // A null controller keeps isPlaying and isLive false.
                if (vmController != null) {
                    // read vm.controller.isPlaying
                    vmControllerIsPlaying = vmController.isPlaying();
                    // read vm.controller.isLive
                    vmControllerIsLive = vmController.isLive();
                }

                // read vm.isShareEnabled ? @color/enabled_tint : @color/disabled_tint
                vmIsShareEnabledShareTint = getColorFromResource(audioShare, ((vmIsShareEnabled) ? (R.color.enabled_tint) : (R.color.disabled_tint)));
                // read vm.controller.isPlaying ? @drawable/media_pause : @drawable/media_play
                vmControllerIsPlayingPlayPause = ((vmControllerIsPlaying) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(audioPlay.getContext(), R.drawable.media_pause)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(audioPlay.getContext(), R.drawable.media_play)));
                // read vm.controller.isLive ? @color/disabled_tint : @color/enabled_tint
                vmControllerIsLiveBackTint = ((vmControllerIsLive) ? (getColorFromResource(audioBack10, R.color.disabled_tint)) : (getColorFromResource(audioBack10, R.color.enabled_tint)));
                // Example: isLive true gives disabled_tint to both back and forward, and false
                // gives enabled_tint. The two lines pick the resource differently but resolve to
                // the same color.
                vmControllerIsLiveForwardTint = getColorFromResource(audioForward10, ((vmControllerIsLive) ? (R.color.disabled_tint) : (R.color.enabled_tint)));
        }
        // Bit 0x8 is set only by invalidateAll. Listeners and fixed content descriptions are
        // therefore applied on a full refresh, not on each item or vm change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.audioBack10.setOnClickListener(mCallback6);
            this.audioForward10.setOnClickListener(mCallback8);
            this.audioPlay.setOnClickListener(mCallback7);
            this.audioShare.setOnClickListener(mCallback9);

            if (getBuildSdkInt() >= 4) {
                this.audioBack10.setContentDescription(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.REWIND));
                this.audioCast.setContentDescription(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.CAST));
                this.audioForward10.setContentDescription(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.FORWARD));
                this.audioPlay.setContentDescription(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.PLAY_PAUSE));
                this.slider.setContentDescription(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.getAccessibilityText(com.vallavel.alliance.components.audioplayer.utils.AudioHelper.AccessibilityElements.SCRUBBER));
            }


        }
        // Applies the values computed under the same 0xa mask. With setVm alone (flags 0x2), this
        // block runs while the 0x9 and 0x8 blocks are skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageTint(this.audioBack10, vmControllerIsLiveBackTint);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageTint(this.audioForward10, vmControllerIsLiveForwardTint);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.audioPlay, vmControllerIsPlayingPlayPause);
            com.vallavel.alliance.ui.adapters.binders.ImageBindingAdapters.setImageTint(this.audioShare, vmIsShareEnabledShareTint);

            if (getBuildSdkInt() >= 4) {
                this.audioShare.setContentDescription(vmIsShareEnabledShareTextContentDescription);
            }
        }

        // Item block: sets the title text and loads the hero image. content_default_large is
        // passed as the placeholder on every call, including when the URL is null.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioDetailTitle, itemTitle);
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.audioHero, itemImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(audioHero.getContext(), R.drawable.content_default_large));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor: 1 back, 2 play/pause, 3
        // forward, 4 share. Each case reads mVm into a local once so the null check and the call
        // use the same reference. A null vm makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.seekBackward();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.togglePlayPause();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.seekForward();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.vallavel.alliance.components.audioplayer.ui.AudioDetailViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // shareMedia receives the root view's context.
                if (vmJavaLangObjectNull) {


                    // vm.shareMedia(getRoot().getContext())
                    vm.shareMedia(getRoot().getContext());
                }
                break;
            }
        }
    }
}
