/*
 * Supplies the pager's six tab fragments, creating a new fragment per position in the same order
 * as FilesFragment's tab titles.
 */
package files.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.allfiles.fragment.AllFilesFragment
import app.audio.callbacks.AudioFragment
import files.archives.ArchivesFragment
import files.documents.DocumentsFragment
import files.images.ImagesFragment
import files.video.view.VideoFragment

class FilesPagerAdapter(
    fragment: FilesFragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * The count must stay in step with the branches below and the tab titles, or a position
     * throws.
     */
    override fun getItemCount(): Int = 6

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> AllFilesFragment()
            1 -> VideoFragment()
            2 -> AudioFragment()
            3 -> DocumentsFragment()
            4 -> ImagesFragment()
            5 -> ArchivesFragment()
            else -> throw IllegalStateException("Wrong position")
        }
    }
}
