/*
 * Drives an audio detail screen. It starts or resumes playback from its arguments, mirrors the
 * shared AudioDetailController singleton's state, position and length LiveData into a play icon, a
 * slider and two time labels, and lists related media through AudioDetailViewModel. A
 * MediaBrowserCompat to AudioService is built in onCreate, connected in onStart and disconnected
 * in onStop, and on connect it installs a MediaControllerCompat on the activity. The screen
 * switches between a live mode, with a disabled slider and no position observers, and a seekable
 * mode.
 */
package com.vallavel.alliance.components.audioplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.audioplayer.AudioService
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.utils.AllianceAudio
import com.vallavel.alliance.components.audioplayer.utils.AudioHelper
import com.vallavel.alliance.components.media.MediaDetailRecyclerAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentAudioDetailBinding
import com.vallavel.alliance.sys.extensions.safeSetValue
import com.vallavel.alliance.sys.util.TimeUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.google.android.material.slider.Slider
import com.squareup.picasso.Picasso

/**
 * Fragment to display an Audio detail view.
 */
class AudioDetailFragment : AllianceListFragment() {

  private lateinit var audioDetailBinding: FragmentAudioDetailBinding
  lateinit var viewModel: AudioDetailViewModel

  // Media Browser
  private var controller: AudioDetailController = AudioDetailController.instance
  /**
   * Built in onCreate. connectionCallbacks is declared further down, but property initializers run
   * during construction, so it is already set by the time onCreate runs.
   */
  private lateinit var mediaBrowser: MediaBrowserCompat

  /**
   * Found in onCreateView, then written by updateAudioUI and by the position and length observers.
   */
  private lateinit var position: TextView
  private lateinit var duration: TextView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mediaBrowser = MediaBrowserCompat(
      context?.applicationContext,
      ComponentName(requireContext(), AudioService::class.java),
      connectionCallbacks,
      null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // viewModel is lateinit, so getViewModel must have assigned it before this point or the
    // binding call below throws.
    audioDetailBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    mRootViewGroup = audioDetailBinding.root
    audioDetailBinding.setVm(viewModel)

    position = mRootViewGroup.findViewById(R.id.current_time)
    duration = mRootViewGroup.findViewById(R.id.duration)

    // setupUI may start playback and add observers first. updateAudioUI then draws whatever the
    // controller already holds, so a resumed screen shows its time and slider at once.
    setupUI()
    setupAudioStateObserver()
    updateAudioUI()

    return mRootViewGroup
  }

  override fun onStart() {
    super.onStart()
    mediaBrowser.connect()
  }

  /**
   * Disconnects before calling super, mirroring the connect in onStart.
   */
  override fun onStop() {
    mediaBrowser.disconnect()
    super.onStop()
  }

  override fun onDestroy() {
    // Only paused audio is finished here; audio that is still playing keeps running after the
    // fragment is destroyed.
    if (AudioDetailController.instance.audioState.value == AudioDetailController.AudioState.PAUSED) {
      AudioDetailController.instance.finish()
    }
    super.onDestroy()
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_audio_detail
  }

  override fun loadData() {
    val arguments = arguments
    // The "is_audio_stream" flag selects an empty list carrying the audio, instead of a normal
    // data load.
    if (arguments != null && arguments.getBoolean("is_audio_stream", false)) {
      viewModel.loadEmptyListDataWithAudio()
    } else {
      viewModel.loadData()
    }
  }

  override fun trackViewed() {
    // this custom fragment does not track views.
  }

  override fun getViewModel() {
    viewModel = ViewModelProvider(this).get(AudioDetailViewModel::class.java)
  }

  override fun setupAdapter() {
    mAdapter = MediaDetailRecyclerAdapter(viewModel)
  }

