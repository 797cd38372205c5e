/*
 * Shows a tabbed pager of image groups taken from the subclass's catalog and hands the chosen
 * image to the subclass. Each tab is an ImagePickerPageFragment that the inner adapter fills with
 * thumbnail paths or URLs. A tap on a page comes back through onValuesChanged, which builds the
 * full-size reference and passes it through handleImage to onImageReady. Gallery picks from
 * ImagePicker take the same path, but a result that arrives while the fragment is not resumed is
 * held in pendingUri and delivered after onResume. The current tab is stored in tabState on every
 * stop and restored when the view is created.
 */
package app.listeners

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.asset.AssetPipeline
import app.asset.ImageCatalog
import app.asset.ParameterStore
import app.databinding.FragmentImagePickerBinding
import app.imageutil.ImagePicker
import app.imageutil.NavigationHelper
import app.imageutil.StoragePermissions
import base.BaseFragment
import com.imagekit.android.ImageKit
import com.google.android.gms.internal.ads.ia_2
import com.google.android.material.tabs.TabLayoutMediator
import com.brirato.galberio.R
import com.brirato.evvania.utils.MyNonFatalException
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the catalog through getImageSource and receive results in onImageReady, while
 * moduleInterface supplies the ParameterStore that keeps the selected tab.
 */
