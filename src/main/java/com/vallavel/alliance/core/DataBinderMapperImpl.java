/*
 * Maps Android layout resource ids and the string tags on inflated root views to the data binding
 * classes that belong to them. When a binding is needed, getDataBinder turns the resource id into
 * a small index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the exact
 * string expected for that layout, and then constructs the matching binding implementation.
 * getLayoutId runs the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a numeric binding-variable id into its name. Each method reads static tables that are
 * filled once during class initialization and never changed afterwards, so the three layout tables
 * have to stay consistent with one another. collectDependencies hands back one further mapper for
 * the base adapters library.
 */
package com.vallavel.alliance.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallavel.alliance.core.databinding.ActionbarBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityOttBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPitchScreenVerticalButtonsBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityPreferencesBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBindingImpl;
import com.vallavel.alliance.core.databinding.ActivitySinglepaneToolbarOnlyBindingImpl;
import com.vallavel.alliance.core.databinding.ActivityVideoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentAudioDetailBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentEmptyPagerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttBillingBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttMarketingPitchBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentOttWebviewBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentPagingBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentRecyclerBindingImpl;
import com.vallavel.alliance.core.databinding.FragmentWithContainerBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemCheerleaderBindingImpl;
import com.vallavel.alliance.core.databinding.GridItemGalleryBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAccountCenterMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemAdBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemContentBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupCardBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardGroupItemBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMarketingCardVideoBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMediaDetailBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemMenuBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaListBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPersonaSelectorBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemPlayerBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRecoverySdkBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterHeaderBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemRosterSortBarBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameBindingImpl;
import com.vallavel.alliance.core.databinding.ListItemScheduleGameLeagueBindingImpl;
import com.vallavel.alliance.core.databinding.NavAccountCenterBindingImpl;
import com.vallavel.alliance.core.databinding.PagerItemPhotoDetailBindingImpl;
import com.vallavel.alliance.core.databinding.VwNavigationComponentBindingImpl;
import com.vallavel.alliance.core.databinding.VwSubscriptionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DataBinderMapper for this package's layouts. Adding or removing a layout means
 * changing four places in step: a LAYOUT_ constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * the single-view switch, and a tag entry in InnerLayoutIdLookup. If one of them is missed, that
 * layout either gets no binding or throws on a tag mismatch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ indices start at 1 and run densely up to 43. Zero is never used because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one
   * of this mapper's layouts".
   */
  private static final int LAYOUT_ACTIONBAR = 1;

  private static final int LAYOUT_ACTIVITYOTT = 2;

  private static final int LAYOUT_ACTIVITYPITCHSCREEN = 3;

  private static final int LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS = 4;

  private static final int LAYOUT_ACTIVITYPREFERENCES = 5;

  private static final int LAYOUT_ACTIVITYSINGLEPANEDRAWER = 6;

  private static final int LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY = 7;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 8;

  private static final int LAYOUT_FRAGMENTAUDIODETAIL = 9;

  private static final int LAYOUT_FRAGMENTEMPTYPAGER = 10;

  private static final int LAYOUT_FRAGMENTOTTBILLING = 11;

  private static final int LAYOUT_FRAGMENTOTTMARKETINGPITCH = 12;

  private static final int LAYOUT_FRAGMENTOTTWEBVIEW = 13;

  private static final int LAYOUT_FRAGMENTPAGING = 14;

  private static final int LAYOUT_FRAGMENTRECYCLER = 15;

  private static final int LAYOUT_FRAGMENTWITHCONTAINER = 16;

  private static final int LAYOUT_GRIDITEMCHEERLEADER = 17;

  private static final int LAYOUT_GRIDITEMGALLERY = 18;

  private static final int LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD = 19;

  private static final int LAYOUT_LISTITEMACCOUNTCENTERMENU = 20;

  private static final int LAYOUT_LISTITEMAD = 21;

  private static final int LAYOUT_LISTITEMCONTENT = 22;

  private static final int LAYOUT_LISTITEMHEADER = 23;

  private static final int LAYOUT_LISTITEMMARKETINGCARD = 24;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUP = 25;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPCARD = 26;

  private static final int LAYOUT_LISTITEMMARKETINGCARDGROUPITEM = 27;

  private static final int LAYOUT_LISTITEMMARKETINGCARDVIDEO = 28;

  private static final int LAYOUT_LISTITEMMEDIADETAIL = 29;

  private static final int LAYOUT_LISTITEMMENU = 30;

  private static final int LAYOUT_LISTITEMPERSON = 31;

  private static final int LAYOUT_LISTITEMPERSONALIST = 32;

  private static final int LAYOUT_LISTITEMPERSONASELECTOR = 33;

  private static final int LAYOUT_LISTITEMPLAYER = 34;

  private static final int LAYOUT_LISTITEMRECOVERYSDK = 35;

  private static final int LAYOUT_LISTITEMROSTERHEADER = 36;

  private static final int LAYOUT_LISTITEMROSTERSORTBAR = 37;

  private static final int LAYOUT_LISTITEMSCHEDULEGAME = 38;

  private static final int LAYOUT_LISTITEMSCHEDULEGAMELEAGUE = 39;

  private static final int LAYOUT_NAVACCOUNTCENTER = 40;

  private static final int LAYOUT_PAGERITEMPHOTODETAIL = 41;

  private static final int LAYOUT_VWNAVIGATIONCOMPONENT = 42;

  /**
   * This is the highest index, and it matches the capacity of 43 given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, one slot for each layout.
   */
  private static final int LAYOUT_VWSUBSCRIPTIONITEM = 43;

  /**
   * Translates resource ids, which are large and arbitrary ints, into the dense 1..43 indices that
   * the switch in getDataBinder branches on. The initial capacity of 43 holds every entry without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs an R.layout id with its LAYOUT_ index. For example, R.layout.actionbar maps
    // to 1 and R.layout.vw_subscription_item maps to 43. A resource id that is left out here
    // returns 0 from get, and getDataBinder then returns null for it instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ott, LAYOUT_ACTIVITYOTT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pitch_screen, LAYOUT_ACTIVITYPITCHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pitch_screen_vertical_buttons, LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singlepane_drawer, LAYOUT_ACTIVITYSINGLEPANEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singlepane_toolbar_only, LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_detail, LAYOUT_FRAGMENTAUDIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty_pager, LAYOUT_FRAGMENTEMPTYPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ott_billing, LAYOUT_FRAGMENTOTTBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ott_marketing_pitch, LAYOUT_FRAGMENTOTTMARKETINGPITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ott_webview, LAYOUT_FRAGMENTOTTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paging, LAYOUT_FRAGMENTPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_container, LAYOUT_FRAGMENTWITHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_cheerleader, LAYOUT_GRIDITEMCHEERLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_gallery, LAYOUT_GRIDITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_account_center_marketing_card, LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_account_center_menu, LAYOUT_LISTITEMACCOUNTCENTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad, LAYOUT_LISTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_content, LAYOUT_LISTITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_marketing_card, LAYOUT_LISTITEMMARKETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_marketing_card_group, LAYOUT_LISTITEMMARKETINGCARDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_marketing_card_group_card, LAYOUT_LISTITEMMARKETINGCARDGROUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_marketing_card_group_item, LAYOUT_LISTITEMMARKETINGCARDGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_marketing_card_video, LAYOUT_LISTITEMMARKETINGCARDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_media_detail, LAYOUT_LISTITEMMEDIADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_menu, LAYOUT_LISTITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_person, LAYOUT_LISTITEMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_persona_list, LAYOUT_LISTITEMPERSONALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_persona_selector, LAYOUT_LISTITEMPERSONASELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_player, LAYOUT_LISTITEMPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recovery_sdk, LAYOUT_LISTITEMRECOVERYSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_roster_header, LAYOUT_LISTITEMROSTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_roster_sort_bar, LAYOUT_LISTITEMROSTERSORTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_game, LAYOUT_LISTITEMSCHEDULEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_schedule_game_league, LAYOUT_LISTITEMSCHEDULEGAMELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_account_center, LAYOUT_NAVACCOUNTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_photo_detail, LAYOUT_PAGERITEMPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vw_navigation_component, LAYOUT_VWNAVIGATIONCOMPONENT);
    // This is the last of the 43 puts. Every LAYOUT_ constant above is stored exactly once, so
    // every index the lookup can return has a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vw_subscription_item, LAYOUT_VWSUBSCRIPTIONITEM);
  }

  /**
   * Builds a binding for a layout inflated into one root view. It returns null when layoutId is
   * not one of this mapper's layouts. For a known layout it throws RuntimeException if the root
   * has no tag, or IllegalArgumentException if the tag is not the exact expected string. In every
   * other case it returns a new binding implementation constructed from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0. For example, R.layout.activity_ott gives 2, while a layout id
    // from another module gives 0 and falls straight through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is only checked when the layout belongs here. A view that has no tag but belongs to
    // an unknown layout therefore gets null, not an exception.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which is expected to be the layout's root. No
      // other view in the hierarchy is examined.
      final Object tag = view.getTag();
      // A missing tag on a known layout counts as an error, not a "not mine" answer. It raises a
      // plain RuntimeException, which is a different signal from the null returned for unknown
      // layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: an exact string match on the tag returns the binding, and
      // anything else throws. For example, fragment_paging with tag "layout/fragment_paging_0"
      // yields FragmentPagingBindingImpl, but the same layout id with "layout/fragment_recycler_0"
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBAR: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast. A tag that is not a String never matches and leads to the
          // IllegalArgumentException.
          if ("layout/actionbar_0".equals(tag)) {
            return new ActionbarBindingImpl(component, view);
          }
          // The message names the layout and includes the tag actually received, so a mismatch
          // between the inflated view and the requested layout id shows up in the exception text.
          throw new IllegalArgumentException("The tag for actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTT: {
          if ("layout/activity_ott_0".equals(tag)) {
            return new ActivityOttBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ott is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPITCHSCREEN: {
          if ("layout/activity_pitch_screen_0".equals(tag)) {
            return new ActivityPitchScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pitch_screen is invalid. Received: " + tag);
        }
        // The vertical-buttons variant has its own index (4) and its own tag. Passing this id with
        // "layout/activity_pitch_screen_0" throws even though the names share a prefix, because
        // the comparison is exact and not a prefix match.
        case  LAYOUT_ACTIVITYPITCHSCREENVERTICALBUTTONS: {
          if ("layout/activity_pitch_screen_vertical_buttons_0".equals(tag)) {
            return new ActivityPitchScreenVerticalButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pitch_screen_vertical_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFERENCES: {
          if ("layout/activity_preferences_0".equals(tag)) {
            return new ActivityPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPANEDRAWER: {
          if ("layout/activity_singlepane_drawer_0".equals(tag)) {
            return new ActivitySinglepaneDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singlepane_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEPANETOOLBARONLY: {
          if ("layout/activity_singlepane_toolbar_only_0".equals(tag)) {
            return new ActivitySinglepaneToolbarOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singlepane_toolbar_only is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        // The tag string and the name in the error message are both the lowercase resource name.
        // The binding class name is the camel-case form of that same name, so the three values
        // must stay aligned if a layout is renamed.
        case  LAYOUT_FRAGMENTAUDIODETAIL: {
          if ("layout/fragment_audio_detail_0".equals(tag)) {
            return new FragmentAudioDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTYPAGER: {
          if ("layout/fragment_empty_pager_0".equals(tag)) {
            return new FragmentEmptyPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTTBILLING: {
          if ("layout/fragment_ott_billing_0".equals(tag)) {
            return new FragmentOttBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTTMARKETINGPITCH: {
          if ("layout/fragment_ott_marketing_pitch_0".equals(tag)) {
            return new FragmentOttMarketingPitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_marketing_pitch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTTWEBVIEW: {
          if ("layout/fragment_ott_webview_0".equals(tag)) {
            return new FragmentOttWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ott_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGING: {
          if ("layout/fragment_paging_0".equals(tag)) {
            return new FragmentPagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLER: {
          if ("layout/fragment_recycler_0".equals(tag)) {
            return new FragmentRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHCONTAINER: {
          if ("layout/fragment_with_container_0".equals(tag)) {
            return new FragmentWithContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_container is invalid. Received: " + tag);
        }
        // Grid item layouts follow exactly the same tag rule as activity and fragment layouts.
        // Every kind of layout in this mapper is matched through the same single-view path.
        case  LAYOUT_GRIDITEMCHEERLEADER: {
          if ("layout/grid_item_cheerleader_0".equals(tag)) {
            return new GridItemCheerleaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_cheerleader is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMGALLERY: {
          if ("layout/grid_item_gallery_0".equals(tag)) {
            return new GridItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTCENTERMARKETINGCARD: {
          if ("layout/list_item_account_center_marketing_card_0".equals(tag)) {
            return new ListItemAccountCenterMarketingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account_center_marketing_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTCENTERMENU: {
          if ("layout/list_item_account_center_menu_0".equals(tag)) {
            return new ListItemAccountCenterMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account_center_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAD: {
          if ("layout/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTENT: {
          if ("layout/list_item_content_0".equals(tag)) {
            return new ListItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEADER: {
          if ("layout/list_item_header_0".equals(tag)) {
            return new ListItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARD: {
          if ("layout/list_item_marketing_card_0".equals(tag)) {
            return new ListItemMarketingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDGROUP: {
          if ("layout/list_item_marketing_card_group_0".equals(tag)) {
            return new ListItemMarketingCardGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group is invalid. Received: " + tag);
        }
        // The group card and group item layouts (26 and 27) are separate entries with tags that
        // differ only in their last word. Each one accepts only its own tag.
        case  LAYOUT_LISTITEMMARKETINGCARDGROUPCARD: {
          if ("layout/list_item_marketing_card_group_card_0".equals(tag)) {
            return new ListItemMarketingCardGroupCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDGROUPITEM: {
          if ("layout/list_item_marketing_card_group_item_0".equals(tag)) {
            return new ListItemMarketingCardGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMARKETINGCARDVIDEO: {
          if ("layout/list_item_marketing_card_video_0".equals(tag)) {
            return new ListItemMarketingCardVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_marketing_card_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEDIADETAIL: {
          if ("layout/list_item_media_detail_0".equals(tag)) {
            return new ListItemMediaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_media_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMENU: {
          if ("layout/list_item_menu_0".equals(tag)) {
            return new ListItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu is invalid. Received: " + tag);
        }
        // "layout/list_item_person_0" matches only this case. The persona list and persona
        // selector layouts below have their own indices (32 and 33) and reject this tag.
        case  LAYOUT_LISTITEMPERSON: {
          if ("layout/list_item_person_0".equals(tag)) {
            return new ListItemPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_person is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSONALIST: {
          if ("layout/list_item_persona_list_0".equals(tag)) {
            return new ListItemPersonaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_persona_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPERSONASELECTOR: {
          if ("layout/list_item_persona_selector_0".equals(tag)) {
            return new ListItemPersonaSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_persona_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPLAYER: {
          if ("layout/list_item_player_0".equals(tag)) {
            return new ListItemPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECOVERYSDK: {
          if ("layout/list_item_recovery_sdk_0".equals(tag)) {
            return new ListItemRecoverySdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recovery_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMROSTERHEADER: {
          if ("layout/list_item_roster_header_0".equals(tag)) {
            return new ListItemRosterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_roster_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMROSTERSORTBAR: {
          if ("layout/list_item_roster_sort_bar_0".equals(tag)) {
            return new ListItemRosterSortBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_roster_sort_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULEGAME: {
          if ("layout/list_item_schedule_game_0".equals(tag)) {
            return new ListItemScheduleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_game is invalid. Received: " + tag);
        }
        // The league variant of the schedule game layout uses index 39 and the tag ending
        // "_league_0". A schedule game tag given with this id throws.
        case  LAYOUT_LISTITEMSCHEDULEGAMELEAGUE: {
          if ("layout/list_item_schedule_game_league_0".equals(tag)) {
            return new ListItemScheduleGameLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_schedule_game_league is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVACCOUNTCENTER: {
          if ("layout/nav_account_center_0".equals(tag)) {
            return new NavAccountCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_account_center is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMPHOTODETAIL: {
          if ("layout/pager_item_photo_detail_0".equals(tag)) {
            return new PagerItemPhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VWNAVIGATIONCOMPONENT: {
          if ("layout/vw_navigation_component_0".equals(tag)) {
            return new VwNavigationComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vw_navigation_component is invalid. Received: " + tag);
        }
        // This is the final case, for index 43. A new layout added after it needs a new constant
        // above this case and a matching entry in both lookup tables.
        case  LAYOUT_VWSUBSCRIPTIONITEM: {
          if ("layout/vw_subscription_item_0".equals(tag)) {
            return new VwSubscriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vw_subscription_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is not one of the 43 handled
    // here. For every known id, the switch above either returns or throws.
    return null;
  }

  /**
   * The variant for layouts that produce several root views. It checks the array and the tag on
   * the first view the same way as the single-view method, but its switch has no cases. It
   * therefore returns null for every input, except that it throws RuntimeException when the layout
   * is known and views[0] has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is rejected before views[0] is read, so it yields null instead of a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted. The tags on any other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, control always drops out of the switch after the tag check and reaches the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. Both a null tag and a tag not in the
   * table give 0. For example, "layout/list_item_ad_0" returns R.layout.list_item_ad, while
   * "layout/list_item_ad_1" returns 0 because it is not stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives a boxed Integer, which is null for an absent key. The conditional below
    // tests for null before unboxing, so an unknown tag cannot cause a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. Ids 0 to 13 give names, for
   * example 9 gives "item" and 13 gives "vm". Any other id, including negative ones, gives null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list of exactly one other mapper: the one from the data binding base adapters
   * library. The list is built fresh on each call, with capacity 1 to fit that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    // Without the package prefix, the name would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in a nested class. Its static block runs on first use of sKeys,
   * which is the first convertBrIdToString call, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 14 matches the keys 0 to 13, which are stored densely with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is named "_all", the data binding library's identifier for a change notification that
      // covers every property rather than one named variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "component");
      sKeys.put(2, "configItem");
      // "configViewModel", "viewModel" and "vm" are separate entries with ids 3, 12 and 13. Each
      // distinct variable name gets its own id, even when the names look related.
      sKeys.put(3, "configViewModel");
      sKeys.put(4, "controller");
      sKeys.put(5, "details");
      sKeys.put(6, "group");
      sKeys.put(7, "isEmpty");
      sKeys.put(8, "isLoading");
      sKeys.put(9, "item");
      sKeys.put(10, "logoUrl");
      sKeys.put(11, "rightAligned");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId, as a lazily initialized nested class. Its
   * keys must be the same strings the switch in getDataBinder compares against, or a tag that
   * resolves here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 43, HashMap sizes its table to 64 slots, and at the default
     * load factor of 0.75 that allows 48 entries. All 43 puts below therefore fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Every key follows the pattern "layout/" plus the resource name plus "_0". For example,
      // "layout/actionbar_0" maps back to R.layout.actionbar, which is the inverse of the first
      // case in the single-view switch.
      sKeys.put("layout/actionbar_0", R.layout.actionbar);
      sKeys.put("layout/activity_ott_0", R.layout.activity_ott);
      sKeys.put("layout/activity_pitch_screen_0", R.layout.activity_pitch_screen);
      sKeys.put("layout/activity_pitch_screen_vertical_buttons_0", R.layout.activity_pitch_screen_vertical_buttons);
      sKeys.put("layout/activity_preferences_0", R.layout.activity_preferences);
      sKeys.put("layout/activity_singlepane_drawer_0", R.layout.activity_singlepane_drawer);
      sKeys.put("layout/activity_singlepane_toolbar_only_0", R.layout.activity_singlepane_toolbar_only);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/fragment_audio_detail_0", R.layout.fragment_audio_detail);
      sKeys.put("layout/fragment_empty_pager_0", R.layout.fragment_empty_pager);
      sKeys.put("layout/fragment_ott_billing_0", R.layout.fragment_ott_billing);
      sKeys.put("layout/fragment_ott_marketing_pitch_0", R.layout.fragment_ott_marketing_pitch);
      sKeys.put("layout/fragment_ott_webview_0", R.layout.fragment_ott_webview);
      sKeys.put("layout/fragment_paging_0", R.layout.fragment_paging);
      sKeys.put("layout/fragment_recycler_0", R.layout.fragment_recycler);
      sKeys.put("layout/fragment_with_container_0", R.layout.fragment_with_container);
      sKeys.put("layout/grid_item_cheerleader_0", R.layout.grid_item_cheerleader);
      sKeys.put("layout/grid_item_gallery_0", R.layout.grid_item_gallery);
      sKeys.put("layout/list_item_account_center_marketing_card_0", R.layout.list_item_account_center_marketing_card);
      sKeys.put("layout/list_item_account_center_menu_0", R.layout.list_item_account_center_menu);
      sKeys.put("layout/list_item_ad_0", R.layout.list_item_ad);
      sKeys.put("layout/list_item_content_0", R.layout.list_item_content);
      sKeys.put("layout/list_item_header_0", R.layout.list_item_header);
      sKeys.put("layout/list_item_marketing_card_0", R.layout.list_item_marketing_card);
      sKeys.put("layout/list_item_marketing_card_group_0", R.layout.list_item_marketing_card_group);
      sKeys.put("layout/list_item_marketing_card_group_card_0", R.layout.list_item_marketing_card_group_card);
      sKeys.put("layout/list_item_marketing_card_group_item_0", R.layout.list_item_marketing_card_group_item);
      sKeys.put("layout/list_item_marketing_card_video_0", R.layout.list_item_marketing_card_video);
      sKeys.put("layout/list_item_media_detail_0", R.layout.list_item_media_detail);
      sKeys.put("layout/list_item_menu_0", R.layout.list_item_menu);
      sKeys.put("layout/list_item_person_0", R.layout.list_item_person);
      sKeys.put("layout/list_item_persona_list_0", R.layout.list_item_persona_list);
      sKeys.put("layout/list_item_persona_selector_0", R.layout.list_item_persona_selector);
      sKeys.put("layout/list_item_player_0", R.layout.list_item_player);
      sKeys.put("layout/list_item_recovery_sdk_0", R.layout.list_item_recovery_sdk);
      sKeys.put("layout/list_item_roster_header_0", R.layout.list_item_roster_header);
      sKeys.put("layout/list_item_roster_sort_bar_0", R.layout.list_item_roster_sort_bar);
      sKeys.put("layout/list_item_schedule_game_0", R.layout.list_item_schedule_game);
      sKeys.put("layout/list_item_schedule_game_league_0", R.layout.list_item_schedule_game_league);
      sKeys.put("layout/nav_account_center_0", R.layout.nav_account_center);
      sKeys.put("layout/pager_item_photo_detail_0", R.layout.pager_item_photo_detail);
      sKeys.put("layout/vw_navigation_component_0", R.layout.vw_navigation_component);
      // This is the 43rd and last entry, matching LAYOUT_VWSUBSCRIPTIONITEM. It keeps this table
      // the same size as INTERNAL_LAYOUT_ID_LOOKUP, one entry for each handled layout.
      sKeys.put("layout/vw_subscription_item_0", R.layout.vw_subscription_item);
    }
  }
}
