/*
 * Typed access to the views of the vw_navigation_component layout: the menu and persona lists, the
 * persona selector with its settings button and separators, the sponsor area, a background-audio
 * button and the included account-center header. The header arrives as its own
 * NavAccountCenterBinding. Two bindable variables, the menu view model and a right-alignment flag,
 * are read back here, while their setters are left abstract for the concrete binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind, each with this layout's id, so the library builds the binding and hands
 * the found views to the protected constructor.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.components.menu.AllianceMenuViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.layouts.AllianceLinearLayout;
import com.vallavel.alliance.ui.views.layouts.AllianceRelativeLayout;
import com.vallavel.alliance.ui.views.widgets.AllianceRecyclerView;
import com.vallavel.alliance.ui.views.widgets.AllianceView;

public abstract class VwNavigationComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backgroundAudio;

  @NonNull
  public final AllianceRecyclerView menuRecyclerView;

  @NonNull
  public final RelativeLayout navDrawerPane;

  @NonNull
  public final AllianceLinearLayout navSponsorContainer;

  @NonNull
  public final RelativeLayout navigationComponentMenuArea;

  @NonNull
  public final AllianceRelativeLayout navigationComponentPersonaArea;

  /**
   * A nested binding rather than a View; reach the header's views through its own fields.
   */
  @NonNull
  public final NavAccountCenterBinding navigationHeader;

  @NonNull
  public final AllianceRecyclerView personaContainer;

  @NonNull
  public final LinearLayout personaContainerSettingsButton;

  @NonNull
  public final RelativeLayout personaSelectorContainer;

  @NonNull
  public final AllianceView personaSwitcherSeparatorOne;

  @NonNull
  public final AllianceView personaSwitcherSeparatorTwo;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final AllianceView sponsorSeparator;

  @Bindable
  protected AllianceMenuViewModel mVm;

  /**
   * Boxed, so besides true and false it may hold null, which is what getRightAligned returns until
   * a value is stored.
   */
  @Bindable
  protected Boolean mRightAligned;

  /**
   * Receives views already found in the inflated tree; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected VwNavigationComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backgroundAudio,
      AllianceRecyclerView menuRecyclerView,
      RelativeLayout navDrawerPane,
      AllianceLinearLayout navSponsorContainer,
      RelativeLayout navigationComponentMenuArea,
      AllianceRelativeLayout navigationComponentPersonaArea,
      NavAccountCenterBinding navigationHeader,
      AllianceRecyclerView personaContainer,
      LinearLayout personaContainerSettingsButton,
      RelativeLayout personaSelectorContainer,
      AllianceView personaSwitcherSeparatorOne,
      AllianceView personaSwitcherSeparatorTwo,
      ImageView sponsorImage,
      AllianceView sponsorSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundAudio = backgroundAudio;
    this.menuRecyclerView = menuRecyclerView;
    this.navDrawerPane = navDrawerPane;
    this.navSponsorContainer = navSponsorContainer;
    this.navigationComponentMenuArea = navigationComponentMenuArea;
    this.navigationComponentPersonaArea = navigationComponentPersonaArea;
    this.navigationHeader = navigationHeader;
    this.personaContainer = personaContainer;
    this.personaContainerSettingsButton = personaContainerSettingsButton;
    this.personaSelectorContainer = personaSelectorContainer;
    this.personaSwitcherSeparatorOne = personaSwitcherSeparatorOne;
    this.personaSwitcherSeparatorTwo = personaSwitcherSeparatorTwo;
    this.sponsorImage = sponsorImage;
    this.sponsorSeparator = sponsorSeparator;
  }

  public abstract void setVm(@Nullable AllianceMenuViewModel vm);

  @Nullable
  public AllianceMenuViewModel getVm() {
    return mVm;
  }

  public abstract void setRightAligned(@Nullable Boolean rightAligned);

  @Nullable
  public Boolean getRightAligned() {
    return mRightAligned;
  }

  /**
   * Uses the default binding component from DataBindingUtil; with attachToRoot false, root only
   * supplies layout params and the returned view is left unattached.
   */
  @NonNull
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, root, attachToRoot, component);
  }

  @NonNull
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VwNavigationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the layout's root is built without a parent's layout
    // params.
    return ViewDataBinding.<VwNavigationComponentBinding>inflateInternal(inflater, R.layout.vw_navigation_component, null, false, component);
  }

  /**
   * For a view tree already inflated from vw_navigation_component; uses the default binding
   * component.
   */
  public static VwNavigationComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VwNavigationComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed on selects this layout's binding.
    return (VwNavigationComponentBinding)bind(component, view, R.layout.vw_navigation_component);
  }
}
