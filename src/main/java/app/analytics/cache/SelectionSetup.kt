package app.analytics.cache

import androidx.recyclerview.selection.StorageStrategy

/** Storage of a selection's keys: the call log list (kind 22) keeps Long row ids. */
class SelectionSetup(val kind: Int) : StorageStrategy<Long>(Long::class.javaObjectType)
