/*
 * Changes an entity key function into an index-to-key function, so keys follow entities rather
 * than positions.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary

import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

class DainikDiaryItemKey(
    private val key: (WorkInfoEntity) -> Any,
    private val items: List<WorkInfoEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(items[index])
}
