package com.example.savefromNew.app.audio.models

/** An audio file as the audio tab shows it; `selected` is flipped in place while selecting. */
open class AudioRow(
    val name: String, val path: String, val extension: String, val size: Long, val date: Long,
    val duration: Long, val selectedBgRes: Int, var selected: Boolean, val selectionMode: Boolean,
)

/** A row of the list (display mode 0). */
class AudioItemViewModel(
    name: String, path: String, extension: String, size: Long, date: Long, duration: Long,
    selectedBgRes: Int, selected: Boolean, selectionMode: Boolean,
) : AudioRow(name, path, extension, size, date, duration, selectedBgRes, selected, selectionMode)

/** A tile of the grid (any other display mode). */
class AudioListItemExpanded(
    name: String, path: String, extension: String, size: Long, date: Long, duration: Long,
    selectedBgRes: Int, selected: Boolean, selectionMode: Boolean,
) : AudioRow(name, path, extension, size, date, duration, selectedBgRes, selected, selectionMode)