  override fun setupViewModelListeners() {
    viewModel.addInternalDataObserver(this)

    // Each new result list goes to the adapter and ends the refresh indicator.
    viewModel.results.observe(this) {
      mAdapter.submitList(viewModel.results.value)
      onRefreshComplete()
    }

    viewModel.onClickDeepLink.observe(this) {
      if (it != null) {
        PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it))
      }
    }

    // Plays the tapped item, marks it active, rebuilds the queue from the current results and
    // rebinds every row, then points the binding at the controller's new details.
    viewModel.onClickNewItem.observe(this) {
      AllianceAudio.playOrResumeWithMediaObject(it)
      viewModel.currentActiveId = it.id
      viewModel.setupQueue(viewModel.results.value)
      mAdapter.notifyDataSetChanged()
      audioDetailBinding.item = AudioDetailController.instance.audioDetails
      updateAudioUI()
      audioDetailBinding.notifyChange()
    }
  }

  override fun setupRecyclerDividers() {
    // creates no dividers
  }

  private fun setupUI() {
    val arguments = arguments

    if (arguments != null) {
      // On resume, the controller's current details become the active item. Playback restarts only
      // if it was paused.
      val isResume = arguments.getBoolean("is_resume", false)
      if (isResume) {
        viewModel.currentActiveId = AudioDetailController.instance.audioDetails?.id
        audioDetailBinding.item = AudioDetailController.instance.audioDetails
        updateObservers()
        if (AudioDetailController.instance.audioState.value == AudioDetailController.AudioState.PAUSED) {
          AudioDetailController.instance.resume()
          updateShareIcon()
        }
      } else {
        // A missing "audio_id" becomes an empty string. The callback below then overwrites the id
        // with whatever the controller actually loaded.
        viewModel.currentActiveId = arguments.getString("audio_id", "")

        AllianceAudio.playOrResumeWithArgs(arguments) {
          // A null callback item falls back to AllianceAudio.currentAudioItem.
          viewModel.currentActiveItem = it ?: AllianceAudio.currentAudioItem

          viewModel.currentActiveId = AudioDetailController.instance.audioDetails?.id
          // The "route_url" argument is copied onto the controller's details as their deep link.
          AudioDetailController.instance.audioDetails?.deepLink = arguments.getString("route_url")
          audioDetailBinding.item = AudioDetailController.instance.audioDetails

          updateAudioUI()
          updateObservers()
          audioDetailBinding.notifyChange()
          updateShareIcon()
        }
      }
    }
  }

  private fun updateAudioUI() {
    // Live audio pins the slider at its maximum, disables it and drops the seek listener, showing
    // "00:00" and the live label.
    if (AudioDetailController.instance.isLive) {
      audioDetailBinding.slider.valueTo = Float.MAX_VALUE
      audioDetailBinding.slider.value = audioDetailBinding.slider.valueTo
      audioDetailBinding.slider.isEnabled = false
      audioDetailBinding.slider.removeOnSliderTouchListener(mSliderTouchListener)
      position.text = "00:00"
      duration.text = getString(R.string.live)
    } else {
      audioDetailBinding.slider.isEnabled = true
      audioDetailBinding.slider.safeSetValue(controller.position.value?.toFloat() ?: 0f)
      // The listener is removed before it is added, so repeated calls leave exactly one
      // registration. Null position or length show as 0.
      audioDetailBinding.slider.removeOnSliderTouchListener(mSliderTouchListener)
      audioDetailBinding.slider.addOnSliderTouchListener(mSliderTouchListener)
      position.text = TimeUtils.printTime(controller.position.value?.toLong() ?: 0)
      duration.text = TimeUtils.printTime(controller.length.value?.toLong() ?: 0)
    }
  }

  private fun updateShareIcon() {
    val context: Context? = this.context

    context?.let {
      // The share icon tint follows viewModel.isShareEnabled; nothing happens when the fragment
      // has no context.
      val color: Int = if(viewModel.isShareEnabled) {
        ContextCompat.getColor(context,
          R.color.enabled_tint
        )
      } else {
        ContextCompat.getColor(context,
          R.color.disabled_tint
        )
      }

      audioDetailBinding.audioShare.imageTintList = ColorStateList.valueOf(color)
    }
  }

  private fun updateObservers() {
    // For live audio, the position and length observers are removed only if position has any. The
    // removal is posted to the UI thread.
    if (AudioDetailController.instance.isLive) {
      if (controller.position.hasObservers()) {
        activity?.runOnUiThread {
          // Observers must be removed on the UI thread
          controller.position.removeObservers(viewLifecycleOwner)
          controller.length.removeObservers(viewLifecycleOwner)
        }
      }
    } else {
      // Add Observers
      controller.position.observe(viewLifecycleOwner) { newPosition ->
        controller.length.value?.let {
          // A position is shown only when it does not pass the known length. For example, with
          // length 300, a position of 305 is ignored, and nothing updates while length is null.
          if (newPosition <= it) {
            position.text = TimeUtils.printTime(newPosition.toLong())
            audioDetailBinding.slider.safeSetValue(newPosition.toFloat())
            audioDetailBinding.slider.contentDescription =
              AudioHelper.getAccessibilityText(AudioHelper.AccessibilityElements.SCRUBBER)
          }
        }
      }

      controller.length.observe(viewLifecycleOwner) { newLength ->
        duration.text = TimeUtils.printTime(newLength.toLong())
        // A length of -1 or 0 gives the slider a range of 100. Any other length is used directly,
        // so 240 gives 240f.
        audioDetailBinding.slider.valueTo = if (newLength == -1 || newLength == 0) 100f
        else controller.length.value?.toFloat() ?: Float.MAX_VALUE
      }
    }
  }

  private val mSliderTouchListener = object : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    // Seeking happens once, on release, with the value truncated to an Int, so 92.7 seeks to 92.
    override fun onStopTrackingTouch(slider: Slider) {
      // seek once the user releases the slider
      controller.seek(slider.value.toInt())
    }
  }

  private fun setupAudioStateObserver() {
    controller.audioState.observe(viewLifecycleOwner) {
      // The button shows the pause image while playing and the play image in every other state.
      val imageRequestCreater = if (it == AudioDetailController.AudioState.PLAYING) {
        Picasso.get().load(R.drawable.media_pause)
      } else {
        Picasso.get().load(R.drawable.media_play)
      }
      imageRequestCreater.into(audioDetailBinding.audioPlay)
    }
  }

  private val connectionCallbacks: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
      override fun onConnected() {
        // The controller is built from the connected session's token. activity!! throws if the
        // fragment is detached when the connection completes.
        val mediaController = MediaControllerCompat(activity, mediaBrowser.sessionToken)
        MediaControllerCompat.setMediaController(activity!!, mediaController)
      }

      override fun onConnectionSuspended() {
      }

      override fun onConnectionFailed() {
        // The Service has refused our connection
      }
    }

  companion object {
    /**
     * The default empty Bundle makes setupUI take the non-resume path with an empty "audio_id".
     */
    fun create(args: Bundle = Bundle()) = AudioDetailFragment().apply {
      arguments = args
    }
  }
}
