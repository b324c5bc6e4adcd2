/*
 * Shows a list of image URIs as a swipeable pager, one ImageFragment per page. Callers build the
 * launching intent with createIntent, which packs the list, a start index and a sharing flag as
 * extras; the activity also takes one-item send and view intents. onCreate settles imageUris, with
 * the injected FileListMapper's items as a fallback when the extras hold none. It then filters the
 * list into allUris and attaches ImagePagerAdapter, which reads allUris for its count and for each
 * page's URI, and opens at the start index adjusted for removed empty entries.
 */
package com.example.savefromNew.files.images.imageviewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import files.ui.FileListMapper
import imagepage.ImageFragment
import org.koin.android.ext.android.inject

class ImagesActivity : AppCompatActivity() {

    /**
     * The extra keys written here must match the ones onCreate and loadImageUris read; position
     * indexes the list as passed, empty entries included.
     */
    companion object Launcher {
        fun createIntent(
            context: Context,
            images: List<String>,
            position: Int = 0,
            sharing: Boolean = false,
        ): Intent {
            return Intent(context, ImagesActivity::class.java).apply {
                // The list is stored as a String array because onCreate reads it back with
                // getStringArrayExtra.
                putExtra("argument_images", images.toTypedArray())
                putExtra("argument_position", position)
                putExtra("argument_sharing", sharing)
            }
        }
    }

    private val fileListLazy by inject<FileListMapper>()

    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: ImagePagerAdapter
    private var startPosition: Int = 0
    private var imageUris: List<String> = emptyList()

    /**
     * The pager shows this list, so it must be filled before the adapter is attached: getItemCount
     * and createFragment read it directly.
     */
    private var allUris: List<String> = mutableListOf()

    /**
     * Keeps only non-empty entries in allUris. It then moves the requested index back by the
     * number of empty entries before it, so an index of 3 with one empty ahead becomes 2.
     */
    private fun loadImageUris() {
        allUris = imageUris.filter { it.isNotEmpty() }
        // When the extra is absent the default 0 is used, which is the only index in the one-item
        // lists built from send and view intents.
        val index = intent.getIntExtra("argument_position", 0)
        var subCount = 0
        for (i in 0 until index) {
            if (imageUris[i].isEmpty()) {
                subCount++
            }
        }
        startPosition = index - subCount
        allUris.getOrNull(startPosition)?.let { MimeTypeMap.getFileExtensionFromUrl(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images)

        if (intent != null) {
            // Share and view intents are read again on recreation; other intents carry the extras.
            if (intent.action == Intent.ACTION_SEND && intent.type != null) {
                val shareUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                imageUris = listOf(shareUri.toString())
                loadImageUris()
            } else if (intent.action == Intent.ACTION_VIEW && intent.type != null && intent.data != null) {
                imageUris = listOf(intent.data.toString())
                loadImageUris()
            } else {
                // A missing extra and an empty array both lead to the fallback below.
                imageUris = intent.getStringArrayExtra("argument_images")?.toList() ?: emptyList()

                if (imageUris.isEmpty()) {
                    // The gallery then shows the url of every current mapper item, in order, and
                    // the position extra indexes this list.
                    imageUris = fileListLazy.items.map { it.url }
                }
                loadImageUris()
            }
        }

        viewPager = findViewById(R.id.view_pager_images)
        adapter = ImagePagerAdapter(
            activity = this,
            sharing = intent.getBooleanExtra("argument_sharing", false),
        )
        viewPager.adapter = adapter
        // Passing false jumps straight to the start page instead of scrolling through the pages
        // before it.
        viewPager.setCurrentItem(startPosition, false)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MimeTypeMap.getFileExtensionFromUrl(allUris[position])
            }
        })
    }

    private inner class ImagePagerAdapter(
        activity: FragmentActivity,
        private val sharing: Boolean,
    ) : FragmentStateAdapter(activity) {
        /**
         * The count is the number of non-empty entries, not the length of the list passed in.
         */
        override fun getItemCount(): Int = allUris.size

        override fun createFragment(position: Int): Fragment {
            val uri = Uri.parse(allUris[position])
            return ImageFragment().apply {
                arguments = bundleOf(
                    "argument_uri" to uri.toString(),
                    "argument_sharing" to sharing,
                )
            }
        }
    }
}
