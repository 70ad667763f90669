/*
 * Turns the two Boolean variables into view visibilities. The progress bar follows isLoading, the
 * text view in slot 1 follows isEmpty, and the player view is visible only when neither is true.
 * The isEmpty and isLoading setters set dirty bits and request a rebind. executeBindings snapshots
 * the bits, works out each visibility only for the inputs that changed, and then applies it.
 * details and item are stored but not read during binding.
 */
package com.vallavel.alliance.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails;
import com.vallavel.alliance.core.BR;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.interfaces.IMedia;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 to 11 hold views found by id; slots 0 to 3 come from layout tags on the root, the
    // progress bar, the text view and the player view.
    sViewsWithIds.put(R.id.player_root, 4);
    sViewsWithIds.put(R.id.player_video_container, 5);
    sViewsWithIds.put(R.id.video_lock_container, 6);
    sViewsWithIds.put(R.id.video_lock_frame, 7);
    sViewsWithIds.put(R.id.video_lock_thumbnail, 8);
    sViewsWithIds.put(R.id.video_lock_scrim, 9);
    sViewsWithIds.put(R.id.video_detail_title, 10);
    sViewsWithIds.put(R.id.alliance_listview, 11);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The text view in slot 1, visible only when isEmpty is true; the root LinearLayout in slot 0 is
   * held in mboundView0 but gets no binding.
   */
  @NonNull
  private final TextView mboundView1;

  public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 sizes the bindings array for slots 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[8]
        );
    this.indeterminateBar.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.playerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the catch-all bit and is part of every mask tested in executeBindings (0x14,
        // 0x18, 0x1c), so a full invalidation recomputes all three visibilities.
        mDirtyFlags = 0x10L;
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
    // The known ids are details, item, isEmpty and isLoading; any other id returns false.
    if (BR.details == variableId) {
      setDetails((VideoDetails) variable);
    }
    else if (BR.item == variableId) {
      setItem((IMedia) variable);
    }
    else if (BR.isEmpty == variableId) {
      setIsEmpty((Boolean) variable);
    }
    else if (BR.isLoading == variableId) {
      setIsLoading((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetails(@Nullable VideoDetails Details) {
    // Stores only: no dirty bit is set and no rebind is requested, so the views stay as they are;
    // setItem works the same way.
    this.mDetails = Details;
  }
  public void setItem(@Nullable IMedia Item) {
    this.mItem = Item;
  }
  public void setIsEmpty(@Nullable Boolean IsEmpty) {
    this.mIsEmpty = IsEmpty;
    synchronized(this) {
      // Bit 0x4 marks isEmpty; it is in masks 0x14 and 0x1c, so the text view and the player view
      // are recomputed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isEmpty);
    super.requestRebind();
  }
  public void setIsLoading(@Nullable Boolean IsLoading) {
    this.mIsLoading = IsLoading;
    synchronized(this) {
      // Bit 0x8 marks isLoading; it is in masks 0x18 and 0x1c, so the progress bar and the player
      // view are recomputed.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.isLoading);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so a setter that runs during this pass sets bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isEmpty = mIsEmpty;
    java.lang.Boolean isLoading = mIsLoading;
    boolean isEmptyUnboxed = false;
    boolean isLoadingUnboxed = false;
    boolean isLoadingOrIsEmpty = false;
    int isEmptyViewVisibleViewGone = 0;
    int isLoadingViewVisibleViewGone = 0;
    int isLoadingOrIsEmptyViewGoneViewVisible = 0;

    // isEmpty is read here only when it changed or after invalidateAll; bit 0x20 or 0x40 records
    // which value was seen.
    if ((dirtyFlags & 0x14L) != 0) {
      // read isEmpty
      isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
      if ((dirtyFlags & 0x14L) != 0) {
        if (isEmptyUnboxed) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      // read isEmpty ? View.VISIBLE : View.GONE
      isEmptyViewVisibleViewGone = ((isEmptyUnboxed) ? (View.VISIBLE) : (View.GONE));
    }
    // safeUnbox turns a null isLoading into false, so a null counts as not loading.
    if ((dirtyFlags & 0x1cL) != 0) {
      // read isLoading
      isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoading);
      if ((dirtyFlags & 0x1cL) != 0) {
        if (isLoadingUnboxed) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      // The progress bar value is computed only when isLoading or the catch-all bit changed, not
      // when isEmpty changed alone.
      if ((dirtyFlags & 0x18L) != 0) {
        if (isLoadingUnboxed) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
        // read isLoading ? View.VISIBLE : View.GONE
        isLoadingViewVisibleViewGone = ((isLoadingUnboxed) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Example: setIsLoading(false) alone leaves the flags at 0x8, so the isEmpty block above was
    // skipped. Here bit 0x80 (isLoading false) forces a read of isEmpty, so the player visibility
    // below uses its current value. The inner 0x14 test fails in that case, so no branch bit is
    // added.
    if ((dirtyFlags & 0x80L) != 0) {
      // isLoading is false, so isEmpty decides the player visibility
      isEmptyUnboxed = ViewDataBinding.safeUnbox(isEmpty);
      if ((dirtyFlags & 0x14L) != 0) {
        if (isEmptyUnboxed) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
    }
    // Works like ||: once isLoading is true, isEmpty is not consulted, which is why isEmpty is
    // read again only when isLoading is false.
    if ((dirtyFlags & 0x1cL) != 0) {
      // read isLoading || isEmpty
      isLoadingOrIsEmpty = ((isLoadingUnboxed) ? (true) : (isEmptyUnboxed));
      if ((dirtyFlags & 0x1cL) != 0) {
        if (isLoadingOrIsEmpty) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
      // read (isLoading || isEmpty) ? View.GONE : View.VISIBLE
      isLoadingOrIsEmptyViewGoneViewVisible = ((isLoadingOrIsEmpty) ? (View.GONE) : (View.VISIBLE));
    }
    // Example: setIsLoading(true) alone gives flags 0x8. The progress bar becomes VISIBLE and the
    // player view GONE, and the text view is left alone because 0x8 & 0x14 is 0.
    if ((dirtyFlags & 0x18L) != 0) {
      this.indeterminateBar.setVisibility(isLoadingViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.mboundView1.setVisibility(isEmptyViewVisibleViewGone);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.playerView.setVisibility(isLoadingOrIsEmptyViewGoneViewVisible);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): details
      flag 1 (0x2L): item
      flag 2 (0x4L): isEmpty
      flag 3 (0x8L): isLoading
      flag 4 (0x10L): null
      flag 5 (0x20L): isEmpty false
      flag 6 (0x40L): isEmpty true
      flag 7 (0x80L): isLoading false
      flag 8 (0x100L): isLoading true
      flag 9 (0x200L): isLoading ? View.VISIBLE : View.GONE, false branch
      flag 10 (0x400L): isLoading ? View.VISIBLE : View.GONE, true branch
      flag 11 (0x800L): isLoading || isEmpty false
      flag 12 (0x1000L): isLoading || isEmpty true
    flag mapping end*/
}
