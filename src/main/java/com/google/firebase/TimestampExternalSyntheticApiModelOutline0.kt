/*
 * Groups stateless one-line helpers, each constructing a framework object, casting a value,
 * reading a property or passing its arguments unchanged to one platform or Material view method.
 * They share no state and need no call order. Overloads of m and m$1 differ only by parameter
 * types, so the empty variants carry distinct names.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.media.AudioRouting
import android.media.MediaCodecInfo
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout

/** Static wrappers around API-level specific framework calls. */
class `Timestamp$$ExternalSyntheticApiModelOutline0` {
  companion object {
    @JvmStatic
    fun m(): ResourcesLoader {
      return ResourcesLoader()
    }

    @JvmStatic
    fun m(listener: Any?): AudioRouting.OnRoutingChangedListener? {
      // Unchecked cast: null passes through as null, while a non-null value of another type throws
      // ClassCastException.
      return listener as AudioRouting.OnRoutingChangedListener?
    }

    @JvmStatic
    fun m(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
      // Arguments reach the constructor in order, so m(1920, 1080, 60) describes 1920x1080 at 60
      // frames per second.
      return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
      // The result may be null, so callers must handle a missing id.
      return textInputLayout.autofillId
    }

    // Intentionally empty.
    @JvmStatic
    fun m_2() {
    }

    @JvmStatic
    fun m(appBarLayout: AppBarLayout, isKeyboardNavigationCluster: Boolean) {
      appBarLayout.setKeyboardNavigationCluster(isKeyboardNavigationCluster)
    }

    @JvmStatic
    fun m(bottomAppBar: BottomAppBar, outlineAmbientShadowColor: Int) {
      bottomAppBar.setOutlineAmbientShadowColor(outlineAmbientShadowColor)
    }

    @JvmStatic
    fun m(navigationBarItemView: NavigationBarItemView, defaultFocusHighlightEnabled: Boolean) {
      navigationBarItemView.setDefaultFocusHighlightEnabled(defaultFocusHighlightEnabled)
    }

    @JvmStatic
    fun m(searchBar: SearchBar, left: Float, top: Float, right: Float, bottom: Float) {
      // Offsets go in left, top, right, bottom order, and swapping two at a call site silently
      // moves the wrong edge.
      searchBar.setHandwritingBoundsOffsets(left, top, right, bottom)
    }

    @JvmStatic
    fun m(searchBar: SearchBar, handwritingDelegate: Runnable?) {
      searchBar.setHandwritingDelegatorCallback(handwritingDelegate)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, structure: ViewStructure, flags: Int) {
      textInputLayout.onProvideAutofillStructure(structure, flags)
    }

    // Intentionally empty.
    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(bottomAppBar: BottomAppBar, outlineSpotShadowColor: Int) {
      // The colour is a packed ARGB int, as for the ambient-shadow helper above.
      bottomAppBar.setOutlineSpotShadowColor(outlineSpotShadowColor)
    }

    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, structure: ViewStructure, flags: Int) {
      // Same parameters as the m overload above, but this one requests the virtual structure, so
      // the name alone picks the callback.
      textInputLayout.onProvideAutofillVirtualStructure(structure, flags)
    }

    // Intentionally empty.
    @JvmStatic
    fun `m$2`() {
    }
  }
}
