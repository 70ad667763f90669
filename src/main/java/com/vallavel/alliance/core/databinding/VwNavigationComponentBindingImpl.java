/*
 * Binds a navigation drawer layout to an AllianceMenuViewModel through Android data binding. The
 * constructor maps the inflated view tree into a 15-slot array, hands those views to the
 * superclass fields, clears their tags and schedules a full bind. Setters and header changes OR
 * bits into mDirtyFlags under the instance lock. executeBindings takes and clears those bits, then
 * refreshes only the views whose bits are set. The contained account-center header is invalidated,
 * rebound and given the lifecycle owner along with this binding, and a footer click goes through
 * mCallback25 to the view model.
 */
package com.vallavel.alliance.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;

/**
 * Implements the click-callback Listener so mCallback25 can route clicks back into
 * _internalCallbackOnClick.
 */
public class VwNavigationComponentBindingImpl extends VwNavigationComponentBinding implements com.vallavel.alliance.core.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 15 binding slots; the layout in slot 2 includes nav_account_center, whose
        // binding lands in slot 6 and becomes navigationHeader in the superclass call.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"nav_account_center"},
            new int[] {6},
            new int[] {com.vallavel.alliance.core.R.layout.nav_account_center});
        // Views located by resource id rather than by tag, each mapped to its fixed slot from 7 to
        // 14 in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.persona_selector_container, 7);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.persona_container, 8);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.persona_container_settings_button, 9);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.persona_switcher_separator_one, 10);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.persona_switcher_separator_two, 11);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.menu_recycler_view, 12);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.nav_sponsor_container, 13);
        sViewsWithIds.put(com.vallavel.alliance.core.R.id.sponsor_separator, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public VwNavigationComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 15-element array using the two static
        // tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VwNavigationComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included header, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout) bindings[1]
            , (com.vallavel.alliance.core.databinding.NavAccountCenterBinding) bindings[6]
            , (com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[10]
            , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.vallavel.alliance.ui.views.widgets.AllianceView) bindings[14]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.backgroundAudio.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.navDrawerPane.setTag(null);
        this.navigationComponentMenuArea.setTag(null);
        this.navigationComponentPersonaArea.setTag(null);
        setContainedBinding(this.navigationHeader);
        this.sponsorImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.vallavel.alliance.core.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x8 set, so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone selects every block in executeBindings,
                // because both the 0x8 and the 0xa checks include that bit.
                mDirtyFlags = 0x8L;
        }
        navigationHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included header does; either one means
            // a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell whether the
        // variable applied.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.vallavel.alliance.components.menu.AllianceMenuViewModel) variable);
        }
        else if (BR.rightAligned == variableId) {
            setRightAligned((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallavel.alliance.components.menu.AllianceMenuViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 reloads only the footer image on the next pass: with dirty 0x2, 0x2 & 0x8 is
            // 0 so the persona and audio block is skipped, while 0x2 & 0xa is 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setRightAligned(@Nullable java.lang.Boolean RightAligned) {
        this.mRightAligned = RightAligned;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header observes LiveData with the same lifecycle as this
        // binding.
        navigationHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationHeader((com.vallavel.alliance.core.databinding.NavAccountCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationHeader(com.vallavel.alliance.core.databinding.NavAccountCenterBinding NavigationHeader, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1 and asks for a rebind; any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmFooterImageUrl = null;
        com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;

        // On full invalidation only, records which persona case applies: bit 0x20 when
        // hasMultipleVisiblePersonas() is true, 0x10 when it is false.
        if ((dirtyFlags & 0x8L) != 0) {

                // read AppPersonaProvider.hasMultipleVisiblePersonas()
            if((dirtyFlags & 0x8L) != 0) {
                if(com.vallavel.alliance.data.AppPersonaProvider.hasMultipleVisiblePersonas()) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // 0xa is 0x8 | 0x2, so the footer URL is read on full invalidation or after setVm; a null
        // view model gives a null URL.
        if ((dirtyFlags & 0xaL) != 0) {

                // read vm.getFooterImageUrl()
                vmFooterImageUrl = vm != null ? vm.getFooterImageUrl() : null;
        }

        // Runs on full invalidation only, so the content description, click listener and persona
        // visibility are not reset when just vm or the header changed.
        if ((dirtyFlags & 0x8L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.backgroundAudio.setContentDescription(com.vallavel.alliance.ui.util.ContentDescriptionHelper.getTraitedLabel("Audio", com.vallavel.alliance.ui.util.ContentDescriptionHelper.ADATrait.BUTTON));
            }
            this.mboundView4.setOnClickListener(mCallback25);
            // GONE rather than INVISIBLE, so the persona area takes no layout space when
            // hasMultipleVisiblePersonas() is false.
            this.navigationComponentPersonaArea.setVisibility(com.vallavel.alliance.data.AppPersonaProvider.hasMultipleVisiblePersonas() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null URL is still passed on, with footer_default supplied as the placeholder
            // drawable.
            com.vallavel.alliance.ui.adapters.binders.JavaBindingAdapters.loadImageWithPlaceholder(this.sponsorImage, vmFooterImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(sponsorImage.getContext(), R.drawable.footer_default));
        }
        // The header binding runs at the end of every pass, after this layout's own views.
        executeBindingsOn(navigationHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallavel.alliance.components.menu.AllianceMenuViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        // vm was read once into a local, so the null check and the call use the same object even
        // if setVm runs meanwhile; with no view model the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onFooterDeepLinkClick(getRoot().getContext());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationHeader
        flag 1 (0x2L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): AppPersonaProvider.hasMultipleVisiblePersonas() is false
        flag 5 (0x20L): AppPersonaProvider.hasMultipleVisiblePersonas() is true
    flag mapping end*/
}