abstract class ChooseImageFragment(
    private val moduleInterface: AssetPipeline
) : BaseFragment<ViewBinding>(), IntPairCallback {

    private val minThumbSize = 150

    /**
     * The lazy delay means createParams and findNavController run only on first use, which is in
     * onViewCreated, once the fragment is attached to navigation.
     */
    private val tabStateLazy = lazy { moduleInterface.createParams(findNavController()) }
    val tabState: ParameterStore by tabStateLazy
    /**
     * These getters cast binding on each access, which holds because inflateBinding returns a
     * FragmentImagePickerBinding.
     */
    private val viewPager get() = (binding as FragmentImagePickerBinding).viewPager
    private val tabLayout get() = (binding as FragmentImagePickerBinding).tabLayout
    private val fab get() = (binding as FragmentImagePickerBinding).fab

    /**
     * A subclass that overrides this to false hides the button, leaving only the tabs as a way to
     * choose an image.
     */
    open val fabEnabled = true

    /**
     * True only between onResume and onPause, and onImagePicked uses it to decide whether to
     * deliver a result now or defer it.
     */
    private var resumed = false
    private lateinit var imagePicker: ImagePicker
    private var permissionDialog: AlertDialog? = null
    private var pendingDialog: AlertDialog? = null
    private var pendingUri: Uri? = null

    abstract fun getImageSource(): ImageCatalog

    abstract fun onImageReady(image: Any)

    fun navigateBack() {
        if (isAdded) {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        logTag
        resumed = false

        // Both dialogs are dismissed and dropped on pause, so the settings dialog is not left
        // showing after the fragment leaves the foreground.
        pendingDialog?.dismiss()
        pendingDialog = null
        permissionDialog?.dismiss()
        permissionDialog = null

        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 10 is handled, and any other code is logged as a non-fatal exception
        // rather than thrown.
        if (requestCode == 10) {
            if (StoragePermissions.wasPermissionGranted(
                    permissions,
                    grantResults,
                    StoragePermissions.readImagesPermission()
                )
            ) {
                // Once read permission is granted, the picker is launched again with true.
                imagePicker.launcher.launch(true)
            } else {
                // When permission is denied, the settings dialog appears only if
                // shouldSkipRationale returns true, and it is kept in pendingDialog so onPause can
                // close it.
                if (StoragePermissions.shouldSkipRationale(requireActivity(), StoragePermissions.readImagesPermission())) {
                    pendingDialog = StoragePermissions.showSettingsDialog(requireActivity())
                }
            }
        } else {
            val e = MyNonFatalException(requestCode, logTag, "Unexpected Permission Callback")
            logger.logException(e)
        }
    }

    override fun onResume() {
        logTag
        Objects.toString(pendingUri)
        super.onResume()
        resumed = true

        // A deferred pick is delivered 150 ms after resuming, and pendingUri is read again inside
        // the coroutine, so a value cleared in the meantime is skipped and each Uri is handled
        // once.
        if (pendingUri != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(150)
                handleImage(pendingUri ?: return@launch)
                pendingUri = null
            }
        }
    }

    override fun onStop() {
        // The saved index is read back under the same "tab" key in onViewCreated.
        val tabId = viewPager.currentItem
        logTag
        tabState.putInt(tabId, "tab")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subclass's simple name travels to each page, where it joins the tab index as the
        // scroll-position key, so different chooser subclasses keep separate positions.
        viewPager.adapter = TabPagerAdapter(this, javaClass.simpleName)
        val position = tabState.getInt("tab")
        logTag
        // The saved tab is restored without animation before the mediator attaches.
        viewPager.setCurrentItem(position, false)
        // Tab titles use the same index as the pages, so groups[position] names the page that the
        // adapter built for that position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(getImageSource().groups[position].nameStringRes)
        }.attach()

        // Pre Initialize ImagePicker At Chooser Fragment
        imagePicker = ImagePicker(this, ::onImagePicked, ::onImagePickFailed)
        // The button launches the picker with false, unlike the permission path, which launches it
        // with true.
        if (fabEnabled) {
            fab.setOnClickListener { imagePicker.launcher.launch(false) }
        } else {
            fab.visibility = View.GONE
        }
    }

    private fun onImagePicked(uri: Uri) {
        if (resumed) {
            logTag
            handleImage(uri)
        } else {
            // handled once the fragment is resumed again
            logTag
            pendingUri = uri
        }
    }

    /**
     * An error code of 0 is ignored without a message, and any other code is logged and shown to
     * the user as a snackbar.
     */
    private fun onImagePickFailed(errorCode: Int) {
        logTag
        if (errorCode != 0) {
            logger.logError(errorCode, logTag, "onImagePickFailed")
            NavigationHelper.showSnackbar(
                (binding as FragmentImagePickerBinding).root,
                getString(R.string.errmsg_gallery_intent_failed)
            )
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImagePickerBinding {
        return FragmentImagePickerBinding.inflate(inflater, container, false)
    }

    /**
     * Pages call this with their tab index as group and the tapped item index as position. A local
     * group's reference comes from ia_2.g with basePath and the filename. A remote group's URL is
     * imageSource.extension followed by the filename, built with maxSize, whereas the thumbnails
     * in the adapter use minSize.
     */
    override fun onValuesChanged(group: Int, position: Int) {
        val imageSource = getImageSource()
        val fileList = imageSource.groups[group].fileList
        val imfile = if (imageSource.groups[group].local) {
            val selected = fileList[position]
            ia_2.g(imageSource.basePath, selected)
        } else {
            val selected = fileList[position]
            val maxUrl = imageSource.extension + selected
            // remote images are requested through the ImageKit URL builder
            val imageKit = ImageKit.getInstance()
            val urlBuilder = imageKit.url(maxUrl)
            urlBuilder.b(imageSource.maxSize)
            urlBuilder.a()
        }

        handleImage(imfile)
    }

    private inner class TabPagerAdapter(
        fragment: Fragment, private val className: String
    ) : FragmentStateAdapter(fragment) {

        /**
         * The count is read from the catalog on every call, so it always matches the groups used
         * for the titles.
         */
        override fun getItemCount() = getImageSource().groups.size

        override fun createFragment(position: Int): Fragment {
            logTag

            val imageSource = getImageSource()
            val fileList = imageSource.groups[position].fileList
            // Local thumbnails are plain string joins, so basePath "a/" and filename "b.png" give
            // "a/b.png".
            val imfiles = if (imageSource.groups[position].local) {
                fileList.map { filename ->
                    imageSource.basePath + filename
                }
            } else {
                fileList.map { filename ->
                    val mediumUrl = imageSource.extension + filename
                    val imageKit = ImageKit.getInstance()
                    val urlBuilder = imageKit.url(mediumUrl)
                    urlBuilder.b(imageSource.minSize)
                    urlBuilder.a()
                }
            }
            // These keys must match the ones read in ImagePickerPageFragment.onViewCreated, and
            // the values are copied into an ArrayList because the bundle needs one.
            val frag = ImagePickerPageFragment()
            val bundle = Bundle()
            bundle.putString("className", className)
            bundle.putInt("tabId", position)
            bundle.putInt("min_thumb_size", minThumbSize)
            // this goes to ImagePickerPageFragment
            bundle.putStringArrayList("imfiles", ArrayList(imfiles))
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * This is the single route to onImageReady for tab taps, immediate picks and deferred picks.
     */
    fun handleImage(imfile: Any) {
        logTag
        Thread.currentThread().name
        Objects.toString(imfile)

        onImageReady(imfile)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
