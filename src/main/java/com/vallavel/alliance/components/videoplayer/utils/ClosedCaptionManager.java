/*
 * Finds the text renderer of an ExoPlayer track selector, lists its tracks as (group, track) pairs
 * and forces one chosen pair to be selected. getTextTrackIndex must run first, because it stores
 * trackGroups and trackIndex, which buildTrackList and setTextTrack both read. buildTrackList
 * appends to pairTrackList without clearing it, so a second call repeats every pair.
 */
package com.vallavel.alliance.components.videoplayer.utils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;

import kotlin.Pair;

public class ClosedCaptionManager {
    private SimpleExoPlayer mPlayer;
    private DefaultTrackSelector mTrackSelector;
    private ArrayList<Pair<Integer, Integer>> pairTrackList = new ArrayList<>();
    /**
     * Holds the groups of the last renderer checkGroups examined, a text renderer or not.
     */
    private TrackGroupArray trackGroups;
    /**
     * Renderer index of the text renderer found, not a track within a group; stays 0 until one is
     * found.
     */
    private int trackIndex;

    public ClosedCaptionManager(SimpleExoPlayer mPlayer, DefaultTrackSelector mTrackSelector) {
        this.mPlayer = mPlayer;
        this.mTrackSelector = mTrackSelector;
    }

    public ArrayList<Pair<Integer, Integer>> getPairTrackList() {
        return pairTrackList;
    }

    // Looks for a text renderer with tracks and remembers its index and groups
    public Boolean getTextTrackIndex() {
        Boolean isClosedCaptioningAvailable = false;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            // Stops at the first text renderer with at least one group; with renderers video 0,
            // audio 1, text 2, trackIndex becomes 2.
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                isClosedCaptioningAvailable = checkGroups(trackGroups, rendererIndex);
                if (isClosedCaptioningAvailable == true) {
                    break;
                }
            }
        }
        return isClosedCaptioningAvailable;
    }

    private Boolean checkGroups(TrackGroupArray trackGroups, int rendererIndex) {
        // Assigned before the test, so when no renderer matches this keeps the last renderer's
        // groups.
        this.trackGroups = trackGroups;
        Boolean isCCAvailable = false;
        if (trackGroups.length > 0 && mPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
            isCCAvailable = true;
            trackIndex = rendererIndex;
        }

        return isCCAvailable;
    }


    private int[] addTrack(DefaultTrackSelector.SelectionOverride selectionOverride, int newTrack) {
        int[] existingTracks = selectionOverride.tracks;
        // Copies the old tracks and appends one; {} with newTrack 3 becomes {3}.
        int[] newTracks = new int[existingTracks.length + 1];
        System.arraycopy(existingTracks, 0, newTracks, 0, existingTracks.length);
        newTracks[existingTracks.length] = newTrack;
        return newTracks;
    }

    public void setTextTrack(Pair<Integer, Integer> trackPair) {
        int groupIndex = trackPair.getFirst();
        // The fresh override has no tracks, so the result is just the pair's track, e.g. pair (1,
        // 3) gives {3}.
        int[] tracks = addTrack(
                new DefaultTrackSelector.SelectionOverride(groupIndex),
                trackPair.getSecond()
        );
        DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(trackPair.getFirst(), tracks);
        // Built from a new builder rather than the selector's current parameters, overriding
        // renderer trackIndex with this group and track.
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.ParametersBuilder()
                .setSelectionOverride(trackIndex, trackGroups, selectionOverride)
                .build();
        mTrackSelector.setParameters(parameters);
    }

    public void buildTrackList() {
        // Needs getTextTrackIndex to have run; trackGroups is null before that.
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup trackGroup = trackGroups.get(groupIndex);
            // This local trackIndex is a track's position within the group, not the renderer-index
            // field.
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                // Each track of each group adds (group, track).
                pairTrackList.add(new Pair<>(groupIndex, trackIndex));
            }
        }
    }
}
